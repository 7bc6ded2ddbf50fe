/*
 * Declares the shop's REST endpoints for Retrofit, which builds the implementation; each method
 * returns an unsent Call that the caller enqueues or executes, and each path is relative to the
 * base URL of the Retrofit instance that created it. GET and DELETE methods carry their data in
 * the URL through @Path and @Query. POST methods send form-encoded @Field values or multipart
 * @Part values. Cart, checkout and notification calls take a device id beside a user id that may
 * be null, so a guest is known by device alone.
 */
package com.renvitec.dubaiprint.api;

import com.renvitec.dubaiprint.login.SocialLoginResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.EmiratesCityResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.SingleAddressResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressesResponse;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.CountriesResponse;
import com.renvitec.dubaiprint.main.accountTab.notification.NotificationResponse;
import com.renvitec.dubaiprint.main.accountTab.voucher.VoucherResponse;
import com.renvitec.dubaiprint.main.cartTab.CartResponse;
import com.renvitec.dubaiprint.main.cartTab.EditCartResponse;
import com.renvitec.dubaiprint.main.cartTab.order.CheckOutResponse;
import com.renvitec.dubaiprint.main.cartTab.order.CheckTotalResponse;
import com.renvitec.dubaiprint.main.cartTab.order.OrderResponse;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethodResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethodResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel.FodelResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SingleOrderResponse;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions.ProductOptionsResponse;
import com.renvitec.dubaiprint.main.cartTab.voucher.SetPromoCodeResponse;
import com.renvitec.dubaiprint.main.cartTab.voucher.vocherresponse.VoucherCodeResponse;
import com.renvitec.dubaiprint.main.homeTab.BannerResponse;
import com.renvitec.dubaiprint.main.homeTab.FeaturedProductsResponse;
import com.renvitec.dubaiprint.main.option.optionTypeDropDown.OptionValueResponse;
import com.renvitec.dubaiprint.main.product.PriceResponse;
import com.renvitec.dubaiprint.main.product.ProductAddResponse;
import com.renvitec.dubaiprint.main.product.ProductOptionResponse;
import com.renvitec.dubaiprint.main.product.ProductResponse;
import com.renvitec.dubaiprint.main.product.review.review_list.ReviewListResponse;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewResponse;
import com.renvitec.dubaiprint.main.quantinty.TierResponse;
import com.renvitec.dubaiprint.main.searchTab.ProductNameListResponse;
import com.renvitec.dubaiprint.main.searchTab.ProductSearchResponse;
import com.renvitec.dubaiprint.main.shopTab.CategoryResponse;
import com.renvitec.dubaiprint.signUp.UserResponse;

import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's API. Calls that need the user are made on the client that carries the user's token.
 */
public interface ApiInterface {

    // ------------------------------------ Home, categories, search ------------------------------------

    @GET("banners")
    Call<BannerResponse> getBanners(@Query("type") int bannerType);

    /**
     * Overload with no id fetches the top-level categories; Java picks between the two overloads
     * by argument count.
     */
    @GET("categories")
    Call<CategoryResponse> getCategories();

    /**
     * Fetches the children of one category; the int becomes path text, so 12 gives categories/12.
     */
    @GET("categories/{id}")
    Call<CategoryResponse> getCategories(@Path("id") int parentCategoryId);

    /**
     * Lists the products of one category, parsed into the same response type as the featured
     * products.
     */
    @GET("categories/{id}/products")
    Call<FeaturedProductsResponse> getProductByCategory(@Path("id") int categoryId);

    /**
     * Fetches the product names in one call, with no paging or filter parameter.
     */
    @GET("products/names")
    Call<ProductNameListResponse> getProductNameList();

    /**
     * Retrofit URL-encodes the key as a query value; a null key drops the parameter from the URL
     * entirely.
     */
    @GET("products/search")
    Call<ProductSearchResponse> searchProducts(@Query("key") String searchKey);

    // ------------------------------------ Product, options, price ------------------------------------

    @GET("products/{id}")
    Call<ProductResponse> getProductById(@Path("id") int id);

    /**
     * The chosen options travel as one opaque string in selected, whose format is set by the
     * caller; a null string leaves the parameter out.
     */
    @GET("products/{id}/options")
    Call<ProductOptionResponse> getProductOptions(@Path("id") int productId, @Query("selected") String selectedOptions);

    /**
     * Takes the same selected string as getProductOptions, but is keyed by an option field id and
     * asks for the options below it.
     */
    @GET("options/{id}/children")
    Call<ProductOptionResponse> getProductOptionsOnOptionSelect(@Path("id") int optionFieldId, @Query("selected") String selectedOptions);

