/*
 * Shop tab screen that loads the category list and opens the page the user picks. onCreateView
 * binds the views, creates a CategoryPresenter and asks it for categories. The presenter answers
 * through the CategoryView methods, and onShowCategories builds the adapter and its click
 * handling. A tap opens either a web page fragment for two special names or a sub-category list
 * for anything else. onDetach tells the presenter the view is gone.
 */
package com.renvitec.dubaiprint.main.shopTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.privacyPolicy.WebViewFragment;
import com.renvitec.dubaiprint.main.shopTab.subCategory.SubCategoryFragment;

import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryView {
    public static final String TAG = "com.renvitec.dubaiprint.main.shopTab.CategoryFragment";

    private CategoryPresenter categoryPresenter;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @BindView(R.id.category_list)
    RecyclerView categoryRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // The Unbinder is stored in the inherited field so the base class can release the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // The presenter and the category request are created on every call, so each new view of
        // this fragment reloads the list.
        categoryPresenter = new CategoryPresenter(getContext(), this);
        categoryPresenter.getCategories();
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Runs each time categories arrive and installs a new adapter and layout manager. The click
     * handler reads from the same list the adapter shows, so a clicked position maps to the
     * displayed category.
     */
    private void setupWidgets(final List<Category> categories) {
        // Custom item list adapter
        final CategoriesAdapter adapter = new CategoriesAdapter(getContext(), categories);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        categoryRecyclerView.setLayoutManager(mLayoutManager);
        categoryRecyclerView.setAdapter(adapter);
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener((view, position) -> {
            Fragment fragment;
            Category category = categories.get(position);
            // Routing is by exact name text. "3D Printing" and "Custom Made" open web page
            // fragments. Any other name opens the sub-category screen with that category's name
            // and id.
            switch (category.getName()) {
                case "3D Printing":
                    fragment = WebViewFragment.newInstance(WebViewFragment.FragmentType.PRINTING_3D);
                    break;
                case "Custom Made":
                    fragment = WebViewFragment.newInstance(WebViewFragment.FragmentType.PRINTING_CUSTOM);
                    break;
                default:
                    fragment = SubCategoryFragment.newInstance(category.getName(), category.getId());
                    break;
            }
            // The chosen fragment goes into the container view with a back-stack entry.
            replaceNestedFragmentWithBackStack(CategoryFragment.this, fragment, R.id.container);
        });
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        // Sets the Shop title and hides both the app bar icon and the back button.
        setTitle(getString(R.string.shop));
        showAppBarIcon(false);
        showBackButton(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is told after the fragment's own detach work. From then on isActive
        // returns false, because isAdded does.
        categoryPresenter.onDetach();
    }

    @Override
    public void onShowCategories(List<Category> categories) {
        setupWidgets(categories);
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
    public void showNoInternetConnection(String errorString) {
    }

    @Override
    public void onError(String errorString) {
        showToast(errorString);
    }
}
