/*
 * Sends the edited order prices to the server, after showing the wait dialog. The JSON request
 * names the order service and its updateOrderPrice method, with the user, shop and order ids. It
 * adds one entry per order line with its sub-item id, amount and freight, plus the freight text
 * and the computed total. The JSON is posted as the AR-WI form field, and UpdatePriceCallback
 * handles the reply.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.bean.MyOrderDetailsBean;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdatePriceClickListener implements View.OnClickListener {
    final ModifyOrderActivity activity;

    UpdatePriceClickListener(ModifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.waitDialog.show();
        JSONObject jb = new JSONObject();
        try {
            jb.put("AR-S", "MAS-S-OMS-Order");
            jb.put("AR-S-M", "updateOrderPrice");
            jb.put("userId", activity.getLoginUserId());
            jb.put("shopId", activity.getShopId());
            jb.put("orderId", activity.orderDetails.getOrderId());
            JSONArray skus = new JSONArray();
            JSONObject sku = null;
            // Each line's subAmountAr and subFreight are sent as currently stored on the order
            // details, so edits must be written back there before this click.
            for (MyOrderDetailsBean.MyOrderDetails m : activity.orderDetails.getbOrderList()) {
                sku = new JSONObject();
                sku.put("subItemId", m.getSubItemId());
                sku.put("subAmountAr", m.getSubAmountAr());
                sku.put("subFreight", m.getSubFreight());
                skus.put(sku);
            }
            jb.putOpt("goodsList", skus);
            // Freight is sent as the raw trimmed text, while the total is the number the price and
            // freight handlers computed last.
            jb.put("freight", activity.transPriceEdit.getText().toString().trim());
            jb.put("totalAmount", activity.amountTotal);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still posted with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jb.toString());
        YYRequest.post(activity, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                params, new UpdatePriceCallback(this));
    }

}
