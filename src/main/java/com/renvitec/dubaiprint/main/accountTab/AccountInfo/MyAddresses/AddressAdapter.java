/*
 * Shows each Address as one text row. The row text is built by filling the address_with_all_params
 * string with street, city, state and zip code, in that order. The adapter keeps the caller's list
 * reference rather than copying it. Any removal the caller makes on that list, as
 * AddressListFragment does, must be followed by a notify call.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.content.Context;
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

public class AddressAdapter extends BaseRecyclerViewAdapter<AddressAdapter.AddressViewHolder> {

    /* Private Objects */
    private List<Address> addresses;
    private Context context;

    AddressAdapter(Context context, List<Address> addresses) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_item, parent, false);
        // Every holder created is an AddressViewHolder, which keeps the cast in onBindViewHolder
        // valid.
        return new AddressAdapter.AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs before this row's text is set.
        super.onBindViewHolder(holder, position);
        final Address address = addresses.get(position);
        final AddressViewHolder addressViewHolder =
                (AddressViewHolder) holder;

        // The arguments are positional, so the template's placeholders must follow the order
        // street, city, state, zip code.
        String formattedAddress = String.format(context.getString(R.string
                        .address_with_all_params), address.getStreet(), address.getCity(),
                address.getState(), address.getZipCode());

        addressViewHolder.address.setText(formattedAddress);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        /* Binding with the Ui Elements */
        @BindView(R.id.address) TextView address;

        AddressViewHolder(View itemView) {
            super(itemView);
            // Fills the address field from the row view.
            ButterKnife.bind(this, itemView);
        }
    }

}
