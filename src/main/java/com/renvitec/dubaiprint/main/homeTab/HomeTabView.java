/*
 * Declares the calls the home tab presenter makes on its view: showing products and either banner
 * list, and opening a product or order page by id.
 */
package com.renvitec.dubaiprint.main.homeTab;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.main.product.Product;

import java.util.List;

interface HomeTabView extends BaseView {
    void onShowFeaturedProducts(List<Product> products);

    void onShowSliderBanners(List<Gallery> sliderBanners);

    void onShowPromotionalBanners(List<Gallery> promotionalBanners);

    void onOpenProductPage(int productId);

    void onOpenOrderPage(int orderId);
}
