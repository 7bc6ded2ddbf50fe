/*
 * Binds a colour row's CircleViewGroup and its circle and outer views onto
 * ColorOptionAdapter.ViewHolder, and clears them on unbind.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.util.widget.CircleViewGroup;

public class ColorOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ColorOptionAdapter.ViewHolder target;

    public ColorOptionAdapter$ViewHolder_ViewBinding(ColorOptionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.colorGroup = Utils.findRequiredViewAsType(source, R.id.color_group, "field 'colorGroup'", CircleViewGroup.class);
        // circle and outer are looked up as plain Views with no type check; the holder only
        // touches their backgrounds.
        target.circle = Utils.findRequiredView(source, R.id.circle, "field 'circle'");
        target.outer = Utils.findRequiredView(source, R.id.outer, "field 'outer'");
    }

    @Override
    public void unbind() {
        ColorOptionAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.colorGroup = null;
        target.circle = null;
        target.outer = null;
    }
}
