/*
 * Shows colour options in a RecyclerView, one circle per ColorOption. Each row hands its option to
 * its CircleViewGroup and marks it selected when its position equals the base adapter's
 * selectedItemPosition. The fragment changes that position and calls notifyDataSetChanged, which
 * rebinds every row.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.widget.CircleViewGroup;

import java.util.List;

public class ColorOptionAdapter extends BaseRecyclerViewAdapter<ColorOptionAdapter.ViewHolder> {

    private List<ColorOption> colorOptions;

    ColorOptionAdapter(List<ColorOption> colorOptions) {
        this.colorOptions = colorOptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_option_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.colorGroup.setItem(colorOptions.get(position));

        // The selected row is zoomed in on every bind. An unselected row is zoomed out only if its
        // group still has the selected flag from an earlier bind, so rows that were never selected
        // are not animated.
        boolean isSelected = selectedItemPosition == position;
        if (isSelected) {
            viewHolder.colorGroup.zoomInCircle();
        } else if (viewHolder.colorGroup.isSelected()) {
            viewHolder.colorGroup.zoomOutCircle();
        }
        // Set after the zoom check, because that check reads the previous flag.
        viewHolder.colorGroup.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        return colorOptions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.color_group)
        CircleViewGroup colorGroup;
        @BindView(R.id.circle)
        View circle;
        @BindView(R.id.outer)
        View outer;

        ViewHolder(View view) {
            super(view);
            // Binding must come first: circle and outer are null until ButterKnife fills them, and
            // the mutate calls below need them.
            ButterKnife.bind(this, view);
            // Every row gets its own shapes: rows inflated from one drawable share its colours
            circle.getBackground().mutate();
            outer.getBackground().mutate();
        }
    }
}
