/*
 * Declares the product screen's actions: loading a product, its options and its price, changing
 * the cart, deleting uploaded files, and checking whether options and media are complete.
 */
package com.renvitec.dubaiprint.main.product;

import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;

import java.util.ArrayList;
import java.util.List;

public interface ProductPresenter {

    void loadProduct(int productId);
    /**
     * Both overloads reload the option list. One starts from an encoded selection string, and the
     * other starts from an existing shopping cart entry.
     */
    void loadProductOptions(int productId, String selectedOptions, boolean isSkipFile);
    void loadProductOptions(int productId, int shoppingCartId, boolean isSkipFile);
    void loadProductOptionsOnOptionSelect(int optionFieldId, String selectedOptions);
    void loadProductPriceByQuantity(int quantity, int productId, String sku, String selectedOptions);
    void addToCart(CartProduct product, String options);
    void saveCart(CartProduct product, String options);
    /**
     * Returns whether the options are complete; display is passed through to the view when it
     * highlights a missing option.
     */
    boolean isAllOptionsReady(List<Option> options, List<PickedMedia> medias, boolean display);
    void removeExpiredLinks(ArrayList<PickedMedia> mediaList);
    void deleteFiles(List<String> fileIds);
}
