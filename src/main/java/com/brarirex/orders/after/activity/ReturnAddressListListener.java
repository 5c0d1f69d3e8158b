/*
 * Fills ReturnAddressActivity's address list from the server reply. The wait dialog closes first.
 * On success, Gson parses the whole reply. If there are addresses, they are appended and the list
 * is shown; otherwise the empty layout is shown. In both cases the adapter is then told to redraw.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.bean.ReturnAddressListBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnAddressListListener implements RequestListener{
	
	final ReturnAddressActivity activity;

	ReturnAddressListListener(ReturnAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		try {
			JSONObject jObject = new JSONObject(response);
			// Read with getString and compared with "true", so both a JSON boolean true and the
			// string "true" count as success; anything else skips the update.
			String execSuccess = jObject.getString("execSuccess");
			if ("true".equals(execSuccess)) {
				Gson parser = new Gson();
				ReturnAddressListBean returnAddressListBean = parser.fromJson(
						response, ReturnAddressListBean.class);
				List<ReturnAddressListBean.ReturnAddressBean> datas = returnAddressListBean
						.getRetDatas();
				if (datas != null && datas.size() > 0) {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.addressList.setVisibility(View.VISIBLE);
					// Appends to whatever addresses already holds; nothing here clears it first.
					activity.addresses.addAll(datas);
				}else{
					activity.addressList.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				// Runs in both branches, so the adapter redraws even when no addresses came back.
				activity.addressAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void requestError(VolleyError e) {
		e.printStackTrace();
		activity.waitDialog.cancel();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
