/*
 * Connects ShopSuccessActivity's history and continueShopping fields to the buttons with those ids
 * in a view tree, and clears them again on unbind. The one-argument constructor binds from the
 * activity window's decor view. findRequiredViewAsType fails when a required view is missing or
 * has the wrong type, naming the field in its message.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ShopSuccessActivity_ViewBinding implements Unbinder {
    private ShopSuccessActivity target;

    public ShopSuccessActivity_ViewBinding(ShopSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopSuccessActivity_ViewBinding(ShopSuccessActivity target, View source) {
        this.target = target;

        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", Button.class);
        target.continueShopping = Utils.findRequiredViewAsType(source, R.id.continue_shopping, "field 'continueShopping'", Button.class);
    }

    @Override
    public void unbind() {
        ShopSuccessActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.history = null;
        target.continueShopping = null;
    }
}
