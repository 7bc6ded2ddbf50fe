/*
 * Corporate sign-up screen: it collects personal and company fields, lets the user attach a
 * license file and a TRN file, and hands a Corporate object to SignUpPresenterImpl. The upload
 * buttons open a bottom chooser that calls the presenter for gallery permission or for the file
 * picker. Picker and permission results come back through onActivityResult and
 * onRequestPermissionsResult, and the presenter answers through the SignUpView callbacks. Selected
 * files stay in licFile and trnFile until sign-up reads them, and a SignUpUser passed in the
 * arguments pre-fills the form and marks the request as social.
 */
package com.renvitec.dubaiprint.signUp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.util.GeneralUtils;
import com.renvitec.dubaiprint.util.StringUtil;

public class CorporateSignUpFragment extends BaseFragment implements SignUpView {

    /**
     * Bundle key shared by newInstance and onCreate for the SignUpUser argument.
     */
    private static final String USER = "user";

    @BindView(R.id.check_box)
    CheckBox checkBox;

    @BindView(R.id.sign_up)
    Button signUpBtn;

    @BindView(R.id.first_name)
    EditText firstName;

    @BindView(R.id.last_name)
    EditText lastName;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.repeat_password)
    EditText rePassword;

    @BindView(R.id.company_name)
    EditText companyName;

    @BindView(R.id.terms_view)
    TextView termsView;

    @BindView(R.id.file_info)
    LinearLayout fileInfoLayout;

    @BindView(R.id.file_info_trn)
    LinearLayout fileInfoLayoutTrn;

    @BindView(R.id.file_name)
    TextView fileName;

    @BindView(R.id.file_cancel)
    ImageButton fileRemove;

    @BindView(R.id.file_cancel_trn)
    ImageButton fileRemoveTrn;

    @BindView(R.id.file_name_trn)
    TextView fileNameTrn;

    @BindView(R.id.upload)
    Button upload;

    @BindView(R.id.upload_trn)
    Button uploadTrn;

    /**
     * Non-null only when the fragment was created with a user argument. It drives both the
     * pre-filling and the isSocial flag.
     */
    private SignUpUser user;
    private SignUpPresenterImpl presenter;
    /**
     * Latest chooser dialog, kept so that a file selection can dismiss it.
     */
    private AlertDialog alert;
    /**
     * Null until a file is selected, and set back to null by the matching remove button.
     */
    private CorporateFile licFile, trnFile;

    public CorporateSignUpFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the user before onCreateView runs, because onCreateView needs it for pre-filling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            user = getArguments().getParcelable(USER);
        }
    }

    /**
     * Puts the user in the arguments bundle, so it is restored with the fragment when the system
     * recreates it.
     */
    public static CorporateSignUpFragment newInstance(SignUpUser user) {
        CorporateSignUpFragment fragment = new CorporateSignUpFragment();
        Bundle args = new Bundle();
        args.putParcelable(USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The views have to be bound before the listeners are attached, because every setter below
     * uses a bound field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_corporate_sign_up, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new SignUpPresenterImpl(this, getContext(), this);

        if (user != null) {
            fillFieldsIfUserExist();
        }
        setSignUpClickListener();
        setSpanToTermsAndConditions();
        setTermAndConditionOnClickListener();
        setUploadOnClickListener();
        setUploadTrnOnClickListener();
        setFileRemoveClickListener();
        setFileTrnRemoveClickListener();
        return view;
    }

    /**
     * The email field is disabled so the pre-filled address cannot be edited.
     */
    private void fillFieldsIfUserExist() {
        if (user != null) {
            firstName.setText(user.getFirstName());
            lastName.setText(user.getLastName());
            email.setText(user.getEmail());
            email.setEnabled(false);
        }
    }

    private void setUploadOnClickListener() {
        upload.setOnClickListener(v -> openChooser(true));
    }

    /**
     * isLicenseFile picks the slot the chosen file fills: true for the license and false for the
     * TRN. The gallery button goes through the presenter's permission request, and the files
     * button calls presenter.openFiles.
     */
    private void openChooser(boolean isLicenseFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View chooserView = LayoutInflater.from(getContext())
                .inflate(R.layout.file_chooser, null);
        ImageButton uploadFromGalleryBtn = chooserView.findViewById(R.id.gallery_btn);
        ImageButton uploadFromFiles = chooserView.findViewById(R.id.file_btn);

        uploadFromGalleryBtn.setOnClickListener(v -> {
            presenter.askPermission(isLicenseFile);
        });

        uploadFromFiles.setOnClickListener(v -> {
            presenter.openFiles(this, isLicenseFile);
        });
        builder.setView(chooserView);
        builder.setCancelable(true);
        alert = builder.create();
        // Pins the dialog to the bottom of the screen before it is shown.
        alert.getWindow().setGravity(Gravity.BOTTOM);
        alert.show();
    }

    private void setUploadTrnOnClickListener() {
        uploadTrn.setOnClickListener(v -> openChooser(false));
    }

    /**
     * Undoes onLicenseFileSelect: it hides the file row, shows the upload button again and drops
     * the file, so sign-up sends none.
     */
    private void setFileRemoveClickListener() {
        fileRemove.setOnClickListener(v -> {
            fileInfoLayout.setVisibility(View.GONE);
            upload.setVisibility(View.VISIBLE);
            licFile = null;
        });
    }

    /**
     * Same reset for the TRN slot.
     */
    private void setFileTrnRemoveClickListener() {
        fileRemoveTrn.setOnClickListener(v -> {
            fileInfoLayoutTrn.setVisibility(View.GONE);
            uploadTrn.setVisibility(View.VISIBLE);
            trnFile = null;
        });
    }


    /**
     * Only successful results reach the presenter, so a cancelled picker leaves the current
     * selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every permission result is passed on, and the presenter decides what the request code means.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handlePermissionResponse(requestCode, permissions, grantResults);
    }

    private void setTermAndConditionOnClickListener() {
        termsView.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))));
        });
    }

    /**
     * Validation is left to the presenter, which reports problems through the error callbacks
     * below.
     */
    private void setSignUpClickListener() {
        signUpBtn.setOnClickListener(v -> {
            Corporate corporate = getFieldValues();
            presenter.corporateSignUp(corporate);
        });
    }

    /**
     * Builds the request from the current form. Text values are trimmed, so "  Acme " becomes
     * "Acme" and a field holding only spaces becomes empty. isSocial is true exactly when a user
     * argument was given, and either file may be null.
     */
    public Corporate getFieldValues() {
        boolean isSocial = false;
        if (user != null) {
            isSocial = true;
        }

        String firstNameTxt = firstName.getText().toString().trim();
        String lastNameTxt = lastName.getText().toString().trim();
        String phoneNumberTxt = phoneNumber.getText().toString().trim();
        String emailTxt = email.getText().toString().trim();
        String passwordTxt = password.getText().toString().trim();
        String rePasswordTxt = rePassword.getText().toString().trim();
        String companyNameTxt = companyName.getText().toString().trim();
        boolean isChecked = checkBox.isChecked();
        String deviceId = GeneralUtils.getDeviceId(getContext());

        Corporate corporate = new Corporate(firstNameTxt, lastNameTxt, phoneNumberTxt, emailTxt, passwordTxt, rePasswordTxt, isChecked, deviceId, isSocial);
        corporate.setCompanyName(companyNameTxt);
        corporate.setFileLic(licFile);
        corporate.setFileTrn(trnFile);

        return corporate;
    }

    private void setSpanToTermsAndConditions() {
        StringUtil.setSpan(getContext(), termsView);
    }

    /**
     * Passes the detach on to the presenter.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    /**
     * Focuses the field before setting the error, so the message shows on the active input.
     */
    @Override
    public void onFirstNameError(String error) {
        firstName.requestFocus();
        firstName.setError(error);
    }

    @Override
    public void onLastNameError(String error) {
        lastName.requestFocus();
        lastName.setError(error);
    }

    @Override
    public void onPhoneNumberError(String error) {
        phoneNumber.requestFocus();
        phoneNumber.setError(error);
    }

    @Override
    public void onEmailError(String error) {
        email.requestFocus();
        email.setError(error);
    }

    @Override
    public void onPasswordError(String error) {
        password.requestFocus();
        password.setError(error);
    }

    @Override
    public void onRepeatPasswordError(String error) {
        rePassword.setError(error);
        rePassword.requestFocus();
    }

    @Override
    public void onCompanyNameError(String error) {
        companyName.setError(error);
        companyName.requestFocus();
    }

    /**
     * File problems have no input field, so they are shown as a toast.
     */
    @Override
    public void onLicenseFileError(String error) {
        showToast(error);
    }

    /**
     * Closes the chooser, replaces the upload button with a row showing the file name, and keeps
     * the file for the next sign-up.
     */
    @Override
    public void onLicenseFileSelect(CorporateFile corporateFile) {
        if (alert != null) {
            alert.dismiss();
        }
        fileInfoLayout.setVisibility(View.VISIBLE);
        upload.setVisibility(View.GONE);
        fileName.setText(corporateFile.getFile().getName());
        licFile = corporateFile;
    }

    @Override
    public void onTRNFileError(String error) {
        showToast(error);
    }

    /**
     * TRN counterpart of onLicenseFileSelect.
     */
    @Override
    public void onTRNFileSelect(CorporateFile corporateFile) {
        if (alert != null) {
            alert.dismiss();
        }
        fileInfoLayoutTrn.setVisibility(View.VISIBLE);
        uploadTrn.setVisibility(View.GONE);
        fileNameTrn.setText(corporateFile.getFile().getName());
        trnFile = corporateFile;
    }

    @Override
    public void onCheckBoxUnSelect(String error) {
        showToast(error);
    }

    /**
     * Closes the host activity. The check is needed because getActivity returns null once the
     * fragment is no longer attached.
     */
    @Override
    public void onCorporateSignUpSuccess() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Reports whether the fragment is currently added to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean showProgress) {
        showLoading(showProgress);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onSuccess(String massage) {

    }

    @Override
    public void onSuccessOpenMainPage() {

    }

    @Override
    public void showNoInternetConnection(String massage) {

    }
}
