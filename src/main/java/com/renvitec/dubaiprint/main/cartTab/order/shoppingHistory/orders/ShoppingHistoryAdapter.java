/*
 * Shows submitted orders as rows of id, date, status and total. onCreateViewHolder inflates
 * shopping_history_item into an OrderViewHolder. onBindViewHolder fills that holder from the order
 * at the same position, using StringUtil for the styled id, status and price and DateFormatter for
 * the date. The context is kept for string resources and for the spannable helpers.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;
import com.renvitec.dubaiprint.util.StringUtil;
import com.renvitec.dubaiprint.util.widget.DateFormatter;

import java.text.ParseException;
import java.util.List;

class ShoppingHistoryAdapter extends BaseRecyclerViewAdapter<ShoppingHistoryAdapter.OrderViewHolder> {

    private Context context;
    /**
     * Used by reference: the row count and row content come straight from this list.
     */
    private List<SubmittedOrder> orders;

    ShoppingHistoryAdapter(Context context, List<SubmittedOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_history_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SubmittedOrder order = orders.get(position);

        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;

        // The StringUtil helpers write their styled text into the given TextView themselves.
        StringUtil.formatOrderIdWithSpannable(context, order.getOrderId(), orderViewHolder.orderId);
        StringUtil.formatOrderStatusWithSpannable(context, order.getStatus(), orderViewHolder.orderStatus);
        // A date that DateFormatter cannot parse is shown as the order's raw date string. Both
        // branches set the text, so a recycled row never keeps the previous order's date.
        try {
            orderViewHolder.orderDate.setText(DateFormatter.orderDateFormatter(order.date));
        } catch (ParseException e) {
            orderViewHolder.orderDate.setText(order.date);
        }
        // total_with_price receives the formatted price as its format argument.
        orderViewHolder.orderTotal.setText(context.getString(R.string.total_with_price,
                StringUtil.formatPrice(order.getPrice())));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_id)
        TextView orderId;
        @BindView(R.id.order_date)
        TextView orderDate;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.order_total)
        TextView orderTotal;

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
