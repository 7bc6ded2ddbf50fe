/*
 * Lists the user's saved addresses of one AddressType inside a parent fragment, loading them
 * through AddressPresenterImpl each time the view is created. A tap reports the address id to the
 * parent. A long press deletes the address at once and, on success, removes that row in place.
 * When created with showMenu, a plus menu item opens AddAddressFragment as a nested child, whose
 * success callback pops it and reloads the list. The presenter drives the screen through
 * onShowAddresses, onAddressesEmpty and onDeleteAddressSuccess.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.AddAddressFragment;

import java.util.List;

public class AddressListFragment extends BaseFragment implements AddressView, AddAddressFragment
        .OnAddAddressFragmentInteractionListener {

    /* Private Strings */
    private static final String ARG_ADDRESS_TYPE = "addressType";
    private static final String ARG_SHOW_MENU = "showMenu";

    /* Private Objects */
    private List<Address> addresses;
    private AddressPresenterImpl presenter;
    private Address.AddressType addressType;
    private OnAddressListFragmentInteractionListener mListener;
    /**
     * Stays false unless the two-argument newInstance is called with true.
     */
    private boolean                                  showMenu;
    private AddressAdapter addressAdapter;
    /**
     * Position of the row whose delete request is pending; onDeleteAddressSuccess removes this
     * index.
     */
    private int lastSelectedIndex;

    /* UI Elements */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.no_address) TextView emptyAddresses;

    public AddressListFragment() {
        // Required empty public constructor
    }

    /**
     * Omits showMenu, so a fragment made here gets no plus menu.
     */
    public static AddressListFragment newInstance(Address.AddressType addressType) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ADDRESS_TYPE, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    public static AddressListFragment newInstance(Address.AddressType addressType, boolean showMenu) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ADDRESS_TYPE, addressType);
        args.putBoolean(ARG_SHOW_MENU, showMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, addressType stays null and is passed to the presenter as is.
        if (getArguments() != null) {
            addressType = (Address.AddressType) getArguments().getSerializable(ARG_ADDRESS_TYPE);
            showMenu = getArguments().getBoolean(ARG_SHOW_MENU);
        }
        // The options menu is registered only when showMenu is true.
        if (showMenu) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addresss_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new AddressPresenterImpl(getContext(), this);
        // The list is fetched on every view creation, so coming back to this fragment reloads it.
        presenter.getAddresses(addressType);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment, not the activity, must implement the listener; otherwise attaching
        // throws, even though the message names the context.
        if (getParentFragment() instanceof OnAddressListFragmentInteractionListener) {
            mListener = (OnAddressListFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAddressListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items other fragments added, so only the plus item shows.
        menu.clear();
        inflater.inflate(R.menu.address_plus, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.address_plus) {
            // Passing this fragment as host opens the add screen as a nested child in
            // R.id.parent_container with the current address type.
            addNestedFragment(this, AddAddressFragment.newInstance(addressType), R.id
                    .parent_container);
        }
        // Returns false even after handling the plus item, so the event is still offered to other
        // handlers.
        return false;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.my_addresses));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so taps after detaching are dropped; the tap handler checks for null.
        mListener = null;
    }

    @Override
    public void onShowAddresses(List<Address> addresses) {
        // Keeps the same list object the adapter and listeners use, so removals in
        // onDeleteAddressSuccess affect all of them.
        this.addresses = addresses;
        emptyAddresses.setVisibility(View.GONE);
        // A new adapter and layout manager are made on each load, so the listeners are rebound to
        // the fresh list.
        addressAdapter = new AddressAdapter(getContext(),
                addresses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addressAdapter);
        setAdapterItemClickListener(addressAdapter, addresses);
        setAdapterLongClickListener(addressAdapter, addresses);
    }

    public void updatedAddress() {
        presenter.getAddresses(addressType);
    }

    private void setAdapterLongClickListener(AddressAdapter addressAdapter, List<Address>
            addresses) {
        addressAdapter.setOnItemLongClickListener((View itemView, int position) -> {
            // Delete address item
            lastSelectedIndex = position;
            try {
                presenter.deleteAddressById(addresses.get(position).getCustomerAddressId());
            } catch (IndexOutOfBoundsException exception) {
                showToast("Please try again");
                addressAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapterItemClickListener(AddressAdapter addressAdapter, List<Address>
            addresses) {
        addressAdapter.setOnItemClickListener((View itemView, int position) -> {
            if (mListener != null) {
                // Only the tapped address's id is passed up to the parent.
                mListener.onAddressListClick(addresses.get(position).getCustomerAddressId());
            }
        });
    }

    @Override
    public void onAddressesEmpty() {
        emptyAddresses.setVisibility(View.VISIBLE);
        // A null adapter clears any rows left from an earlier load.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onDeleteAddressSuccess(String addressDeleteSuccess) {
        showToast(addressDeleteSuccess);
        // After removing the row, the empty message appears when no address is left.
        addresses.remove(lastSelectedIndex);
        addressAdapter.notifyItemRemoved(lastSelectedIndex);
        if (addresses.isEmpty()) {
            emptyAddresses.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void showNoInternetConnection(String noInternetConnection) {
        // Do nothing.
    }

    @Override
    public void onAddAddressSuccess(Address address) {
        // Do nothing.
    }

    /*
     Callback from the addAddressFragment when address added successfully then refresh the
     address list
      */
    @Override
    public void onAddAddressSuccess() {
        // The add screen is popped first, then the list is fetched again so the new address shows.
        returnBackStackImmediate(getFragmentManager());
        presenter.getAddresses(addressType);
    }

    @Override
    public void onAddAddressForBillingAndShipping(Address address) {
        // Do nothing.
    }

    /**
     * Must be implemented by the parent fragment; onAttach checks this.
     */
    public interface OnAddressListFragmentInteractionListener {
        void onAddressListClick(String addressId);
    }
}
