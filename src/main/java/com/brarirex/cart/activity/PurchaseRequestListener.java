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

	final ConfirmOrderActivity ConfirmOrderActivity;
	/**
	 * When refreshAfter is true, payment and delivery ways are reloaded after the cart data loads.
	 */
	final boolean refreshAfter;

	PurchaseRequestListener(ConfirmOrderActivity confirmOrderActivity, boolean a)
	{
		ConfirmOrderActivity = confirmOrderActivity;
		refreshAfter = a;
	}

	@Override
	public void requestSuccess(Object assignBean)
	{
		PurchaseRequesRootBean data = (PurchaseRequesRootBean)assignBean;
		handlePurchaseResult(data);
	}

	public void handlePurchaseResult(PurchaseRequesRootBean data)
	{
		ConfirmOrderActivity.progressDialog.cancel();
		// A non-empty shop list is required. Otherwise execMsg is shown as a toast.
		if (data.getRetDatas() != null && data.getRetDatas().getShopList() != null && data.getRetDatas().getShopList().size() > 0)
		{
			ConfirmOrderActivity.purchaseShop = data.getRetDatas();
			ConfirmOrderActivity.shopList = (ArrayList) ConfirmOrderActivity.purchaseShop.getShopList();
			ConfirmOrderActivity.adapter = new ShopListAdapter(ConfirmOrderActivity, ConfirmOrderActivity.shopList, ConfirmOrderActivity.quotationBillId, ConfirmOrderActivity.deliveryMode);
			ConfirmOrderActivity.goodsListView.setAdapter(ConfirmOrderActivity.adapter);
			ConfirmOrderActivity.orderMoneyText.setText((new StringBuilder("\u00a5 ")).append(CommonUtils.formatTwoDecimals((new StringBuilder()).append(ConfirmOrderActivity.purchaseShop.getGoodsAmt()).toString())).toString());
			ConfirmOrderActivity.freightText.setText((new StringBuilder("+   \u00a5  ")).append(CommonUtils.formatTwoDecimals(ConfirmOrderActivity.purchaseShop.getFreightAmt())).toString());
			TextUtils.isEmpty(ConfirmOrderActivity.purchaseShop.getTotalAmt());
			ConfirmOrderActivity.paidText.setText((new StringBuilder("\u9996\u6B3E(")).append(ConfirmOrderActivity.purchaseShop.getInitialProportion()).append("%)").toString());
			ConfirmOrderActivity.unpaidText.setText((new StringBuilder("\u5C3E\u6B3E(")).append(ConfirmOrderActivity.purchaseShop.getFinalProportion()).append("%)\u8FD0\u8D39").toString());
			ConfirmOrderActivity.paidContentText.setText(CommonUtils.formatTwoDecimals(ConfirmOrderActivity.purchaseShop.getInitialPayAmt()));
			ConfirmOrderActivity.unpaidContentText.setText(CommonUtils.formatTwoDecimals(ConfirmOrderActivity.purchaseShop.getFinalPayAmt()));
			ConfirmOrderActivity.purchaseMoneyText.setText((new StringBuilder("\u5E94\u4ED8:\u00A5 ")).append(CommonUtils.formatTwoDecimals(ConfirmOrderActivity.purchaseShop.getTotalAmt())).toString());
			// hasExpectDate is overwritten for every SKU, so the final value reflects only the
			// last SKU visited.
			for (int i = 0; i < ConfirmOrderActivity.purchaseShop.getShopList().size(); i++)
			{
				for (int j = 0; j < ConfirmOrderActivity.purchaseShop.getShopList().get(i).getGoodsList().size(); j++)
				{
					for (int k = 0; k < ConfirmOrderActivity.purchaseShop.getShopList().get(i).getGoodsList().get(j).getSkuList().size(); k++)
						if (CommonUtils.isNotBlank(ConfirmOrderActivity.purchaseShop.getShopList().get(i).getGoodsList().get(j).getSkuList().get(k).getExpectDate()))
						{
							String selectDate = ConfirmOrderActivity.purchaseShop.getShopList().get(i).getGoodsList().get(j).getSkuList().get(k).getExpectDate();
							long currentMillis = System.currentTimeMillis();
							java.util.Date systemDate_ = new java.util.Date(currentMillis);
							SimpleDateFormat preformat = new SimpleDateFormat("yyyy-MM-dd");
							String systemDate = preformat.format(systemDate_);
							// The dates are compared as zero-padded yyyy-MM-dd strings, so string
							// order matches calendar order. A date equal to today counts as false.
							if (selectDate.compareTo(systemDate) > 0)
							{
								ConfirmOrderActivity.hasExpectDate = true;
							} else
							{
								ConfirmOrderActivity.hasExpectDate = false;
							}
						} else
						{
							ConfirmOrderActivity.hasExpectDate = false;
						}
				}

			}

			// shopIds is rebuilt as a comma list and its trailing comma is removed at 718. This is
			// safe here because the shop list is non-empty.
			ConfirmOrderActivity.shopIds = new StringBuffer();
			for (int i = 0; i < ConfirmOrderActivity.shopList.size(); i++)
			{
				ConfirmOrderActivity.shopIds.append((new StringBuilder(String.valueOf(ConfirmOrderActivity.shopList.get(i).getShopId()))).append(",").toString());
			}

			ConfirmOrderActivity.shopIds.delete(ConfirmOrderActivity.shopIds.length() - 1, ConfirmOrderActivity.shopIds.length());
			if (refreshAfter)
			{
				ConfirmOrderActivity.loadPayment();
				ConfirmOrderActivity.loadDeliveryWays();
			}
		} else
		{
			CommonUtils.showSingleToast(ConfirmOrderActivity, (new StringBuilder()).append(data.getExecMsg()).toString());
		}
	}



	@Override
	public void requestError(VolleyError error)
	{
		error.printStackTrace();
		ConfirmOrderActivity.progressDialog.cancel();
		CommonUtils.showSingleToast(ConfirmOrderActivity, "\u7F51\u7EDC\u9519\u8BEF");
	}

}
