/*
 * Fetches the top-level categories for the shop screen and hands them to its CategoryView.
 * getCategories turns loading on and calls CategoryRequestManager. On reply, it first checks that
 * the view is still active, then turns loading off and shows either the list or an error. Two
 * local entries, for 3D printing and custom-made work, are appended only to a non-empty server
 * list.
 */
package com.renvitec.dubaiprint.main.shopTab;

import android.content.Context;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to user actions from the UI ({@link CategoryFragment}), send
 * user data to the view, and performs actions
 */
class CategoryPresenter extends BasePresenter<CategoryView> {

    private CategoryView view;
    private CategoryRequestManager categoryRequestManager;
    private Context context;

    CategoryPresenter(Context context, CategoryView view) {
        super(view);
        this.view = view;
        ApplicationController.getInstance(context).getAppSession().getUser();
        categoryRequestManager = new CategoryRequestManager(context);
        this.context = context;
    }

    /**
     * Loading is turned off only inside the isViewActive checks, so a reply that arrives after the
     * view has gone changes nothing on screen.
     */
    void getCategories() {
        view.onShowLoading(true);
        categoryRequestManager.getCategories(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    CategoryResponse categoryResponse = response.body();
                    List<Category> categoryList = categoryResponse.success.getCategoryList();
                    // If the server returns 5 categories, 7 are shown, the last two being the
                    // local entries. An empty list shows the no_categories error and appends
                    // nothing.
                    if (categoryList.size() > 0) {
                        categoryList.add(new Category(context.getString(R.string.printing_3d), context.getString(R.string.printing_3d_thumbnail)));
                        categoryList.add(new Category(context.getString(R.string.custom_made), context.getString(R.string.custom_made_thumbnail)));
                        view.onShowCategories(categoryList);
                    } else {
                        view.onError(context.getString(R.string.no_categories));
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The failure's message is shown as the error text.
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
