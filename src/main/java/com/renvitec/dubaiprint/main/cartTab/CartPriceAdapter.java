/*
 * Shows a list of price lines, one name and formatted amount per row. The adapter keeps the list
 * it is given, and updateList swaps in a new one and redraws every row. Row views are inflated
 * from the price item layout, and their text views are found through the holder's binding. The
 * last row is drawn in the accent colour and every other row in the normal text colour.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.main.product.Price;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

public class CartPriceAdapter extends BaseRecyclerViewAdapter<CartPriceAdapter.CartViewHolder> {


    private Context context;
    private List<Price> cartPriceInfoList;

    public CartPriceAdapter(Context context, List<Price> cartPriceInfoList) {
        this.context = context;
        this.cartPriceInfoList = cartPriceInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_price_info_item, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The row position indexes the price list directly, and getItemCount returns that same
        // list's size, so positions stay in range.
        Price price = cartPriceInfoList.get(position);

        CartViewHolder cartViewHolder = (CartViewHolder) holder;

        cartViewHolder.name.setText(price.getName());
        cartViewHolder.value.setText(StringUtil.formatPrice(price.getPrice()));

        // The last row is the total and is highlighted
        if (position == cartPriceInfoList.size() - 1) {
            // Example: with three prices, position 2 equals size minus one, so its name and amount
            // take the accent colour, while positions 0 and 1 take the normal text colour.
            cartViewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.app_color_accent));
            cartViewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.app_color_accent));
        } else {
            // Both colours are set on every bind because a holder that once showed the last row
            // can be reused for another row, and it would otherwise keep the accent colour.
            cartViewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            cartViewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so the row that counts as last, and
     * is therefore highlighted, is worked out again from the new size.
     */
    public void updateList(List<Price> cartPriceInfoList) {
        this.cartPriceInfoList = cartPriceInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cartPriceInfoList.size();
    }

    class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;

        CartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
