/*
 * Shows product search results in a RecyclerView, one row per ProductDescriptor with its name,
 * image and price. onCreateViewHolder inflates the search_product_item row, and
 * ProductNameViewHolder binds its views through ButterKnife. onBindViewHolder then fills those
 * views from the descriptor at the row's position. The adapter keeps the list reference it was
 * given, so clearList empties the caller's list too before asking for a full redraw.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.ImageLoader;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

public class SearchProductAdapter extends BaseRecyclerViewAdapter<SearchProductAdapter.ProductNameViewHolder> {

    private List<ProductDescriptor> productDescriptors;
    private Context context;

    SearchProductAdapter(Context context, List<ProductDescriptor> productDescriptors) {
        this.productDescriptors = productDescriptors;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_product_item, parent, false);
        return new ProductNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProductDescriptor descriptor = productDescriptors.get(position);
        ProductNameViewHolder viewHolder = (ProductNameViewHolder) holder;
        viewHolder.productName.setText(descriptor.getValue());
        ImageLoader.loadImage(context, descriptor.getFile(), viewHolder.productImage);
        // A sale price of zero means the product is not on sale
        if (descriptor.getSalePrice() == 0.0F) {
            // Visibility and typeface are set in both branches because a recycled holder still
            // carries the state of the row it showed before. For example, a price of 50 with a
            // sale price of 0.0 shows 50 in the regular face and hides the second view.
            viewHolder.salePrice.setVisibility(View.GONE);
            viewHolder.productPrice.setText(StringUtil.formatPrice(descriptor.getPrice()));
            viewHolder.productPrice.setTypeface(Typeface.DEFAULT);
        } else {
            // With a price of 100 and a sale price of 80, productPrice shows 80 in bold, and the
            // view named salePrice gets the old price of 100 through formatOldPrice.
            viewHolder.salePrice.setVisibility(View.VISIBLE);
            viewHolder.productPrice.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.productPrice.setText(StringUtil.formatPrice(descriptor.getSalePrice()));
            StringUtil.formatOldPrice(descriptor.getPrice(), viewHolder.salePrice);
        }
    }

    /**
     * The list is emptied in place, so the same list object stays shared with whoever created the
     * adapter.
     */
    void clearList() {
        productDescriptors.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productDescriptors.size();
    }

    /**
     * Holds one row's name, regular price, second price and image views, bound by ButterKnife in
     * the constructor.
     */
    class ProductNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.p_name)
        TextView productName;
        @BindView(R.id.p_price)
        TextView productPrice;
        @BindView(R.id.p_sale_price)
        TextView salePrice;
        @BindView(R.id.p_image)
        ImageView productImage;

        ProductNameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
