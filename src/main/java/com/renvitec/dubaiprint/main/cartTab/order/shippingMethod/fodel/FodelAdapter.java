/*
 * Lists Fodel locations in a RecyclerView, with one row per location showing its station name.
 * Rows are inflated from fodel_item and their views are bound in FodelViewHolder. onBindViewHolder
 * reads each row's location by position from the list given to the constructor.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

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

class FodelAdapter extends BaseRecyclerViewAdapter<FodelAdapter.FodelViewHolder> {

    /**
     * Kept by reference, not copied. The item count and row text follow this list, so a change to
     * it shows only after the adapter is notified.
     */
    private List<FodelResponse.FodelLocation> fodelLocations;

    FodelAdapter(List<FodelResponse.FodelLocation> fodelLocations) {
        this.fodelLocations = fodelLocations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself; the parent supplies
        // only the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fodel_item, parent, false);
        return new FodelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((FodelViewHolder) holder).stationName.setText(fodelLocations.get(position).fodelData.stationName);
    }

    @Override
    public int getItemCount() {
        return fodelLocations.size();
    }

    class FodelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.station_name)
        TextView stationName;

        FodelViewHolder(View itemView) {
            super(itemView);
            // Fills stationName from the row view, which onBindViewHolder then writes the station
            // name into.
            ButterKnife.bind(this, itemView);
        }
    }
}
