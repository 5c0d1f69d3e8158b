package com.brarirex.bussiness.activity;

import android.util.Log;

import com.brarirex.bean.QuoteDetailBean;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.bussiness.adapter.QuoteSkuAdapter;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

/**
 * Fills the quote detail screen from the parsed bean.
 */
class QuoteDetailRequestListener
  implements RequestJsonListener
{
  final QuoteDetailActivity activity;
  
  QuoteDetailRequestListener(QuoteDetailActivity paramQuoteDetailActivity)
  {
    this.activity = paramQuoteDetailActivity;
  }
  
  public void requestError(VolleyError paramVolleyError)
  {
    paramVolleyError.printStackTrace();
  }
  
  public void requestSuccess(Object paramObject)
  {
    QuoteDetailBean localQuoteDetailBean = (QuoteDetailBean)paramObject;
    showQuoteDetail(localQuoteDetailBean);
  }
  
  public void showQuoteDetail(QuoteDetailBean paramQuoteDetailBean)
  {
    // execSuccess is a string here; anything other than "true" shows execMsg.
    if ("true".equals(paramQuoteDetailBean.getExecSuccess()))
    {
      this.activity.contentScroll.setVisibility(0);
      QuoteDetailBean.QuoteBeanDetail localQuoteBeanDetail = paramQuoteDetailBean.getRetDatas();
      this.activity.corpNameText.setText(localQuoteBeanDetail.getCorpName());
      if ((localQuoteBeanDetail.getContact() != null) && (localQuoteBeanDetail.getContact().length() > 0)) {
        this.activity.nameText.setText("联系人：" + localQuoteBeanDetail.getContact());
      }
      if ((localQuoteBeanDetail.getPhone() != null) && (localQuoteBeanDetail.getPhone().length() > 0)) {
        this.activity.mobileText.setText("手机号码：" + localQuoteBeanDetail.getPhone());
      }
      if ((localQuoteBeanDetail.getTelphone() != null) && (localQuoteBeanDetail.getTelphone().length() > 0)) {
        this.activity.telText.setText("固定电话：" + localQuoteBeanDetail.getTelphone());
      } else {
        // An empty landline number shows an explicit "none" rather than leaving the old text.
        this.activity.telText.setText("固定电话：无");
      }
      if ((localQuoteBeanDetail.getTotalPrice() != null) && (localQuoteBeanDetail.getTotalPrice().length() > 0)) {
        this.activity.totalPriceText.setText("¥" + CommonUtils.formatTwoDecimals(localQuoteBeanDetail.getTotalPrice()));
      } else {
        // A missing total shows only the currency sign.
        this.activity.totalPriceText.setText("¥");
      }
      this.activity.skuList.clear();
      Log.i("----", "requestSuccess: " + localQuoteBeanDetail.getSku());
      // getSku must be non-null or addAll throws.
      this.activity.skuList.addAll(localQuoteBeanDetail.getSku());
      // The adapter is created once and later refreshes only notify it, since skuList is the same
      // list object.
      if (this.activity.goodsListView.getAdapter() == null)
      {
        this.activity.goodsAdapter = new QuoteSkuAdapter(this.activity, this.activity.skuList);
        this.activity.goodsListView.setAdapter(this.activity.goodsAdapter);
      }
      else
      {
        this.activity.goodsAdapter.notifyDataSetChanged();
      }
      this.activity.imageLoader.displayImage(localQuoteBeanDetail.getLogoUrl(), this.activity.logoView, this.activity.imageOptions);
      // Quotation status "2" hides the exit button.
      if ((localQuoteBeanDetail.getQuotationStatus() != null) && (localQuoteBeanDetail.getQuotationStatus().equals("2"))) {
        this.activity.exitButton.setVisibility(8);
      }
      List<ShopOrderListbean> localList = localQuoteBeanDetail.getShippingList();
      if ((localList != null) && (localList.size() > 0))
      {
        this.activity.shippingList.clear();
        this.activity.shippingList.addAll(localList);
        this.activity.adapter.setOrders(this.activity.shippingList);
        this.activity.shoppingListView.setVisibility(0);
        return;
      }
      // With no shipping entries the shipping list view is hidden.
      this.activity.shoppingListView.setVisibility(8);
      return;
    }
    CommonUtils.showSingleToast(this.activity, paramQuoteDetailBean.getExecMsg());
  }
}
