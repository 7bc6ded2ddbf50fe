/*
 * Change-password screen: it binds three password fields and a submit button, reads and trims
 * their text on submit, and passes it to the presenter, which validates it and calls back here.
 * Field errors are shown on the matching input; success shows a toast and notifies the parent
 * fragment. The fragment must live inside a parent fragment that implements
 * OnChangePassFragmentInteractionListener, which onAttach enforces. The presenter is created in
 * onCreateView and told about detach in onDetach.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword;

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

public class ChangePassFragment extends BaseFragment implements ChangePasswordView {

    @BindView(R.id.old_password)
    EditText oldPassView;
    @BindView(R.id.password)
    EditText passwordView;
    @BindView(R.id.re_password)
    EditText rePasswordView;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Set in onAttach and cleared in onDetach, so callbacks that arrive after detach skip the
     * notification.
     */
    private OnChangePassFragmentInteractionListener mListener;
    private ChangePasswordPresenterImpl changePasswordPresenter;

    /**
     * Lets the parent fragment react once the password has changed, for example by closing this
     * screen.
     */
    public interface OnChangePassFragmentInteractionListener {
        void onChangePassSuccess();
    }

    public ChangePassFragment() {
        // Required empty public constructor
    }


    public static ChangePassFragment newInstance() {
        return new ChangePassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_change_pass, container, false);
        // Binding must come first, because setSubmitClickListener uses the submit button and
        // getFiledValues reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        updateActionBarStatus();
        // Created per view, so each new view gets its own presenter tied to this fragment as its
        // view.
        changePasswordPresenter = new ChangePasswordPresenterImpl(getContext(), this);
        setSubmitClickListener();
        return view;
    }

    // set submit click listener
    private void setSubmitClickListener() {
        submit.setOnClickListener(view -> getFiledValues());
    }

    // get filed values
    private void getFiledValues() {
        // Trimming means whitespace-only input, such as "   ", becomes "" and is reported as empty
        // by the presenter; spaces around a real password are dropped before sending.
        String oldPassword = oldPassView.getText().toString().trim();
        String password = passwordView.getText().toString().trim();
        String rePassword = rePasswordView.getText().toString().trim();
        changePasswordPresenter.changePassWord(oldPassword, password, rePassword);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is accepted as listener, not the activity; attaching this
        // fragment anywhere else throws at once.
        if (getParentFragment() instanceof OnChangePassFragmentInteractionListener) {
            mListener = (OnChangePassFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException("must implement OnChangePassFragmentInteractionListener");
        }
    }


    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.change_passs));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs before the listener is cleared, so the presenter is told about the detach as soon
        // as the fragment leaves its host.
        changePasswordPresenter.onDetach();
        mListener = null;
    }

    @Override
    public void onPasswordChangeSuccess(String message) {
        showToast(message);
        if (mListener != null)
            mListener.onChangePassSuccess();
    }

    @Override
    public void onOldPassWordError() {
        showError(oldPassView, R.string.password_is_empty);
    }

    @Override
    public void onPasswordError() {
        // The new-password field reuses the same empty-password text as the old-password field.
        showError(passwordView, R.string.password_is_empty);
    }

    @Override
    public void onRePasswordEmptyError() {
        showError(rePasswordView, R.string.re_password_is_empty);
    }

    @Override
    public void onPasswordsDisMatch() {
        // A mismatch is shown on the confirm field, because that is the value compared against the
        // new password.
        showError(rePasswordView, R.string.passwords_not_match);
    }

    @Override
    public boolean isActive() {
        // Reports true only while the fragment is added to its host.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean show) {
        showLoading(show);
    }

    @Override
    public void showNoInternetConnection(String message) {

    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    // show error
    private void showError(EditText editText, int id) {
        // Focus is requested before the error is set, so the cursor moves to the offending field
        // along with its error message.
        editText.requestFocus();
        editText.setError(getString(id));
    }
}
