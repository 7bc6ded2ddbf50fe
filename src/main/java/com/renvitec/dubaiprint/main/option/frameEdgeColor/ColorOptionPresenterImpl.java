/*
 * Fetches an option's values through ProductOptionRequestManager, wraps each returned OptionField
 * in a ColorOption and hands the list to the view together with the server's needReload flag. The
 * loading indicator goes on before the request and off in whichever callback fires. Either
 * callback acts only while isViewActive() holds, so a reply that arrives after the screen has gone
 * touches nothing.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.option.ProductOptionRequestManager;
import com.renvitec.dubaiprint.main.option.optionTypeDropDown.OptionValueResponse;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorOptionPresenterImpl extends BasePresenter<ColorOptionView> implements ColorOptionPresenter {

    private ColorOptionView view;
    private ProductOptionRequestManager productOptionRequestManager;

    ColorOptionPresenterImpl(Context context, ColorOptionView view) {
        super(view);
        this.view = view;
        productOptionRequestManager = new ProductOptionRequestManager(context);
    }

    @Override
    public void loadColorOptionValues(int optionId, String optionsJson) {
        view.onShowLoading(true);
        productOptionRequestManager.getProductOptionValues(optionId, optionsJson, new Callback<OptionValueResponse>() {
            @Override
            public void onResponse(Call<OptionValueResponse> call, Response<OptionValueResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The success block carries both the option values and the reload flag, and
                    // both are passed on unchanged.
                    OptionValueResponse.Success success = response.body().success;
                    view.showColorOptions(toColorOptions(success.getOptionValueList()), success.getNeedReload());
                }
            }

            @Override
            public void onFailure(Call<OptionValueResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    // The failure's message goes to the view as it is, which may be null for an
                    // exception without one.
                    view.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Keeps the server's order with one ColorOption per field: three fields give three options,
     * and an empty list gives an empty list.
     */
    private List<ColorOption> toColorOptions(List<OptionField> optionFields) {
        List<ColorOption> colorOptions = new ArrayList<>();
        for (OptionField optionField : optionFields) {
            colorOptions.add(new ColorOption(optionField));
        }
        return colorOptions;
    }
}
