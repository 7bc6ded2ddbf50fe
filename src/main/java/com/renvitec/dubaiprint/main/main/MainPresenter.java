/*
 * Starts the upload of a cart's picked media for the given cart id, with a Google access token.
 */
package com.renvitec.dubaiprint.main.main;

import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;

import java.util.List;

public interface MainPresenter {
  void uploadFiles(int cartId, String googleAccessToken, List<PickedMedia> pickedMedia);
}
