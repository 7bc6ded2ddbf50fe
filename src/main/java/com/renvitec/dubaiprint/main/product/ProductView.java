/*
 * Callbacks that a product screen implements so product logic can show a standard or
 * price-by-email product, its options and its price, and mark options as selected or not. It also
 * reports the results of adding to the cart, saving the cart and deleting files.
 */
package com.renvitec.dubaiprint.main.product;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;

import java.util.ArrayList;
import java.util.List;

public interface ProductView extends BaseView {
    void onShowStandardProduct(Product product);

    void onShowPriceEmailProduct(Product product);

    void onShowProductOptions(final List<Option> options, float price);

    void onShowPrice(Price price);

    void openUploadImagePageWithFiles(ArrayList<PickedMedia> files);

    void unStrokeSelectedOption();

    void strokeAsNotSelected(final Option option, boolean forValidation);

    void onShowAddToCartSuccessView();

    void onCartAddSuccess(int lastCartInsertId);

    void onCartSaveSuccess(int id);


    void onDeleteFilesSuccess();

}
