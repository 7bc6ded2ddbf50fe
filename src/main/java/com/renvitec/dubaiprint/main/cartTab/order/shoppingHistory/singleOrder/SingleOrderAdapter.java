/*
 * Lays out one past order as a RecyclerView list of checkout rows: ProductCheckOutItem entries
 * become product rows and every other CheckOutItem becomes a title/value option row. The row list
 * comes in through the constructor, while the separate product list must be supplied through
 * setCartList before product rows bind, since it decides each product's heading and divider.
 * getItemViewType picks the layout by item class and onBindViewHolder casts the holder to match.
 * Taps on a product row or its review button look up the row's item at click time and report its
 * product to the OnCartClickListener.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.order.factory.CheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.ProductCheckOutItem;
import com.renvitec.dubaiprint.util.ImageLoader;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

class SingleOrderAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * The index values double as RecyclerView view types, returned by getItemViewType and compared
     * in onCreateViewHolder.
     */
    enum ListItemType {
        PRODUCT_ITEM(0),
        ORDER_OTHER_OPTIONS(1);

        private int index;
        ListItemType(int index) {
            this.index = index;
        }
    }
    private OnCartClickListener onCartClickListener;
    /**
     * Product list of the order, used only to find each product's place among the products; null
     * until setCartList is called.
     */
    private List<CartAddedProduct> cartAddedProducts;
    /**
     * All rows in display order; its size is the item count and its indexes are adapter positions.
     */
    private List<CheckOutItem> checkOutItemList;
    private Context context;
    public interface OnCartClickListener {
        void onCartClick(CartAddedProduct cartAddedProduct);
        void onReviewButtonClicked(CartAddedProduct cartAddedProduct);
    }

    SingleOrderAdapter(OnCartClickListener onCartClickListener, Context context, List<CheckOutItem> checkOutItemList) {
        this.onCartClickListener = onCartClickListener;
        this.checkOutItemList = checkOutItemList;
        this.context = context;
    }

    void setCartList(List<CartAddedProduct> cartAddedProducts) {
        this.cartAddedProducts = cartAddedProducts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ListItemType.PRODUCT_ITEM.index) {
            View productView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.check_out_product_first_item, parent, false);
            holder = new CartViewHolder(productView);
        } else {
            View otherView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.check_out_option_item, parent, false);
            holder = new CheckOutViewHolder(otherView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CheckOutItem item = checkOutItemList.get(position);
        if (holder instanceof CheckOutViewHolder) {
            CheckOutViewHolder checkOutView = (CheckOutViewHolder) holder;
            // An empty or null value hides the value text so only the title shows; the else branch
            // must set VISIBLE again because holders are reused.
            if (TextUtils.isEmpty(item.getValue())) {
                checkOutView.value.setVisibility(View.GONE);
            } else {
                checkOutView.value.setVisibility(View.VISIBLE);
                checkOutView.value.setText(item.getValue());
            }
            checkOutView.title.setText(item.getTitle());
        } else {
            CartViewHolder cartViewHolder = (CartViewHolder) holder;
            // The cast holds because getItemViewType returns the product type only for
            // ProductCheckOutItem entries.
            ProductCheckOutItem productCheckOutItem = (ProductCheckOutItem) checkOutItemList.get(position);
            CartAddedProduct cartAddedProduct = productCheckOutItem.getProduct();
            // Position within the product list, found with indexOf, so it depends on the product's
            // equals. For three products, index 0 shows the product heading and the divider line,
            // index 1 hides the heading and shows the line, and index 2 hides both; a single
            // product shows the heading without a line. An index of -1 matches no branch and
            // leaves both views as they were.
            int itemPos = cartAddedProducts.indexOf(cartAddedProduct);
            int cartSize = cartAddedProducts.size();
            if (itemPos == 0) {
                if (itemPos == cartSize-1) {
                    cartViewHolder.line.setVisibility(View.GONE);
                } else {
                    cartViewHolder.line.setVisibility(View.VISIBLE);
                }
                cartViewHolder.product.setVisibility(View.VISIBLE);
            } else if (itemPos >= 1) {
                cartViewHolder.product.setVisibility(View.GONE);
                if (itemPos + 1 == cartSize) {
                    cartViewHolder.line.setVisibility(View.GONE);
                } else {
                    cartViewHolder.line.setVisibility(View.VISIBLE);
                }
            }

            // Read from the product on every bind, so changing canWriteReview and refreshing the
            // adapter updates the button.
            if (cartAddedProduct.canWriteReview()) {
                cartViewHolder.writeReview.setVisibility(View.VISIBLE);
            } else {
                cartViewHolder.writeReview.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(context, cartAddedProduct.getImageUri(), cartViewHolder.pImage);
            cartViewHolder.pName.setText(cartAddedProduct.getName());
            StringUtil.formatQtyWithSpannable(context, cartAddedProduct.getQty(), cartViewHolder.qty);
            cartViewHolder.price.setText(StringUtil.formatPrice(cartAddedProduct.getPrice()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the row type, so any other CheckOutItem subclass falls to
        // the option layout.
        if (checkOutItemList.get(position) instanceof ProductCheckOutItem) {
            return ListItemType.PRODUCT_ITEM.index;
        }
        return ListItemType.ORDER_OTHER_OPTIONS.index;
    }

    @Override
    public int getItemCount() {
        return checkOutItemList.size();
    }

    class CheckOutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.border)
        FrameLayout border;
        @BindView(R.id.right_arrow)
        ImageView rightArrow;

        /**
         * Option rows in an order summary are shown flat: the border background is removed and the
         * arrow hidden.
         */
        CheckOutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            border.setBackgroundResource(0);
            rightArrow.setVisibility(View.GONE);
        }
    }

    class CartViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.p_image)
        ImageView pImage;
        @BindView(R.id.p_name)
        TextView pName;
        @BindView(R.id.p_qty)
        TextView qty;
        @BindView(R.id.p_price)
        TextView price;
        @BindView(R.id.border)
        LinearLayout border;
        @BindView(R.id.product)
        TextView product;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.button_write_review)
        TextView writeReview;

        CartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            border.setBackgroundResource(0);
            // The product heading starts hidden; onBindViewHolder shows it only for the first
            // product.
            product.setVisibility(View.GONE);
            itemView.setOnClickListener(v -> {
                // Clicks that land while the holder has no adapter position, such as during a
                // pending update, are ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Position is read at click time, not bind time, so the listener gets the item
                // currently in that row.
                ProductCheckOutItem productCheckOutItem = (ProductCheckOutItem) checkOutItemList.get(position);
                CartAddedProduct cartAddedProduct = productCheckOutItem.getProduct();
                onCartClickListener.onCartClick(cartAddedProduct);
            });

            writeReview.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ProductCheckOutItem productCheckOutItem = (ProductCheckOutItem) checkOutItemList.get(position);
                CartAddedProduct cartAddedProduct = productCheckOutItem.getProduct();
                onCartClickListener.onReviewButtonClicked(cartAddedProduct);
            });
        }
    }
}
