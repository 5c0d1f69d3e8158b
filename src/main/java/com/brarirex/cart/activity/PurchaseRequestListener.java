/*
 * Applies the purchase summary reply to ConfirmOrderActivity. With a non-empty shop list it stores
 * the summary and shops, builds a new ShopListAdapter and fills the amount and proportion labels.
 * It then sets the static hasExpectDate flag from SKU expected dates and rebuilds the
 * comma-separated shopIds. When refreshAfter is true it goes on to request payment and delivery
 * ways. An empty reply shows its message and a network error shows a fixed toast.
 */
package com.brarirex.cart.activity;

import android.text.TextUtils;

import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.cart.activity.adapter.ShopListAdapter;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class PurchaseRequestListener implements RequestJsonListener
{

	final ConfirmOrderActivity activity;
	/**
	 * True makes a successful load also call loadPayment and loadDeliveryWays; false only
	 * refreshes the displayed data.
	 */
	final boolean refreshAfter;

	PurchaseRequestListener(ConfirmOrderActivity confirmOrderActivity, boolean refreshAfter)
	{
		activity = confirmOrderActivity;
		this.refreshAfter = refreshAfter;
	}

	@Override
	public void requestSuccess(Object assignBean)
	{
		PurchaseRequesRootBean data = (PurchaseRequesRootBean)assignBean;
		handlePurchaseResult(data);
	}

	public void handlePurchaseResult(PurchaseRequesRootBean data)
	{
		activity.progressDialog.cancel();
		if (data.getRetDatas() != null && data.getRetDatas().getShopList() != null && data.getRetDatas().getShopList().size() > 0)
		{
			activity.purchaseShop = data.getRetDatas();
			activity.shopList = (ArrayList) activity.purchaseShop.getShopList();
			// The adapter takes the activity's quotationBillId and deliveryMode as they are at
			// this moment.
			activity.adapter = new ShopListAdapter(activity, activity.shopList, activity.quotationBillId, activity.deliveryMode);
			activity.goodsListView.setAdapter(activity.adapter);
			activity.orderMoneyText.setText((new StringBuilder("\u00a5 ")).append(CommonUtils.formatTwoDecimals((new StringBuilder()).append(activity.purchaseShop.getGoodsAmt()).toString())).toString());
			activity.freightText.setText((new StringBuilder("+   \u00a5  ")).append(CommonUtils.formatTwoDecimals(activity.purchaseShop.getFreightAmt())).toString());
			TextUtils.isEmpty(activity.purchaseShop.getTotalAmt());
			// Proportions are inserted as returned; for example, an initial proportion of 30 shows
			// as the label followed by "(30%)".
			activity.paidText.setText((new StringBuilder("\u9996\u6B3E(")).append(activity.purchaseShop.getInitialProportion()).append("%)").toString());
			activity.unpaidText.setText((new StringBuilder("\u5C3E\u6B3E(")).append(activity.purchaseShop.getFinalProportion()).append("%)\u8FD0\u8D39").toString());
			activity.paidContentText.setText(CommonUtils.formatTwoDecimals(activity.purchaseShop.getInitialPayAmt()));
			activity.unpaidContentText.setText(CommonUtils.formatTwoDecimals(activity.purchaseShop.getFinalPayAmt()));
			activity.purchaseMoneyText.setText((new StringBuilder("\u5E94\u4ED8:\u00A5 ")).append(CommonUtils.formatTwoDecimals(activity.purchaseShop.getTotalAmt())).toString());
			for (int i = 0; i < activity.purchaseShop.getShopList().size(); i++)
			{
				for (int j = 0; j < activity.purchaseShop.getShopList().get(i).getGoodsList().size(); j++)
				{
					// Walks every SKU of every goods item of every shop and compares each
					// non-blank expected date with today's date.
					for (int k = 0; k < activity.purchaseShop.getShopList().get(i).getGoodsList().get(j).getSkuList().size(); k++)
						if (CommonUtils.isNotBlank(activity.purchaseShop.getShopList().get(i).getGoodsList().get(j).getSkuList().get(k).getExpectDate()))
						{
							String selectDate = activity.purchaseShop.getShopList().get(i).getGoodsList().get(j).getSkuList().get(k).getExpectDate();
							long currentMillis = System.currentTimeMillis();
							java.util.Date now = new java.util.Date(currentMillis);
							SimpleDateFormat preformat = new SimpleDateFormat("yyyy-MM-dd");
							String systemDate = preformat.format(now);
							// Both sides are compared as strings, and today is formatted as
							// zero-padded yyyy-MM-dd. An expected date in that same form therefore
							// orders by date, and a date equal to today counts as not later.
							if (selectDate.compareTo(systemDate) > 0)
							{
								ConfirmOrderActivity.hasExpectDate = true;
							} else
							{
								ConfirmOrderActivity.hasExpectDate = false;
							}
						} else
						{
							// Each SKU assigns the static flag in turn, so after the loops it
							// holds the outcome for the last SKU visited, and that value is shared
							// by every ConfirmOrderActivity instance.
							ConfirmOrderActivity.hasExpectDate = false;
						}
				}

			}

			activity.shopIds = new StringBuffer();
			for (int i = 0; i < activity.shopList.size(); i++)
			{
				activity.shopIds.append((new StringBuilder(String.valueOf(activity.shopList.get(i).getShopId()))).append(",").toString());
			}

			// Drops the trailing comma: shop ids 12 and 34 build "12,34," and end as "12,34". The
			// shop-list check above ensures the buffer is never empty here.
			activity.shopIds.delete(activity.shopIds.length() - 1, activity.shopIds.length());
			if (refreshAfter)
			{
				activity.loadPayment();
				activity.loadDeliveryWays();
			}
		} else
		{
			// A null message shows as the text "null" because it passes through
			// StringBuilder.append.
			CommonUtils.showSingleToast(activity, (new StringBuilder()).append(data.getExecMsg()).toString());
		}
	}



	@Override
	public void requestError(VolleyError error)
	{
		error.printStackTrace();
		activity.progressDialog.cancel();
		CommonUtils.showSingleToast(activity, "\u7F51\u7EDC\u9519\u8BEF");
	}

}
