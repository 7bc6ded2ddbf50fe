/*
 * Binds each OptionField to a row that shows its title and, when outOfStock equals 1, an
 * out-of-stock label. Each row's selected state is set by comparing it with selectedItemPosition,
 * which DropDownFragment sets through setSelectedPosition before calling notifyDataSetChanged.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.util.List;

class DropDownRecyclerViewAdapter extends BaseRecyclerViewAdapter {

  /**
   * Holds the caller's list reference without copying it, so DropDownFragment's positions index
   * the same list.
   */
  private List<OptionField> optionList;

  DropDownRecyclerViewAdapter(List<OptionField> optionList) {
    this.optionList = optionList;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.drop_down_item, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return optionList.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    DropDownRecyclerViewAdapter.ViewHolder viewHolder = (DropDownRecyclerViewAdapter.ViewHolder) holder;
    viewHolder.text.setText(optionList.get(position).getTitle());
    if (optionList.get(position).getOutOfStock() == 1) {
      viewHolder.outOfStock.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the label's space, so row heights do not change with stock status.
      viewHolder.outOfStock.setVisibility(View.INVISIBLE);
    }
    // Set on every bind so a recycled row does not keep a stale selected state.
    viewHolder.itemView.setSelected(selectedItemPosition == position);
  }

  protected class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text) TextView text;
    @BindView(R.id.out_of_stock) TextView outOfStock;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
