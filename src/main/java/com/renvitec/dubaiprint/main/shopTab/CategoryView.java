/*
 * View callback through which the category presenter delivers the loaded category list.
 */
package com.renvitec.dubaiprint.main.shopTab;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

public interface CategoryView extends BaseView {

    void onShowCategories(List<Category> categories);

}
