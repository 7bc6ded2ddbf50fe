package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.AddAddressFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address.AddressType;

/**
 * The user's billing and shipping addresses, one tab each. Each tab is an
 * {@link AddressListFragment} with the "+" menu; a tapped address opens here for editing.
 */
public class AddressTabFragment extends BaseFragment implements AddressListFragment
        .OnAddressListFragmentInteractionListener, AddAddressFragment.OnAddAddressFragmentInteractionListener {

    /* UI Elements */
    @BindView(R.id.tab_layout) TabLayout tabLayout;

    public AddressTabFragment() {
        // Required empty public constructor
    }

    public static AddressTabFragment newInstance() {
        return new AddressTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        updateActionBarStatus();
        addAddressLists();
        setUpTabs();
        return view;
    }

    // one list per address type, the shipping one hidden until its tab is selected
    private void addAddressLists() {
        if (getListFragment(AddressType.BILLING) == null) {
            AddressListFragment shippingList = AddressListFragment.newInstance(AddressType.SHIPPING, true);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tab_container, AddressListFragment.newInstance(AddressType.BILLING, true),
                            AddressType.BILLING.name())
                    .add(R.id.tab_container, shippingList, AddressType.SHIPPING.name())
                    .hide(shippingList)
                    .commit();
        }
    }

    private void setUpTabs() {
        for (AddressType addressType : AddressType.values()) {
            tabLayout.addTab(tabLayout.newTab().setText(addressType.getName()).setTag(addressType));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getChildFragmentManager().beginTransaction()
                        .show(getListFragment((AddressType) tab.getTag()))
                        .commit();
                getListFragment((AddressType) tab.getTag()).updatedAddress();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                getChildFragmentManager().beginTransaction()
                        .hide(getListFragment((AddressType) tab.getTag()))
                        .commit();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private AddressListFragment getListFragment(AddressType addressType) {
        return (AddressListFragment) getChildFragmentManager().findFragmentByTag(addressType.name());
    }

    private AddressType getSelectedAddressType() {
        return (AddressType) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag();
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.my_addresses));
        showBackButton(true);
    }

    /* Callback from the address list when an address is tapped: open it for editing */
    @Override
    public void onAddressListClick(String addressId) {
        addNestedFragment(this, AddAddressFragment.newInstance(getSelectedAddressType(), addressId), R.id.container);
    }

    /* Callback from the address form when the address was saved: close it and reload the list */
    @Override
    public void onAddAddressSuccess() {
        AddressType addressType = getSelectedAddressType();
        returnBackStackImmediate(getChildFragmentManager());
        getListFragment(addressType).updatedAddress();
    }

    @Override
    public void onAddAddressSuccess(Address address) {
        // Do nothing: only a guest's address form calls it, and guests have no address book.
    }

    @Override
    public void onAddAddressForBillingAndShipping(Address address) {
        // Do nothing: only a guest's address form calls it, and guests have no address book.
    }
}
