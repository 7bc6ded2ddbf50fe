/*
 * Runs the cart's network calls through CartRequestManager and reports the results to the
 * CartView. Each request first shows loading. Each callback checks isViewActive before touching
 * the view, then hides loading. Failures pass the throwable's message to onError.
 * getCartPositionById and getTotal are local helpers that work on lists the fragment passes in.
 */
package com.renvitec.dubaiprint.main.cartTab;

import android.content.Context;

import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.product.Price;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CartPresenterImpl extends BasePresenter<CartView> implements CartPresenter{
    private static final int GRAND_TOTAL_EXCLUDING_VAT_ID = 4;
    private CartView view;
    private Context context;
    private CartRequestManager cartRequestManager;


    CartPresenterImpl(Context context, CartView view) {
        super(view);
        this.view = view;
        this.context = context;
        cartRequestManager = new CartRequestManager(context);
    }

    @Override
    public void loadCartInfo() {
        view.onShowLoading(true);
        // Each cart load makes a fresh request manager, replacing the one that editCart and
        // deleteCart use.
        cartRequestManager = new CartRequestManager(context);
        cartRequestManager.loadCartInfo(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (isViewActive()) {
                    CartResponse cartResponse = response.body();
                    // A null body skips the update but still hides loading.
                    if (cartResponse != null) {
                        view.onShowCarts(cartResponse.success.getCartAddedProducts());
                        // Prices are forwarded only when the list is non-empty, which lets
                        // onShowPriceInfo always take the last row.
                        if (cartResponse.success.getPrices().size() > 0) {
                            view.onShowPriceInfo(cartResponse.success.getPrices());
                        }
                    }
                    view.onShowLoading(false);
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }
            }
        });
    }

    @Override
    public void editCart(int cartId) {
        view.onShowLoading(true);
        cartRequestManager.editCart(cartId, new Callback<EditCartResponse>() {
            @Override
            public void onResponse(Call<EditCartResponse> call, Response<EditCartResponse> response) {
                if (isViewActive()) {
                    view.onEditCartInfoGot(response.body().success.editCart);
                    view.onShowLoading(false);
                }
            }

            @Override
            public void onFailure(Call<EditCartResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }
            }
        });
    }

    @Override
    public void deleteCart(int cartId, String udid) {
        view.onShowLoading(true);
        cartRequestManager.deleteCart(cartId, udid, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onCartDelete(response.body().success.getMessage());
                    view.onShowLoading(false);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }
            }
        });
    }

    @Override
    public void getCartPositionById(int cartId, List<CartAddedProduct> cartAddedProducts) {
        // Notifies every position with a matching id, not just the first; with no match, nothing
        // is refreshed.
        for (int i = 0; i < cartAddedProducts.size(); i++) {
            if (cartAddedProducts.get(i).getId() == cartId) {
                view.notifyAdapterItemChanged(i);
            }
        }
    }

    @Override
    public String getTotal(List<Price> cartPriceInfoList) {
        try {
            // The total is the last row's formatted amount; for example, rows priced 10 and 12.5
            // give the text for 12.5.
            return StringUtil.formatFloat(cartPriceInfoList.get(cartPriceInfoList.size() - 1).getPrice());
        }catch (ArrayIndexOutOfBoundsException e){
            return "";
        }
    }
}
