/*
 * Shows the shopping cart. The fragment asks CartPresenterImpl for the cart, gets the products and
 * price rows back through the CartView callbacks, and fills two RecyclerViews with them. The price
 * list toggles between only its last row and every row. The voucher, edit and checkout screens
 * open as nested fragments in R.id.container. Upload events are recorded per cart id and passed to
 * the cart adapter. cartPresenter is created in onCreateView, so clicks and callbacks that use it
 * need the view to exist first.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.cartTab.order.CheckOutFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.cartTab.voucher.VoucherFragment;
import com.renvitec.dubaiprint.main.product.CartProduct;
import com.renvitec.dubaiprint.main.product.Price;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartFragment extends BaseFragment implements CartView, VoucherFragment.OnVoucherFragmentInteractionListener, FileUploadEventManager.FileUploadEventListener {
    /**
     * Id of the price row whose amount becomes the discount passed to checkout.
     */
    public static final int DISCOUNT_ID = 3;
    @BindView(R.id.voucher)
    TextView voucherView;
    @BindView(R.id.tap)
    TextView tap;
    @BindView(R.id.cart_price_recycler_view)
    RecyclerView cartPriceRecyclerView;
    @BindView(R.id.cart_recycler_view)
    RecyclerView cartRecyclerView;
    @BindView(R.id.price_container)
    LinearLayout priceContainer;
    @BindView(R.id.tap_layout)
    View tapLayout;
    @BindView(R.id.empty)
    TextView emptyText;

    private CartAdapter cartAdapter;
    /**
     * Starts empty so the menu check and the badge count work before the first load; each
     * onShowCarts replaces it with the new list.
     */
    private List<CartAddedProduct> cartAddedProducts = new ArrayList<>();
    private CartPriceAdapter cartPriceAdapter;
    /**
     * Holds every price row from the last load and stays null until onShowPriceInfo runs;
     * configureVoucherView hides the voucher prompt while it is null.
     */
    private List<Price> cartPriceInfoList;
    /**
     * Holds one element, the final price row, and is shown while the price list is collapsed.
     */
    private List<Price> cartPriceInfoLastItem;
    /**
     * Set when a promo code is applied and cleared when it is deleted; it picks the voucher
     * prompt's text.
     */
    private boolean isVoucherExist;
    /**
     * Position chosen in the delete dialog; onCartDelete reads it back to remove that row after
     * the server replies.
     */
    private int lastSelectedItem;
    private Menu menu;
    private Integer userId;
    private String voucher;
    private String discount;
    private CartPresenterImpl cartPresenter;
    private OnCartFragmentInteractionListener listener;
    /**
     * Latest upload state per cart id. Entries are overwritten but never removed.
     */
    private HashMap<Integer, CartFileUploadProcess> uploadedFilesMap = new HashMap<>();

    public interface OnCartFragmentInteractionListener {
        void onBadgeCountReady(int cartCount);
    }

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registers for upload events before the presenter is built; onDetach removes the
        // listener.
        ApplicationController.getInstance(getContext()).getFileUploadEventManager().listenUploadEvents(this);
        setVoucherClickListener();
        setPriceListOnClickListener();
        cartPresenter = new CartPresenterImpl(getContext(), this);
        // The load is asynchronous, so on a first creation cartPriceInfoList is still null when
        // configureVoucherView runs next and the prompt starts hidden. onShowPriceInfo calls
        // configureVoucherView again once prices arrive.
        cartPresenter.loadCartInfo();
        configureVoucherView();
        return view;
    }

    /**
     * Shows the voucher prompt only when prices have loaded and a user is signed in. It also
     * stores that user's id for VoucherFragment.
     */
    private void configureVoucherView() {
        if (cartPriceInfoList == null) {
            voucherView.setVisibility(View.GONE);
        } else {
            User user = ApplicationController.getInstance(getContext()).getAppSession().getUser();
            if (user != null) {
                userId = user.getId();
                voucherView.setVisibility(View.VISIBLE);
                if (isVoucherExist)
                    voucherView.setText(getString(R.string.edit_voucher));
                else
                    voucherView.setText(getString(R.string.do_you_have_a_voucher));
            } else {
                voucherView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void updateActionBarStatus() {
        // Skipped while the fragment is hidden, so a background tab leaves the action bar title
        // alone.
        if (isVisible()) {
            super.updateActionBarStatus();
            setTitle(getString(R.string.cart));
            showBackButton(false);
        }
    }

    /**
     * Reloads the cart and immediately pops the top nested fragment, bringing the cart itself back
     * to the front.
     */
    public void updateCartList() {
        cartPresenter.loadCartInfo();
        getChildFragmentManager().popBackStackImmediate();
    }

    public void addShoppingHistoryFragment() {
        ShoppingHistoryActivity.start(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setPriceListOnClickListener() {
        tapLayout.setOnClickListener(view -> minimizeAndLargePriceList());
    }

    /**
     * tapLayout's selected state is the toggle: selected means expanded to every row, unselected
     * means collapsed to the last row. Does nothing until the first price load creates
     * cartPriceAdapter.
     */
    private void minimizeAndLargePriceList() {
        if (cartPriceAdapter != null) {
            if (tapLayout.isSelected()) {
                tap.setText(R.string.expand);
                tapLayout.setSelected(false);
                cartPriceAdapter.updateList(cartPriceInfoLastItem);
            } else {
                tapLayout.setSelected(true);
                tap.setText(R.string.collapse);
                cartPriceAdapter.updateList(cartPriceInfoList);
            }
        }
    }

    private void setVoucherClickListener() {
        // voucher and userId are read when the click happens, so the voucher screen receives the
        // current code and the id set by configureVoucherView.
        voucherView.setOnClickListener(view -> replaceNestedFragmentWithBackStack(CartFragment.this, VoucherFragment.newInstance(voucher, userId), R.id.container));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the badge callback; otherwise attaching fails at once.
        if (context instanceof OnCartFragmentInteractionListener) {
            listener = (OnCartFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnCartFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.checkout, menu);
        // Kept so onShowCarts can update the checkout item's visibility after later loads.
        this.menu = menu;

        findMenuItemAndSolveVisibility(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check_out) {
            // The total is the last price row's formatted amount. discount is whatever a discount
            // row last gave and stays null if none was ever seen.
            addNestedFragment(CartFragment.this, CheckOutFragment.newInstance(voucher, cartPresenter.getTotal(cartPriceInfoList), discount), R.id.container);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checkout is offered only when the cart has items. A null menu is ignored, because the
     * options menu may not be built yet.
     */
    private void findMenuItemAndSolveVisibility(Menu menu) {
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.check_out);
            if (menuItem != null) {
                if (cartAddedProducts != null && !cartAddedProducts.isEmpty()) {
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            }
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNoInternetConnection(String message) {
    }

    @Override
    public void onShowLoading(boolean needShow) {
        showLoading(needShow);
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onShowCarts(List<CartAddedProduct> cartAddedProductNewList) {
        // An empty result shows the empty message and hides both the voucher prompt and the price
        // area.
        if (cartAddedProductNewList.isEmpty()) {
            showOrHideEmptyCartsView(true);
            priceContainer.setVisibility(View.GONE);
        } else {
            showOrHideEmptyCartsView(false);
        }

        // The first result builds the adapter and wires its click handlers. Later results update
        // the existing adapter with the old and the new list.
        if (cartAdapter == null) {
            cartAddedProducts = cartAddedProductNewList;
            cartAdapter = new CartAdapter(getContext(), cartAddedProducts);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            cartRecyclerView.setLayoutManager(linearLayoutManager);
            cartRecyclerView.setAdapter(cartAdapter);
            // Keeps no scrapped rows of view type 0 for reuse, so those rows are not recycled.
            cartRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
            cartRecyclerView.scrollToPosition(cartAddedProducts.size() - 1);
            setCartAdapterOnClickListener();
            setCartAdapterOnLongClickListener();
        } else {
            cartAdapter.notifyDataSetChanged();
            // The adapter receives the previous list before the field is replaced.
            cartAdapter.updateList(cartAddedProducts, cartAddedProductNewList);
            this.cartAddedProducts = cartAddedProductNewList;
        }
        findMenuItemAndSolveVisibility(menu);
        notifyBadgeUpdate();
    }

    private void setCartAdapterOnLongClickListener() {
        cartAdapter.setOnItemLongClickListener((view, position) -> showExplanationAlertDialog(position));
    }

    private void setCartAdapterOnClickListener() {
        cartAdapter.setOnItemClickListener((view, position) -> {
            // Asks the server for the item's editable details; onEditCartInfoGot then opens the
            // product screen.
            cartPresenter.editCart(cartAddedProducts.get(position).getId());
        });
    }

    @Override
    public void onShowPriceInfo(List<Price> cartPriceInfoList) {
        if (this.cartPriceInfoList != null) this.cartPriceInfoList.clear();
        if (cartPriceInfoLastItem != null) cartPriceInfoLastItem.clear();
        for (Price price : cartPriceInfoList) {
            // If no row has id 3, the previous discount value is kept.
            if (price.getId() == DISCOUNT_ID) {
                discount = StringUtil.formatFloat(price.getPrice());
            }
        }
        priceContainer.setVisibility(View.VISIBLE);
        this.cartPriceInfoLastItem = new ArrayList<>();
        this.cartPriceInfoList = cartPriceInfoList;
        // The last row becomes the collapsed view; for example, rows A, B, C give [C]. The shown
        // presenter calls this only with a non-empty list.
        this.cartPriceInfoLastItem.add(this.cartPriceInfoList.get(this.cartPriceInfoList.size() - 1));

        // Each load builds a new adapter that shows only the last row.
        cartPriceAdapter = new CartPriceAdapter(getContext(), this.cartPriceInfoLastItem);
        cartPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cartPriceRecyclerView.setAdapter(cartPriceAdapter);
        // Runs again now that cartPriceInfoList is set, so the voucher prompt can appear.
        configureVoucherView();
    }

    @Override
    public void onEditCartInfoGot(CartProduct cartProduct) {
        replaceNestedFragmentWithBackStack(CartFragment.this, ProductFragment.newInstance(cartProduct), R.id.container);
    }

    /**
     * Runs after the server confirms the delete. The row chosen in the dialog is removed locally
     * first, then the cart and prices are reloaded.
     */
    @Override
    public void onCartDelete(String message) {
        showToast(message);
        cartAddedProducts.remove(lastSelectedItem);
        cartAdapter.notifyItemRemoved(lastSelectedItem);
        if (cartAddedProducts.size() == 0) {
            showOrHideEmptyCartsView(true);
        }
        showLoading(true);
        cartPresenter.loadCartInfo();
        // The badge count comes from the locally shortened list; onShowCarts sends it again after
        // the reload.
        notifyBadgeUpdate();
    }

    @Override
    public void notifyAdapterItemChanged(int position) {
        cartAdapter.notifyItemChanged(position);
    }

    @Override
    public void onPromoCodeSet(List<Price> prices, String promoCode) {
        isVoucherExist = true;
        voucher = promoCode;
        voucherView.setText(R.string.edit_voucher);
        returnBackStackImmediate(getFragmentManager());
        // Replaces each existing row whose id matches a returned row and keeps the order; returned
        // rows with unknown ids are not added. For example, existing ids 1, 3, 5 and returned ids
        // 3, 5 replace positions 1 and 2. Prices must have loaded first.
        for (int i = 0; i < cartPriceInfoList.size(); i++) {
            Price price = cartPriceInfoList.get(i);
            for (Price priceNew : prices) {
                if (priceNew.getId() == DISCOUNT_ID) {
                    discount = StringUtil.formatFloat(priceNew.getPrice());
                }
                if (price.getId() == priceNew.getId()) {
                    cartPriceInfoList.set(i, priceNew);
                }
            }
        }
        // Points the collapsed view at the updated last row.
        cartPriceInfoLastItem.set(0, cartPriceInfoList.get(cartPriceInfoList.size() - 1));
        cartPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPromoCodeDelete() {
        isVoucherExist = false;
        returnBackStackImmediate(getFragmentManager());
        // Clears the code locally and reloads prices from the server, rather than patching rows as
        // onPromoCodeSet does.
        voucher = "";
        cartPresenter.loadCartInfo();
        voucherView.setText(R.string.do_you_have_a_voucher);
    }

    /**
     * needHide is true for an empty cart: it shows the empty message and hides the voucher prompt.
     * False only hides the message.
     */
    private void showOrHideEmptyCartsView(boolean needHide) {
        if (needHide) {
            emptyText.setVisibility(View.VISIBLE);
            voucherView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    private void notifyBadgeUpdate() {
        if (listener != null) {
            listener.onBadgeCountReady(cartAddedProducts.size());
        }
    }

    protected void showExplanationAlertDialog(int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(R.string.delete_cart);
        dialog.setCancelable(true);
        dialog.setPositiveButton(R.string.yes,
                (dialogInterface, which) -> {
                    dialogInterface.cancel();
                    // Saved for onCartDelete, which removes this index after the server replies.
                    lastSelectedItem = position;
                    // The list may have changed since the dialog opened. An out-of-range position
                    // refreshes the list and asks the user to retry instead of deleting anything.
                    try {
                        cartPresenter.deleteCart(cartAddedProducts.get(position).getId(), deviceId);
                    } catch (IndexOutOfBoundsException e) {
                        cartAdapter.notifyDataSetChanged();
                        showToast(getString(R.string.try_again));
                    }
                });
        dialog.setNegativeButton(R.string.no, (dialogInterface, which) -> dialogInterface.cancel());
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }


    @Override
    public void onFileUploadStart(int cartId) {
        // Reloads the cart, marks this id as started and passes the whole map to the adapter if
        // one exists.
        cartPresenter.loadCartInfo();
        uploadedFilesMap.put(cartId, CartFileUploadProcess.STARTED);
        if (cartAdapter != null) {
            cartAdapter.setUploadProcessingCartId(uploadedFilesMap);
        }
    }

    @Override
    public void onFileUploadFail(int cartId) {
        // Failure and finish only refresh the matching row, through the presenter calling back
        // notifyAdapterItemChanged.
        uploadedFilesMap.put(cartId, CartFileUploadProcess.FAILED);
        if (cartAdapter != null) {
            cartPresenter.getCartPositionById(cartId, cartAddedProducts);
        }
    }

    @Override
    public void onFileUploadFinish(int cartId) {
        uploadedFilesMap.put(cartId, CartFileUploadProcess.FINISHED);
        if (cartAdapter != null) {
            cartPresenter.getCartPositionById(cartId, cartAddedProducts);
        }
    }

    @Override
    public void onCartAdd() {
        cartPresenter.loadCartInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops listening for upload events and detaches the presenter; cartPresenter is null if
        // no view was ever created.
        ApplicationController.getInstance(getContext()).getFileUploadEventManager().removeFileUploadListener();
        if (cartPresenter != null)
            cartPresenter.onDetach();
        listener = null;
    }
}
