/*
 * Loads the values of one swatch option through ProductOptionRequestManager and reports the
 * outcome to a SwatchView. Each call shows the loading state first. The asynchronous callback
 * hides it and passes on either the value list with its needReload flag or the failure message,
 * but only while isViewActive is true.
 */
package com.renvitec.dubaiprint.main.option.optionTypeSwatch;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.option.ProductOptionRequestManager;
import com.renvitec.dubaiprint.main.option.optionTypeDropDown.OptionValueResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwatchPresenterImpl extends BasePresenter<SwatchView> implements SwatchPresenter {

    private SwatchView view;
    private Context context;

    SwatchPresenterImpl(Context context, SwatchView view) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadSwatchOptionValues(int optionId, String optionsJson) {
        view.onShowLoading(true);
        new ProductOptionRequestManager(context).getProductOptionValues(optionId, optionsJson, new Callback<OptionValueResponse>() {
            @Override
            public void onResponse(Call<OptionValueResponse> call, Response<OptionValueResponse> response) {
                // Skipped when isViewActive reports false, so a late reply does not touch the
                // view; in that case the loading state is also left as it was.
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.showSwatchOptions(response.body().success.getOptionValueList(),response.body().success.getNeedReload());
                }
            }

            @Override
            public void onFailure(Call<OptionValueResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }
}
