/*
 * Shows one level of the shop's category tree. It reads a category id and name from its arguments,
 * asks SubCategoryPresenter to load categories for that id, and renders the result as a sectioned
 * list. Clicking an entry opens either a product screen or another SubCategoryFragment in the
 * container, with back navigation. allCategories is a flat list built in the same order as the
 * adapter's positions, so a click position can index it.
 */
package com.renvitec.dubaiprint.main.shopTab.subCategory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.main.shopTab.Category;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFragment extends BaseFragment implements
        SubCategoryView,
        CategorySection.OnSubCategoryClickListener {

    private static final String ARG_SUBCATEGORY = "sub_category";
    private static final String ARG_SUBCATEGORY_NAME = "sub_category_name";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private int id;
    private String name;
    private List<Category> allCategories;
    private SubCategoryPresenter presenter;

    public String getName() {
        return name;
    }

    /**
     * The id and name travel in the arguments so they survive fragment recreation; onCreate reads
     * them back.
     */
    public static SubCategoryFragment newInstance(String name, int id) {
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SUBCATEGORY, id);
        args.putString(ARG_SUBCATEGORY_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            id = getArguments().getInt(ARG_SUBCATEGORY);
            name = getArguments().getString(ARG_SUBCATEGORY_NAME);
        }
        // The presenter is created once per fragment instance, before onCreateView uses it.
        presenter = new SubCategoryPresenter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        updateActionBarStatus();
        // Loading starts each time the view is created, so returning to this screen from the back
        // stack reloads the list.
        presenter.getCategories(id);
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    //------------------------------------ BaseView ----------------------------------

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean active) {
        showLoading(active);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void showNoInternetConnection(String message) {
    }

    //------------------------------------ SubCategoryView ----------------------------------
    @Override
    public void onShowSubCategories(List<Category> categories) {
        // A new adapter and a new allCategories list are built for every result, so a repeated
        // load replaces the list rather than appending to it.
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
        allCategories = new ArrayList<>();
        List<Category> list;
        int layout;
        // Example for id 7 with categories A (no children), B (id 3, with children) and C (id 7,
        // two children): A gets a child_view header, B a category_section_header, and C a
        // category_empty_header followed by its two children as rows, giving positions A=0, B=1,
        // C=2 and the children 3 and 4, exactly matching allCategories.
        for (Category category : categories) {
            allCategories.add(category);
            if (category.getChildCategories() == null) {
                list = new ArrayList<>();
                layout = R.layout.child_view;
            } else if (category.getId() != id) {
                list = new ArrayList<>();
                layout = (R.layout.category_section_header);
            } else {
                // Only the category whose id matches this fragment's id has its children added,
                // both to the section and to allCategories, which keeps the two in step.
                allCategories.addAll(category.getChildCategories());
                list = category.getChildCategories();
                layout = (R.layout.category_empty_header);
            }

            sectionAdapter.addSection(new CategorySection(category.getName(), list, layout, this));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);
    }

    //------------------------------------ OnSubCategoryClickListener ----------------------------------
    @Override
    public void onSubCategoryClick(int position) {
        // position is adapter-wide and counts headers, which allCategories mirrors; clicking the
        // entry for this screen's own category opens another SubCategoryFragment for the same id
        // unless it is a product.
        Category category = allCategories.get(position);
        Fragment fragment;
        if (allCategories.get(position).isProduct()) {
            fragment = ProductFragment.newInstance(category.getProductId());
            replaceNestedFragmentWithBackStack(this, fragment, R.id.container);
        } else {
            fragment = SubCategoryFragment.newInstance(category.getName(), category.getId());
            replaceNestedFragmentWithBackStack(this, fragment, R.id.container);
        }
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(name);
        showBackButton(true);
        showAppBarIcon(false);
    }
}
