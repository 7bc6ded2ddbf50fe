/*
 * Binds a list of option values to swatch rows, each showing a title, an image loaded through
 * ImageLoader and an out-of-stock label. The selected position, set from outside through
 * setSelectedPosition, decides which row gets the accent title color and the selected state. The
 * owner must call notifyDataSetChanged after changing that position.
 */
package com.renvitec.dubaiprint.main.option.optionTypeSwatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.main.product.OptionField;
import com.renvitec.dubaiprint.util.ImageLoader;

import java.util.List;

public class SwatchRecyclerViewAdapter extends BaseRecyclerViewAdapter<SwatchRecyclerViewAdapter.ViewHolder> {

    private List<OptionField> optionList;
    private Context context;

    /**
     * Holds the caller's list itself, so later changes to that list appear on the next bind.
     */
    SwatchRecyclerViewAdapter(Context context, List<OptionField> optionList) {
        this.optionList = optionList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.swatch_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OptionField currentOption = optionList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(currentOption.getTitle());
        ImageLoader.loadImage(context, currentOption.getImage(), viewHolder.imageView);
        // Only the value 1 shows the label. INVISIBLE keeps the label's space in the layout.
        if (optionList.get(position).getOutOfStock() == 1) {
            viewHolder.outOfStock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.outOfStock.setVisibility(View.INVISIBLE);
        }

        // selectedItemPosition comes from the base adapter; at most one row matches it, and none
        // does if it lies outside the list.
        boolean isSelected = selectedItemPosition == position;

        if (isSelected) {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.app_color_accent));
        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
        }
        // The title color and the selected state are both set on every bind, because a recycled
        // row would otherwise keep the previous row's look.
        viewHolder.itemView.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.o_title)
        TextView title;
        @BindView(R.id.out_of_stock_tv)
        TextView outOfStock;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
