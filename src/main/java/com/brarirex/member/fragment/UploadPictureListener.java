/*
 * Handles the avatar upload reply. The first uploaded entry's icon id and file URL are saved to
 * preferences, shown in the head icon and passed to updateUserIcon.
 */
package com.brarirex.member.fragment;

import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.brarirex.im.sns.log.AppLog;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

class UploadPictureListener implements RequestListener {

  final MeFragment fragment;

  UploadPictureListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void requestSuccess(String result) {
    // The dialog is closed first, so it goes away even when parsing fails.
    fragment.progressDialog.cancel();
    AppLog.logInfo(this.getClass(), "upPic:" + result);
    try {
      com.google.gson.Gson parser = new com.google.gson.Gson();
      SearchResourceUploadResult searchUploadResult =
          parser.fromJson(result, SearchResourceUploadResult.class);
      List<SearchResourceUpload> searchSourceUploadList = searchUploadResult.getRetData();
      // Only element 0 is read. A missing or empty retData throws, the catch logs it, and nothing
      // further is saved or shown. Concatenation with "" turns a null id or URL into the text
      // "null".
      fragment.userPreferences.put("iconId", "" + searchSourceUploadList.get(0).getIconId());
      fragment.userPreferences.put("iconUrl", "" + searchSourceUploadList.get(0).getFileUrl());
      fragment.imageLoader.displayImage("" + searchSourceUploadList.get(0).getFileUrl(),
          fragment.headIcon, fragment.headImageOptions);
      fragment.updateUserIcon(searchSourceUploadList.get(0).getIconId());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestError(VolleyError error) {
    fragment.progressDialog.cancel();
  }

  @Override
  public void dismissProgress() {
    fragment.progressDialog.cancel();
  }
}
