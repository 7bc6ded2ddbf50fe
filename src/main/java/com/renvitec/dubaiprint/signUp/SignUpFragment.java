/*
 * Shows the sign-up form and hands the typed values to SignUpPresenterImpl, which validates them,
 * submits them and calls back into this fragment through the SignUpView methods. A SignUpUser
 * passed through newInstance is read in onCreate, before onCreateView prefills the name and email
 * fields from it, and it marks the later request as social. Field errors focus the field and show
 * its error; the terms checkbox and server messages use toasts. On success the host activity is
 * either finished or replaced by the main page with its task cleared.
 */
package com.renvitec.dubaiprint.signUp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.util.GeneralUtils;
import com.renvitec.dubaiprint.util.StringUtil;

public class SignUpFragment extends BaseFragment implements SignUpView
{
	/**
	 * Arguments key for the optional prefilled user, written by newInstance and read back in
	 * onCreate.
	 */
	private static final String USER = "user";

	/**
	 * Passing a user turns the form into a social sign-up: the fields are prefilled, the email
	 * field is locked, and getFieldValues sets isSocial.
	 */
	public static SignUpFragment newInstance(SignUpUser user)
	{
		SignUpFragment signUpFragment = new SignUpFragment();
		Bundle args = new Bundle();
		args.putParcelable(USER, user);
		signUpFragment.setArguments(args);
		return signUpFragment;
	}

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

	@BindView(R.id.terms_view)
	TextView termsView;

	/**
	 * Stays null when no user was passed; when non-null it drives both the prefill and the
	 * isSocial flag.
	 */
	private SignUpUser user;

	private SignUpPresenterImpl presenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment is built without newInstance, so user keeps its
		// null default.
		if (getArguments() != null)
		{
			user = getArguments().getParcelable(USER);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
		// Views must be bound before the steps below, because each of them touches a bound field.
		unbinder = ButterKnife.bind(this, view);
		// The fragment is passed twice: as the Fragment the presenter uses for permission requests
		// and pickers, and as the SignUpView that receives results.
		presenter = new SignUpPresenterImpl(this, getContext(), this);
        // Depends on onCreate having already read user from the arguments.
        fillFieldsIfUserExist();
		setSignUpClickListener();
		setSpanToTermsAndConditions();
		setTermAndConditionOnClickListener();
		return view;
	}

	private void fillFieldsIfUserExist()
    {
        if (user != null)
        {
            firstName.setText(user.getFirstName());
            lastName.setText(user.getLastName());
            email.setText(user.getEmail());
            // The email comes from the passed user, so it cannot be edited here.
            email.setEnabled(false);
        }
    }

	private void setTermAndConditionOnClickListener()
	{
		termsView.setOnClickListener(view ->
		{
			// The terms link is opened as a URL by whichever app handles ACTION_VIEW.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)));
			startActivity(intent);
		});
	}

	private void setSignUpClickListener()
	{
		signUpBtn.setOnClickListener(view ->
		{
			// Values are read when the button is clicked, and all checks happen in the presenter.
			SignUpUser signUpUser = getFieldValues();
			presenter.signUp(signUpUser);
		});
	}

	/**
	 * Every text value is trimmed, including the passwords. A field holding only spaces becomes
	 * empty and fails the presenter's empty checks, and " abc123 " is sent as "abc123". isSocial
	 * is true only when a user was passed in.
	 */
	public SignUpUser getFieldValues()
	{
		boolean isSocial = false;
		if (user != null) {
			isSocial = true;
		}
		String firstNameValue = firstName.getText().toString().trim();
		String lastNameValue = lastName.getText().toString().trim();
		String phoneNumberValue = phoneNumber.getText().toString().trim();
		String emailValue = email.getText().toString().trim();
		String passwordValue = password.getText().toString().trim();
		String rePasswordValue = rePassword.getText().toString().trim();
		boolean isTermsTicked = checkBox.isChecked();
		String deviceId = GeneralUtils.getDeviceId(getContext());
		return new SignUpUser(firstNameValue, lastNameValue, phoneNumberValue, emailValue, passwordValue, rePasswordValue, isTermsTicked, deviceId, isSocial);
	}

	private void setSpanToTermsAndConditions()
	{
		StringUtil.setSpan(getContext(), termsView);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		presenter.onDetach();
	}

	@Override
	public void onFirstNameError(String message)
	{
		// Focusing the field first puts the error on the input the user has to fix.
		firstName.requestFocus();
		firstName.setError(message);
	}

	@Override
	public void onLastNameError(String message)
	{
		lastName.requestFocus();
		lastName.setError(message);
	}

	@Override
	public void onPhoneNumberError(String message)
	{
		phoneNumber.requestFocus();
		phoneNumber.setError(message);
	}

	@Override
	public void onEmailError(String message)
	{
		email.requestFocus();
		email.setError(message);
	}

	@Override
	public void onPasswordError(String message)
	{
		password.requestFocus();
		password.setError(message);
	}

	@Override
	public void onRepeatPasswordError(String message)
	{
		rePassword.setError(message);
		rePassword.requestFocus();
	}

	@Override
	public void onCheckBoxUnSelect(String message)
	{
		// The terms checkbox has no text field to carry an error, so a toast is shown.
		showToast(message);
	}

	@Override
	public void onSuccess(String message)
	{
		// This is the non-social success path: the server message is shown and the host activity
		// closes.
		showToast(message);
		if (getActivity() != null)
		{
			getActivity().finish();
		}
	}

	@Override
	public void onSuccessOpenMainPage()
	{
		// This is the social success path: the presenter has already saved the user, and the main
		// page opens with the back stack cleared.
		MainActivity.startAndClearTask(getContext());
	}

	@Override
	public boolean isActive()
	{
		// Lets the presenter know whether the fragment is still added before it updates the UI.
		return isAdded();
	}

	@Override
	public void onShowLoading(boolean isLoading)
	{
		showLoading(isLoading);
	}

	@Override
	public void onError(String message)
	{
		showToast(message);
	}

	@Override
	public void showNoInternetConnection(final String message)
	{

	}

	/**
	 * This form only triggers signUp, not the corporate or file-picking paths that would reach
	 * these callbacks.
	 */
	@Override
	public void onCompanyNameError(String message) {

	}

	@Override
	public void onLicenseFileError(String message) {

	}

	@Override
	public void onTRNFileError(String message) {

	}

	@Override
	public void onCorporateSignUpSuccess() {

	}

	@Override
	public void onLicenseFileSelect(CorporateFile corporateFile) {

	}

	@Override
	public void onTRNFileSelect(CorporateFile corporateFile) {

	}
}
