/*
 * Search tab screen: a search bar in the action bar drives a presenter that fills one RecyclerView
 * with either trending product names or search results. The trending list is requested when the
 * view is created, and again when the text is cleared or the close button is pressed. Typing two
 * or more characters runs a search. Tapping a trending name searches for that name, and tapping a
 * result opens that product in the container. Both list callbacks assign productDescriptors, so it
 * always refers to the list currently shown, which showEmptyList clears.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.ProductFragment;

import java.util.List;

public class SearchFragment extends BaseFragment implements SearchView {
    /**
     * Stays null until the options menu is created, which is why onPause checks it before use.
     */
    private androidx.appcompat.widget.SearchView searchView;
    @BindView(R.id.product_name_list_view)
    RecyclerView productNameList;
    @BindView(R.id.no_result)
    TextView noResult;
    /**
     * The list behind whichever adapter is attached to productNameList; null until the first list
     * arrives.
     */
    private List<ProductDescriptor> productDescriptors;
    private ProductListAdapter productListAdapter;
    private SearchProductAdapter searchProductAdapter;
    private SearchPresenterImpl searchPresenter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and no search bar appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created after the views are bound because its replies write to those
        // views; the trending list is then requested at once.
        searchPresenter = new SearchPresenterImpl(getContext(), this);
        searchPresenter.getProductNameList();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        showBackButton(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes focus when the screen pauses so the keyboard does not stay tied to the search
        // field.
        if (searchView != null)
            searchView.clearFocus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_search, menu);
        configureSearchView(menu.findItem(R.id.search));
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void configureSearchView(MenuItem searchItem) {
        searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        // The text field and close button are found by the support library's own ids inside the
        // SearchView.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        // Gives the keyboard a Done key; pressing it reaches onQueryTextSubmit, which only hides
        // the keyboard.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Lets the search bar use the full width of the action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);

        // These three calls show the field expanded rather than as an icon, so it is ready as soon
        // as the menu appears.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(false);
        searchView.onActionViewExpanded();

        setSearchViewOnQueryTextListener(searchView);
        setCancelClickListener(searchView, closeButton);
    }

    private void setSearchViewOnQueryTextListener(androidx.appcompat.widget.SearchView searchView) {
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftKeyboard();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: clearing the field to "" reloads the trending names, "a" does nothing,
                // and "ab " sends "ab" after trimming.
                if (newText.isEmpty()) {
                    searchPresenter.getProductNameList();
                }
                // The length test uses the untrimmed text, so spaces count toward the two
                // characters.
                if (newText.length() >= 2) {
                    searchPresenter.searchProduct(newText.trim());
                }
                return false;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showNoInternetConnection(String reason) {

    }

    @Override
    public void onShowProductNameList(List<ProductDescriptor> productDescriptors) {
        this.productDescriptors = productDescriptors;
        productListAdapter = new ProductListAdapter(productDescriptors);
        productNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        productNameList.setAdapter(productListAdapter);
        productListAdapter.setOnItemClickListener((view, position) -> {
            searchView.clearFocus();
            searchPresenter.searchProduct(productDescriptors.get(position).getName());
        });
    }

    @Override
    public void onShowProductList(List<ProductDescriptor> productDescriptors) {
        // A non-empty result hides the no-result text that an earlier empty search may have shown.
        noResult.setVisibility(View.GONE);
        this.productDescriptors = productDescriptors;
        searchProductAdapter = new SearchProductAdapter(getContext(), productDescriptors);
        productNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        productNameList.setAdapter(searchProductAdapter);

        searchProductAdapter.setOnItemClickListener((view, position) -> {
            searchView.clearFocus();
            // Opens the tapped product by its id in the container and adds it to the back stack,
            // so Back returns to these results.
            replaceNestedFragmentWithBackStack(this,
                    ProductFragment.newInstance(productDescriptors.get(position).getId()),
                    R.id.container);
        });
    }

    @Override
    public void showEmptyList(boolean show) {
        // On an empty result the list currently shown is emptied, and each adapter that exists is
        // told to clear, so no old rows stay behind the no-result text.
        if (show) {
            noResult.setVisibility(View.VISIBLE);
            if (productDescriptors != null) {
                productDescriptors.clear();
                if (searchProductAdapter != null)
                    searchProductAdapter.clearList();
                if (productListAdapter != null)
                    productListAdapter.clearList();
            }
        } else
            noResult.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still added to its activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean show) {
        // Shows or hides the loading indicator provided by BaseFragment.
        showLoading(show);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    public void setCancelClickListener(androidx.appcompat.widget.SearchView searchView, ImageView closeButton) {
        // Close reloads the trending list, empties the query without submitting it, and removes
        // focus.
        closeButton.setOnClickListener(v -> {
            searchPresenter.getProductNameList();
            searchView.setQuery("", false);
            searchView.clearFocus();
        });
    }
}
