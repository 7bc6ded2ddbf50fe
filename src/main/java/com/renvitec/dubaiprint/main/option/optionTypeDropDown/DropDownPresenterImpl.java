/*
 * Fetches an option's values through ProductOptionRequestManager and passes the result to
 * DropDownView. The loading state is switched on before the request. Each callback switches it off
 * and delivers the option list with the reload flag, or the failure message, but only while
 * isViewActive reports true.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

import android.content.Context;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.option.ProductOptionRequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DropDownPresenterImpl extends BasePresenter<DropDownView> implements DropDownPresenter {

  private Context context;
  private DropDownView view;

  DropDownPresenterImpl(Context context, DropDownView view) {
    super(view);
    this.context = context;
    this.view = view;
  }

  @Override
  public void loadOptionValue(int optionId, String optionFields) {
    // Loading is switched off only inside a callback, and only when the view is still active.
    view.onShowLoading(true);

    ProductOptionRequestManager productOptionRequestManager = new ProductOptionRequestManager(context);
    productOptionRequestManager.getProductOptionValues(optionId, optionFields, new Callback<OptionValueResponse>() {
      @Override
      public void onResponse(Call<OptionValueResponse> call, Response<OptionValueResponse> response) {
        if (isViewActive()) {
          view.onShowLoading(false);
          OptionValueResponse.Success success = response.body().success;
          // Both the value list and the needReload flag come from the response's success section.
          view.onShowOptions(success.getOptionValueList(), response.body().success.getNeedReload());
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
