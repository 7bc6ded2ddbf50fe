/*
 * Lets the user enter an order quantity, shows price tiers for the selected options, and on done
 * fetches the price for that quantity and hands it to a parent fragment. onCreateView fills the
 * field with the starting quantity and asks QuantityPresenter for tiers. onShowTiers then fills
 * the titles and tier list, highlights the matching tier and keeps it in sync as the user types.
 * Done rejects quantities below minQty with a dialog and otherwise requests the price, which
 * onShowPrice passes on with the stored quantity.
 */
package com.renvitec.dubaiprint.main.quantinty;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.List;

public class QuantityFragment extends BaseFragment implements QuantityView {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String QTY = "qty", OPTIONS_ID = "optionsID",
            PRODUCTS_ID = "productID", MIN_QTY = "minQty";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.quantity)
    EditText quantity;

    @BindView(R.id.info)
    LinearLayout infoLayout;

    @BindView(R.id.qty)
    TextView qtyView;

    @BindView(R.id.price)
    TextView priceView;

    @BindView(R.id.total_cost)
    TextView totalCostView;

    private int productId;
    /**
     * qty is the starting quantity as text, and selectedOptionsIds is passed unchanged to both the
     * tier request and the price request.
     */
    private String qty, selectedOptionsIds;
    private QuantityTierAdapter quantityTierAdapter;
    private int minQty;
    /**
     * Holds the quantity from the latest done tap, so onShowPrice can report it alongside the
     * asynchronously returned price.
     */
    private int newQty;
    private OnQuantityFragmentInteractionListener listener;
    private QuantityPresenter quantityPresenter;
    private List<Tier> tiers;

    public static QuantityFragment newInstance(String qty, int minQty, int productId, String selectedOptionsIds) {
        QuantityFragment fragment = new QuantityFragment();
        Bundle args = new Bundle();
        args.putString(OPTIONS_ID, selectedOptionsIds);
        args.putInt(PRODUCTS_ID, productId);
        args.putString(QTY, qty);
        args.putInt(MIN_QTY, minQty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedOptionsIds = getArguments().getString(OPTIONS_ID);
            qty = getArguments().getString(QTY);
            minQty = getArguments().getInt(MIN_QTY);
            productId = getArguments().getInt(PRODUCTS_ID);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quantity, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Sets the quantity title as soon as the views are bound.
        updateActionBarStatus();

        quantityPresenter = new QuantityPresenter(getContext(), this);
        // Set before the tiers load and before any watcher exists, so this initial text selects no
        // tier; onShowTiers selects it explicitly.
        quantity.setText(qty);

        quantityPresenter.loadTiers(selectedOptionsIds);
        return view;
    }

    private void setQuantityTextChangeListener(final List<Tier> tiers) {
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped because Integer.valueOf cannot parse it.
                if (!quantity.getText().toString().trim().equals("")) {
                    int qty = Integer.valueOf(quantity.getText().toString().trim());
                    // Each keystroke reruns the tier search; typing "150" searches after "1",
                    // after "15" and after "150".
                    selectTier(qty, tiers);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment is accepted as the listener; the host activity is not checked.
        // Without a matching parent, attaching throws.
        if (getParentFragment() instanceof OnQuantityFragmentInteractionListener)
            listener = (OnQuantityFragmentInteractionListener) getParentFragment();
        else
            throw new RuntimeException(context.toString() + " must implement OnQuantityFragmentInteractionListener");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.option_field_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            String qtyText = quantity.getText().toString().trim();
            if (qtyText.equals("")) {
                // Empty input goes only to the default handling.
                return super.onOptionsItemSelected(item);
            }
            int qty = Integer.valueOf(qtyText);
            // Stored even when the check below rejects the value, but it is reported only after a
            // price reply.
            newQty = qty;
            // With minQty 100, entering 50 shows the dialog with the formatted minimum, while 100
            // or more requests the price.
            if (qty < minQty) {
                showExplanationAlertDialog(String.format(getString(R.string.quantity_text), minQty), (
                        dialog, id) -> dialog.cancel());
            } else {
                quantityPresenter.getProductPriceByQuantity(qty, productId, "", selectedOptionsIds);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.quantity_title));
    }

    @Override
    public void onDetach() {
        quantity.clearFocus();
        super.onDetach();
        quantityPresenter.onDetach();
        hideSoftKeyboard();
        listener = null;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onShowTiers(TierResponse.Success success) {
        Title title = success.getTitle();
        boolean showPercent = success.getPercent();
        setTitles(title);
        tiers = success.getTiers();
        // With no tiers, the info block is hidden and no watcher is registered, so typing selects
        // nothing.
        if (tiers.size() == 0)
            infoLayout.setVisibility(View.GONE);
        else {
            openEditTextKeyBoard(quantity);
            infoLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            quantityTierAdapter = new QuantityTierAdapter(tiers);
            quantityTierAdapter.setShowPercent(showPercent);
            recyclerView.setAdapter(quantityTierAdapter);
            // A watcher is added each time onShowTiers reaches this branch.
            setQuantityTextChangeListener(tiers);
            // The starting qty text from the arguments is parsed here, so it must hold a number.
            selectTier(Integer.valueOf(qty), tiers);
        }
    }

    private void setTitles(Title title) {
        // A null title leaves the three header texts as they are in the layout.
        if (title != null) {
            qtyView.setText(title.getQty());
            priceView.setText(title.getPrice());
            totalCostView.setText(title.getTotalCost());
        }
    }

    // Highlights the tier whose quantity range contains the given quantity.
    private void selectTier(int currentQty, List<Tier> tiers) {
        // Tier quantities are read as the lower bound of each row, in list order. With tiers 1,
        // 100 and 500, 600 meets the first test and selects the last row. 150 fails at i = 0
        // because it is not below 100, then matches at i = 1, selecting row 1. A value below 1
        // matches nothing, and the selection stays as it was.
        for (int i = 0; i < tiers.size(); i++) {
            // This test does not depend on i, so it can succeed only on the first pass.
            if (currentQty >= tiers.get(tiers.size() - 1).getQty()) {
                quantityTierAdapter.setSelectedPosition(tiers.size() - 1);
                quantityTierAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(tiers.size() - 1);
                break;
            } else if (currentQty >= tiers.get(i).getQty() && currentQty < tiers.get(i + 1).getQty()) {
                int position = i;
                if (currentQty == tiers.get(i + 1).getQty()) {
                    position = i + 1;
                }
                quantityTierAdapter.setSelectedPosition(position);
                quantityTierAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(position);
                break;
            }

        }
    }

    @Override
    public void onShowPrice(Price price) {
        // Reports newQty from the last done tap together with the price; after onDetach the
        // listener is null and the reply is dropped.
        if (listener != null)
            listener.onQuantitySelect(newQty, price);
    }

    @Override
    public void showNoInternetConnection(String message) {

    }


    /**
     * Implemented by the parent fragment that hosts this screen.
     */
    public interface OnQuantityFragmentInteractionListener {
        void onQuantitySelect(int qty, Price price);
    }
}