    /**
     * Fetches the values of one option id, again passing the selected string.
     */
    @GET("options/{id}/values")
    Call<OptionValueResponse> getProductOptionValues(@Path("id") int optionId, @Query("selected") String selectedOptions);

    /**
     * All four values go in the query string: ints as decimal text, while a null sku or selected
     * string is left out rather than sent empty.
     */
    @GET("products/price")
    Call<PriceResponse> getProductPriceByQuantity(@Query("quantity") int quantity, @Query("product_id") int productId,
                                                  @Query("sku") String sku, @Query("selected") String selectedOptions);

    /**
     * Only the selected string is sent here; no product id goes with it.
     */
    @GET("products/tiers")
    Call<TierResponse> getProductTiers(@Query("selected") String selectedOptions);

    /**
     * Paging uses a page number and a page size, both required ints, for example page 2 with size
     * 10.
     */
    @GET("products/{id}/reviews")
    Call<ReviewListResponse> reviewList(@Path("id") int productId, @Query("page") int pageNumber, @Query("size") int pageSize);

    /**
     * Form-encoded POST to the same path that reviewList reads; the boolean is sent as the text
     * true or false.
     */
    @FormUrlEncoded
    @POST("products/{id}/reviews")
    Call<WriteReviewResponse> writeReview(@Path("id") int productId, @Field("text") String text, @Field("rate") int rate,
                                          @Field("anonymous") boolean isAnonymous);

    // ------------------------------------ Cart ------------------------------------

    @FormUrlEncoded
    @POST("cart")
    Call<ProductAddResponse> addProductToCart(@Field("product_id") int productId, @Field("quantity") int quantity,
                                              @Field("device_id") String deviceId, @Field("user_id") String userId,
                                              @Field("selected") String selectedOptions);

    /**
     * Updates the cart row named in the path; unlike addProductToCart it sends no user id, only
     * the device id.
     */
    @FormUrlEncoded
    @POST("cart/{id}")
    Call<ProductAddResponse> saveCartChanges(@Path("id") int shoppingCartId, @Field("quantity") int quantity,
                                             @Field("device_id") String deviceId, @Field("selected") String selectedOptions);

    /**
     * A guest passes a null userId, which Retrofit leaves out of the query, so only the device id
     * is sent.
     */
    @GET("cart")
    Call<CartResponse> showCarts(@Query("device_id") String deviceId, @Query("user_id") String userId);

    /**
     * Loads one cart row by its id.
     */
    @GET("cart/{id}")
    Call<EditCartResponse> editCart(@Path("id") int cartId);

    /**
     * Both ids are required ints sent as two query parameters.
     */
    @GET("cart/options")
    Call<ProductOptionResponse> getCartProductOptions(@Query("product_id") int productId, @Query("shopping_cart_id") int shoppingCartId);

    /**
     * The ids beside the path go in the query string, since this DELETE sends no body.
     */
    @DELETE("cart/{id}")
    Call<GeneralResponseWithMessage> deleteShoppingCart(@Path("id") int cartId, @Query("device_id") String deviceId,
                                                        @Query("user_id") String userId);

    /**
     * Each element of files becomes its own part beside the token and the links string; an empty
     * list sends only those two parts.
     */
    @Multipart
    @POST("cart/{id}/files")
    Call<GeneralResponseWithMessage> addFiles(@Path("id") int shoppingCartId, @Part("google_access_token") String googleAccessToken,
                                              @Part("links") String linksJson, @Part List<MultipartBody.Part> files);

    /**
     * Retrofit turns the JSONArray into one field value through its string converter, by default
     * toString, so ids 4 and 9 go out as [4,9].
     */
    @FormUrlEncoded
    @POST("cart/files/delete")
    Call<GeneralResponseWithMessage> deleteFiles(@Field("ids") JSONArray fileIds);

    /**
     * Cart ids travel as in deleteFiles; total and subtotal are strings, so their number format is
     * set by the caller.
     */
    @FormUrlEncoded
    @POST("cart/promo")
    Call<SetPromoCodeResponse> setPromoCode(@Field("code") String promoCode, @Field("cart_ids") JSONArray shoppingCartIds,
                                            @Field("total") String totalPrice, @Field("subtotal") String subTotalPrice);

    /**
     * The user id is a boxed Integer so a guest can pass null, which drops the parameter.
     */
    @GET("coupon")
    Call<VoucherCodeResponse> checkCouponExists(@Query("user_id") Integer userId);

    // ------------------------------------ Checkout and orders ------------------------------------

    @GET("checkout/total")
    Call<CheckTotalResponse> checkTotal(@Query("code") String code, @Query("device_id") String deviceId);

