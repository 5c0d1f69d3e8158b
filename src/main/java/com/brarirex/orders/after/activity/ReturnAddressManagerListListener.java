/*
 * Fills ReturnAddressManagerActivity's list from the server reply, in the same way
 * ReturnAddressListListener does for ReturnAddressActivity. It closes the wait dialog, parses the
 * reply with Gson, then either appends the addresses and shows listView or shows emptyLayout.
 * Finally it notifies the adapter.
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

class ReturnAddressManagerListListener implements RequestListener {

	final ReturnAddressManagerActivity activity;
	
	ReturnAddressManagerListListener(ReturnAddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		try {
			JSONObject jObject = new JSONObject(response);
			// Compared as the text "true", so a JSON boolean true and the string "true" both pass;
			// any other value skips the whole update.
			String execSuccess = jObject.getString("execSuccess");
			if ("true".equals(execSuccess)) {
				Gson parser = new Gson();
				ReturnAddressListBean returnAddressListBean = parser.fromJson(
						response, ReturnAddressListBean.class);
				List<ReturnAddressListBean.ReturnAddressBean> datas = returnAddressListBean
						.getRetDatas();
				if (datas != null && datas.size() > 0) {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					// Adds to the existing addresses list rather than replacing it.
					activity.addresses.addAll(datas);
				}else{
					activity.listView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				// Called in both branches, so the empty case also redraws.
				activity.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prints the error and closes the dialog; no message is shown.
	 */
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
