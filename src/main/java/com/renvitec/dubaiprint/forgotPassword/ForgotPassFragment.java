/*
 * Forgot-password screen. It inflates the layout, binds the email field and submit button with
 * ButterKnife, and creates a ForgotPasswordPresenterImpl with itself as the view. A tap on submit
 * trims the email and lets the presenter validate it; the request starts only if validation
 * passes. The presenter reports back through the ForgotPassView methods, which toggle loading or
 * show a toast.
 */
package com.renvitec.dubaiprint.forgotPassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

public class ForgotPassFragment extends BaseFragment implements ForgotPassView {
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.submit)
    Button submit;

    private ForgotPasswordPresenterImpl presenter;

    public static ForgotPassFragment newInstance() {
        return new ForgotPassFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_pass, container, false);
        // The binder goes into the inherited unbinder field so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        presenter = new ForgotPasswordPresenterImpl(getContext(), this);

        setSubmitClickListener();
        return view;
    }

    private void setSubmitClickListener() {
        submit.setOnClickListener(v -> {
            String userEmail = email.getText().toString().trim();

            // isEmailValid shows its own error, so a false result needs no further handling here.
            if (presenter.isEmailValid(userEmail))
                presenter.sendForgotPassRequest(userEmail);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public void onForgotPassSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is removed from its activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isVisible) {
        showLoading(isVisible);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showNoInternetConnection(String noInternetConnection) {
    }
}
