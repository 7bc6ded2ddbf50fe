/*
 * Callbacks that a swatch screen receives: the loaded option values and whether choosing one needs
 * a reload.
 */
package com.renvitec.dubaiprint.main.option.optionTypeSwatch;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.util.List;

public interface SwatchView extends BaseView {

    void showSwatchOptions(List<OptionField> optionFields, boolean needReload);
}
