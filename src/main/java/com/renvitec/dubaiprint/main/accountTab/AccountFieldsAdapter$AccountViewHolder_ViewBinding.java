/*
 * Binds and releases the account row's view. The constructor finds R.id.name in the item view as a
 * required TextView and stores it in the holder's fieldName. unbind() clears both the holder
 * reference and fieldName.
 */
package com.renvitec.dubaiprint.main.accountTab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class AccountFieldsAdapter$AccountViewHolder_ViewBinding implements Unbinder {
    private AccountFieldsAdapter.AccountViewHolder target;

    public AccountFieldsAdapter$AccountViewHolder_ViewBinding(AccountFieldsAdapter.AccountViewHolder target,
                                                              View source) {
        this.target = target;

        target.fieldName = Utils.findRequiredViewAsType(source, R.id.name, "field 'fieldName'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountFieldsAdapter.AccountViewHolder target = this.target;
        // A second unbind() throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fieldName = null;
    }
}
