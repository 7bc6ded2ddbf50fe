/*
 * Binds the fragment's radio group and releases it again. The constructor looks up the
 * sipping_methods view and fails if it is absent, and unbind clears the field.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ShippingMethodFragment_ViewBinding implements Unbinder {
    private ShippingMethodFragment target;

    public ShippingMethodFragment_ViewBinding(ShippingMethodFragment target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.sipping_methods, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ShippingMethodFragment target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
    }
}
