/*
 * Screen side of the colour option flow: it receives the mapped options and the server's reload
 * flag.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import com.renvitec.dubaiprint.base.BaseView;

import java.util.List;

public interface ColorOptionView extends BaseView {

    void showColorOptions(List<ColorOption> colorOptions, boolean needReload);
}
