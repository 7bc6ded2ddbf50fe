/*
 * Checks the login form and sends e-mail or Facebook login requests. On success it stores the
 * returned user, refreshes the app session, tells the view, and then posts the device's FCM token.
 * Every callback first checks isViewActive, so answers that arrive after the view has detached are
 * dropped. onSendFireBaseTokenRequestEnd follows whether the token post succeeds or fails.
 */
package com.renvitec.dubaiprint.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.firebase.FirebaseRequestManager;
import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.signUp.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {
    private static final String SOCIAL_TYPE_FACEBOOK = "facebook";

    /**
     * This is the same object the base class holds, but onDetach does not clear this copy, so the
     * isViewActive checks are what guard its use.
     */
    private LoginView view;
    private Context context;
    private LoginRequestManager loginRequestManager;

    public LoginPresenterImpl(Context context, LoginView view) {
        super(view);
        this.view = view;
        this.context = context;
        // A single request manager is kept for both the e-mail and the Facebook login.
        loginRequestManager = new LoginRequestManager(context);
    }

    /**
     * Check the fields, then log in with the e-mail and the password
     *
     * @param loginUser LoginUser
     */
    @Override
    public void login(LoginUser loginUser) {
        // Only the first failing check is reported. For example, an empty e-mail is flagged
        // without looking at the password.
        if (TextUtils.isEmpty(loginUser.getEmail())) {
            view.onUserNameError(context.getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(loginUser.getEmail()).matches()) {
            view.onUserNameError(context.getString(R.string.email_is_not_valid));
        } else if (TextUtils.isEmpty(loginUser.getPassword())) {
            view.onPasswordError(context.getString(R.string.password_is_empty));
        } else {
            sendLoginRequest(loginUser);
        }
    }

    private void sendLoginRequest(LoginUser loginUser) {
        // Loading is hidden in both callbacks, but only while the view is still active.
        view.onShowLoading(true);
        loginRequestManager.login(loginUser, new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The user is stored before onLoginSuccess, so the session already holds it
                    // when the view moves on.
                    saveUser(response.body().success.user);
                    view.onLoginSuccess();
                    // The token post starts after the view is told of success, and its end is
                    // reported separately.
                    sendFireBaseToken();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Log in with a Facebook account. An account the shop doesn't know yet goes on to sign up.
     *
     * @param user the Facebook user: its token, id, e-mail and first name
     */
    @Override
    public void socialLogin(User user) {
        view.onShowLoading(true);
        loginRequestManager.socialLogin(SOCIAL_TYPE_FACEBOOK, user, new Callback<SocialLoginResponse>() {
            @Override
            public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    SocialLoginResponse.Success success = response.body().success;
                    // An account that is not registered carries no user to save, so the Facebook
                    // user passed in goes to sign up instead.
                    if (success.isRegistered) {
                        saveUser(success.user);
                        view.onLoginSuccess();
                        sendFireBaseToken();
                    } else {
                        view.openSignUpPage(user);
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Send this install's FCM token for the logged-in user, then let the view go on
     */
    private void sendFireBaseToken() {
        FirebaseRequestManager firebaseRequestManager = new FirebaseRequestManager(context);
        // Both outcomes end the same way, so a failed token post never stops the view from going
        // on.
        firebaseRequestManager.sendFirebaseToken(FirebaseInstanceId.getInstance().getToken(), new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onSendFireBaseTokenRequestEnd();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onSendFireBaseTokenRequestEnd();
                }
            }
        });
    }

    /**
     * Keep the user with the token the server gave it, and open its session
     */
    private void saveUser(User user) {
        // A new UserDao is made on each save, using the presenter's context.
        UserDao userDao = new UserDao(context);
        userDao.insertUser(user);
        // setUser rereads the user from UserDao, so insertUser must run first or the session would
        // keep the previous user.
        ApplicationController.getInstance(context).getAppSession().setUser();
    }
}
