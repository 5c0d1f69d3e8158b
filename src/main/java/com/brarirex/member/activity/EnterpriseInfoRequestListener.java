/*
 * Parses the whole enterprise info reply with Gson and passes its retDatas to
 * BrowseUserInfoActivity.showEnterpriseInfo. Nothing is shown when the body parses to null or
 * carries no retDatas.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.EnterpriseInfoBean;
import com.brarirex.im.sns.log.AppLog;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class EnterpriseInfoRequestListener implements RequestListener {

	final BrowseUserInfoActivity activity;

	EnterpriseInfoRequestListener(BrowseUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestError(VolleyError error) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void requestSuccess(String json) {
		AppLog.logInfo(getClass(), "json:" + json);
		// progressDialog is dismissed on success and on error.
		activity.progressDialog.dismiss();
		// Gson returns null for an empty body, which the null check below covers.
		EnterpriseInfoBean bean = new com.google.gson.Gson().fromJson(json,
				EnterpriseInfoBean.class);
		if (bean != null && bean.getRetDatas() != null) {
			activity.showEnterpriseInfo(bean.getRetDatas());
		}
	}


	/**
	 * Left empty because the other two callbacks dismiss the dialog themselves.
	 */
	@Override
	public void dismissProgress() {
	}

}
