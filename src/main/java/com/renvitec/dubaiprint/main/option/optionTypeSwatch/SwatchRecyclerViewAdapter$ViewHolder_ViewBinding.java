/*
 * Assigns a swatch row's image, title and out-of-stock label from the inflated item view to the
 * view holder's fields, failing at once if any id is missing or has the wrong type. unbind clears
 * the three fields and may run only once; a second call throws IllegalStateException because the
 * target is already null.
 */
package com.renvitec.dubaiprint.main.option.optionTypeSwatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SwatchRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SwatchRecyclerViewAdapter.ViewHolder target;

    public SwatchRecyclerViewAdapter$ViewHolder_ViewBinding(SwatchRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.o_title, "field 'title'", TextView.class);
        target.outOfStock = Utils.findRequiredViewAsType(source, R.id.out_of_stock_tv, "field 'outOfStock'", TextView.class);
    }

    @Override
    public void unbind() {
        SwatchRecyclerViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.title = null;
        target.outOfStock = null;
    }
}
