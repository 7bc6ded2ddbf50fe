/*
 * Account tab screen that lists account actions and routes each tap to a nested screen, an
 * activity or a presenter call. onCreateView binds the views and creates an AccountPresenterImpl
 * with this fragment as its view. It then fills a fixed list of eight fields and hands the list to
 * an AccountFieldsAdapter. The last entry switches between sign-out and sign-in depending on
 * whether the app session holds a user. Presenter results come back through the AccountView
 * methods, which open voucher screens, restart MainActivity after logout, or show loading and
 * errors.
 */
package com.renvitec.dubaiprint.main.accountTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.AccountInfoFragment;
import com.renvitec.dubaiprint.main.accountTab.about.AboutFragment;
import com.renvitec.dubaiprint.main.accountTab.notification.NotificationFragment;
import com.renvitec.dubaiprint.main.accountTab.privacyPolicy.WebViewFragment;
import com.renvitec.dubaiprint.main.accountTab.support.SupportFragment;
import com.renvitec.dubaiprint.main.accountTab.voucher.UserVoucher;
import com.renvitec.dubaiprint.main.accountTab.voucher.UserVoucherFragment;
import com.renvitec.dubaiprint.main.accountTab.voucher.VoucherListFragment;
import com.renvitec.dubaiprint.main.accountTabNotLogged.NotLoggedAccountFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.signUp.User;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment implements AccountView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AccountFieldsAdapter accountFieldsAdapter;
    private List<AccountField> accountFields;
    private AccountPresenterImpl accountPresenter;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        unbinder = ButterKnife.bind(this, view);

        accountPresenter = new AccountPresenterImpl(getContext(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        accountFields = new ArrayList<>();

        accountFieldsAdapter = new AccountFieldsAdapter(getContext(), accountFields);

        // The list is created before the adapter and filled afterwards, which works because the
        // adapter holds this same list object. This call must also come after the adapter exists,
        // because configureLogOutBtn calls notifyItemChanged on it.
        createAccountFieldsList();

        recyclerView.setAdapter(accountFieldsAdapter);
        setListOnItemCLickListener(accountFieldsAdapter);

        return view;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();

        showBackButton(false);
        setTitle(getString(R.string.account));
    }

    /**
     * Adds eight entries in display order. The sign-out entry must remain the final add, because
     * configureLogOutBtn rewrites whatever sits at the last index into SIGN_OUT or SIGN_IN.
     */
    private void createAccountFieldsList() {
        accountFields.add(new AccountField(AccountField.AccountType.ACCOUNT_INFO,
                getString(R.string.account_info)));
        accountFields.add(new AccountField(AccountField.AccountType.MY_ORDERS, getString(R.string.my_orders)));
        accountFields.add(new AccountField(AccountField.AccountType.LOYALTY, getString(R.string.loyalty)));
        accountFields.add(new AccountField(AccountField.AccountType.NOTIFICATIONS, getString(R.string.notifications)));
        accountFields.add(new AccountField(AccountField.AccountType.SUPPORT, getString(R.string.support)));
        accountFields.add(new AccountField(AccountField.AccountType.PRIVACY_POLICY, getString(R.string.privacy_policy)));
        accountFields.add(new AccountField(AccountField.AccountType.ABOUT, getString(R.string.about)));
        accountFields.add(new AccountField(AccountField.AccountType.SIGN_OUT, getString(R.string.sign_out)));
        configureLogOutBtn();
    }

    /**
     * Each tap looks up the entry's type by position in the shared list and reads the session user
     * at that moment, so a login change after the list was built still gates the protected
     * entries. ACCOUNT_INFO, MY_ORDERS and LOYALTY send a guest to NotLoggedAccountFragment.
     * DELETE_ACCOUNT has no branch, so tapping such a row does nothing.
     */
    private void setListOnItemCLickListener(AccountFieldsAdapter adapter) {
        adapter.setOnItemClickListener((view, position) -> {
            AccountField.AccountType accountType = accountFields.get(position).getAccountType();
            User user = ApplicationController.getInstance(getContext()).getAppSession().getUser();
            if (accountType == AccountField.AccountType.ACCOUNT_INFO) {
                if (user == null) {
                    replaceNestedFragmentWithBackStack(this,
                            NotLoggedAccountFragment.newInstance(), R.id.container);
                } else {
                    replaceNestedFragmentWithBackStack(this,
                            AccountInfoFragment.newInstance(), R.id.container);
                }
            } else if (accountType == AccountField.AccountType.MY_ORDERS) {
                if (user == null) {
                    replaceNestedFragmentWithBackStack(this,
                            NotLoggedAccountFragment.newInstance(), R.id.container);
                } else {
                    ShoppingHistoryActivity.start(getActivity());
                }
            } else if (accountType == AccountField.AccountType.LOYALTY) {
                if (user == null) {
                    replaceNestedFragmentWithBackStack(this,
                            NotLoggedAccountFragment.newInstance(), R.id.container);
                } else {
                    // The result arrives asynchronously through onVoucherExist or
                    // onVoucherAbsence.
                    accountPresenter.getVoucher();
                }
            } else if (accountType == AccountField.AccountType.SIGN_OUT) {
                // On success the presenter calls onLogOutUser; on failure it calls onError.
                accountPresenter.logOut();
            } else if (accountType == AccountField.AccountType.SIGN_IN) {
                replaceNestedFragmentWithBackStack(this,
                        NotLoggedAccountFragment.newInstance(), R.id.container);
            } else if (accountType == AccountField.AccountType.ABOUT) {
                replaceNestedFragmentWithBackStack(this,
                        AboutFragment.newInstance(), R.id.container);
            } else if (accountType == AccountField.AccountType.SUPPORT) {
                replaceNestedFragmentWithBackStack(this,
                        SupportFragment.newInstance(), R.id.container);
            } else if (accountType == AccountField.AccountType.NOTIFICATIONS) {
                replaceNestedFragmentWithBackStack(this,
                        NotificationFragment.newInstance(), R.id.container);
            } else if (accountType == AccountField.AccountType.PRIVACY_POLICY) {
                replaceNestedFragmentWithBackStack(this,
                        WebViewFragment.newInstance(WebViewFragment.FragmentType.PRIVACY_POLICY), R.id.container);
            }
        });
    }


    /**
     * Relies on the list being non-empty, since last is size minus one. With eight entries it
     * rewrites index 7 in place, changing both its type and its label, then tells the adapter that
     * row changed. With a user present the row stays SIGN_OUT; a guest sees a SIGN_IN row, which
     * the click listener routes to NotLoggedAccountFragment.
     */
    private void configureLogOutBtn() {
        User user = ApplicationController.getInstance(getContext()).getAppSession().getUser();
        int last = accountFields.size() - 1;
        if (user != null) {
            accountFields.get(last).setAccountType(AccountField.AccountType.SIGN_OUT);
            accountFields.get(last).setName(getString(R.string.sign_out));
        } else {
            accountFields.get(last).setAccountType(AccountField.AccountType.SIGN_IN);
            accountFields.get(last).setName(getString(R.string.sign_in));
        }

        accountFieldsAdapter.notifyItemChanged(last);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops every item already in the menu before the base class handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        // Hides any loading indicator still showing from a pending request, then tells the
        // presenter the view is going away.
        showLoading(false);
        super.onDetach();
        accountPresenter.onDetach();
    }

    @Override
    public void onLogOutUser() {
        // Called only after the presenter has deleted the stored user and logged out of
        // LoginManager.
        MainActivity.startAndClearTask(getContext());
    }

    @Override
    public void onVoucherExist(UserVoucher userVoucher) {
        // Called when the voucher response reports hasVoucher as true.
        replaceNestedFragmentWithBackStack(this,
                UserVoucherFragment.newInstance(userVoucher), R.id.container);
    }

    @Override
    public void onVoucherAbsence(UserVoucher userVoucher) {
        // Called when hasVoucher is false, but the voucher object from the same response is still
        // passed on.
        replaceNestedFragmentWithBackStack(this,
                VoucherListFragment.newInstance(userVoucher), R.id.container);
    }

    @Override
    public void showNoInternetConnection(String errorMessage) {

    }

    @Override
    public boolean isActive() {
        // Based on isAdded(), so this is false before the fragment is attached and after it is
        // removed.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isVisible) {
        showLoading(isVisible);
    }

    @Override
    public void onError(String errorMessage) {
        // Errors appear only as a toast; for a failed request this is the throwable's message
        // passed on by the presenter.
        showToast(errorMessage);
    }
}
