/*
 * Builds the loyalty screen from a voucher passed in its arguments. newInstance bundles the
 * voucher under VOUCHER and onCreate reads it back. onCreateView writes the no-voucher text,
 * adding this month's spending when a voucher came, then fills the list with tiers read from two
 * string arrays. Nothing is requested from the network here.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loyalty screen for a user without a voucher: says so, and lists the loyalty tiers,
 * the discount each month's spending earns for the next month.
 */
public class VoucherListFragment extends BaseFragment {
    /**
     * Bundle key for the UserVoucher, used by both newInstance and onCreate.
     */
    public static final String VOUCHER = "voucher";

    @BindView(R.id.no_voucher)
    TextView noVoucher;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserVoucher userVoucher;

    public VoucherListFragment() {
        // Required empty public constructor
    }

    public static VoucherListFragment newInstance(UserVoucher userVoucher) {
        VoucherListFragment fragment = new VoucherListFragment();
        Bundle args = new Bundle();
        args.putParcelable(VOUCHER, userVoucher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after the empty constructor, userVoucher stays null and the
        // message has only its first line.
        if (getArguments() != null) {
            userVoucher = getArguments().getParcelable(VOUCHER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voucher_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(getString(R.string.loyalty));
        setNoVoucherMessage();
        // LinearLayoutManager lays the tier rows out as a vertical list by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new VoucherAdapter(getLoyaltyTiers(), getContext()));
        return rootView;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.loyalty));
        showBackButton(true);
    }

    // the message, with this month's spending when the server sent it
    private void setNoVoucherMessage() {
        String message = getString(R.string.no_voucher);
        if (userVoucher != null) {
            String formattedPrice = StringUtil.formatPrice(userVoucher.getSpentThisMonth());
            // The spending goes on a second line, formatted by StringUtil and put into the
            // voucher_spent_this_month pattern with String.format.
            message = message + "\n" + String.format(getString(R.string.voucher_spent_this_month), formattedPrice);
        }
        noVoucher.setText(message);
    }

    private List<Voucher> getLoyaltyTiers() {
        String[] percents = getResources().getStringArray(R.array.loyalty_tier_percents);
        String[] descriptions = getResources().getStringArray(R.array.loyalty_tier_descriptions);
        List<Voucher> vouchers = new ArrayList<>();
        // The two arrays are paired by index and percents sets the count, so descriptions needs at
        // least as many entries. For example, three percents give three rows, the first pairing
        // percents[0] with descriptions[0].
        for (int i = 0; i < percents.length; i++) {
            vouchers.add(new Voucher(percents[i], descriptions[i]));
        }
        return vouchers;
    }
}
