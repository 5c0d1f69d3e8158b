/*
 * Loads payment modes into PayModeActivity. After closing the progress dialog, it keeps the parsed
 * result as payModeRoot and tags the entry matching the current selection. It then gives the list
 * to the adapter for display.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.PayModeRootBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class PayModeListListener implements RequestJsonListener {
    final PayModeActivity activity;

    PayModeListListener(PayModeActivity payModeActivity) {
        activity=payModeActivity;
    }

    @Override
    public void requestSuccess(Object result) {
        handlePayModeList((PayModeRootBean) result);
    }

    public void handlePayModeList(PayModeRootBean result) {
        activity.progressDialog.cancel();
        if (result.getExecSuccess().equals("true")) {
            activity.payModeRoot = result;
            // With no current selection no tag is set here. Example: selection id "2", returned
            // ids "1", "2", "3": only the second entry gets setPayModeTag(true).
            if (activity.selectedPayMode != null) {
                for (int i = 0; i < result.getRetDatas().size(); i++) {
                    if (result.getRetDatas().get(i).getPayWayId().equals(activity.selectedPayMode.getPayWayId())) {
                        result.getRetDatas().get(i).setPayModeTag(true);
                    }
                }
            }
            // The adapter is set up with the application context rather than the activity.
            activity.payModeAdapter.setup(activity.getApplicationContext(), activity.payModeRoot.getRetDatas());
            activity.payModeAdapter.notifyDataSetChanged();
        } else {
            CommonUtils.showSingleToast(activity, "信息获取失败");
        }

    }

    @Override
    public void requestError(VolleyError error) {
        // On a network error only the dialog closes; the adapter keeps its previous data.
        activity.progressDialog.cancel();

    }
}
