/*
 * View contract the search screen is driven through: it receives the product name list and the
 * search results, and toggles an empty-list state.
 */
package com.renvitec.dubaiprint.main.searchTab;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void onShowProductNameList(List<ProductDescriptor> descriptorList);

    void onShowProductList(List<ProductDescriptor> descriptorList);

    void showEmptyList(boolean shouldShow);
}
