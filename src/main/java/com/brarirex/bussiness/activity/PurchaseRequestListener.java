/*
 * Decides what follows the purchase check for a quote. It compares the returned shop list with the
 * quote's goods, then either confirms the order directly, opens a two-button dialog with the
 * activity as its listener, or opens a one-button dialog handled by PurchaseDialogCallback.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.PurchaseRequesRootBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class PurchaseRequestListener
  implements RequestJsonListener
{
  final QuoteDetailActivity activity;
  
  PurchaseRequestListener(QuoteDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void handlePurchaseResponse(PurchaseRequesRootBean bean)
  {
    System.out.println(bean);
    if (bean.getExecSuccess())
    {
      if ((bean.getRetDatas().getShopList() != null) && (bean.getRetDatas().getShopList().size() > 0))
      {
        this.activity.rootBean = bean;
        // Example: with 5 goods in skuList, 5 returned entries confirm at once and 3 open the
        // two-button dialog. A list longer than skuList stores rootBean but opens no dialog.
        if (bean.getRetDatas().getShopList().size() == this.activity.skuList.size()) {
          this.activity.onConfirm();
        } else if (bean.getRetDatas().getShopList().size() < this.activity.skuList.size()) {
          this.activity.loadingDialog.showCommitDialog(true, "立即下单", "去看看", "", "部分货品无法采购，继续下单吗？", this.activity);
        }
      }
      else {
        this.activity.loadingDialog.showCommitDialog(false, "确定", "", "", "报价单的货品已全部失效或库存不足，不能完成下单", new PurchaseDialogCallback(this));
      }
    }
    else {
      Toast.makeText(this.activity, "请求失败,无法生成订单", Toast.LENGTH_SHORT).show();
    }
  }
  
  public void requestError(VolleyError error)
  {
    error.printStackTrace();
  }
  
  public void requestSuccess(Object data)
  {
    handlePurchaseResponse((PurchaseRequesRootBean)data);
  }
}
