/*
 * Receives the delivery mode list for the shipping method screen and prepares it for display. It
 * closes the wait dialog and tags the mode the user picked earlier by matching delivery way ids.
 * It attaches the stored pickup point and time to the self-pickup mode and the chosen integrator
 * to the integrator delivery mode, then hands the list to the adapter. A reply whose execSuccess
 * is not the string "true" only shows a load-failed toast.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.DeliveryModeRootBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class DeliveryModeLoadListener implements RequestJsonListener{
	DeliveryModeLoadListener(ShippingMethodActivity shippingMethodActivity){
		this.activity = shippingMethodActivity;
	}
	private final ShippingMethodActivity activity;
	@Override
	public void requestSuccess(Object data) {
		DeliveryModeRootBean deliveryModeRootBean = (DeliveryModeRootBean)data;
		handleDeliveryModes(deliveryModeRootBean);
	}
	@Override
	public void requestError(VolleyError responseError) {
		activity.waitDialog.cancel();
	}
	public void handleDeliveryModes(DeliveryModeRootBean deliveryModeRootBean) {
		activity.waitDialog.cancel();
		if (deliveryModeRootBean.getExecSuccess().equals("true")) {
			if(activity.selectedDeliveryMode != null){//用户有过选择，把之前的选择封装进返回的对象
				for(int i = 0 ; i < deliveryModeRootBean.getRetDatas().size() ; i++){
					// Every entry with a matching id is tagged true; entries that don't match keep
					// whatever tag the parsed reply gave them.
					if(deliveryModeRootBean.getRetDatas().get(i).getDeliveryWayId().equals(activity.selectedDeliveryMode.getDeliveryWayId())){
						deliveryModeRootBean.getRetDatas().get(i).setPayModeTag(true);
					}
				}
			}
			// The fresh objects from the reply replace the screen's list, so the loop below
			// re-attaches the pickup and integrator choices the activity holds.
			activity.deliveryModes = deliveryModeRootBean.getRetDatas();
			for(int i=0;i<activity.deliveryModes.size();i++){
				if("上门自提".equals(activity.deliveryModes.get(i).getName())){
					activity.deliveryModes.get(i).setSelfPickupBean(activity.selfPickupBean);
					activity.deliveryModes.get(i).setTime(activity.pickUpTime);
				}else if("集成商配送".equals(activity.deliveryModes.get(i).getName())){
					activity.deliveryModes.get(i).setIntegrationBean(activity.selectedIntegrationBean);
				}
			}
			activity.deliveryModeAdapter.setData(activity, activity.deliveryModes);
			activity.deliveryModeAdapter.notifyDataSetChanged();
		} else {
			CommonUtils.showSingleToast(activity, "信息获取失败");
		}
	} 
}
