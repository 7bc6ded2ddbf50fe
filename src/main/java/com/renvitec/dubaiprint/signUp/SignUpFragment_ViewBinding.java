/*
 * Attaches the fragment's annotated view fields to the views in its inflated layout and releases
 * them again. The constructor looks up each view by id and checks its type, and unbind sets the
 * same fields back to null. The fragment keeps this object as its unbinder.
 */
package com.renvitec.dubaiprint.signUp;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs, so a null target means the bindings are already released.
     */
    private SignUpFragment target;

    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpBtn'", Button.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.rePassword = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'rePassword'", EditText.class);
        target.termsView = Utils.findRequiredViewAsType(source, R.id.terms_view, "field 'termsView'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // A second unbind is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped first, so this object no longer holds the fragment.
        this.target = null;

        target.checkBox = null;
        target.signUpBtn = null;
        target.firstName = null;
        target.lastName = null;
        target.phoneNumber = null;
        target.email = null;
        target.password = null;
        target.rePassword = null;
        target.termsView = null;
    }
}
