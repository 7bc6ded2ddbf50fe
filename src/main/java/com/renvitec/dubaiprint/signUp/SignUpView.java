/*
 * Callbacks to the sign-up forms: one error per invalid field, the chosen licence and TRN files,
 * and three outcomes, namely a success message, opening the main page, or a finished corporate
 * sign-up.
 */
package com.renvitec.dubaiprint.signUp;

import com.renvitec.dubaiprint.base.BaseView;

public interface SignUpView extends BaseView {
    void onFirstNameError(String message);

    void onLastNameError(String message);

    void onPhoneNumberError(String message);

    void onEmailError(String message);

    void onPasswordError(String message);

    void onRepeatPasswordError(String message);

    void onCheckBoxUnSelect(String message);

    void onCompanyNameError(String message);

    void onLicenseFileError(String message);

    void onTRNFileError(String message);

    void onLicenseFileSelect(CorporateFile corporateFile);

    void onTRNFileSelect(CorporateFile corporateFile);

    void onSuccess(String message);

    void onSuccessOpenMainPage();

    void onCorporateSignUpSuccess();
}
