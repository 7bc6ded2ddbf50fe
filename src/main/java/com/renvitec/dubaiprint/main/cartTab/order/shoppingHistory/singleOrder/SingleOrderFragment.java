/*
 * Shows a single past order with its id, status, date, addresses, shipping and payment methods,
 * products and price breakdown, and lets the user reorder it or review a product. The order id
 * comes from the arguments set by newInstance; onCreateView creates the presenter and asks it for
 * the order, which arrives through the SingleOrderView callbacks. onOrderLoad stores the order,
 * builds the checkout rows in a fixed order, then creates the order adapter and only afterwards
 * the price adapter step, which feeds that adapter its product list. Reorder success is passed to
 * the host through ReOrderListener when the host implements it.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.CartPriceAdapter;
import com.renvitec.dubaiprint.main.cartTab.order.factory.CheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.CheckOutItemFactory;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethod;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethod;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions.ProductOptionsDialog;
import com.renvitec.dubaiprint.main.product.Price;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewActivity;
import com.renvitec.dubaiprint.util.StringUtil;
import com.renvitec.dubaiprint.util.widget.DateFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SingleOrderFragment extends BaseFragment implements SingleOrderView, SingleOrderAdapter.OnCartClickListener {
    private static final String ARG_MAGENTO_ORDER_ID = "orderId";
    /**
     * Identifies results from WriteReviewActivity in onActivityResult.
     */
    private static final int REQUEST_CODE_WRITE_REVIEW = 1243;

    @BindView(R.id.tap)
    TextView tap;
    @BindView(R.id.tap_layout)
    View tapLayout;
    @BindView(R.id.cart_price_recycler_view)
    RecyclerView cartPriceRecyclerView;
    @BindView(R.id.order_id)
    TextView orderIdView;
    @BindView(R.id.order_status)
    TextView orderStatusView;
    @BindView(R.id.order_list)
    RecyclerView orderListView;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.price_container)
    LinearLayout priceContainer;

    /**
     * Null until onOrderLoad runs; the reorder menu item does nothing before that.
     */
    private SubmittedOrder order;
    private SingleOrderAdapter orderAdapter;
    private SingleOrderPresenterImpl presenter;
    private int magentoOrderId;
    private List<CheckOutItem> orderItems;
    private CartPriceAdapter cartPriceAdapter;
    private List<Price> cartPriceInfoList;
    /**
     * One-element list holding only the last price entry, shown while the price list is collapsed.
     */
    private List<Price> cartPriceInfoLastItem;
    private CheckOutItemFactory checkOutItemFactory;

    private ReOrderListener listener;

    /**
     * Empty until the order loads, so the action bar title is blank before then.
     */
    private String title = "";

    /**
     * Keeps the order id in the arguments bundle so it is still there when the fragment is
     * recreated.
     */
    public static SingleOrderFragment newInstance(int orderId) {
        SingleOrderFragment fragment = new SingleOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MAGENTO_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the order id stays 0 and that value is requested.
        if (getArguments() != null) {
            magentoOrderId = getArguments().getInt(ARG_MAGENTO_ORDER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is created and the order requested each time the view is created, so
        // returning to this fragment reloads it.
        presenter = new SingleOrderPresenterImpl(getContext(), this);
        presenter.getOrderById(magentoOrderId);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional; a host that does not implement ReOrderListener simply gets no
        // reorder notice.
        if (context instanceof ReOrderListener) {
            listener = (ReOrderListener) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the reorder menu's items in the menu.
        menu.clear();
        inflater.inflate(R.menu.reorder_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reorder && order != null) {
            setReorderOnclickListener(magentoOrderId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(title);
        showBackButton(true);
    }

    private void setReorderOnclickListener(int orderId) {
        // hasReOrder on the loaded order decides whether the request is sent or only a toast is
        // shown.
        if (order.hasReOrder()) {
            presenter.reOrder(orderId);
        } else {
            showToast(getString(R.string.unable_reorder));
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onOrderLoad(SubmittedOrder order) {
        // A fresh list on each load, so a repeated onOrderLoad does not append rows to the
        // previous ones.
        orderItems = new ArrayList<>();
        this.order = order;
        String orderId = order.getOrderId();
        // For example an order id of 1001 gives the order_title string followed directly by 1001.
        title = getString(R.string.order_title) + orderId;
        updateActionBarStatus();
        checkOutItemFactory = new CheckOutItemFactory();
        StringUtil.formatOrderIdWithSpannable(getContext(), order.getOrderId(), orderIdView);
        StringUtil.formatOrderStatusWithSpannable(getContext(), order.getStatus(), orderStatusView);
        // A date that fails to parse leaves the date view unchanged and the rest of the order
        // still shows.
        try {
            orderDate.setText(DateFormatter.orderDateFormatter(order.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calls run in display order: shipping address, billing address, shipping method, payment
        // method, then one row per product.
        addShippingAddressToList(order.getShippingAddress());
        addBillingAddressToList(order.getBillingAddress());
        addShippingMethodToList(order.getShippingMethod());
        addPaymentMethodToList(order.getPaymentMethod());
        addProductsToList(order.getProductList());
        // The adapter must exist before initPriceAdapter, which calls setCartList on it.
        initOrderAdapter();
        initPriceAdapter();
    }

    private void initPriceAdapter() {
        cartPriceInfoList = order.priceList;
        // the product rows need the cart list whether or not prices exist
        orderAdapter.setCartList(order.getProductList());
        if (cartPriceInfoList != null && !cartPriceInfoList.isEmpty()) {
            cartPriceInfoLastItem = new ArrayList<>();
            // For prices [a, b, c] the collapsed list holds only c; expanding swaps in all three.
            cartPriceInfoLastItem.add(cartPriceInfoList.get(cartPriceInfoList.size() - 1));
            cartPriceAdapter = new CartPriceAdapter(getContext(), cartPriceInfoLastItem);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            cartPriceRecyclerView.setLayoutManager(mLayoutManager);
            cartPriceRecyclerView.setAdapter(cartPriceAdapter);
            setPriceContainerOnClickListener();
        } else {
            // With no prices the whole price section and its toggle are hidden, and no click
            // listener is set.
            priceContainer.setVisibility(View.GONE);
            tapLayout.setVisibility(View.GONE);
        }

    }

    private void setPriceContainerOnClickListener() {
        tapLayout.setOnClickListener(view -> minimizeAndLargePriceList());
    }

    private void minimizeAndLargePriceList() {
        // The selected state of tapLayout records whether the list is expanded: selected shows
        // every price with collapse text, unselected shows only the last price with expand text.
        if (tapLayout.isSelected()) {
            tap.setText(R.string.expand);
            tapLayout.setSelected(false);
            cartPriceAdapter.updateList(cartPriceInfoLastItem);
        } else {
            tapLayout.setSelected(true);
            tap.setText(R.string.collapse);
            cartPriceAdapter.updateList(cartPriceInfoList);
        }
    }

    @Override
    public void showNoInternetConnection(String message) {

    }

    @Override
    public void onReorderSuccess(String message) {
        // The message argument is not shown; the dialog uses fixed strings.
        openSuccessDialog();
    }

    private void initOrderAdapter() {
        orderAdapter = new SingleOrderAdapter(this, getContext(), orderItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        orderListView.setLayoutManager(mLayoutManager);
        orderListView.setAdapter(orderAdapter);
    }

    private void addPaymentMethodToList(PaymentMethod paymentMethod) {
        CheckOutItem item = checkOutItemFactory.getCheckOutItem(paymentMethod);
        orderItems.add(item);
    }

    private void addShippingMethodToList(ShippingMethod shippingMethod) {
        CheckOutItem item = checkOutItemFactory.getCheckOutItem(shippingMethod);
        orderItems.add(item);
    }

    private void addBillingAddressToList(Address address) {
        CheckOutItem item = checkOutItemFactory.getBillingCheckOutItem(address);
        orderItems.add(item);
    }

    private void addShippingAddressToList(Address address) {
        CheckOutItem item = checkOutItemFactory.getCheckOutItem(address);
        orderItems.add(item);
    }

    private void addProductsToList(List<CartAddedProduct> cartAddedProducts) {
        for (CartAddedProduct cartAddedProduct : cartAddedProducts) {
            CheckOutItem item = checkOutItemFactory.getCheckOutItem(cartAddedProduct);
            orderItems.add(item);
        }
    }

    public void openSuccessDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.done)
                .setMessage(R.string.products_added_to_cart)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // The host receives the number of products in the order, counted from the
                        // loaded list.
                        listener.onReOrderSuccess(order.getProductList().size());
                    }
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for this fragment's review request are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_WRITE_REVIEW) {
            int extraProductId = data.getIntExtra(WriteReviewActivity.EXTRA_PRODUCT_ID, -1);
            // -1 is the default when the extra is absent, in which case nothing changes.
            if (extraProductId != -1) {
                boolean canWriteReview =
                        data.getBooleanExtra(WriteReviewActivity.EXTRA_CAN_WRITE_REVIEW, false);
                // Every product whose id matches gets the new flag, and the list refreshes so the
                // review button's visibility follows it.
                for (CartAddedProduct product : order.getProductList()) {
                    if (product.getId() == extraProductId) {
                        product.setCanWriteReview(canWriteReview);
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still added to its activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onCartClick(CartAddedProduct cartAddedProduct) {
        // Opens the options dialog for the tapped product, keyed by this order's id and the
        // product id, as a child fragment.
        ProductOptionsDialog.
                newInstance(magentoOrderId, cartAddedProduct.getId()).
                show(getChildFragmentManager(), null);
    }

    @Override
    public void onReviewButtonClicked(CartAddedProduct cartAddedProduct) {
        Intent writeReviewIntent = WriteReviewActivity.getIntent(
                requireContext(),
                cartAddedProduct.getId()
        );
        // The result comes back through onActivityResult with REQUEST_CODE_WRITE_REVIEW.
        startActivityForResult(writeReviewIntent, REQUEST_CODE_WRITE_REVIEW);
    }

    public interface ReOrderListener {
        void onReOrderSuccess(int productSize);
    }
}
