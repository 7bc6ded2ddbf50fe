/*
 * Uploads the media picked for a cart: local files become numbered multipart parts, and new cloud
 * picks become JSON link objects. Both are built into fields by convertFilesToRetrofitPart and
 * handed to ProductRequestManager.uploadFiles along with the cart id and Google token. When the
 * request returns or fails, the view is told the outcome if still active, and in both cases the
 * fields are cleared and temporary files deleted.
 */
package com.renvitec.dubaiprint.main.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.main.product.ProductRequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenterImpl extends BasePresenter<MainView> implements MainPresenter {
  private ProductRequestManager productRequestManager;
  private JsonArray linkObj;
  /**
   * Rebuilt on each upload and read only when the request is made, so only the current call's
   * values reach the request manager.
   */
  private List<MultipartBody.Part> parts;
  private MainView view;

  MainPresenterImpl(Context context, MainView view) {
    super(view);
    this.view = view;
    productRequestManager = new ProductRequestManager(context);
  }

  @Override public void uploadFiles(final int cartId, final String googleAccessToken, final List<PickedMedia> pickedMedia) {
    convertFilesToRetrofitPart(pickedMedia);
    productRequestManager.uploadFiles(cartId, googleAccessToken, linkObj, parts, new Callback<GeneralResponseWithMessage>() {
      @Override
      public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {
        // Any HTTP response, whatever its status code, is reported as finished; only a failed call
        // reaches onFailure.
        if (isViewActive()) {
          view.onUploadFilesFinish(cartId);
        }
        // Cleanup runs even when the view is gone, so temporary files are removed regardless of
        // whether the result was shown.
        deletePickedMedias(pickedMedia);
      }

      @Override
      public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {
        if (isViewActive()) {
          view.onUploadFilesFail(cartId);
          view.onError(t.getMessage());
        }
        deletePickedMedias(pickedMedia);
      }
    });

  }

  private void convertFilesToRetrofitPart(List<PickedMedia> pickedMedias) {
    linkObj = new JsonArray();
    parts = new ArrayList<>();
    for (int i = 0; i < pickedMedias.size(); i++) {
      PickedMedia pickedMedia = pickedMedias.get(i);
      File file = pickedMedia.getFile();
      if (file != null) {
        ProgressRequestBody fileBody = getRequestBody(file);
        // The index comes from the whole list, so numbering can skip: with a link first and a file
        // second the file part is named files[1].
        MultipartBody.Part body = MultipartBody.Part.createFormData("files[" + i + "]", pickedMedia.getFileName(), fileBody);
        parts.add(body);
      } else if (pickedMedia.getFilePath() != null && pickedMedia.isNewAdded()) {
        linkObj.add(createPartWithLink(pickedMedia));
      }
    }
  }

  @NonNull
  private ProgressRequestBody getRequestBody(File file) {
    ProgressRequestBody.UploadCallbacks uploadCallbacks = new ProgressRequestBody.UploadCallbacks() {
      @Override
      public void onProgressUpdate(int percentage) {
      }

      @Override
      public void onError() {

      }

      @Override
      public void onFinish() {

      }
    };

    return new ProgressRequestBody(file, uploadCallbacks);
  }

  private long getFilesTotalSize(List<PickedMedia> files) {
    long total = 0;
    for (PickedMedia file : files) {
      if (file.getSize() != null) total += file.getSize();
    }
    return total;
  }

  private JsonObject createPartWithLink(PickedMedia file) {
    JsonObject linkObj = new JsonObject();
    // A Google Drive pick is sent by its drive file id; every other cloud type sends the stored
    // path.
    if (file.getCloud() == PickedMedia.CloudType.GOOGLE) {
      linkObj.addProperty("link", file.getDriveFileId());
    } else {
      linkObj.addProperty("link", file.getFilePath());
    }
    linkObj.addProperty("name", file.getFileName());
    linkObj.addProperty("extension", file.getMimeType());
    linkObj.addProperty("cloud", file.getCloud().getValue());
    // A null size is stored as JSON null by Gson's addProperty.
    linkObj.addProperty("size", file.getSize());
    return linkObj;
  }

  private void deletePickedMedias(List<PickedMedia> pickedMedia) {
    linkObj = null;
    parts = null;
    for (PickedMedia media : pickedMedia) {
      // Files that came from the phone are kept; only the other local copies and every thumbnail
      // are deleted.
      if (media.getFile() != null && !media.isFromPhone()) {
        media.getFile().delete();
      }
      if (media.getThumbnailFile() != null) media.getThumbnailFile().delete();
    }
  }
}