    /**
     * Cart ids go as one string here; cityId is a required int, while a null city, zip or country
     * is left out.
     */
    @GET("shipping")
    Call<ShippingMethodResponse> getShippingMethods(@Query("cart_ids") String productIds, @Query("city") String city,
                                                    @Query("zip") String zipCode, @Query("country") String country,
                                                    @Query("city_id") int cityId);

    /**
     * Both ids are optional query values; a null one is omitted.
     */
    @GET("shipping/fodel")
    Call<FodelResponse> getFodelLocation(@Query("user_id") String userId, @Query("device_id") String deviceId);

    /**
     * Billing and shipping country ids go separately, with the price as a string.
     */
    @GET("payment-methods")
    Call<PaymentMethodResponse> getPaymentMethods(@Query("device_id") String deviceId, @Query("billing_country") String billingCountryId,
                                                  @Query("shipping_country") String shippingCountryId, @Query("price") String price);

    /**
     * For a logged-in user, shipping and billing name saved addresses by int id, whereas makeOrder
     * sends whole addresses.
     */
    @FormUrlEncoded
    @POST("orders")
    Call<OrderResponse> makeOrderWhenLoggedIn(@Field("device_id") String deviceId, @Field("payment_method_id") int paymentMethodId,
                                              @Field("total") String totalPrice, @Field("shipping_id") int shippingId,
                                              @Field("billing_id") int billingId, @Field("shipping_method_id") int shippingMethodId,
                                              @Field("cart_ids") JSONArray shoppingCartIds, @Field("discount") String discount,
                                              @Field("voucher") String voucher);

    /**
     * Guest order at its own path: each address goes as one JSON string in a form field, and a
     * null discount or voucher is left out of the form.
     */
    @FormUrlEncoded
    @POST("orders/guest")
    Call<OrderResponse> makeOrder(@Field("device_id") String deviceId, @Field("payment_method_id") int paymentMethodId,
                                  @Field("total") String totalPrice, @Field("shipping") String shippingAddressJson,
                                  @Field("billing") String billingAddressJson, @Field("shipping_method_id") int shippingMethodId,
                                  @Field("cart_ids") JSONArray shoppingCartIds, @Field("discount") String discount,
                                  @Field("voucher") String voucher);

    /**
     * Takes no arguments and fetches the most recent order.
     */
    @GET("orders/last")
    Call<CheckOutResponse> checkHistory();

    /**
     * Fetches the whole order list in one call, with no paging.
     */
    @GET("orders")
    Call<ShoppingHistoryResponse> getOrderHistory();

    /**
     * Loads one order by its int id.
     */
    @GET("orders/{id}")
    Call<SingleOrderResponse> getOrderById(@Path("id") int orderId);

    /**
     * POST with no fields, so the order id in the path is all that is sent.
     */
    @POST("orders/{id}/reorder")
    Call<GeneralResponseWithMessage> reOrder(@Path("id") int orderId);

    /**
     * Overload of getProductOptions with two path ids and a different response type, for a product
     * inside a placed order.
     */
    @GET("orders/{id}/products/{productId}/options")
    Call<ProductOptionsResponse> getProductOptions(@Path("id") int orderId, @Path("productId") int productId);

    // ------------------------------------ Account ------------------------------------

    @GET("addresses")
    Call<AddressesResponse> getAddresses(@Query("type") int addressType, @Query("default") int isDefault);

    @GET("addresses/{id}")
    Call<SingleAddressResponse> getAddressById(@Path("id") String addressId);

    /**
     * cityId is the only boxed parameter, so passing null leaves city_id out of the form; booleans
     * go as true or false.
     */
    @FormUrlEncoded
    @POST("addresses")
    Call<GeneralResponseWithMessage> addAddresses(@Field("user_id") int userId, @Field("city") String city, @Field("company") String company,
                                                  @Field("country_id") String countryId, @Field("fax") String fax,
                                                  @Field("first_name") String firstName, @Field("last_name") String lastName,
                                                  @Field("middle_name") String middleName, @Field("zip") String zipCode,
                                                  @Field("state") String state, @Field("address") String address,
                                                  @Field("telephone") String telephone, @Field("default_billing") boolean defaultBilling,
                                                  @Field("default_shipping") boolean defaultShipping,
                                                  @Field("use_as_shipping") boolean useAsShipping, @Field("city_id") Integer cityId);

