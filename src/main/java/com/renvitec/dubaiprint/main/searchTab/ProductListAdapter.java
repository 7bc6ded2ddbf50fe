/*
 * Shows product names as plain text rows in the search screen's list. The adapter keeps the list
 * object it was given and reads it on every bind. clearList therefore empties that same object,
 * the one the fragment also holds, and then redraws.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerViewAdapter<ProductListAdapter.ProductNameViewHolder> {
    private List<ProductDescriptor> productDescriptors;

    ProductListAdapter(List<ProductDescriptor> productDescriptors) {
        this.productDescriptors = productDescriptors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new ProductNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first; then the row shows the name of the descriptor at
        // the same position.
        super.onBindViewHolder(holder, position);
        ProductNameViewHolder nameViewHolder = (ProductNameViewHolder) holder;
        ProductDescriptor descriptor = productDescriptors.get(position);
        nameViewHolder.textView.setText(descriptor.getName());
    }

    @Override
    public int getItemCount() {
        return productDescriptors.size();
    }

    /**
     * Empties the shared list in place and then tells the RecyclerView that every row is gone, so
     * the caller's reference is emptied too.
     */
    void clearList() {
        productDescriptors.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the name view of one search row, filled by ButterKnife.bind from the item view.
     */
    class ProductNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.p_name)
        TextView textView;

        ProductNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
