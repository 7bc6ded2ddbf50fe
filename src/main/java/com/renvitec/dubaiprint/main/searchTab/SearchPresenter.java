/*
 * Actions the search screen asks of its presenter: load the trending names, or search by a
 * keyword.
 */
package com.renvitec.dubaiprint.main.searchTab;

public interface SearchPresenter {
    void getProductNameList();

    void searchProduct(String keyword);
}