    /**
     * Same fields as addAddresses without city_id, and with the address id in the path.
     */
    @FormUrlEncoded
    @POST("addresses/{id}")
    Call<GeneralResponseWithMessage> editAddresses(@Field("user_id") int userId, @Path("id") String customerAddressId,
                                                   @Field("city") String city, @Field("company") String company,
                                                   @Field("country_id") String countryId, @Field("fax") String fax,
                                                   @Field("first_name") String firstName, @Field("last_name") String lastName,
                                                   @Field("middle_name") String middleName, @Field("zip") String zipCode,
                                                   @Field("state") String state, @Field("address") String address,
                                                   @Field("default_billing") boolean defaultBilling,
                                                   @Field("default_shipping") boolean defaultShipping,
                                                   @Field("telephone") String telephone, @Field("use_as_shipping") boolean useAsShipping);

    /**
     * DELETE with the string id in the path and no body.
     */
    @DELETE("addresses/{id}")
    Call<GeneralResponseWithMessage> deleteAddressById(@Path("id") String addressId);

    /**
     * Takes no parameters.
     */
    @GET("countries")
    Call<CountriesResponse> getCountries();

    /**
     * Takes no parameters.
     */
    @GET("emirates")
    Call<EmiratesCityResponse> getEmiratesCities();

    /**
     * The confirmation is its own field; nothing here checks it against the new password before
     * sending.
     */
    @FormUrlEncoded
    @POST("account/password")
    Call<GeneralResponseWithMessage> changePass(@Field("old_password") String oldPass, @Field("password") String newPass,
                                                @Field("confirm_password") String confirmPass);

    /**
     * DELETE with no parameters.
     */
    @DELETE("account")
    Call<GeneralResponseWithMessage> deleteAccount();

    /**
     * Sends only the device id as a form field.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<GeneralResponseWithMessage> logOut(@Field("device_id") String deviceId);

    /**
     * A null user id is left out for a guest.
     */
    @GET("notifications")
    Call<NotificationResponse> getNotificationsStatus(@Query("device_id") String deviceId, @Query("user_id") String userId);

    /**
     * The two statuses go as ints, so the caller picks the numbers for on and off.
     */
    @FormUrlEncoded
    @POST("notifications")
    Call<GeneralResponseWithMessage> sendNotificationStatus(@Field("device_id") String deviceId, @Field("user_id") String userId,
                                                            @Field("order_status") int orderStatus, @Field("promo_status") int promoStatus);

    /**
     * Takes no parameters.
     */
    @GET("voucher")
    Call<VoucherResponse> getVoucher();

    // ------------------------------------ Sign-in, sign-up, push ------------------------------------

    @FormUrlEncoded
    @POST("login")
    Call<UserResponse> login(@Field("email") String email, @Field("password") String password,
                             @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Sends the social token, type and id; unlike login it sends no device type.
     */
    @FormUrlEncoded
    @POST("login/social")
    Call<SocialLoginResponse> socialLogin(@Field("email") String email, @Field("social_token") String socialToken,
                                          @Field("social_type") String socialType, @Field("social_id") String socialId,
                                          @Field("device_id") String deviceId);

    /**
     * The passwords are CharSequence; Retrofit turns them into text through its string converter,
     * by default toString.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<UserResponse> signUp(@Field("email") String email, @Field("password") CharSequence password,
                              @Field("re_password") CharSequence rePassword, @Field("first_name") String firstName,
                              @Field("last_name") String lastName, @Field("phone") String phone,
                              @Field("device_id") String deviceId, @Field("is_social") boolean isSocial,
                              @Field("device_type") String deviceType);

    @Multipart
    @POST("signup/corporate")
    Call<UserResponse> corporateSignUp(@Part("email") String email, @Part("password") String password,
                                       @Part("re_password") String rePassword, @Part("first_name") String firstName,
                                       @Part("last_name") String lastName, @Part("phone") String phone,
                                       @Part("device_id") String deviceId, @Part("device_type") String deviceType,
                                       @Part("is_corporate") int isCorporate, @Part("company_name") String companyName,
                                       @Part("is_social") boolean isSocial, @Part MultipartBody.Part tradeLicense,
                                       @Part MultipartBody.Part trnCertificate);

    /**
     * Sends only the email.
     */
    @FormUrlEncoded
    @POST("password/forgot")
    Call<GeneralResponseWithMessage> forgotPass(@Field("email") String email);

    /**
     * Sends the push endpoint and token against the device id alone.
     */
    @FormUrlEncoded
    @POST("fcm-token")
    Call<GeneralResponseWithMessage> createInstanceTokenWithDeviceId(@Field("device_id") String deviceId,
                                                                     @Field("endpoint") String endpoint, @Field("token") String token);

    /**
     * Same as createInstanceTokenWithDeviceId with the user id added.
     */
    @FormUrlEncoded
    @POST("fcm-token/user")
    Call<GeneralResponseWithMessage> createInstanceTokenWithUserId(@Field("user_id") String userId, @Field("device_id") String deviceId,
                                                                   @Field("endpoint") String endpoint, @Field("token") String token);
}
