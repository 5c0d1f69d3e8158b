/*
 * Shows a toast when an upload reply's "execSuccess" is true. A false flag, malformed JSON or a
 * network error produces no message, only a logged trace where an exception occurs.
 */
package com.brarirex.member.fragment;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultListener implements RequestListener {

  final MeFragment fragment;

  UploadResultListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void requestSuccess(String result) {
    try {
      JSONObject json = new JSONObject(result);
      boolean resp = json.getBoolean("execSuccess");
      if (resp) {
        CommonUtils.showSingleToast(fragment.getActivity(), "上传成功");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestError(VolleyError error) {
    error.printStackTrace();
  }

  /**
   * Empty, because this listener shows no progress dialog that would need closing.
   */
  @Override
  public void dismissProgress() {

  }
}
