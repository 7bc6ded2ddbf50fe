/*
 * RadioButton that carries the ShippingMethod it was drawn for, so the fragment can recover the
 * chosen method from the radio group's checked id. The three constructors mirror the standard view
 * constructors used for creation in code and from XML.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ShippingRadioButton extends AppCompatRadioButton {
    /**
     * Null until setShippingMethod is called; the fragment sets it before adding the button to the
     * group.
     */
    private ShippingMethod shippingMethod;

    public ShippingRadioButton(Context context) {
        super(context);
    }

    public ShippingRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShippingRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }
}
