/*
 * JSON request callback that checks a purchase request against the buyer activity's selected skus.
 * A failed request shows a toast, and an empty shop list shows a one-button notice. Otherwise the
 * result is stored and the order goes ahead, either at once or after a confirm dialog.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.PurchaseRequesRootBean;
import com.yy.http.core.RequestJsonListener;

/**
 * 确认采购
 */
class QuotePricePurchaseListener implements RequestJsonListener {
	final QuotePriceDetailBuyActivity activity;
	QuotePricePurchaseListener(QuotePriceDetailBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(Object data) {
		PurchaseRequesRootBean bean = (PurchaseRequesRootBean) data;
		handlePurchaseRequest(bean);
	}

	public void handlePurchaseRequest(PurchaseRequesRootBean bean) {
		System.out.println(bean);
		if (bean.getExecSuccess()) {// 请求成功
			if (bean.getRetDatas().getShopList()==null||bean.getRetDatas().getShopList().size()<=0) {
				activity.loadingDialog.showCommitDialog(false, "确定", "",
						"", "报价单的货品已全部失效或库存不足，不能完成下单",
						new QuotePricePurchaseDialogCallback(this));
				return;
			}
			activity.purchaseResult = bean;
			// Compares the number of returned shop entries with skus. Equal counts, such as 3 of
			// 3, confirm at once. Fewer, such as 2 of 3, first ask the user, with the activity as
			// the dialog listener.
			if(bean.getRetDatas().getShopList().size()==activity.skus.size()){
				activity.onConfirm();
			}else if(bean.getRetDatas().getShopList().size()<activity.skus.size()){//有失效货品
				activity.loadingDialog.showCommitDialog(true, "立即下单",
						"去看看", "", "部分货品无法采购，继续下单吗？",
						activity);
			}
		} else {
			Toast.makeText(activity, "请求失败,无法生成订单", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void requestError(com.android.volley.VolleyError error) {
		error.printStackTrace();
	}

}
