/*
 * Runs the search screen's two requests through SearchRequestManager and turns each reply into
 * calls on the view. Each request turns loading on first. Every reply, whether success or failure,
 * turns it off again, but only while isViewActive holds, so replies that arrive after the view is
 * gone change nothing. A trending reply also hides the no-result text; a search reply shows either
 * the results or the empty state.
 */
package com.renvitec.dubaiprint.main.searchTab;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenterImpl extends BasePresenter<SearchView> implements SearchPresenter {
    private SearchRequestManager searchRequestManager;
    /**
     * A second reference to the same view given to the base presenter, called directly from the
     * callbacks.
     */
    private SearchView view;

    SearchPresenterImpl(Context context, SearchView searchView) {
        super(searchView);
        this.view = searchView;
        searchRequestManager = new SearchRequestManager(context);
    }

    @Override
    public void getProductNameList() {
        view.onShowLoading(true);
        searchRequestManager.getProductNameList(new Callback<ProductNameListResponse>() {
            @Override
            public void onResponse(Call<ProductNameListResponse> call, Response<ProductNameListResponse> response) {
                if (isViewActive()) {
                    // The no-result text is hidden before the trending names are shown, so a
                    // previous empty search does not stay on screen.
                    view.showEmptyList(false);
                    view.onShowLoading(false);
                    view.onShowProductNameList(response.body().success.productNameList);
                }
            }

            @Override
            public void onFailure(Call<ProductNameListResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The throwable's message goes straight to the view, which the search fragment
                    // shows as a toast.
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void searchProduct(String keyword) {
        view.onShowLoading(true);
        searchRequestManager.searchProducts(keyword, new Callback<ProductSearchResponse>() {
            @Override
            public void onResponse(Call<ProductSearchResponse> call, Response<ProductSearchResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // getProductList never returns null, so a missing products key takes the empty
                    // branch. Example: [] or no key calls showEmptyList(true), while two products
                    // are passed on to onShowProductList.
                    if (response.body().success.getProductList().isEmpty()) {
                        view.showEmptyList(true);
                    } else
                        view.onShowProductList(response.body().success.getProductList());
                }
            }

            @Override
            public void onFailure(Call<ProductSearchResponse> call, Throwable t) {
                if(isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
