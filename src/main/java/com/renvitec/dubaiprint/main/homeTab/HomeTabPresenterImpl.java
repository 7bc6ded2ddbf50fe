/*
 * Runs the home tab's network and notification work and reports the results to HomeTabView.
 * Products come from a new ProductRequestManager on each call, banners from one
 * BannerRequestManager kept for the presenter's lifetime, and notifications from a
 * NotificationHandler. Every callback checks isViewActive before it touches the view, and drops
 * the result when that check fails.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.main.product.ProductRequestManager;
import com.renvitec.dubaiprint.splash.factory.Notification;
import com.renvitec.dubaiprint.splash.factory.NotificationEventListener;
import com.renvitec.dubaiprint.splash.factory.NotificationHandler;
import com.renvitec.dubaiprint.splash.factory.OrderNotification;
import com.renvitec.dubaiprint.splash.factory.ProductNotification;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTabPresenterImpl extends BasePresenter<HomeTabView> implements HomeTabPresenter {
    /**
     * Only this value selects the slider path; any other banner type is reported as promotional.
     */
    private static final int BANNER_SLIDER_CODE = 1;
    private HomeTabView view;
    private Context context;
    /**
     * Kept as a field so that successive banner requests share it, and each new request hands the
     * previous call to cancelCall.
     */
    private BannerRequestManager bannerRequestManager;

    HomeTabPresenterImpl(Context context, HomeTabView view) {
        super(view);
        this.view = view;
        bannerRequestManager = new BannerRequestManager(context);
        this.context = context;
    }

    /**
     * Load Featured products
     *
     * @param categoryId category id to load products for
     */
    @Override
    public void loadFeaturedProducts(int categoryId) {
        // The loading indicator is turned off in both callbacks, but only while the view is
        // active.
        view.onShowLoading(true);
        new ProductRequestManager(context).getProductsByCategory(categoryId, new Callback<FeaturedProductsResponse>() {
            @Override
            public void onResponse(Call<FeaturedProductsResponse> call, Response<FeaturedProductsResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // Passes the parsed list straight to the view, which builds the adapter from
                    // it and starts the banner requests.
                    view.onShowFeaturedProducts(response.body().success.getProductList());
                }
            }

            @Override
            public void onFailure(Call<FeaturedProductsResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The throwable's message is shown as it is and may be null.
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void handleNotification(Notification notification) {
        // A null notification, as after a state restore, is ignored.
        if (notification != null)
            new NotificationHandler().handleNotification(notification, new NotificationEventListener() {
                @Override
                public void onOrderNotificationReceive(OrderNotification orderNotification) {
                    if (isViewActive()) {
                        view.onOpenOrderPage(orderNotification.getId());
                    }
                }

                @Override
                public void onProductNotificationReceive(ProductNotification productNotification) {
                    if (isViewActive()) {
                        view.onOpenProductPage(productNotification.getId());
                    }
                }
            });
    }

    @Override
    public void loadBanners(final int bannerType) {
        bannerRequestManager.getBanners(bannerType, new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                if (isViewActive()) {
                    // The bannerType captured from the call decides where the list goes: 1, the
                    // fragment's SLIDER_BANNER_CODE, goes to onShowSliderBanners, and 0 or any
                    // other value goes to onShowPromotionalBanners.
                    List<Gallery> galleryList = response.body().success.galleryList;
                    if (bannerType == BANNER_SLIDER_CODE)
                        view.onShowSliderBanners(galleryList);
                    else
                        view.onShowPromotionalBanners(galleryList);
                }
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                if (isViewActive()) {
                    // A banner failure only shows the message; unlike the product load, there is
                    // no loading indicator to turn off.
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
