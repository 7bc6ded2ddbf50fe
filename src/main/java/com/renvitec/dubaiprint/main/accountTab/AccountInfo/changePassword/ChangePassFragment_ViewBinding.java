package com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

/**
 * Binds the fragment's three password inputs and submit button from the inflated layout by id and
 * type, and clears them again on unbind. A missing view or wrong type is reported with the field
 * name in the message.
 */
public class ChangePassFragment_ViewBinding implements Unbinder {
    private ChangePassFragment target;

    public ChangePassFragment_ViewBinding(ChangePassFragment target, View source) {
        this.target = target;

        target.oldPassView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassView'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", EditText.class);
        target.rePasswordView = Utils.findRequiredViewAsType(source, R.id.re_password, "field 'rePasswordView'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePassFragment target = this.target;
        // Clearing the target first makes a second unbind fail with an exception instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPassView = null;
        target.passwordView = null;
        target.rePasswordView = null;
        target.submit = null;
    }
}
