/*
 * Handles the reply to the request that lists the user's shipping addresses for
 * RecieverAddressActivity. Every callback first cancels the activity's progress dialog. On success
 * it parses the whole response a second time with Gson into the list bean. It then appends the
 * returned addresses to the activity's shared list and tells the adapter to redraw. When
 * execSuccess is false, it toasts the server's execMsg instead.
 */
package com.brarirex.member.address.activity;

import android.view.View;

import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.bean.RecieverAddressListBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListLoadListener implements RequestListener {
	final RecieverAddressActivity activity;

	AddressListLoadListener(RecieverAddressActivity recieverAddressActivity) {
		activity = recieverAddressActivity;
	}

	@Override
	public void requestSuccess(String response) {
		activity.progressDialog.cancel();
		try {
			JSONObject loadJSON = new JSONObject(response);
			boolean successed = loadJSON.getBoolean("execSuccess");
			if (successed) {
				activity.contentLayout.setVisibility(View.VISIBLE);
				Gson gsonParser = new Gson();
				RecieverAddressListBean addressListBean = gsonParser.fromJson(
						response, RecieverAddressListBean.class);
				List<RecieverAddressBean> retDatas = addressListBean
						.getRetDatas();
				if (retDatas != null && retDatas.size() > 0) {
					// loadAddresses clears the list before each request, so this addAll fills a
					// fresh list rather than adding to old rows.
					activity.addresses.addAll(retDatas);
				}

				// Runs even when no data came back, so a list that was emptied before the request
				// is redrawn as empty.
				activity.addressAdapter.notifyDataSetChanged();

			} else {
				String message = loadJSON.getString("execMsg");
				CommonUtils.showSingleToast(activity, message);
			}
		} catch (JSONException e) {
			// A malformed body or a missing execSuccess or execMsg key ends here with only a stack
			// trace. The dialog is already cancelled at that point.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
		activity.progressDialog.cancel();
	}

	@Override
	public void dismissProgress() {
		activity.progressDialog.cancel();
	}
}
