/*
 * Lists the user's orders and opens a chosen one as a SingleOrderFragment stacked over the list in
 * the same activity. onCreate binds the views, asks ShoppingHistoryPresenterImpl for the history
 * and, on first creation, opens the order passed in the intent. The presenter answers through the
 * ShoppingHistoryView methods; a back stack listener puts the list title back once no order is
 * open. A successful re-order finishes the activity.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SingleOrderFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;

import java.util.List;

/**
 * The user's orders; an order opens in SingleOrderFragment. Started for result, so that
 * MainActivity reloads the cart after a re-order.
 */
public class ShoppingHistoryActivity extends BaseActivity implements ShoppingHistoryView,
        SingleOrderFragment.ReOrderListener {
    /**
     * Request code both starters use, for matching the result in the caller's onActivityResult.
     */
    public static final int REQUEST_CODE = 45;
    private static final String EXTRA_ORDER_ID = "extra_order_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.orders_recycler_view)
    RecyclerView ordersRecyclerView;
    @BindView(R.id.empty)
    TextView emptyText;

    private ShoppingHistoryPresenterImpl presenter;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, ShoppingHistoryActivity.class);
        // Started for result, so the caller gets control back in onActivityResult when this
        // finishes.
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    /**
     * Open the history with the given order shown at once
     */
    public static void start(Activity activity, int orderId) {
        Intent starter = new Intent(activity, ShoppingHistoryActivity.class);
        // The order id rides in the intent; onCreate reads it.
        starter.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_history);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        showBackButton(true);
        setTitle(R.string.my_orders);
        // After the last order screen is popped, the count is 0 and the title goes back to My
        // orders.
        getSupportFragmentManager().addOnBackStackChangedListener(this::resetTitleIfNoOrderOpen);

        presenter = new ShoppingHistoryPresenterImpl(this, this);
        // The list loads even when an order is opened at once, so it is ready behind that order.
        presenter.getShoppingHistory();

        // On recreation the fragment manager restores the open order and its back stack, so
        // opening it again would stack a duplicate.
        if (savedInstanceState == null && getIntent().hasExtra(EXTRA_ORDER_ID)) {
            // The default 0 is never used, since hasExtra was checked first.
            openOrder(getIntent().getIntExtra(EXTRA_ORDER_ID, 0));
        }
    }

    private void resetTitleIfNoOrderOpen() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            setTitle(R.string.my_orders);
        }
    }

    private void openOrder(int orderId) {
        // Added rather than replaced, on top of the list, and put on the back stack so Back closes
        // only the order.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, SingleOrderFragment.newInstance(orderId))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShoppingHistoryLoad(List<SubmittedOrder> orders) {
        // An empty history shows the empty text; otherwise it is hidden.
        emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);

        ShoppingHistoryAdapter adapter = new ShoppingHistoryAdapter(this, orders);
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ordersRecyclerView.setAdapter(adapter);
        // Order ids arrive as strings; a non-numeric one throws NumberFormatException here.
        adapter.setOnItemClickListener((view, position) ->
                openOrder(Integer.parseInt(orders.get(position).getOrderId())));
    }

    @Override
    public void onReOrderSuccess(int productSize) {
        // Closes the history and hands control back to the caller.
        finish();
    }

    @Override
    public boolean isActive() {
        // Goes false once finishing, so the presenter drops late answers.
        return !isFinishing();
    }

    @Override
    public void onShowLoading(boolean show) {
        showLoading(show);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showNoInternetConnection(String message) {
    }

    @Override
    protected void onDestroy() {
        // Detached before super so no answer reaches a destroyed activity.
        presenter.onDetach();
        super.onDestroy();
    }
}
