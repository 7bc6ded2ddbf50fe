/*
 * Receives the outcome of a cart's file upload, keyed by cart id.
 */
package com.renvitec.dubaiprint.main.main;

import com.renvitec.dubaiprint.base.BaseView;

public interface MainView extends BaseView {
  void onUploadFilesFinish(int cartId);

  void onUploadFilesFail(int cartId);
}
