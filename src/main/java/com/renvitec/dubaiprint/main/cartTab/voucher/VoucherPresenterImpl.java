/*
 * Sits between VoucherView and the network. Each public method turns loading on, starts one
 * request through a request manager, and in its callback turns loading off and hands either the
 * results or the failure message to the view. Callbacks do nothing while isViewActive() is false,
 * so a closed screen is left untouched. Cart loading also converts the cart's products into a JSON
 * array of their ids as strings, which the view keeps for the later promo-code request.
 */
package com.renvitec.dubaiprint.main.cartTab.voucher;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.cartTab.CartAddedProduct;
import com.renvitec.dubaiprint.main.cartTab.CartRequestManager;
import com.renvitec.dubaiprint.main.cartTab.CartResponse;
import com.renvitec.dubaiprint.main.cartTab.voucher.vocherresponse.VoucherCodeResponse;
import com.renvitec.dubaiprint.main.product.Price;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherPresenterImpl extends BasePresenter<VoucherView> implements VoucherPresenter {

    private VoucherRequestManager voucherRequestManager;
    private CartRequestManager cartRequestManager;
    /**
     * Kept alongside the view handed to super and used for every callback into the screen.
     */
    private VoucherView view;

    VoucherPresenterImpl(Context context, VoucherView view) {
        super(view);
        this.view = view;
        // Both managers are built once, from the context given at construction.
        this.cartRequestManager = new CartRequestManager(context);
        voucherRequestManager = new VoucherRequestManager(context);
    }

    @Override
    public void sendPromoCode(String promoCode, JSONArray shoppingCartIds, String totalPrice, String subTotalPrice) {
        view.onShowLoading(true);
        voucherRequestManager.sendPromoCode(promoCode, shoppingCartIds, totalPrice, subTotalPrice, new Callback<SetPromoCodeResponse>() {
            @Override
            public void onResponse(Call<SetPromoCodeResponse> call, Response<SetPromoCodeResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // Hands the view the other_options price rows from the promo-code reply.
                    view.onPromoCodeSet(response.body().success.cartPriceInfoList);
                }
            }

            @Override
            public void onFailure(Call<SetPromoCodeResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void getCartPriceInfo() {
        view.onShowLoading(true);
        cartRequestManager.loadCartInfo(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (isViewActive()) {
                    CartResponse cartResponse = response.body();
                    // A null body, which Retrofit gives for non-2xx replies, skips the view update
                    // but still clears loading below.
                    if (cartResponse != null) {
                        List<Price> cartPriceInfoList = cartResponse.success.getPrices();
                        // An empty price list is skipped as well, so onCartInfoGet only ever
                        // receives at least one row, which the fragment's first/last indexing
                        // relies on.
                        if (cartPriceInfoList.size() > 0) {
                            view.onCartInfoGet(cartPriceInfoList, getShoppingCartIds(cartResponse.success.getCartAddedProducts()));
                        }
                    }
                    // Loading is cleared after the view has stored the cart data, on every active
                    // reply.
                    view.onShowLoading(false);
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (isViewActive()) {
                    // The failure message is shown first, then loading is cleared.
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }
            }
        });
    }

    @Override
    public void getVoucherCode(Integer userId) {
        view.onShowLoading(true);
        voucherRequestManager.getVoucherCode(userId, new Callback<VoucherCodeResponse>() {
            @Override
            public void onResponse(Call<VoucherCodeResponse> call, Response<VoucherCodeResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The coupon flag, code and percent all come from the reply's success object.
                    view.onGettingVoucherCode(
                            response.body().getSuccess().getUserHasCoupon(),
                            response.body().getSuccess().getCouponCode(),
                            response.body().getSuccess().getVoucherPercent()
                    );
                }
            }

            @Override
            public void onFailure(Call<VoucherCodeResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Products with ids 12 and 40 give ["12","40"]; an empty product list gives an empty array.
     */
    private JSONArray getShoppingCartIds(List<CartAddedProduct> cartAddedProduct) {
        List<String> shoppingCartIds = new ArrayList<>();
        for (CartAddedProduct product : cartAddedProduct) {
            shoppingCartIds.add(String.valueOf(product.getId()));
        }
        return new JSONArray(shoppingCartIds);
    }

}
