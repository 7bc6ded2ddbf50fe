/*
 * Connects the view fields of CorporateSignUpFragment to the views of its inflated layout and
 * releases them again. The constructor looks up each field's view by id in the given root view,
 * and unbind clears the same fields. Both lists therefore have to match the fields marked
 * @BindView in the fragment. The fragment's ButterKnife.bind call creates this object, and the
 * Unbinder it returns is what releases the views.
 */
package com.renvitec.dubaiprint.signUp;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class CorporateSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind.
   */
  private CorporateSignUpFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. A missing view
   * or a wrong type fails with an exception whose message uses the quoted field description.
   */
  @UiThread
  public CorporateSignUpFragment_ViewBinding(CorporateSignUpFragment target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpBtn'", Button.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rePassword = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'rePassword'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.termsView = Utils.findRequiredViewAsType(source, R.id.terms_view, "field 'termsView'", TextView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileInfoLayout = Utils.findRequiredViewAsType(source, R.id.file_info, "field 'fileInfoLayout'", LinearLayout.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", Button.class);
    target.fileRemove = Utils.findRequiredViewAsType(source, R.id.file_cancel, "field 'fileRemove'", ImageButton.class);
    target.fileNameTrn = Utils.findRequiredViewAsType(source, R.id.file_name_trn, "field 'fileNameTrn'", TextView.class);
    target.fileInfoLayoutTrn = Utils.findRequiredViewAsType(source, R.id.file_info_trn, "field 'fileInfoLayoutTrn'", LinearLayout.class);
    target.uploadTrn = Utils.findRequiredViewAsType(source, R.id.upload_trn, "field 'uploadTrn'", Button.class);
    target.fileRemoveTrn = Utils.findRequiredViewAsType(source, R.id.file_cancel_trn, "field 'fileRemoveTrn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporateSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.signUpBtn = null;
    target.firstName = null;
    target.lastName = null;
    target.phoneNumber = null;
    target.email = null;
    target.password = null;
    target.rePassword = null;
    target.companyName = null;
    target.termsView = null;
    target.fileName = null;
    target.fileInfoLayout = null;
    target.upload = null;
    target.fileRemove = null;
    target.fileNameTrn = null;
    target.fileInfoLayoutTrn = null;
    target.uploadTrn = null;
    target.fileRemoveTrn = null;
  }
}
