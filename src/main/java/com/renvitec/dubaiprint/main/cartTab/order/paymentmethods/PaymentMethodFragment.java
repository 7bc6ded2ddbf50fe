/*
 * Shows the payment methods available for a price and a pair of billing and shipping country ids
 * as a selectable list, and passes the chosen method to the parent fragment when the menu's done
 * item is tapped. Arguments written by newInstance are read in onCreate; onCreateView then binds
 * the views, builds the presenter and starts the fetch, and the presenter answers through
 * onGetPaymentMethodsSuccess, onShowLoading or onError. The choice is kept in selectedPayment,
 * which is set to the first item when the list arrives and replaced on each row click. The parent
 * fragment must implement OnPaymentFragmentInteractionListener, which onAttach enforces.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

import java.util.List;

public class PaymentMethodFragment extends BaseFragment implements PaymentMethodView {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so both must use the same constants.
     */
    private static final String ARG_PARAM_PRICE = "paramPrice";
    private static final String ARG_PARAM_BILLING_COUNTRY_ID = "billingCountryId";
    private static final String ARG_PARAM_SHIPPING_COUNTRY_ID = "shippingCountryId";

    /**
     * Raw argument values passed unchanged to the presenter; they stay null when the fragment has
     * no arguments bundle.
     */
    private String price;
    private String billingCountryId;
    private String shippingCountryId;
    private PaymentMethodPresenterImpl paymentMethodPresenter;

    @BindView(R.id.payment_recycler_view) RecyclerView paymentRecyclerView;

    /**
     * The parent fragment, cleared in onDetach, so the done item does nothing after detaching.
     */
    private OnPaymentFragmentInteractionListener mListener;
    /**
     * Current choice; null until the list arrives, and stays null for an empty list, in which case
     * done forwards nothing.
     */
    private PaymentMethod selectedPayment;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PaymentMethodFragment.
     */
    public static PaymentMethodFragment newInstance(String price,
                                                    String billingCountryId,
                                                    String shippingCountryId) {
        PaymentMethodFragment fragment = new PaymentMethodFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_PRICE, price);
        args.putString(ARG_PARAM_BILLING_COUNTRY_ID, billingCountryId);
        args.putString(ARG_PARAM_SHIPPING_COUNTRY_ID, shippingCountryId);
        fragment.setArguments(args);
        return fragment;
    }

    public PaymentMethodFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the done item never appears.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            price = getArguments().getString(ARG_PARAM_PRICE);
            billingCountryId = getArguments().getString(ARG_PARAM_BILLING_COUNTRY_ID);
            shippingCountryId = getArguments().getString(ARG_PARAM_SHIPPING_COUNTRY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payment_method,
                container,
                false);
        // Binding must happen before any success callback touches paymentRecyclerView; the
        // returned unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);

        // A new presenter and request are made each time the view is created, so recreating the
        // view fetches the list again.
        paymentMethodPresenter = new PaymentMethodPresenterImpl(getContext(), this);

        paymentMethodPresenter.getPaymentMethods(price, billingCountryId, shippingCountryId);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by the host or other fragments, leaving only the done
        // item.
        menu.clear();
        inflater.inflate(R.menu.payment_method_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Done forwards only when both a listener and a selection exist; in every case the call
        // falls through to super and returns its value.
        if (item.getItemId() == R.id.payment_method_done
                && mListener != null && selectedPayment != null)
            mListener.onPaymentSelected(selectedPayment);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is the parent fragment, not the host activity, so attaching this fragment
        // anywhere else throws at attach time.
        if (!(getParentFragment() instanceof OnPaymentFragmentInteractionListener))
            throw new RuntimeException(
                    context.toString() + " must implement OnPaymentFragmentInteractionListener");

        mListener = (OnPaymentFragmentInteractionListener) getParentFragment();
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.payment_method));
        showBackButton(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // The presenter is null if onCreateView never ran, hence the guard.
        if (paymentMethodPresenter != null)
            paymentMethodPresenter.onDetach();
    }

    @Override
    public void onGetPaymentMethodsSuccess(List<PaymentMethod> paymentMethods) {

        PaymentMethodsAdapter paymentMethodsAdapter = new PaymentMethodsAdapter(getContext(),
                paymentMethods);

        // The layout manager and a fresh adapter are installed on every successful load, replacing
        // any earlier list.
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecyclerView.setAdapter(paymentMethodsAdapter);

        setOnPaymentClickListener(paymentMethodsAdapter, paymentMethods);
    }

    private void setOnPaymentClickListener(
            final PaymentMethodsAdapter paymentMethodsAdapter,
            final List<PaymentMethod> paymentMethods) {

        // Defaults to the first item so done works without a click; for a list [A, B], A is
        // chosen, and a later click on position 1 switches to B.
        selectedPayment = paymentMethods.isEmpty() ? null : paymentMethods.get(0);

        paymentMethodsAdapter.setOnItemClickListener((view, position) -> {
            // The position indexes the same list the adapter displays, so the clicked row maps to
            // its method; notifyDataSetChanged rebinds every row so the old highlight clears and
            // the new one shows.
            selectedPayment = paymentMethods.get(position);
            paymentMethodsAdapter.setSelectedPosition(position);
            paymentMethodsAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void showNoInternetConnection(String errorMessage) {

    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Implemented by the parent fragment to receive the method chosen when done is tapped.
     */
    public interface OnPaymentFragmentInteractionListener {

        void onPaymentSelected(PaymentMethod paymentMethod);
    }
}
