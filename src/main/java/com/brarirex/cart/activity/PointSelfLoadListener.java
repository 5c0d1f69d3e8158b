/*
 * Handles the pickup point list for the self-pickup screen. On execSuccess it parses the body with
 * Gson and stores the points on the activity. If any exist, it opens a 220 dp bottom drawer over a
 * dimmed background, with a list adapter given the previously chosen index. An empty or null list
 * only shows a no-pickup-points toast. Errors are only logged, and no progress dialog is touched.
 */
package com.brarirex.cart.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.bean.SelfPickupBeanRetDatas;
import com.brarirex.cart.activity.adapter.SelfPickupAdapter;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class PointSelfLoadListener implements RequestListener{
	PointSelfLoadListener(PointSelflActivity activity){
		this.activity = activity;
	}
	private final PointSelflActivity activity;
	@Override
	public void requestSuccess(String result) {
		JSONObject response;
		try {
			response = new JSONObject(result);
			// A reply with execSuccess false makes no visible change.
			if(response.getBoolean("execSuccess")){
				com.google.gson.Gson gp = new com.google.gson.Gson();
				SelfPickupBeanRetDatas selfPickupBeanRetDatas = gp.fromJson(result, SelfPickupBeanRetDatas.class);
				activity.pickupPoints = selfPickupBeanRetDatas.getRetDatas();
				if (activity.pickupPoints == null || activity.pickupPoints.size() == 0) {
					CommonUtils.showSingleToast(activity, "无可选自提点");
					return;
				}
				activity.halfTransparentBg.setVisibility(View.VISIBLE);
				activity.bottomDrawer.setVisibility(View.VISIBLE);
				// The 220 dp height goes through DensityUtils2.dip2px so the panel keeps the same
				// physical size across screen densities; ALIGN_PARENT_BOTTOM pins it to the bottom
				// edge.
				int panelHeight = DensityUtils2.dip2px(activity, 220.0F);// 面板显示的高度
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				activity.bottomDrawer.setLayoutParams(params);
				activity.pointList.setAdapter(new SelfPickupAdapter(activity, activity.pickupPoints,activity.selectedPickupIndex));
				// The toggle comes after the layout params and adapter are set, so the drawer
				// opens at its final height with the list filled.
				activity.bottomDrawer.toggleDrawer();
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void dismissProgress() {
	}
	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}
}
