/*
 * Shows product options as rows, each with an option name and its value. The adapter owns a
 * mutable list that callers fill through getItems(). It never announces changes by itself, so the
 * caller must call a notify method after editing the list. Each row holder binds its views with
 * ButterKnife when it is created and copies an option's two strings into them when it is bound.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductOptionsAdapter extends BaseRecyclerViewAdapter<ProductOptionsAdapter.ProductOptionViewHolder> {

  /**
   * The list object is final and getItems returns it directly, so callers edit it in place rather
   * than replacing it.
   */
  private final List<ProductOptionsResponse.ProductOption> productOptions = new ArrayList<>();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_product_option, parent, false);

    return new ProductOptionViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The base class's binding runs first; the item is then looked up by the holder's current
    // adapter position rather than the position argument.
    super.onBindViewHolder(holder, position);
    ((ProductOptionViewHolder) holder).bind(productOptions.get(holder.getAdapterPosition()));
  }

  @Override
  public int getItemCount() {
    return productOptions.size();
  }

  public List<ProductOptionsResponse.ProductOption> getItems() {
    return productOptions;
  }

  static class ProductOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.value)
    TextView value;

    public ProductOptionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Sets the option name as the title and its value as the value text, with no formatting.
     */
    void bind(ProductOptionsResponse.ProductOption item) {
      title.setText(item.getOption());
      value.setText(item.getValue());
    }
  }
}
