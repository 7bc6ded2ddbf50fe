/*
 * Wraps the product, cart and file endpoints of ApiInterface in methods that each build one
 * Retrofit call, enqueue it inside a RetrofitCallback, and forward onResponse and onFailure
 * unchanged to the caller's callback. Most methods keep their call in a field and pass the
 * previous call in that field to cancelCall before starting a new one, so each field holds only
 * the latest request of its kind. The Retrofit client is chosen once, in the constructor, from
 * whichever session user exists at that moment.
 */
package com.renvitec.dubaiprint.main.product;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;
import com.renvitec.dubaiprint.main.homeTab.FeaturedProductsResponse;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.util.GeneralUtils;

import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductRequestManager extends BaseRequestManager {
    private ApiInterface apiInterface;
    private Context context;
    private Call<ProductResponse> getProductCall;
    private Call<FeaturedProductsResponse> getProductByCategoryCall ;
    /**
     * Shared by both getProductOptions overloads, so a request from either overload hands the
     * other's pending request to cancelCall.
     */
    private Call<ProductOptionResponse> getProductOptionsCall;
    private Call<PriceResponse> getPriceByQuantityCall;
    /**
     * Kept apart from getProductOptionsCall, so refreshing options for one field does not cancel a
     * full options load, and a full load does not cancel a refresh.
     */
    private Call<ProductOptionResponse> getProductOptionsOnOptionSelectCall;
    private Call<GeneralResponseWithMessage> uploadFilesCall;
    /**
     * Shared by addToCart and saveCart, so starting either one passes any pending add or save to
     * cancelCall.
     */
    private Call<ProductAddResponse> addToCartCall;
    /**
     * Session user captured in the constructor; when it is null, the client has no token and
     * getUserIdIfItExists receives null.
     */
    private User user;

    public ProductRequestManager(Context context) {
        this.context = context;
        user = ApplicationController.getInstance(context).getAppSession().getUser();
        // With no logged-in user the client carries no token header. A later login does not change
        // this instance, so a new manager is needed before the token is sent.
        if (user == null) {
            apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
        } else {
            apiInterface = ApplicationController.getInstance(context).getApiClient().getClientWithHeader(user.getToken()).create(ApiInterface.class);
        }
    }

    /**
     * Loads one product by id. A second request made before the first returns hands the first to
     * cancelCall.
     */
    void getProduct(int productId, final Callback<ProductResponse> responseCallback) {
        cancelCall(getProductCall);
        getProductCall = apiInterface.getProductById(productId);
        getProductCall.enqueue(new RetrofitCallback<>(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                responseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                responseCallback.onFailure(call, t);
            }
        }));
    }

    public void getProductsByCategory(int categoryId, final Callback<FeaturedProductsResponse> responseCallback) {
        cancelCall(getProductByCategoryCall);
        getProductByCategoryCall = apiInterface.getProductByCategory(categoryId);
        getProductByCategoryCall.enqueue(new RetrofitCallback<>(new Callback<FeaturedProductsResponse>() {
            @Override
            public void onResponse(Call<FeaturedProductsResponse> call, Response<FeaturedProductsResponse> response) {
                responseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<FeaturedProductsResponse> call, Throwable t) {
                responseCallback.onFailure(call, t);
            }
        }));
    }

    void getProductOptions(int productId, String selectedOptions, final Callback<ProductOptionResponse> responseCallback) {
        cancelCall(getProductOptionsCall);
        getProductOptionsCall = apiInterface.getProductOptions(productId, selectedOptions);
        getProductOptionsCall.enqueue(new RetrofitCallback<>(new Callback<ProductOptionResponse>() {
            @Override
            public void onResponse(Call<ProductOptionResponse> call, Response<ProductOptionResponse> response) {
                responseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductOptionResponse> call, Throwable t) {
                responseCallback.onFailure(call, t);
            }
        }));
    }

    /**
     * Loads options for a product that is already in the cart, found by shoppingCartId instead of
     * by a selection string.
     */
    void getProductOptions(int productId, int shoppingCartId, final Callback<ProductOptionResponse> responseCallback) {
        cancelCall(getProductOptionsCall);
        getProductOptionsCall = apiInterface.getCartProductOptions(productId, shoppingCartId);
        getProductOptionsCall.enqueue(new RetrofitCallback<>(new Callback<ProductOptionResponse>() {
            @Override
            public void onResponse(Call<ProductOptionResponse> call, Response<ProductOptionResponse> response) {
                responseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductOptionResponse> call, Throwable t) {
                responseCallback.onFailure(call, t);
            }
        }));
    }

    public void getProductPriceByQuantity(int quantity, int productId, String selectedOptions, String sku, final Callback<PriceResponse> responseCallback) {
        cancelCall(getPriceByQuantityCall);
        // The arguments reach ApiInterface in the order quantity, productId, sku, selectedOptions,
        // which differs from this method's own parameter order, so keep this mapping when either
        // signature changes.
        getPriceByQuantityCall = apiInterface.getProductPriceByQuantity(quantity, productId, sku, selectedOptions);
        getPriceByQuantityCall.enqueue(new RetrofitCallback<>(new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                responseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                responseCallback.onFailure(call, t);
            }
        }));
    }

    /**
     * Requests options for a single option field, identified by optionFieldId, given the current
     * selection string.
     */
    void getProductOptionsOnOptionSelect(int optionFieldId, String selectedOptions, final Callback<ProductOptionResponse> responseCallback) {
        cancelCall(getProductOptionsOnOptionSelectCall);
        getProductOptionsOnOptionSelectCall = apiInterface.getProductOptionsOnOptionSelect(optionFieldId, selectedOptions);
        getProductOptionsOnOptionSelectCall.enqueue(new RetrofitCallback<>(new Callback<ProductOptionResponse>() {
            @Override
            public void onResponse(Call<ProductOptionResponse> call, Response<ProductOptionResponse> response) {
                responseCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductOptionResponse> call, Throwable t) {
                responseCallback.onFailure(call, t);
            }
        }));
    }

    public void uploadFiles(int shoppingCartId, String googleAccessToken, JsonArray extras, List<MultipartBody.Part> files, final Callback<GeneralResponseWithMessage> callback) {
        // An empty extras array is sent as an empty string. For example, zero elements gives json
        // "", while two elements gives their Gson JSON text. extras must be non-null, because
        // size() is called on it.
        String json = "";
        if (extras.size() != 0) {
            json = new Gson().toJson(extras);
        }
        // The previous upload is not passed to cancelCall here, so overlapping uploads both
        // proceed and the field keeps only the latest one.
        uploadFilesCall = apiInterface.addFiles(shoppingCartId, googleAccessToken, json, files);
        uploadFilesCall.enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    void deleteFile(List<String> fileIds, final Callback<GeneralResponseWithMessage> callback) {
        // The ids are sent as an org.json JSONArray. The call is never stored in a field, so it
        // cannot be cancelled through this manager.
        apiInterface.deleteFiles(new JSONArray(fileIds)).enqueue(new RetrofitCallback<>(new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));
    }

    void addToCart(CartProduct cartProduct, String attributeIds, final Callback<ProductAddResponse> callback) {
        cancelCall(addToCartCall);

        // The device id comes from GeneralUtils for this device, and the user id comes from
        // getUserIdIfItExists using the user captured at construction.
        addToCartCall = apiInterface.addProductToCart(
                cartProduct.getProductId(),
                cartProduct.getQuantity(),
                GeneralUtils.getDeviceId(context),
                getUserIdIfItExists(user),
                attributeIds);

        addToCartCall.enqueue(new RetrofitCallback<>(new Callback<ProductAddResponse>() {
            @Override
            public void onResponse(Call<ProductAddResponse> call, Response<ProductAddResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductAddResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }

    void saveCart(CartProduct cartProduct, String attributeIds, final Callback<ProductAddResponse> callback) {
        cancelCall(addToCartCall);

        // Updates an existing cart row. It uses the cart product's own shoppingCartId and stored
        // deviceId rather than this device's id, and sends no user id.
        addToCartCall = apiInterface.saveCartChanges(cartProduct.getShoppingCartId(),
                cartProduct.getQuantity(), cartProduct.getDeviceId(), attributeIds);


        addToCartCall.enqueue(new RetrofitCallback<>(new Callback<ProductAddResponse>() {
            @Override
            public void onResponse(Call<ProductAddResponse> call, Response<ProductAddResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ProductAddResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        }));

    }
}
