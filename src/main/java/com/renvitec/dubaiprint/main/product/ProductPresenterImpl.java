/*
 * Turns product-screen actions into asynchronous requests through ProductRequestManager and passes
 * the results to ProductView. Most requests turn the view's loading indicator on first. Each
 * callback checks isViewActive() before it touches the view, and most callbacks turn the indicator
 * off again. Option lists pass through removeUnnecessaryOption before they are displayed. Helpers
 * encode the selected options as a JSON string, check that the selections are complete, and judge
 * from a stored timestamp whether OneDrive links are older than one hour.
 */
package com.renvitec.dubaiprint.main.product;

import android.content.Context;

import com.google.gson.JsonObject;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductPresenterImpl extends BasePresenter<ProductView> implements ProductPresenter {

    /**
     * Holds the same ProductView that is handed to the base presenter, so callbacks can call it
     * directly.
     */
    private ProductView view;
    private ProductRequestManager productRequestManager;

    ProductPresenterImpl(Context context, ProductView view) {
        super(view);
        this.view = view;
        productRequestManager = new ProductRequestManager(context);

    }

    @Override
    public void loadProduct(int productId) {
        view.onShowLoading(true);
        productRequestManager.getProduct(productId, new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                // A response that arrives after the view is no longer active is dropped.
                if (isViewActive()) {
                    ProductResponse.Success success = response.body().success;
                    Product product = success.getProduct();
                    view.onShowLoading(false);

                    // Email-type products get the price-by-email screen, and every other type gets
                    // the standard product screen.
                    if(product.getProductType() == Product.ProductType.EMAIL) {
                        view.onShowPriceEmailProduct(product);
                    } else {
                        view.onShowStandardProduct(product);
                    }

                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }

            }
        });
    }

    @Override
    public void loadProductOptions(int productId, String selectedOptions, boolean isReload) {
        view.onShowLoading(true);
        productRequestManager.getProductOptions(productId, selectedOptions, new Callback<ProductOptionResponse>() {
            @Override
            public void onResponse(Call<ProductOptionResponse> call, Response<ProductOptionResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    ProductOptionResponse.Success success = response.body().success;
                    List<Option> options = success.getOptionList();
                    // The price comes from the same response as the options, so the list and the
                    // price shown always match.
                    view.onShowProductOptions(removeUnnecessaryOption(options), success.getPrice());
                }
            }

            @Override
            public void onFailure(Call<ProductOptionResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void loadProductOptions(int productId, int shoppingCartId, boolean isReload) {
        view.onShowLoading(true);
        productRequestManager.getProductOptions(productId, shoppingCartId, new Callback<ProductOptionResponse>() {
            @Override
            public void onResponse(Call<ProductOptionResponse> call, Response<ProductOptionResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    ProductOptionResponse.Success success = response.body().success;
                    List<Option> options = success.getOptionList();
                    view.onShowProductOptions(removeUnnecessaryOption(options), success.getPrice());
                }
            }

            @Override
            public void onFailure(Call<ProductOptionResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void loadProductOptionsOnOptionSelect(int optionFieldId, String selectedOptions) {
        view.onShowLoading(true);
        // This request is keyed by the option field that was just chosen, together with the full
        // current selection string.
        productRequestManager.getProductOptionsOnOptionSelect(optionFieldId, selectedOptions, new Callback<ProductOptionResponse>() {
            @Override
            public void onResponse(Call<ProductOptionResponse> call, Response<ProductOptionResponse> response) {
                if (isViewActive()) {
                    ProductOptionResponse.Success success = response.body().success;
                    view.onShowLoading(false);
                    List<Option> options = success.getOptionList();
                    view.onShowProductOptions(removeUnnecessaryOption(options), success.getPrice());
                }
            }

            @Override
            public void onFailure(Call<ProductOptionResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Builds a new list and leaves the input untouched. An option that has a selected field is
     * always kept. An option without one is kept only if its sku is "comment" or its input type is
     * size or pages. For example, an option with no field and sku "color" is dropped.
     */
    private List<Option> removeUnnecessaryOption(List<Option> options){
        List<Option> result = new ArrayList<>();
        for (Option o: options
             ) {
            if(o.getOptionField() != null){
                result.add(o);
                continue;
            }
            if(o.getSku().equals("comment") || o.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_SIZE ||
                o.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_PAGES){
                result.add(o);
            }
        }
        return result;
    }

    @Override
    public void loadProductPriceByQuantity(int quantity, int productId, String sku, String selectedOptions) {
        // This call passes selectedOptions before sku, which is the reverse of this method's own
        // parameter order. No loading indicator is shown for price updates.
        productRequestManager.getProductPriceByQuantity(quantity, productId, selectedOptions, sku, new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                if (isViewActive()) {
                    PriceResponse priceResponse = response.body();
                    view.onShowPrice(priceResponse.price);

                }
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());

                }
            }
        });
    }

    @Override
    public void deleteFiles(List<String> fileIds) {
        sendDeleteFilesRequest(fileIds);
    }

    private void sendDeleteFilesRequest(List<String> fileIds) {
        view.onShowLoading(true);
        productRequestManager.deleteFile(fileIds, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onDeleteFilesSuccess();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    view.onError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void addToCart(CartProduct product, String selectedOptions) {
        requestToAddProduct(product, selectedOptions);
    }

    @Override
    public void saveCart(CartProduct product, String selectedOptions) {
        requestToSaveCart(product, selectedOptions);
    }

    @Override
    public boolean isAllOptionsReady(List<Option> options, List<PickedMedia> medias, boolean display) {
        // Stops at the first option that is not ready and leaves the later options unchecked. An
        // option that has a field fails only if it is the "upload" option, its field title is
        // blank, and no media is picked. An option without a field fails unless its sku is
        // "comment". For example, a size option with no field makes the result false and is
        // highlighted.
        boolean isReady = true;
        view.onShowLoading(true);
        for (Option option : options) {
            if(option.getOptionField() != null){
                if((option.getOptionField().getTitle() == null || option.getOptionField().getTitle().isEmpty()) &&
                        option.getSku().equals("upload") && (medias == null || medias.size() == 0)){
                    isReady = false;
                    if(isViewActive()) {
                        view.strokeAsNotSelected(option, display);
                        view.onShowLoading(false);
                    }
                    break;
                }
            } else if(!option.getSku().equals("comment")) {
                isReady = false;
                if(isViewActive()) {
                    view.strokeAsNotSelected(option, display);
                    view.onShowLoading(false);
                }
                break;
            }
        }
        // This runs only when no option failed, so any earlier highlight is cleared and the
        // loading indicator is hidden.
        if(isReady && isViewActive()) {
            view.onShowLoading(false);
            view.unStrokeSelectedOption();
        }
        return isReady;
    }

    @Override
    public void removeExpiredLinks(ArrayList<PickedMedia> mediaList) {
        // Removes every OneDrive item from the caller's list in place, whatever its age, and then
        // opens the upload page with the remaining items.
        if(!mediaList.isEmpty()) {
            Iterator<PickedMedia> it = mediaList.iterator();
            while (it.hasNext()) {
                PickedMedia p = it.next();
                if (p.getCloud() != null && p.getCloud() == PickedMedia.CloudType.ONE_DRIVE) {
                    it.remove();
                }
            }
        }
        view.openUploadImagePageWithFiles(mediaList);
    }

    private void requestToAddProduct(CartProduct product, String selectedOptions) {
        view.onShowLoading(true);
        productRequestManager.addToCart(product, selectedOptions, new Callback<ProductAddResponse>() {
            @Override
            public void onResponse(Call<ProductAddResponse> call, Response<ProductAddResponse> response) {
                if (isViewActive()) {
                    ProductAddResponse r = response.body();
                    view.onCartAddSuccess(r.success.getCartId());
                }
            }

            @Override
            public void onFailure(Call<ProductAddResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }

            }
        });
    }


    private void requestToSaveCart(CartProduct product, String selectedOptions) {
        view.onShowLoading(true);
        productRequestManager.saveCart(product, selectedOptions, new Callback<ProductAddResponse>() {
            @Override
            public void onResponse(Call<ProductAddResponse> call, Response<ProductAddResponse> response) {
                if (isViewActive()) {
                    view.onShowLoading(false);
                    ProductAddResponse r = response.body();
                    view.onCartSaveSuccess(r.success.getCartId());
                }
            }

            @Override
            public void onFailure(Call<ProductAddResponse> call, Throwable t) {
                if (isViewActive()) {
                    view.onError(t.getMessage());
                    view.onShowLoading(false);
                }

            }
        });
    }

    /**
     * Encodes the selection as a JSON object keyed by option id as a string. Options with id 0 or
     * with no field are skipped. Pages options store their own value, size and text-area options
     * store the field title, and all others store the field id. For example, option 12 with field
     * 34 gives {"12":34}.
     */
    String convertOptionsToJsonObject(List<Option> options) {
        JsonObject mainObj = new JsonObject();
        for (Option option : options) {
            if(option.getId() != 0 && option.getOptionField() != null) {
                if(option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_PAGES){
                    mainObj.addProperty(String.valueOf(option.getId()), option.getValue());
                } else if(option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_SIZE || option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_TEXT_AREA) {
                    mainObj.addProperty(String.valueOf(option.getId()), option.getOptionField().getTitle());
                } else {
                    mainObj.addProperty(String.valueOf(option.getId()), option.getOptionField().getId());
                }
            }
        }
        return mainObj.toString();
    }

    /**
     * Returns true only if the list contains a OneDrive item and the stored "oneDriveDate" is more
     * than 3,600,000 ms (one hour) old. If no date is stored, it returns false at once. For
     * example, saved 1,000,000 and now 4,700,000 give 3,700,000, which counts as expired. Exactly
     * one hour does not.
     */
    boolean isDriveDownloadLinkExpired(Context context, ArrayList<PickedMedia> mediaList) {
        if (mediaList == null) return false;
        for(PickedMedia val: mediaList){
            PickedMedia.CloudType cloudType = val.getCloud();
            if (cloudType != null && cloudType == PickedMedia.CloudType.ONE_DRIVE) {
                long oldDate = getSavedDate(context);
                if (oldDate == 0)
                    return false;
                long currentDate = getCurrentDate();
                if (compareDates(oldDate, currentDate) > 1 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    private long getSavedDate(Context context) {
        // The 0 default marks a missing value, which the caller treats as not expired.
        return SharedPreferenceHelper.getLong(context, "oneDriveDate", 0);
    }

    private long getCurrentDate() {
        // Gives milliseconds since the epoch, the same unit the saved timestamp is compared in.
        return new Date().getTime();
    }

    private long compareDates(long oldTimestamp, long newTimestamp) {
        // The result is negative if the saved time lies in the future, so such a link is never
        // counted as expired.
        return newTimestamp - oldTimestamp;
    }

}
