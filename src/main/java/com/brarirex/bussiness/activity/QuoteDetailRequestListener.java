/*
 * Fills the quote detail screen from a QuoteDetailBean: company, contact lines, total price, goods
 * list, logo and shipping records. The goods list is the activity's skuList, refilled in place, so
 * the adapter built on it for the first response also sees every later response. On a failed
 * result only the server message is shown, and the content stays as it was.
 */
package com.brarirex.bussiness.activity;

import android.util.Log;
import android.view.View;

import com.brarirex.bean.QuoteDetailBean;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.bussiness.adapter.QuoteSkuAdapter;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

class QuoteDetailRequestListener
  implements RequestJsonListener
{
  final QuoteDetailActivity activity;
  
  QuoteDetailRequestListener(QuoteDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void requestError(VolleyError error)
  {
    error.printStackTrace();
  }
  
  public void requestSuccess(Object data)
  {
    showQuoteDetail((QuoteDetailBean)data);
  }
  
  public void showQuoteDetail(QuoteDetailBean bean)
  {
    // execSuccess is a string here, so only the exact text "true" counts as success.
    if ("true".equals(bean.getExecSuccess()))
    {
      this.activity.contentScroll.setVisibility(View.VISIBLE);
      QuoteDetailBean.QuoteBeanDetail detail = bean.getRetDatas();
      this.activity.corpNameText.setText(detail.getCorpName());
      // The contact and mobile lines are set only when a value is present, so an empty value keeps
      // whatever text the view already had. The landline and price lines always get a value.
      if ((detail.getContact() != null) && (detail.getContact().length() > 0)) {
        this.activity.nameText.setText("联系人：" + detail.getContact());
      }
      if ((detail.getPhone() != null) && (detail.getPhone().length() > 0)) {
        this.activity.mobileText.setText("手机号码：" + detail.getPhone());
      }
      if ((detail.getTelphone() != null) && (detail.getTelphone().length() > 0)) {
        this.activity.telText.setText("固定电话：" + detail.getTelphone());
      } else {
        this.activity.telText.setText("固定电话：无");
      }
      if ((detail.getTotalPrice() != null) && (detail.getTotalPrice().length() > 0)) {
        this.activity.totalPriceText.setText("¥" + CommonUtils.formatTwoDecimals(detail.getTotalPrice()));
      } else {
        this.activity.totalPriceText.setText("¥");
      }
      this.activity.skuList.clear();
      Log.i("----", "requestSuccess: " + detail.getSku());
      this.activity.skuList.addAll(detail.getSku());
      // The adapter is created on the first response only; later responses reuse it and notify it,
      // since skuList stays the same list object.
      if (this.activity.goodsListView.getAdapter() == null)
      {
        this.activity.goodsAdapter = new QuoteSkuAdapter(this.activity, this.activity.skuList);
        this.activity.goodsListView.setAdapter(this.activity.goodsAdapter);
      }
      else
      {
        this.activity.goodsAdapter.notifyDataSetChanged();
      }
      this.activity.imageLoader.displayImage(detail.getLogoUrl(), this.activity.logoView, this.activity.imageOptions);
      // A quotation status of "2" hides the exit button; any other status leaves its visibility
      // unchanged.
      if ((detail.getQuotationStatus() != null) && (detail.getQuotationStatus().equals("2"))) {
        this.activity.exitButton.setVisibility(View.GONE);
      }
      List<ShopOrderListbean> shippings = detail.getShippingList();
      if ((shippings != null) && (shippings.size() > 0))
      {
        this.activity.shippingList.clear();
        this.activity.shippingList.addAll(shippings);
        this.activity.adapter.setOrders(this.activity.shippingList);
        this.activity.shoppingListView.setVisibility(View.VISIBLE);
        return;
      }
      this.activity.shoppingListView.setVisibility(View.GONE);
      return;
    }
    CommonUtils.showSingleToast(this.activity, bean.getExecMsg());
  }
}
