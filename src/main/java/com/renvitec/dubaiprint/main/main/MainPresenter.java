package com.renvitec.dubaiprint.main.main;

import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;

import java.util.List;

public interface MainPresenter {
  void uploadFiles(int length, String productInfo, List<PickedMedia> pickedMedia);
}
