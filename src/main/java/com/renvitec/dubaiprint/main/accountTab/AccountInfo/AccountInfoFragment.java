/*
 * Shows the account screen: the signed-in user's email above a list of three fixed actions (my
 * addresses, change password, delete account). Tapping an action either swaps a nested fragment
 * into R.id.container with a back-stack entry or opens a confirmation dialog. Confirming the
 * dialog hands off to AccountInfoPresenterImpl, which calls back through the AccountInfoView
 * methods to show loading, report errors or, after deletion, start the splash screen. The
 * change-password child reports success through onChangePassSuccess, which pops it off the back
 * stack.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountField;
import com.renvitec.dubaiprint.main.accountTab.AccountFieldsAdapter;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressTabFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword.ChangePassFragment;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import static com.renvitec.dubaiprint.main.accountTab.AccountField.AccountType.CHANGE_PASS;
import static com.renvitec.dubaiprint.main.accountTab.AccountField.AccountType.DELETE_ACCOUNT;
import static com.renvitec.dubaiprint.main.accountTab.AccountField.AccountType.MY_ADDRESSES;

public class AccountInfoFragment extends BaseFragment implements AccountInfoView, ChangePassFragment
        .OnChangePassFragmentInteractionListener {

    /* Private Objects */
    private AccountInfoPresenter presenter;

    /* UI Elements */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.email) TextView emailView;

    public AccountInfoFragment() {
        // Required empty public constructor
    }

    public static AccountInfoFragment newInstance() {
        return new AccountInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // The bound fields recyclerView and emailView are used below, so binding must happen
        // before any of the following steps; unbinder is kept so the bindings can be released
        // later.
        unbinder = ButterKnife.bind(this, view);
        setTitle(getString(R.string.account_info));
        // A new presenter is made on every view creation, and building it reads the session user's
        // token, so a signed-in user must exist when this screen opens.
        presenter = new AccountInfoPresenterImpl(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The insertion order fixes the row positions: 0 is addresses, 1 is change password and 2
        // is delete account. The click listener looks the type up in this same list, so the rows
        // and actions can't drift apart.
        final List<AccountField> accountFieldList = new ArrayList<>();
        accountFieldList.add(new AccountField(MY_ADDRESSES, getString(R.string.my_addresses)));
        accountFieldList.add(new AccountField(CHANGE_PASS, getString(R.string.change_passs)));
        accountFieldList.add(new AccountField(DELETE_ACCOUNT, getString(R.string
                .delete_your_account)));
        final AccountFieldsAdapter accountFieldsAdapter = new AccountFieldsAdapter(getContext(),
                accountFieldList);
        recyclerView.setAdapter(accountFieldsAdapter);
        setEmailValue();
        // For example, tapping position 2 yields DELETE_ACCOUNT and opens the dialog instead of
        // navigating.
        accountFieldsAdapter.setOnItemClickListener((View itemView, int position) -> {
            AccountField.AccountType accountType = accountFieldList.get(position)
                    .getAccountType();
            if (accountType == MY_ADDRESSES) {
                // Passing this fragment as the host adds the address screen as a nested child with
                // a back-stack entry, so back returns to this list.
                replaceNestedFragmentWithBackStack(this, AddressTabFragment
                        .newInstance(), R.id.container);
            } else if (accountType == CHANGE_PASS) {
                replaceNestedFragmentWithBackStack(this, ChangePassFragment.newInstance(),
                        R.id.container);
            } else if (accountType == DELETE_ACCOUNT) {
                showDeleteAccountDialog();
            }
        });
        return view;
    }

    /**
     * The email view is made visible even when no user is stored; in that case its text stays as
     * the layout set it.
     */
    private void setEmailValue() {
        emailView.setVisibility(View.VISIBLE);
        User user = ApplicationController.getInstance(getContext()).getAppSession().getUser();
        if (null != user) {
            emailView.setText(user.getEmail());
        }
    }


    /**
     * The delete request is sent only from the positive button. Cancel, or tapping outside since
     * the dialog is cancelable, closes it without contacting the server.
     */
    private void showDeleteAccountDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(R.string.delete_account_dialog_message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(R.string.delete_lower, (DialogInterface dialog, int
                id) -> {
            presenter.deleteAccount();
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel, (DialogInterface dialog, int id) -> {
            dialog.cancel();
        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The colour is applied after show() because AlertDialog creates its button views only
        // once the dialog is created and shown; before that getButton returns null.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(getContext(), R.color.app_color_accent));
    }


    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        // Reapplies this screen's title whenever the base class refreshes the action bar.
        setTitle(getString(R.string.account_info));
    }



    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * Connectivity messages are ignored on this screen.
     */
    @Override
    public void showNoInternetConnection(String noInternetConnection) {
        // Do nothing
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /* Callback from the change password fragment when user changing password successfully */
    @Override
    public void onChangePassSuccess() {
        // Pops the change-password fragment so the account list is shown again.
        returnBackStackImmediate(getFragmentManager());
    }

    @Override
    public void onAccountDeleted() {
        // Hands off to SplashActivity.startWithClearStack once the presenter has cleared the local
        // session.
        SplashActivity.startWithClearStack(getContext());
    }
}
