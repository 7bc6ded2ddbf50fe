/*
 * Lays out the checkout list, which mixes product rows with option rows that show a title and an
 * optional value. Each list entry is either a product item, shown with its image, name, quantity
 * and price, or another checkout item, shown as an option row. The layout of a product row depends
 * on where the product sits in a separate cart list given through setCartList, so that list must
 * be set before any product row is laid out. getItemViewType maps each row to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.content.Context;
import android.text.TextUtils;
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
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.order.factory.CheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.ProductCheckOutItem;
import com.renvitec.dubaiprint.util.ImageLoader;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

class CheckOutAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; each position in this list is one row.
     */
    private List<CheckOutItem> checkOutItemList;
    /**
     * Products in cart order, used only to pick the layout of each product row.
     */
    private List<CartAddedProduct> cartAddedProducts;
    private Context context;

    CheckOutAdapter(Context context, List<CheckOutItem> checkOutItemList) {
        this.checkOutItemList = checkOutItemList;
        this.context = context;
    }

    /**
     * Only stores the list; rows already on screen keep their layout until the adapter is told to
     * refresh.
     */
    void setCartList(List<CartAddedProduct> cartAddedProducts) {
        this.cartAddedProducts = cartAddedProducts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types 0 to 3 come from ProductPosition, and each picks a product layout with its
        // own top, middle or bottom look; all four use CartViewHolder.
        if (viewType == ProductPosition.PRODUCT_TOP_ITEM.getIndex()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.check_out_product_first_item, parent, false);
            return new CartViewHolder(view);

        } else if (viewType == ProductPosition.PRODUCT_TOP_ITEM_WITH_BOTTOM.getIndex()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.check_out_product_first_item_with_bottom, parent, false);
            return new CartViewHolder(view);

        } else if (viewType == ProductPosition.PRODUCT_MIDDLE_ITEM.getIndex()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.check_out_product_middle_item, parent, false);
            return new CartViewHolder(view);

        } else if (viewType == ProductPosition.PRODUCT_BOTTOM_ITEM.getIndex()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.check_out_product_bottom_item, parent, false);
            return new CartViewHolder(view);

        } else {

            // Any other view type gets the option row layout; getItemViewType returns only 4 for
            // such rows.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.check_out_option_item, parent, false);
            return new CheckOutViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CheckOutItem checkOutItem = checkOutItemList.get(position);

        // The holder's class is fixed by the view type, so the item at this position must match
        // the kind of holder it was given.
        if (holder instanceof CheckOutViewHolder) {

            CheckOutViewHolder viewHolder = (CheckOutViewHolder) holder;

            // An empty or null value hides the value view. Otherwise the view is made visible
            // again, because a recycled holder may have been hidden on an earlier bind.
            if (TextUtils.isEmpty(checkOutItem.getValue())) {
                viewHolder.value.setVisibility(View.GONE);
            } else {
                viewHolder.value.setVisibility(View.VISIBLE);
                viewHolder.value.setText(checkOutItem.getValue());
            }

            viewHolder.title.setText(checkOutItem.getTitle());

        } else {

            CartViewHolder cartViewHolder = (CartViewHolder) holder;

            // This cast holds because only product items get a product view type, and therefore a
            // CartViewHolder.
            CartAddedProduct cartAddedProduct = ((ProductCheckOutItem) checkOutItemList.get(position)).getProduct();

            ImageLoader.loadImage(context, cartAddedProduct.getImageUri(), cartViewHolder.pImage);

            cartViewHolder.pName.setText(cartAddedProduct.getName());

            StringUtil.formatQtyWithSpannable(context, cartAddedProduct.getQty(), cartViewHolder.qty);

            cartViewHolder.price.setText(StringUtil.formatPrice(cartAddedProduct.getPrice()));

        }
    }

    @Override
    public int getItemViewType(int position) {

        CheckOutItem checkOutItem = checkOutItemList.get(position);

        if (checkOutItem instanceof ProductCheckOutItem) {
            // Product rows take a type from their place in the cart (0 to 3); all other items
            // share type 4, which onCreateViewHolder sends to its last branch.
            return getItemPosition(position).getIndex();
        } else {
            return 4;
        }
    }

    // Picks the product row layout from the product's place in the cart list
    private ProductPosition getItemPosition(int position) {

        ProductCheckOutItem checkOutItem = (ProductCheckOutItem) checkOutItemList.get(position);

        // indexOf compares with equals, so the product held by the checkout item has to be found
        // in the cart list; when it is not found, the index is -1.
        int indexInList = cartAddedProducts.indexOf(checkOutItem.getProduct());

        int size = cartAddedProducts.size();

        // Example with three cart products: index 0 gives PRODUCT_TOP_ITEM, index 1 gives
        // PRODUCT_MIDDLE_ITEM since 1 + 1 != 3, and index 2 gives PRODUCT_BOTTOM_ITEM. With one
        // product, index 0 is also size - 1, so that product gets PRODUCT_TOP_ITEM_WITH_BOTTOM.
        if (indexInList == 0) {

            if (indexInList == size - 1) {
                return ProductPosition.PRODUCT_TOP_ITEM_WITH_BOTTOM;
            }

            return ProductPosition.PRODUCT_TOP_ITEM;

        } else if (indexInList >= 1) {

            if (indexInList + 1 != size) {
                return ProductPosition.PRODUCT_MIDDLE_ITEM;
            }

            return ProductPosition.PRODUCT_BOTTOM_ITEM;
        } else {
            // Reached when the product is not in the cart list (index -1); such a product still
            // gets the bottom layout.
            return ProductPosition.PRODUCT_BOTTOM_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return checkOutItemList.size();
    }

    class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.p_image)
        ImageView pImage;
        @BindView(R.id.p_name)
        TextView pName;
        @BindView(R.id.p_qty)
        TextView qty;
        @BindView(R.id.p_price)
        TextView price;

        CartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class CheckOutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.value)
        TextView value;

        CheckOutViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each constant's index is the view type number the adapter uses; 4 is left for option rows,
     * so no constant may take it.
     */
    enum ProductPosition {

        PRODUCT_TOP_ITEM(0),
        PRODUCT_TOP_ITEM_WITH_BOTTOM(1),
        PRODUCT_MIDDLE_ITEM(2),
        PRODUCT_BOTTOM_ITEM(3);

        private int index;

        ProductPosition(int index) {
            this.index = index;
        }

        int getIndex() {
            return index;
        }

    }

}
