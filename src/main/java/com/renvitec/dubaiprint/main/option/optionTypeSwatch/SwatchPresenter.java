/*
 * Requests the values of one option, given the current selections as JSON.
 */
package com.renvitec.dubaiprint.main.option.optionTypeSwatch;

public interface SwatchPresenter {

    void loadSwatchOptionValues(int optionId, String optionsJson);

}
