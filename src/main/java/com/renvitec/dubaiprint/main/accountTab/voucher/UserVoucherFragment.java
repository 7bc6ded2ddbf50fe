/*
 * Shows one user voucher. It is built with a UserVoucher in its arguments, and when its view is
 * created it binds views, sets the action bar, animates a circle to the discount, fills in the
 * texts and wires a button that copies the coupon code to the clipboard. The voucher is read in
 * onCreate and used by each step of onCreateView, so it must be present in the arguments. The
 * discount drives both the percent label and the animated arc through a Voucher built from it.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.util.StringUtil;
import com.renvitec.dubaiprint.util.widget.Circle;
import com.renvitec.dubaiprint.util.widget.CircleAngleAnimation;

public class UserVoucherFragment extends BaseFragment {
    /**
     * Key for the voucher in the arguments bundle. It is also used as the clip label when the code
     * is copied.
     */
    public static final String VOUCHER = "voucher";
    @BindView(R.id.circle)
    Circle circle;

    @BindView(R.id.cheers_text)
    TextView cheersText;
    @BindView(R.id.circle_parent)
    Circle circleParent;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.discount_desc)
    TextView discountDesc;
    @BindView(R.id.coupon_code)
    TextView couponCode;
    @BindView(R.id.spent_last_month)
    TextView spentLastMonthView;
    @BindView(R.id.spent_this_month)
    TextView spentThisMonthView;
    @BindView(R.id.copy)
    Button copy;
    /**
     * Null when the fragment has no arguments. configureCircle, setValues and the copy click then
     * throw NullPointerException.
     */
    private UserVoucher userVoucher;

    private OnFragmentInteractionListener mListener;

    public UserVoucherFragment() {
        // Required empty public constructor
    }

    public static UserVoucherFragment newInstance(UserVoucher userVoucher) {
        UserVoucherFragment fragment = new UserVoucherFragment();
        Bundle args = new Bundle();
        args.putParcelable(VOUCHER, userVoucher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userVoucher = getArguments().getParcelable(VOUCHER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_voucher, container, false);
        // Binding must come first because each of the following calls uses the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        updateActionBarStatus();
        configureCircle();
        setCopyOnClickListener();
        setValues();
        return rootView;
    }

    private void setCopyOnClickListener() {
        copy.setOnClickListener(v -> {
            // Runs on each click and reads the coupon code at that moment. The toast shows the
            // code followed by the localized "copied" text.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(VOUCHER,userVoucher.getCouponCode());
            clipboard.setPrimaryClip(clip);
            showToast(userVoucher.getCouponCode()+" "+getString(R.string.copied));
        });
    }

    @Override
    public void updateActionBarStatus() {
        // The base update runs first, then the loyalty title and back button are applied over it.
        super.updateActionBarStatus();
        setTitle(getString(R.string.loyalty));
        showBackButton(true);
    }

    private void setValues() {
        // spent_this_month takes two arguments, the formatted amount and then the coupon percent
        // string. The other format strings take one value each.
        String cheersTxt = String.format(getString(R.string.cheer_voucher_user), userVoucher.getUserName());
        cheersText.setText(cheersTxt);
        couponCode.setText(userVoucher.getCouponCode());
        String formattedPrice = StringUtil.formatPrice(userVoucher.getSpentLastMonth());
        String spentLastString = String.format(getString(R.string.spent_last_month), formattedPrice);
        spentLastMonthView.setText(spentLastString);
        String formattedThisMonthPrice = StringUtil.formatPrice(userVoucher.getSpentThisMonth());
        String spentThisMonthString = String.format(getString(R.string.spent_this_month), formattedThisMonthPrice, userVoucher.getThisMonthCouponPercent());
        String discountString = String.format(getString(R.string.discount_text), userVoucher.getDiscount());
        discountDesc.setText(discountString);
        spentThisMonthView.setText(spentThisMonthString);
    }

    /**
     * The parent circle is drawn as a full 360-degree ring. The inner circle animates to the
     * discount's angle over 2000 ms in the accent color, and both use divider 1.2. Example:
     * discount "5" gives the label "5%" and a target angle of round(5 × 3600 / 100) = 180.
     */
    private void configureCircle() {
        circleParent.setAngle(360f);
        circleParent.setDivider(1.2f);
        circle.setDivider(1.2f);
        // Voucher parses the discount with Float.parseFloat, so a non-numeric discount throws
        // NumberFormatException here and onCreateView does not return. The description is left
        // empty because only the label and angle are used.
        Voucher voucher = new Voucher(userVoucher.getDiscount(), "");
        percent.setText(voucher.getPercentStr());
        CircleAngleAnimation anim = new CircleAngleAnimation(circle, voucher.getAngle(),
                ContextCompat.getColor(getContext(), R.color.app_color_accent));
        anim.setDuration(2000);
        circle.startAnimation(anim);
    }


    /**
     * Forwards to the listener only when one is set. onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
