/*
 * Handles the icon upload reply for EditUserInfoActivity. It stores the first uploaded file's
 * iconId and url in activity.prefs as strings, then continues with submitRegister or submitChange
 * depending on isRegister. Every callback cancels waitDialog.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

class IconUploadRequestListener implements RequestListener {

	final EditUserInfoActivity activity;

	IconUploadRequestListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestError(VolleyError error) {
		System.err.println(error);
		activity.waitDialog.cancel();
	}

	@Override
	public void requestSuccess(String result) {
		activity.waitDialog.cancel();
		System.out.println(result);

		try {
			com.google.gson.Gson parser = new com.google.gson.Gson();
			List<SearchResourceUpload> uploads = parser
					.fromJson(result, SearchResourceUploadResult.class)
					.getRetData();
			// Only the first entry is used. An empty or null list throws inside the try and is
			// caught below, and then neither submit runs.
			activity.iconId = uploads.get(0).getIconId();
			activity.prefs.put("iconId", activity.iconId + "");
			activity.prefs.put("iconUrl", uploads.get(0).getFileUrl() + "");
			if (activity.isRegister) {
				activity.submitRegister();
			} else {
				activity.submitChange();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
