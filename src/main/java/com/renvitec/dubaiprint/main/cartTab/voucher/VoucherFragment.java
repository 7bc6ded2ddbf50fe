/*
 * Screen where the user types or picks a promo code for the cart. onCreate reads the voucher and
 * user id from the arguments and builds the presenter. onCreateView binds the views, asks the
 * presenter for cart prices and for the user's coupon, and prefills the field with any current
 * voucher. The presenter's callbacks store the cart ids and totals and may offer a coupon dialog.
 * The done menu item sends the field text with those stored values. A successful code or a
 * confirmed delete is forwarded to the parent fragment, which must implement
 * OnVoucherFragmentInteractionListener.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.Price;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

import org.json.JSONArray;

public class VoucherFragment extends BaseFragment implements VoucherView {

    private static final String ARG_VOUCHER = "voucher";
    private static final String ARG_USER_ID = "user_id";
    private OnVoucherFragmentInteractionListener listener;
    private VoucherPresenterImpl voucherPresenter;

    /**
     * Filled only by onCartInfoGet; until the cart request returns, these stay null and are passed
     * as null if done is tapped first.
     */
    private JSONArray shoppingCartIds;
    private String totalPrice;
    private String subTotalPrice;
    /**
     * Set only when the presenter reports a coupon; the open-voucher link reuses them to reopen
     * the same dialog.
     */
    String couponCode;
    String voucherPercent;

    @BindView(R.id.promo_code)
    EditText promoCode;
    @BindView(R.id.open_voucher_alert_tv)
    TextView openVoucherTv;
    @BindView(R.id.delete_voucher)
    Button deleteButton;
    /**
     * Looked up in onCreateOptionsMenu; onGettingVoucherCode retitles it when a coupon exists.
     */
    MenuItem apply;

    private String voucher;
    private Integer userId;

    public VoucherFragment() {
    }

    /**
     * userId must be non-null, because putInt unboxes it; keeping both values in the arguments
     * lets them survive fragment recreation.
     */
    public static VoucherFragment newInstance(String voucher, Integer userId) {
        VoucherFragment fragment = new VoucherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VOUCHER, voucher);
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, voucher and userId stay null and getVoucherCode is then called with
        // null.
        if (getArguments() != null) {
            voucher = getArguments().getString(ARG_VOUCHER);
            userId = getArguments().getInt(ARG_USER_ID);
        }
        // The presenter must exist before onCreateView, which calls it straight away.
        voucherPresenter = new VoucherPresenterImpl(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voucher, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        // Both requests start on every view creation and their callbacks may arrive in either
        // order.
        voucherPresenter.getCartPriceInfo();
        voucherPresenter.getVoucherCode(userId);
        setValueToVoucher();
        setDeleteOnClickListener();
        openVoucherTv.setOnClickListener(view ->
                showCouponDialog(couponCode, voucherPercent));
        return rootView;
    }

    /**
     * Applying in this dialog only copies the code into the field; nothing is sent until the user
     * taps the done menu item.
     */
    private void showCouponDialog(String couponCode, String discountPercent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View layout = getLayoutInflater().inflate(R.layout.coupon_layout, null);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        TextView textView = layout.findViewById(R.id.coupon_code);
        TextView couponInfo = layout.findViewById(R.id.coupon_info);
        TextView cancel = layout.findViewById(R.id.set_another_voucher);
        Button apply = layout.findViewById(R.id.apply_voucher);
        textView.setText(couponCode);
        // The percent string is placed into the discount_text format as received, so a value of 10
        // fills its placeholder with 10.
        couponInfo.setText(String.format(requireContext().getString(R.string.discount_text), discountPercent));
        cancel.setOnClickListener(v ->
                dialog.cancel());
        apply.setOnClickListener(v -> {
            promoCode.setText(couponCode);
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * A non-empty voucher shows the delete button and prefills the field; a null or empty one
     * hides the button.
     */
    private void setValueToVoucher() {
        if (!TextUtils.isEmpty(voucher)) {
            deleteButton.setVisibility(View.VISIBLE);
            promoCode.setText(voucher);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void setDeleteOnClickListener() {
        deleteButton.setOnClickListener(view -> {
            // The confirmation names the voucher from the arguments, not the text currently in the
            // field.
            showAlertDialog(String.format(getString(R.string.delete_voucher_text), voucher));
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops menu items added by other screens, so only the done item shows
        // here.
        menu.clear();
        inflater.inflate(R.menu.voucher_done, menu);
        apply = menu.findItem(R.id.voucher_done);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.voucher_done) {
            // Sends the trimmed field text, so "  SAVE10 " goes out as "SAVE10", together with the
            // ids and totals stored by onCartInfoGet.
            voucherPresenter.sendPromoCode(getVoucherFieldValue(), shoppingCartIds, totalPrice, subTotalPrice);
        }
        return super.onOptionsItemSelected(item);
    }

    private String getVoucherFieldValue() {
        return promoCode.getText().toString().trim();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment; attaching directly under an activity throws
        // here.
        if (getParentFragment() instanceof OnVoucherFragmentInteractionListener) {
            listener = (OnVoucherFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVoucherFragmentInteractionListener");
        }
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.voucher));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that dialog or network callbacks arriving after detach, which check for null,
        // do not reach the old parent.
        listener = null;
    }

    @Override
    public void onPromoCodeSet(List<Price> priceList) {
        hideSoftKeyboard();
        if (listener != null) {
            // Reports the field text as it reads when the reply arrives, alongside the new price
            // rows.
            listener.onPromoCodeSet(priceList, getVoucherFieldValue());
        }
    }

    @Override
    public void onCartInfoGet(List<Price> cartPriceInfoList, JSONArray shoppingCartIds) {
        getTotals(cartPriceInfoList);
        this.shoppingCartIds = shoppingCartIds;
    }

    @Override
    public void onGettingVoucherCode(Integer userHasCoupon, String couponCode, String voucherPercent) {
        // Only the value 1 reveals the coupon link and opens the dialog at once; any other value
        // leaves the screen as it is.
        if (userHasCoupon == 1) {
            openVoucherTv.setVisibility(View.VISIBLE);
            this.couponCode = couponCode;
            this.voucherPercent = voucherPercent;
            apply.setTitle("Apply");
            showCouponDialog(couponCode, voucherPercent);
        }
    }

    /**
     * The first price row is taken as the subtotal and the last as the total; with rows [a, b, c],
     * subtotal comes from a and total from c, and a one-row list feeds both from the same row.
     */
    private void getTotals(List<Price> cartPriceInfoList) {
        try {
            totalPrice = StringUtil.formatFloat(cartPriceInfoList.get(cartPriceInfoList.size() - 1).getPrice());
            subTotalPrice = StringUtil.formatFloat(cartPriceInfoList.get(0).getPrice());
        } catch (ArrayIndexOutOfBoundsException exception) {
            totalPrice = "";
            subTotalPrice = "";
        }
    }

    @Override
    public void showNoInternetConnection(String failureMessage) {
    }

    @Override
    public boolean isActive() {
        // Lets the presenter know whether the fragment is still attached to an activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Yes asks the parent to delete the promo code and closes the dialog; No, or back since it is
     * cancelable, closes it without deleting.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                (dialog, id) -> {
                    if (listener != null) {
                        listener.onPromoCodeDelete();
                    }
                    dialog.cancel();
                });

        builder.setNegativeButton(
                "No",
                (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Implemented by the parent fragment, which receives new price rows with the applied code and
     * delete requests.
     */
    public interface OnVoucherFragmentInteractionListener {
        void onPromoCodeSet(List<Price> priceList, String promoCode);

        void onPromoCodeDelete();
    }
}
