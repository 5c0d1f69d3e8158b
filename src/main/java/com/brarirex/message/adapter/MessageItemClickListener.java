/*
 * Handles a tap on a message row's go view by building an Intent for a detail screen and starting
 * it from the adapter's context. The item's mobile content JSON is parsed with the adapter's Gson
 * into MobileContentDataBean, which supplies the ids passed as extras. The adapter's shared type
 * code picks the screen family. For after-sales types, the item's own mtc code and web URL then
 * choose between a return screen and a refund screen.
 */
package com.brarirex.message.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.bean.MobileContentDataBean;
import com.brarirex.goods.activity.GoodsManagementActivity;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.orders.after.activity.RefundGoodsDetailActivity;
import com.brarirex.orders.after.activity.RefundMoneyDetailActivity;
import com.brarirex.orders.after.activity.SellerRefundDetailActivity;
import com.brarirex.orders.after.activity.SellerReturnGoodActivity;

class MessageItemClickListener implements View.OnClickListener {
    /**
     * Kept across clicks on the same listener; onClick assigns it only inside a matching branch.
     */
    private Intent intent;

    final MessageItemAdapter adapter;
    /**
     * Index into adapter.messageItems, looked up on each click rather than when the listener is
     * created.
     */
    final int position;

    MessageItemClickListener(MessageItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Parsing runs before branching, so it also happens for the goods-management branch, which
        // uses no field of the bean.
        MobileContentDataBean mobileContentDataBean = adapter.jsonParser
                .fromJson(adapter.messageItems.get(position).getMobileContentData(),
                        MobileContentDataBean.class);
        if ("DDCLTX".equals(adapter.messageType.getMtcCode())) {
            intent = new Intent(adapter.context, MyOrderDetailsActivity.class);
            // TextUtils.isEmpty treats null and "" alike, so pk_shipping is the order id whenever
            // it has text, and shippingId is used otherwise.
            if (TextUtils.isEmpty(mobileContentDataBean.getPk_shipping())) {
                intent.putExtra("OrderId", mobileContentDataBean.getShippingId());
            } else {
                intent.putExtra("OrderId", mobileContentDataBean.getPk_shipping());
            }
            // This branch and the next differ only in sellURL: a fixed endpoint string here, an
            // empty string there.
            intent.putExtra("sellURL",
                    "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction");
        } else if ("DDTX".equals(adapter.messageType.getMtcCode())) {
            intent = new Intent(adapter.context, MyOrderDetailsActivity.class);
            if (TextUtils.isEmpty(mobileContentDataBean.getPk_shipping())) {
                intent.putExtra("OrderId", mobileContentDataBean.getShippingId());
            } else {
                intent.putExtra("OrderId", mobileContentDataBean.getPk_shipping());
            }
            intent.putExtra("sellURL", "");
        } else if ("SHFWCL".equals(adapter.messageType.getMtcCode())) {
            // Both seller sub-codes lead to the same two screens, chosen only by whether the
            // item's web URL contains pk_returnform. An item code matching neither substring
            // assigns no intent.
            if (adapter.messageItems.get(position).getMtcCode().contains("INNER_RETURN_SELL")) {
                if (adapter.messageItems.get(position).getWebUrl().contains("pk_returnform")) {
                    intent = new Intent(adapter.context, SellerReturnGoodActivity.class);
                    intent.putExtra("returnId", mobileContentDataBean.getPk_returnform());
                } else {
                    intent = new Intent(adapter.context, SellerRefundDetailActivity.class);
                    intent.putExtra("refundId", mobileContentDataBean.getPk_refundform());
                }
            } else if (adapter.messageItems.get(position).getMtcCode()
                    .contains("INNER_REFUND_SELLER")) {
                if (adapter.messageItems.get(position).getWebUrl().contains("pk_returnform")) {
                    intent = new Intent(adapter.context, SellerReturnGoodActivity.class);
                    intent.putExtra("returnId", mobileContentDataBean.getPk_returnform());
                } else {
                    intent = new Intent(adapter.context, SellerRefundDetailActivity.class);
                    intent.putExtra("refundId", mobileContentDataBean.getPk_refundform());
                }
            }
        } else if ("SHFW".equals(adapter.messageType.getMtcCode())) {
            // Buyer-side mirror of the seller branch, using RefundGoodsDetailActivity for returns
            // and RefundMoneyDetailActivity for refunds, with the same returnId and refundId extra
            // keys.
            if (adapter.messageItems.get(position).getMtcCode().contains("INNER_RETURN_BUYER")) {
                if (adapter.messageItems.get(position).getWebUrl().contains("pk_returnform")) {
                    intent = new Intent(adapter.context, RefundGoodsDetailActivity.class);
                    intent.putExtra("returnId", mobileContentDataBean.getPk_returnform());
                } else {
                    intent = new Intent(adapter.context, RefundMoneyDetailActivity.class);
                    intent.putExtra("refundId", mobileContentDataBean.getPk_refundform());
                }
            } else if (adapter.messageItems.get(position).getMtcCode()
                    .contains("INNER_REFUND_BUYER")) {
                if (adapter.messageItems.get(position).getWebUrl().contains("pk_returnform")) {
                    intent = new Intent(adapter.context, RefundGoodsDetailActivity.class);
                    intent.putExtra("returnId", mobileContentDataBean.getPk_returnform());
                } else {
                    intent = new Intent(adapter.context, RefundMoneyDetailActivity.class);
                    intent.putExtra("refundId", mobileContentDataBean.getPk_refundform());
                }
            }
        } else if ("HPGL".equals(adapter.messageType.getMtcCode())) { // 货品管理
            // Opens goods management with no extras.
            intent = new Intent(adapter.context, GoodsManagementActivity.class);
        }
        // Skips startActivity when no branch has assigned the field yet, for example for an
        // unmatched type code.
        if (intent != null) {
            adapter.context.startActivity(intent);
        }
    }
}
