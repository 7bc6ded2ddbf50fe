/*
 * Loads the categories for a given id through CategoryRequestManager and pushes them to the view.
 * A loading indicator is shown before the request and hidden when it completes, and then either
 * the list or an error message is delivered.
 */
package com.renvitec.dubaiprint.main.shopTab.subCategory;

import android.content.Context;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.shopTab.Category;
import com.renvitec.dubaiprint.main.shopTab.CategoryRequestManager;
import com.renvitec.dubaiprint.main.shopTab.CategoryResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubCategoryPresenter extends BasePresenter<SubCategoryView> {

    private CategoryRequestManager requestManager;
    private Context context;
    private SubCategoryView view;

    SubCategoryPresenter(Context context, SubCategoryView view) {
        super(view);
        this.view = view;
        this.requestManager = new CategoryRequestManager(context);
        this.context = context;

    }

    void getCategories(int id) {
        view.onShowLoading(true);
        Callback<CategoryResponse> callback = new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // A callback that arrives after the view is no longer active is ignored entirely,
                // including hiding the loader.
                if (isViewActive()) {
                    CategoryResponse categoryResponse = response.body();
                    List<Category> data = categoryResponse.success.getCategoryList();
                    view.onShowLoading(false);
                    // An empty list is reported as an error using the no_categories string instead
                    // of producing an empty screen.
                    if (data.size() > 0) {
                        view.onShowSubCategories(data);
                    } else {
                        view.onError(context.getString(R.string.no_categories));
                    }

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The throwable's message is passed on as it is and may be null.
                    view.onError(t.getMessage());
                }
            }
        };
        requestManager.getCategoriesById(id, callback);
    }
}
