/*
 * Callback that DropDownPresenterImpl uses to deliver the loaded option values and the reload flag
 * to DropDownFragment.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.util.List;

interface DropDownView extends BaseView {

  void onShowOptions(List<OptionField> optionFields, boolean needReload);
}
