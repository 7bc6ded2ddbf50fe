/*
 * Declares the single request that loads an option's selectable values.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

public interface DropDownPresenter {

  void loadOptionValue(int optionId, String optionFields);
}
