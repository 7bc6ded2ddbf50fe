/*
 * RecyclerView adapter that lists payment methods, one row each with logo and name, and marks the
 * chosen row through its item view's selected state. The chosen index, selectedItemPosition, comes
 * from BaseRecyclerViewAdapter; the fragment sets it on a row click and then calls
 * notifyDataSetChanged so every row is rebound with the new state.
 */
package com.renvitec.dubaiprint.main.cartTab.order.paymentmethods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.ImageLoader;

import java.util.List;

public class PaymentMethodsAdapter extends BaseRecyclerViewAdapter<PaymentMethodsAdapter.PaymentMethodsViewHolder> {

    private Context context;
    /**
     * Held by reference; the fragment indexes this same list when a row is clicked.
     */
    private List<PaymentMethod> paymentMethods;

    PaymentMethodsAdapter(Context context, List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.payment_method_item, parent, false);

        return new PaymentMethodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        PaymentMethodsViewHolder paymentMethodsViewHolder = (PaymentMethodsViewHolder) holder;

        PaymentMethod paymentMethod = paymentMethods.get(position);
        // The logo value of the method is handed to ImageLoader to fill the row's image view.
        ImageLoader.loadImage(context, paymentMethod.getLogo(), paymentMethodsViewHolder.logo);
        paymentMethodsViewHolder.name.setText(paymentMethod.getName());

        // Example: with selectedItemPosition 2, only the row at position 2 is marked selected and
        // all others are cleared, so recycled rows never keep a stale highlight.
        boolean isSelected = selectedItemPosition == position;

        paymentMethodsViewHolder.itemView.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return paymentMethods.size();
    }

    class PaymentMethodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.payment_method) TextView name;
        @BindView(R.id.payment_logo) ImageView logo;

        PaymentMethodsViewHolder(View view) {
            super(view);
            // Binding in the constructor sets name and logo before the holder's first bind.
            ButterKnife.bind(this, view);
        }
    }
}
