/*
 * Loads the return-reason list for RefundGoodsSelectActivity and shows it in a bottom wheel
 * picker. On execSuccess it stores the parsed list in reasonList, makes halfTransparentBg and
 * bottomDrawer visible, sizes the drawer and toggles it. When execSuccess is false nothing is
 * shown, and no callback touches a progress dialog.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.DensityUtils2;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReasonLoadListener implements RequestListener {

	final RefundGoodsSelectActivity activity;

	ReasonLoadListener(RefundGoodsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		try {
			JSONObject jO = new JSONObject(json);
			if (jO.getBoolean("execSuccess")) {
				Gson parser = new Gson();
				ReasonBean reasonBean = parser.fromJson(json, ReasonBean.class);
				activity.reasonList = reasonBean.getRetDatas();

				activity.halfTransparentBg.setVisibility(View.VISIBLE);
				activity.bottomDrawer.setVisibility(View.VISIBLE);
				
				// 设置内容的高度
				int height = DensityUtils2.dip2px(activity, 200f);
				// The drawer gets a fixed height of 200 dp, full width, and is pinned to the
				// parent's bottom edge; these RelativeLayout params expect its parent to be a
				// RelativeLayout.
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, height);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				activity.bottomDrawer.setLayoutParams(layoutParams);

				// The adapter wraps the same reasonList stored above, and the wheel shows eight
				// rows at a time.
				activity.reasonWheel
						.setViewAdapter(new ReasonWheelAdapter(activity,
								activity.reasonList, 3));
				activity.reasonWheel.setVisibleItems(8);

				activity.bottomDrawer.toggleDrawer();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}

}
