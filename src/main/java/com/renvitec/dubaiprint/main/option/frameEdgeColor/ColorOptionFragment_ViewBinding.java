/*
 * Binds ColorOptionFragment's option list and description text from a root view and clears both
 * again on unbind. The target is nulled before the fields, so unbind can run only once.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ColorOptionFragment_ViewBinding implements Unbinder {
    private ColorOptionFragment target;

    public ColorOptionFragment_ViewBinding(ColorOptionFragment target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing or the view has another type; the quoted
        // name identifies the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.option_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        ColorOptionFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.description = null;
    }
}
