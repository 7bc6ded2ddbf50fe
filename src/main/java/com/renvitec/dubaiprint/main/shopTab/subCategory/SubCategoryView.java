/*
 * Adds to BaseView the callback that receives the loaded categories for display.
 */
package com.renvitec.dubaiprint.main.shopTab.subCategory;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.shopTab.Category;

import java.util.List;

interface SubCategoryView extends BaseView {
    void onShowSubCategories(List<Category> categories);
}
