/*
 * Contract for loading a colour option's values, given the option id and the options chosen so far
 * as JSON.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

public interface ColorOptionPresenter {

    void loadColorOptionValues(int optionId, String optionsJson);

}
