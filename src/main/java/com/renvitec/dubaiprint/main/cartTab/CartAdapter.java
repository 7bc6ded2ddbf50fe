/*
 * Draws the cart's product rows and, under each, the upload state of that row's files. The rows
 * come from the list given to the constructor or later to updateList. The upload states come from
 * a map keyed by cart id, set through setUploadProcessingCartId, and both setters redraw every
 * row. On binding, a row's id is looked up in that map, so rows without an entry show no upload
 * parts.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.ImageLoader;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class CartAdapter extends BaseRecyclerViewAdapter<CartAdapter.CartViewHolder> {

    private Context context;
    private List<CartAddedProduct> cartAddedProducts;
    /**
     * Empty at first, so no row shows upload parts until a map is set.
     */
    private HashMap<Integer, CartFileUploadProcess> uploadProcessingCartIds = new HashMap<>();

    public CartAdapter(Context context, List<CartAddedProduct> cartAddedProducts) {
        this.context = context;
        this.cartAddedProducts = cartAddedProducts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CartAddedProduct cartAddedProduct = cartAddedProducts.get(position);

        CartViewHolder cartViewHolder = (CartViewHolder) holder;

        ImageLoader.loadImage(context, cartAddedProduct.getImageUri(), cartViewHolder.image);
        cartViewHolder.name.setText(cartAddedProduct.getName());

        // isEmpty is true for both null and "". The visibility is set in both branches because a
        // recycled holder keeps the one from its last row.
        if (TextUtils.isEmpty(cartAddedProduct.getOptions())) {
            cartViewHolder.options.setVisibility(View.GONE);
        } else {
            cartViewHolder.options.setVisibility(View.VISIBLE);
            cartViewHolder.options.setText(cartAddedProduct.getOptions());
        }

        StringUtil.formatQtyWithSpannable(context, cartAddedProduct.getQty(), cartViewHolder.qty);
        cartViewHolder.price.setText(StringUtil.formatPrice(cartAddedProduct.getPrice()));

        // For example, with a map of {12: STARTED}, the row with id 12 gets the spinner and the
        // uploading text. A row with id 13 gets null and has both parts hidden.
        showUploadProcess(cartViewHolder, uploadProcessingCartIds.get(cartAddedProduct.getId()));
    }

    private void showUploadProcess(CartViewHolder cartViewHolder, CartFileUploadProcess process) {
        if (process == null) {
            cartViewHolder.uploadProgress.setVisibility(View.GONE);
            cartViewHolder.uploadStatus.setVisibility(View.GONE);
            return;
        }
        // The status text shows in all three states; only STARTED also shows the spinner.
        cartViewHolder.uploadStatus.setVisibility(View.VISIBLE);
        switch (process) {
            case STARTED:
                cartViewHolder.uploadProgress.setVisibility(View.VISIBLE);
                cartViewHolder.uploadStatus.setText(R.string.files_uploading);
                break;
            case FINISHED:
                cartViewHolder.uploadProgress.setVisibility(View.GONE);
                cartViewHolder.uploadStatus.setText(R.string.files_uploaded);
                break;
            case FAILED:
                cartViewHolder.uploadProgress.setVisibility(View.GONE);
                cartViewHolder.uploadStatus.setText(R.string.files_upload_failed);
                break;
        }
    }

    public void updateList(List<CartAddedProduct> oldList, List<CartAddedProduct> newList) {
        // Replaces the list with newList and redraws every row.
        cartAddedProducts = newList;
        notifyDataSetChanged();
    }

    /**
     * @param uploadProcessingCartIds the upload state of each cart row's files, by cart id
     */
    public void setUploadProcessingCartId(HashMap<Integer, CartFileUploadProcess> uploadProcessingCartIds) {
        // Keeps the caller's map itself, so later changes to it show up the next time rows are
        // bound.
        this.uploadProcessingCartIds = uploadProcessingCartIds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return cartAddedProducts.size();
    }

    class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.p_image)
        ImageView image;
        @BindView(R.id.p_name)
        TextView name;
        @BindView(R.id.p_options)
        TextView options;
        @BindView(R.id.p_qty)
        TextView qty;
        @BindView(R.id.p_price)
        TextView price;
        @BindView(R.id.upload_progress)
        ProgressBar uploadProgress;
        @BindView(R.id.upload_status)
        TextView uploadStatus;

        CartViewHolder(View itemView) {
            super(itemView);
            // Binds the holder's fields once, when it is created, rather than on each bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
