/*
 * Connects NotificationFragment's three switch fields to the inflated layout by id and type, and
 * clears them on unbind. A missing or wrongly typed view fails at bind time with the quoted field
 * name. unbind nulls the fields and throws if called a second time.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.allSwitch = Utils.findRequiredViewAsType(source, R.id.n_all, "field 'allSwitch'", SwitchCompat.class);
        target.orderSwitch = Utils.findRequiredViewAsType(source, R.id.n_order_status, "field 'orderSwitch'", SwitchCompat.class);
        // The promo field is looked up under the n_session id, matching the fragment's binding
        // annotation.
        target.promoSwitch = Utils.findRequiredViewAsType(source, R.id.n_session, "field 'promoSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allSwitch = null;
        target.orderSwitch = null;
        target.promoSwitch = null;
    }
}
