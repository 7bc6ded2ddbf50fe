/*
 * Logs a guest in, either with e-mail and password or with Facebook, and hands each try to
 * LoginPresenterImpl. The Facebook path runs from the button to the LoginManager log-in. The
 * result comes back through onActivityResult into the CallbackManager and the registered callback,
 * then a Graph request for e-mail and first name, and finally presenter.socialLogin. The presenter
 * answers through the LoginView methods. openSignUpPage starts sign-up with a given user,
 * onSendFireBaseTokenRequestEnd starts MainActivity, and field errors put focus and an error mark
 * on the field concerned.
 */
package com.renvitec.dubaiprint.main.accountTabNotLogged;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.forgotPassword.ForgotPassFragment;
import com.renvitec.dubaiprint.login.LoginPresenterImpl;
import com.renvitec.dubaiprint.login.LoginUser;
import com.renvitec.dubaiprint.login.LoginView;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.signUp.SignUpActivity;
import com.renvitec.dubaiprint.signUp.User;

import java.util.Arrays;

/**
 * The account tab of a guest: log in with an e-mail or with Facebook, or go on to sign up
 */
public class NotLoggedAccountFragment extends BaseFragment implements LoginView {
    /**
     * Only these Graph fields are asked for, and the profile callback reads exactly these two
     * keys.
     */
    private static final String FACEBOOK_FIELDS = "email,first_name";

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.sign_in)
    Button signInBtn;
    @BindView(R.id.facebook_login)
    Button facebookBtn;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.sign_up)
    TextView signUp;

    private LoginPresenterImpl presenter;
    /**
     * Created in onCreate, before any log-in can start, and fed every activity result so
     * Facebook's answer reaches the registered callback.
     */
    private CallbackManager callbackManager;

    public static NotLoggedAccountFragment newInstance() {
        return new NotLoggedAccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered on the shared LoginManager against this fragment's callback
        // manager, so only results passed to that manager reach it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                requestFacebookProfile(loginResult.getAccessToken());
            }

            // A cancelled Facebook log-in is ignored, with no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_logged_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new LoginPresenterImpl(getContext(), this);

        setTitle(getString(R.string.sign_in));
        setSignInClickListener();
        setFacebookClickListener();
        setForgotPasswordClickListener();
        setSignUpClickListener();
        return view;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.sign_in));
    }

    private void setSignInClickListener() {
        signInBtn.setOnClickListener(v -> {
            // Both values are trimmed, so leading or trailing spaces in the password are dropped
            // as well before the presenter sees them.
            String emailValue = email.getText().toString().trim();
            String passwordValue = password.getText().toString().trim();
            presenter.login(new LoginUser(emailValue, passwordValue, deviceId));
        });
    }

    private void setFacebookClickListener() {
        // Passing the fragment makes the Facebook result come back to its onActivityResult, where
        // the callback manager takes it.
        facebookBtn.setOnClickListener(v -> LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("email", "public_profile")));
    }

    private void setForgotPasswordClickListener() {
        // Opens ForgotPassFragment in R.id.container through the base class's nested
        // replace-with-back-stack helper.
        forgotPassword.setOnClickListener(v -> replaceNestedFragmentWithBackStack(this,
                ForgotPassFragment.newInstance(), R.id.container));
    }

    private void setSignUpClickListener() {
        signUp.setOnClickListener(v -> SignUpActivity.start(getContext()));
    }

    /**
     * Read the e-mail and the name of the Facebook account, then log in with it
     *
     * @param accessToken the token Facebook gave on log-in
     */
    private void requestFacebookProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            // On a Graph error the message is shown and no log-in is tried.
            if (response.getError() != null) {
                showToast(response.getError().getErrorMessage());
                return;
            }
            User user = new User();
            // The Facebook access token and user id go in as the user's token and social id.
            user.setToken(accessToken.getToken());
            user.setSocialId(accessToken.getUserId());
            // optString yields an empty string for a missing key, e.g. when the e-mail permission
            // was refused.
            user.setEmail(object.optString("email"));
            user.setFirstName(object.optString("first_name"));
            presenter.socialLogin(user);
        });
        Bundle parameters = new Bundle();
        // Limits the /me answer to FACEBOOK_FIELDS.
        parameters.putString("fields", FACEBOOK_FIELDS);
        request.setParameters(parameters);
        // The request runs in the background, and the lambda above runs when the answer arrives.
        request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this, the Facebook log-in result would never reach the callback registered in
        // onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public void onPasswordError(String message) {
        // Focus moves to the password field so its error mark is visible at once.
        password.requestFocus();
        password.setError(message);
    }

    @Override
    public void onUserNameError(String message) {
        email.requestFocus();
        email.setError(message);
    }

    @Override
    public void onLoginSuccess() {
        // Do nothing: MainActivity starts once the FCM token was sent for the user.
    }

    @Override
    public void openSignUpPage(User user) {
        SignUpActivity.start(getContext(), user);
    }

    @Override
    public void onSendFireBaseTokenRequestEnd() {
        MainActivity.startAndClearTask(getContext());
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * A missing connection shows nothing on this screen.
     */
    @Override
    public void showNoInternetConnection(String message) {
    }
}
