/*
 * Looks up each view the form fragment annotates by id, casts it to the field's type and stores it
 * in that field, then clears the fields again on unbind. The fragment's onCreateView obtains this
 * through ButterKnife.bind and keeps it as its unbinder, so the bindings last from view creation
 * until unbind.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.renvitec.dubaiprint.R;

public class AddAddressFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a second call.
   */
  private AddAddressFragment target;

  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, fails here with the field
    // named in the message instead of leaving the field null.
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", EditText.class);
    target.middleNameView = Utils.findRequiredViewAsType(source, R.id.middle_name, "field 'middleNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", EditText.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", EditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", EditText.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityView'", EditText.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", EditText.class);
    target.zipView = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zipView'", EditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country, "field 'countrySpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'cityLayout'", TextInputLayout.class);
    target.telephoneView = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephoneView'", EditText.class);
    target.faxView = Utils.findRequiredViewAsType(source, R.id.fax, "field 'faxView'", EditText.class);
    target.useAsShipping = Utils.findRequiredViewAsType(source, R.id.use_as_, "field 'useAsShipping'", AppCompatCheckBox.class);
    target.defaultBilling = Utils.findRequiredViewAsType(source, R.id.def_billing, "field 'defaultBilling'", AppCompatCheckBox.class);
    target.defaultShipping = Utils.findRequiredViewAsType(source, R.id.def_shipping, "field 'defaultShipping'", AppCompatCheckBox.class);
    target.checkBoxes = Utils.findRequiredViewAsType(source, R.id.check_boxes, "field 'checkBoxes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the view hierarchy, so the fragment does not
    // keep destroyed views alive.
    target.firstNameView = null;
    target.middleNameView = null;
    target.lastNameView = null;
    target.companyView = null;
    target.emailView = null;
    target.emailLayout = null;
    target.addressView = null;
    target.cityView = null;
    target.stateView = null;
    target.zipView = null;
    target.countrySpinner = null;
    target.citySpinner = null;
    target.cityLayout = null;
    target.telephoneView = null;
    target.faxView = null;
    target.useAsShipping = null;
    target.defaultBilling = null;
    target.defaultShipping = null;
    target.checkBoxes = null;
  }
}
