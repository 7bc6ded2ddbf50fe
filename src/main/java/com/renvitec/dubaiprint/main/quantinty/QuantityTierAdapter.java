/*
 * Shows a list of quantity tiers as rows of quantity, price and saving, and highlights the row at
 * the base adapter's selectedItemPosition. The list given to the constructor is stored as is and
 * read on every bind. setShowPercent changes how the saving column is written, and the change
 * applies to rows bound after the call.
 */
package com.renvitec.dubaiprint.main.quantinty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

public class QuantityTierAdapter extends BaseRecyclerViewAdapter<QuantityTierAdapter.TierViewHolder> {
    private List<Tier> tierList;
    /**
     * Defaults to false. When true, the saving text is shown as received with a percent sign
     * added; when false, it is parsed as a number and formatted as a price.
     */
    private boolean showPercent;


    QuantityTierAdapter(List<Tier> tierList) {
        this.tierList = tierList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quantitiy_item, parent, false);
        return new TierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first; selectedItemPosition, used below, is a field of
        // that base class.
        super.onBindViewHolder(holder, position);
        Tier tier = tierList.get(position);
        TierViewHolder tierViewHolder = (TierViewHolder) holder;

        tierViewHolder.qty.setText(String.valueOf(tier.getQty()));
        tierViewHolder.price.setText(StringUtil.formatFloat(tier.getPrice()));

        String savingPercent = tier.getSaving();
        String saving;
        // Example: a saving of "15" shows as "15%" in percent mode. Otherwise "15" is parsed to
        // 15.0 and formatted by StringUtil.formatPrice, so in that mode the saving must be numeric
        // or Float.parseFloat throws NumberFormatException.
        if (showPercent) {
            saving = savingPercent.concat("%");
        } else {
            saving = StringUtil.formatPrice(Float.parseFloat(savingPercent));
        }
        tierViewHolder.saving.setText(saving);

        // Every row is set explicitly to selected or not, because a recycled holder would
        // otherwise keep the highlight from the row it showed before.
        boolean isSelected = selectedItemPosition == position;
        tierViewHolder.background.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        return tierList.size();
    }


    void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }


    /**
     * Holds the views of one tier row; ButterKnife.bind fills the annotated fields from the item
     * view.
     */
    class TierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qty)
        TextView qty;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.saving)
        TextView saving;
        @BindView(R.id.background)
        LinearLayout background;


        TierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
