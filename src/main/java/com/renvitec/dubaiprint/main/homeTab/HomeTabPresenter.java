/*
 * Declares the home tab's three requests: featured products, start-up notification handling and
 * banners by type.
 */
package com.renvitec.dubaiprint.main.homeTab;

import com.renvitec.dubaiprint.splash.factory.Notification;

public interface HomeTabPresenter {
    void loadFeaturedProducts(int categoryId);

    void handleNotification(Notification notification);

    void loadBanners(int bannerType);
}
