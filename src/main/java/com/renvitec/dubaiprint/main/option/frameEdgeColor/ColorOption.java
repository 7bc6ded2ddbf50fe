package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import com.renvitec.dubaiprint.main.product.OptionField;

/**
 * A colour offered by a colour-picker option: the field's title holds the colour ("#RRGGBB")
 */
public class ColorOption {

    private OptionField optionField;

    public ColorOption(OptionField optionField) {
        this.optionField = optionField;
    }

    public OptionField getOptionField() {
        return optionField;
    }
}
