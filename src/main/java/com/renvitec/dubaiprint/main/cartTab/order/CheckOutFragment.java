/*
 * Drives the checkout screen, which shows four fixed option rows (billing address, shipping
 * address, shipping method, payment method) followed by the cart's products in one RecyclerView,
 * and builds an OrderApi from the user's choices. The presenter loads carts, history, default or
 * chosen addresses and totals, and reports back through the CheckOutView methods. Those callbacks
 * write into the order, refresh the matching row and re-evaluate whether the place-order button is
 * enabled. Changing either address clears any chosen shipping and payment method, because both
 * pickers are opened with address data. The shown total is the base price plus the shipping price,
 * with 5% VAT on the shipping part when the shipping country id is "AE". Pickers and address forms
 * are shown as nested fragments and report back through the listener interfaces this class
 * implements.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import static com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address.AddressType.BILLING;
import static com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address.AddressType.SHIPPING;
import static com.renvitec.dubaiprint.util.StringUtil.formatFloat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.AddAddressFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressListFragment;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.order.factory.BillingAddressCheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.CheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.CheckOutItemFactory;
import com.renvitec.dubaiprint.main.cartTab.order.factory.PaymentMethodCheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.ShippingAddressCheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.factory.ShippingMethodCheckOutItem;
import com.renvitec.dubaiprint.main.cartTab.order.onlinePayment.PaymentWebViewFragment;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethod;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethodFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethod;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethodFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SubmittedOrder;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckOutFragment extends BaseFragment implements PaymentMethodFragment.OnPaymentFragmentInteractionListener,
        CheckOutView, ShippingMethodFragment.OnShippingMethodInteractionListener, AddressListFragment.OnAddressListFragmentInteractionListener,
        AddAddressFragment.OnAddAddressFragmentInteractionListener, PaymentWebViewFragment.OnPaymentSuccessListener {
    /**
     * Country id compared with the shipping address to decide whether VAT is added to the shipping
     * price.
     */
    private static final String COUNTRY_UNITED_ARAB_EMIRATES_ID = "AE";
    private static final String ARG_PARAM_PRICE = "paramPrice";
    private static final String ARG_PARAM_VOUCHER = "paramVoucher";
    private static final String ARG_PARAM_DISCOUNT = "paramDiscount";
    /**
     * Row indexes of the four option rows; they hold only because addInitialFields adds the rows
     * in this order before any cart rows are appended.
     */
    private static final int BILLING_ADDRESS_POSITION = 0;
    private static final int SHIPPING_ADDRESS_POSITION = 1;
    private static final int SHIPPING_METHOD_POSITION = 2;
    private static final int PAYMENT_METHOD_POSITION = 3;
    @BindView(R.id.place_order)
    Button placeOrder;
    @BindView(R.id.check_out_options)
    RecyclerView checkOutOptionRecyclerView;
    @BindView(R.id.price)
    Button priceView;
    private CheckOutAdapter checkOutAdapter;
    private CheckOutPresenterImpl checkOutPresenter;
    private CheckOutItemFactory checkOutItemFactory;
    /**
     * Every row shown by the adapter: the four option rows first, then one row per cart product.
     */
    private List<CheckOutItem> checkOutItems;
    /**
     * Base total without shipping, taken from the arguments and replaced whenever the presenter
     * reports a new total; it must parse as a float, since both total calculations call
     * Float.parseFloat on it.
     */
    private String initialPrice;
    /**
     * Total sent with the order: initialPrice plus any shipping cost and VAT, reset to
     * initialPrice when the shipping method is cleared.
     */
    private String changedPrice;
    /**
     * Same objects as the rows at positions 1 and 0; isAddressFieldsFilled reads their values.
     */
    private CheckOutItem shippingAddressItem;
    private CheckOutItem billingAddressItem;
    /**
     * Holds only the four option rows, without cart rows; the place-order button depends on these
     * alone.
     */
    private ArrayList<CheckOutItem> checkOutOptions;
    /**
     * Index of the last tapped row, used by getAddressType to tell which address a returning child
     * fragment was editing.
     */
    private int lastSelectedPosition;
    private OnCheckOutSuccessEventListener listener;
    /**
     * Set once a shipping or payment method has been shown, so that later address changes know
     * there is a choice to clear.
     */
    private CheckOutItem selectedShippingMethod;
    private CheckOutItem selectedPaymentMethodItem;
    private String discount;
    private String voucher;
    /**
     * Order being assembled; addresses, method ids and cart ids are written into it as they
     * arrive, and price, discount and voucher when the order is placed.
     */
    private OrderApi order;

    public CheckOutFragment() {
    }

    /**
     * Price, voucher and discount are passed as strings through the arguments and read back in
     * onCreate.
     */
    public static CheckOutFragment newInstance(String voucher, String price, String discount) {
        CheckOutFragment fragment = new CheckOutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_PRICE, price);
        args.putString(ARG_PARAM_DISCOUNT, discount);
        args.putString(ARG_PARAM_VOUCHER, voucher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setTitle(getString(R.string.checkout));
        if (getArguments() != null) {
            initialPrice = getArguments().getString(ARG_PARAM_PRICE);
            discount = getArguments().getString(ARG_PARAM_DISCOUNT);
            voucher = getArguments().getString(ARG_PARAM_VOUCHER);
            // Until a shipping method is chosen, the order total equals the base price.
            changedPrice = initialPrice;
        }
        order = new OrderApi(GeneralUtils.getDeviceId(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_out, container, false);
        unbinder = ButterKnife.bind(this, view);
        checkOutItemFactory = new CheckOutItemFactory();
        setPlaceOrderOnClickListener();
        checkOutPresenter = new CheckOutPresenterImpl(getContext(), this);
        checkOutOptions = new ArrayList<>();
        checkOutItems = new ArrayList<>();
        // Runs while checkOutOptions is still empty, so the button starts disabled; later row
        // updates re-evaluate it.
        configurePlaceOrderButtonState();
        initAdapter();
        // Must run before any presenter callback, since those index checkOutItems by the position
        // constants; it also puts the cart rows after the four option rows.
        addInitialFields();
        checkHistory();
        checkOutPresenter.loadCarts();
        setCheckOutListClickListener();
        formatAndShowPrice(initialPrice);
        return view;
    }

    /**
     * Only logged-in users have their history checked; guests also never get default addresses,
     * since those are requested from onHistoryEmpty.
     */
    private void checkHistory() {
        ApplicationController app = ApplicationController.getInstance(getContext());
        if (app.getAppSession().getUser() != null) {
            checkOutPresenter.checkHistory();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnCheckOutSuccessEventListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnCheckOutSuccessEventListener) {
            listener = (OnCheckOutSuccessEventListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChekOutSuccessEventListener");
        }
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.checkout));
    }

    private void initAdapter() {
        checkOutAdapter = new CheckOutAdapter(getContext(), checkOutItems);
        checkOutOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        checkOutOptionRecyclerView.setAdapter(checkOutAdapter);
    }

    /**
     * Requests default shipping and billing addresses for a logged-in user; used when there is no
     * earlier order to copy them from.
     */
    private void getDefaultAddressOnUserExist() {
        ApplicationController app = ApplicationController.getInstance(getContext());
        if (app.getAppSession().getUser() != null) {
            checkOutPresenter.loadDefaultShippingAddress(SHIPPING);
            checkOutPresenter.loadDefaultBillingAddress(BILLING);
        }
    }

    private void setCheckOutListClickListener() {
        // The user is read once here, so whether taps open the guest address form or the
        // saved-address list is fixed when the view is created.
        User user = ApplicationController.getInstance(getContext()).getAppSession().getUser();
        checkOutAdapter.setOnItemClickListener((view, position) -> {
            // Recorded before dispatch so getAddressType can later tell which address row opened
            // the child fragment.
            lastSelectedPosition = position;
            CheckOutItem checkOutItem = checkOutItems.get(position);
            if (checkOutItem instanceof PaymentMethodCheckOutItem) {
                openPaymentMethodView();
            }
            if (checkOutItem instanceof ShippingMethodCheckOutItem) {
                openShippingMethodView();
            }
            if (checkOutItem instanceof ShippingAddressCheckOutItem) {
                // Guests edit this row's current address directly in the add-address form, while
                // logged-in users pick from their saved addresses.
                if (user == null) {
                    addNestedFragment(this, AddAddressFragment.newInstance(((ShippingAddressCheckOutItem) checkOutItem).getShippingAddress(), SHIPPING), R.id.container);
                } else {
                    addNestedFragment(this, AddressListFragment.newInstance(SHIPPING, true), R.id.container);
                }
            }
            if (checkOutItem instanceof BillingAddressCheckOutItem) {
                if (user == null) {
                    addNestedFragment(this, AddAddressFragment.newInstance(((BillingAddressCheckOutItem) checkOutItem).getBillingAddress(), BILLING), R.id.container);
                } else {
                    addNestedFragment(this, AddressListFragment.newInstance(BILLING, true), R.id.container);
                }
            }
        });

    }

    private void formatAndShowPrice(String initialPrice) {
        String total = String.format(getString(R.string.total_with_price), StringUtil.formatPrice(initialPrice));
        priceView.setText(total);
    }

    /**
     * Picks the VAT or non-VAT total from the country of the order's shipping address; when the
     * address has no country object, its state field is used as the country id.
     */
    private void updateTotalAfterShippingMethodSelect(float shippingMethodPrice) {
        CheckOutItem shippingCheckOutItem = checkOutItems.get(SHIPPING_ADDRESS_POSITION);
        Address shippingAddress = order.getShippingAddress();
        String countryId = shippingAddress.getCountry() == null ? shippingAddress.getState() : shippingAddress.getCountry().getCountryId();

        if (shippingCheckOutItem != null && COUNTRY_UNITED_ARAB_EMIRATES_ID.equals(countryId)) {
            calculateAndShowTotalPriceWithVAT(shippingMethodPrice);
        } else {
            calculateAndShowTotalPriceWithoutVAT(shippingMethodPrice);
        }
    }

    /**
     * Example: base "100" and shipping 20 give 100 + 20 + 20 * 5 / 100 = 121, which is stored in
     * changedPrice and shown.
     */
    private void calculateAndShowTotalPriceWithVAT(float shippingMethodPrice) {
        // VAT is added on the shipping price only
        float vat = 5;
        float initialPrice = Float.parseFloat(this.initialPrice);
        float vatTotal = initialPrice + shippingMethodPrice + ((shippingMethodPrice * vat) / 100);
        changedPrice = formatFloat(vatTotal);
        formatAndShowPrice(changedPrice);
    }

    /**
     * Example: base "100" and shipping 20 give 120.
     */
    private void calculateAndShowTotalPriceWithoutVAT(float shippingMethodPrice) {
        float initialPrice = Float.parseFloat(this.initialPrice);
        float total = initialPrice + shippingMethodPrice;
        changedPrice = formatFloat(total);
        formatAndShowPrice(changedPrice);
    }

    /**
     * Opens the shipping-method picker only when both address rows have a value, passing the cart
     * ids, the shipping city, zip code, country id and city id.
     */
    private void openShippingMethodView() {
        Address shippingAddress = order.getShippingAddress();
        if (isAddressFieldsFilled()) {
            String countryId;
            if (shippingAddress.getCountry() == null) {
                countryId = shippingAddress.getState();
            } else {
                countryId = shippingAddress.getCountry().getCountryId();
            }
            // The cart id list goes through List.toString, so ids 12 and 15 arrive as "[12, 15]".
            addNestedFragment(this, ShippingMethodFragment.newInstance(order.getShoppingCartIds().toString(),
                    shippingAddress.getCity(), shippingAddress.getZipCode(), countryId, shippingAddress.getCityId()), R.id.container);
        } else {
            showToast(getString(R.string.please_fill_in_previoous_steps));
        }
    }

    /**
     * The payment picker gets the base price without shipping, plus the billing and shipping
     * country ids, each falling back to the address's state when it has no country object.
     */
    private void openPaymentMethodView() {
        if (isAddressFieldsFilled()) {
            Address shippingAddress = order.getShippingAddress();
            Address billingAddress = order.getBillingAddress();
            String billingCountryId;
            String shippingCountryId;
            if (billingAddress.getCountry() == null) {
                billingCountryId = billingAddress.getState();
            } else {
                billingCountryId = billingAddress.getCountry().getCountryId();
            }

            if (shippingAddress.getCountry() == null) {
                shippingCountryId = shippingAddress.getState();
            } else {
                shippingCountryId = shippingAddress.getCountry().getCountryId();
            }
            addNestedFragment(this, PaymentMethodFragment.newInstance(initialPrice, billingCountryId, shippingCountryId), R.id.container);
        } else {
            showToast(getString(R.string.please_fill_in_previoous_steps));
        }
    }

    /**
     * Gate for both method pickers: both address rows need a non-null, non-empty value, as
     * TextUtils.isEmpty treats null as empty.
     */
    private boolean isAddressFieldsFilled() {
        return !TextUtils.isEmpty(shippingAddressItem.getValue()) &&
                !TextUtils.isEmpty(billingAddressItem.getValue());
    }

    /**
     * A null method is replaced by an empty PaymentMethod, so the row exists as a placeholder
     * until the user or the order history fills it.
     */
    private void addPaymentMethodToList(PaymentMethod paymentMethod) {
        PaymentMethod method;
        if (paymentMethod == null) {
            method = new PaymentMethod();
        } else {
            method = paymentMethod;
        }
        CheckOutItem checkOutItem = checkOutItemFactory.getCheckOutItem(method);
        checkOutItems.add(checkOutItem);
        checkOutOptions.add(checkOutItem);
    }

    /**
     * A null method is replaced by an empty ShippingMethod, giving a placeholder row in the same
     * way.
     */
    private void addShippingMethodToList(ShippingMethod shippingMethod) {
        ShippingMethod method;
        if (shippingMethod == null) {
            method = new ShippingMethod();
        } else {
            method = shippingMethod;
        }
        CheckOutItem checkOutItem = checkOutItemFactory.getCheckOutItem(method);
        checkOutItems.add(checkOutItem);
        checkOutOptions.add(checkOutItem);
    }

    /**
     * billingAddressItem is assigned before updateBillingAddressView, which reads the row back at
     * index 0, so this row has to be the first one in checkOutItems.
     */
    private void addBillingAddressToList(Address billingAddress) {
        if (billingAddress == null) {
            billingAddress = new Address();
        }
        billingAddressItem = checkOutItemFactory.getBillingCheckOutItem(billingAddress);
        checkOutItems.add(billingAddressItem);
        checkOutOptions.add(billingAddressItem);
        updateBillingAddressView(billingAddress);
    }

    /**
     * Added right after the billing row, so updateShippingAddressView finds it at index 1.
     */
    private void addShippingAddressToList(Address shippingAddress) {
        if (shippingAddress == null) {
            shippingAddress = new Address();
        }
        shippingAddressItem = checkOutItemFactory.getCheckOutItem(shippingAddress);
        checkOutItems.add(shippingAddressItem);
        checkOutOptions.add(shippingAddressItem);
        updateShippingAddressView(shippingAddress);
    }

    /**
     * Price, discount and voucher are copied into the order only at click time, so the submitted
     * total is changedPrice as it stands then, including any shipping and VAT.
     */
    private void setPlaceOrderOnClickListener() {
        placeOrder.setOnClickListener(view -> {
            order.setTotalPrice(this.changedPrice);
            order.setDiscount(this.discount);
            order.setVoucher(this.voucher);
            checkOutPresenter.placeOrder(order);
        });
    }

    /**
     * Enabled only if there is at least one option row and every option row has a non-null,
     * non-empty value; the loop stops at the first empty one, so filled addresses without a
     * shipping method leave it disabled.
     */
    private void configurePlaceOrderButtonState() {
        boolean hasOptions = checkOutOptions.size() != 0;
        boolean isFilled = false;
        for (CheckOutItem item : checkOutOptions) {
            if (item.getValue() == null || item.getValue().isEmpty()) {
                isFilled = false;
                break;
            } else {
                isFilled = true;
            }
        }
        placeOrder.setEnabled(hasOptions && isFilled);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every existing item, leaving the checkout screen with an empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is created in onCreateView, so it is still null if the fragment detaches
        // before a view was made.
        if (checkOutPresenter != null)
            checkOutPresenter.onDetach();
    }

    @Override
    public void onShowCarts(List<CartAddedProduct> cartAddedProducts) {
        ArrayList<String> ids = new ArrayList<>();
        for (CartAddedProduct cartAddedProduct : cartAddedProducts) {
            ids.add(String.valueOf(cartAddedProduct.getId()));
            CheckOutItem item = checkOutItemFactory.getCheckOutItem(cartAddedProduct);
            checkOutItems.add(item);
        }
        order.setShoppingCartIds(ids);
        checkOutAdapter.setCartList(cartAddedProducts);
        checkOutAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShippingAddressLoaded(Address shippingAddress) {
        // The presenter is asked to recheck the total for the new shipping address before the row
        // and the order are updated.
        checkOutPresenter.checkTotal(shippingAddress);
        updateShippingAddressView(shippingAddress);
    }

    /**
     * Stores the address in the order and on the row at index 1, then clears shipping and payment
     * methods, since both pickers are opened with address data and an earlier choice may no longer
     * match.
     */
    private void updateShippingAddressView(Address shippingAddress) {
        order.setShippingAddress(shippingAddress);
        CheckOutItem shippingItem = checkOutItems.get(SHIPPING_ADDRESS_POSITION);
        if (shippingItem instanceof ShippingAddressCheckOutItem) {
            ((ShippingAddressCheckOutItem) shippingItem).setShippingAddress(shippingAddress);
        }
        checkOutAdapter.notifyItemChanged(SHIPPING_ADDRESS_POSITION);
        emptyShippingMethodIfFilled();
        emptyPaymentMethodIfFilled();
        configurePlaceOrderButtonState();
    }

    @Override
    public void onBillingAddressLoad(Address billingAddress) {
        updateBillingAddressView(billingAddress);
    }

    /**
     * Counterpart of updateShippingAddressView for the billing row at index 0; a billing change
     * also clears both method choices.
     */
    private void updateBillingAddressView(Address billingAddress) {
        order.setBillingAddress(billingAddress);
        CheckOutItem billingItem = checkOutItems.get(BILLING_ADDRESS_POSITION);
        if (billingItem instanceof BillingAddressCheckOutItem) {
            ((BillingAddressCheckOutItem) billingItem).setBillingAddress(billingAddress);
        }
        checkOutAdapter.notifyItemChanged(BILLING_ADDRESS_POSITION);
        emptyShippingMethodIfFilled();
        emptyPaymentMethodIfFilled();
        configurePlaceOrderButtonState();
    }

    @Override
    public void onShowSuccessPage() {
        // Starts the success activity and also notifies the host, whereas onPaymentSuccess only
        // notifies the host.
        ShopSuccessActivity.startActivityForResult(getActivity());
        if (listener != null) {
            listener.onPlaceOrderSuccess();
        }
    }

    @Override
    public void onOpenPaymentWebView(String url) {
        // The payment row's current value goes to the web view along with the URL, and the web
        // view is put on the back stack.
        replaceNestedFragmentWithBackStack(this, PaymentWebViewFragment.newInstance(url, checkOutItems.get(PAYMENT_METHOD_POSITION).getValue()), R.id.container);
    }

    @Override
    public void onHistoryGot(SubmittedOrder submittedOrder) {
        updateShippingAddressView(submittedOrder.getShippingAddress());
        updateBillingAddressView(submittedOrder.getBillingAddress());
        showShippingMethod(submittedOrder.getShippingMethod());
        showPaymentMethod(submittedOrder.getPaymentMethod());
    }

    @Override
    public void onHistoryEmpty() {
        getDefaultAddressOnUserExist();
        configurePlaceOrderButtonState();
    }

    @Override
    public void onShowTotalChange(float total) {
        initialPrice = formatFloat(total);
        changedPrice = formatFloat(total);
        formatAndShowPrice(changedPrice);
    }

    private void addInitialFields() {
        // The call order fixes the position constants: billing 0, shipping 1, shipping method 2,
        // payment method 3.
        addBillingAddressToList(null);
        addShippingAddressToList(null);
        addShippingMethodToList(null);
        addPaymentMethodToList(null);
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void showNoInternetConnection(String errorMessage) {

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
    public void onShippingMethodSelected(ShippingMethod shippingMethod) {
        // The picker is popped off the back stack first, and then the choice is applied here.
        returnBackStackImmediate(getFragmentManager());
        showShippingMethod(shippingMethod);
    }

    /**
     * Writes the method id into the order, recomputes changedPrice from its price and marks the
     * row as selected so that a later address change clears it; the VAT check reads the shipping
     * address from the order.
     */
    private void showShippingMethod(ShippingMethod shippingMethod) {
        order.setShippingMethodId(shippingMethod.id);
        updateTotalAfterShippingMethodSelect(shippingMethod.getPrice());
        CheckOutItem checkOutItem = checkOutItems.get(SHIPPING_METHOD_POSITION);
        selectedShippingMethod = checkOutItem;
        if (checkOutItem instanceof ShippingMethodCheckOutItem) {
            ((ShippingMethodCheckOutItem) checkOutItem).setShippingMethod(shippingMethod);
        }
        checkOutAdapter.notifyItemChanged(SHIPPING_METHOD_POSITION);
        configurePlaceOrderButtonState();
    }

    @Override
    public void onPaymentSelected(PaymentMethod paymentMethod) {
        returnBackStackImmediate(getFragmentManager());
        showPaymentMethod(paymentMethod);
    }

    /**
     * Same pattern for payment: the id goes into the order, and the row at index 3 is updated and
     * remembered for clearing; the total is not changed.
     */
    private void showPaymentMethod(PaymentMethod paymentMethod) {
        order.setPaymentMethodId(paymentMethod.getId());
        CheckOutItem checkOutItem = checkOutItems.get(PAYMENT_METHOD_POSITION);
        selectedPaymentMethodItem = checkOutItem;
        if (checkOutItem instanceof PaymentMethodCheckOutItem) {
            ((PaymentMethodCheckOutItem) checkOutItem).setPaymentMethod(paymentMethod);
        }
        checkOutAdapter.notifyItemChanged(PAYMENT_METHOD_POSITION);
        configurePlaceOrderButtonState();
    }

    @Override
    public void onAddressListClick(String addressId) {
        returnBackStackImmediate(getFragmentManager());
        // The loaded address is applied to whichever address row was tapped last.
        checkOutPresenter.loadAddressById(getAddressType(), addressId);
    }

    private Address.AddressType getAddressType() {
        // Any row other than the shipping-address row maps to BILLING.
        CheckOutItem lastSelectedItem = checkOutItems.get(lastSelectedPosition);
        Address.AddressType addressType;
        if (lastSelectedItem instanceof ShippingAddressCheckOutItem) {
            addressType = SHIPPING;
        } else {
            addressType = BILLING;
        }
        return addressType;
    }

    @Override
    public void onAddAddressSuccess() {
        returnBackStackImmediate(getFragmentManager());
        // Reloads through loadDefaultBillingAddress, using the type of the row that was tapped.
        checkOutPresenter.loadDefaultBillingAddress(getAddressType());
    }

    @Override
    public void onAddAddressSuccess(Address address) {
        returnBackStackImmediate(getFragmentManager());
        // The address type follows the last tapped row; only a shipping address leads to a total
        // recheck, as in onShippingAddressLoaded.
        if (getAddressType() == SHIPPING) {
            address.setAddressType(SHIPPING);
            updateShippingAddressView(address);
            checkOutPresenter.checkTotal(address);
        } else {
            address.setAddressType(BILLING);
            updateBillingAddressView(address);
        }
    }

    /**
     * Resets the shipping row to an empty method and the total back to initialPrice;
     * selectedShippingMethod stays set, so this also runs on every later address change.
     */
    private void emptyShippingMethodIfFilled() {
        if (selectedShippingMethod instanceof ShippingMethodCheckOutItem) {
            ((ShippingMethodCheckOutItem) selectedShippingMethod).setShippingMethod(new ShippingMethod());
            changedPrice = initialPrice;
            formatAndShowPrice(changedPrice);
            checkOutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the payment row to an empty method; the price is left alone because the payment
     * choice does not enter the total.
     */
    private void emptyPaymentMethodIfFilled() {
        if (selectedPaymentMethodItem instanceof PaymentMethodCheckOutItem) {
            ((PaymentMethodCheckOutItem) selectedPaymentMethodItem).setPaymentMethod(new PaymentMethod());
            checkOutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddAddressForBillingAndShipping(Address address) {
        returnBackStackImmediate(getFragmentManager());
        address.setAddressType(SHIPPING);
        updateShippingAddressView(address);
        address.setAddressType(BILLING);
        updateBillingAddressView(address);
        checkOutPresenter.checkTotal(address);
    }

    @Override
    public void onPaymentSuccess() {
        if (listener != null) {
            listener.onPlaceOrderSuccess();
        }
    }

    /**
     * Implemented by the host activity and called after an order is placed or an online payment
     * succeeds.
     */
    public interface OnCheckOutSuccessEventListener {
        void onPlaceOrderSuccess();
    }
}
