/*
 * Click handler for a row's return button. Staged-payment orders only get a toast; any other order
 * stores the row and requests a "buy" auth check whose result reaches onResult with flag 1 to open
 * the return application.
 */
package com.brarirex.orders.adapter;

import android.view.View;

import com.brarirex.util.CommonUtils;
import com.brarirex.util.UserAuthRequester;

class ReturnButtonListener implements View.OnClickListener {
    final int position;
    final OrderItemAdapter adapter;

    ReturnButtonListener(OrderItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This reads detailsData, which only the buyer constructor sets, so the adapter must be in
        // buyer mode.
        if("分阶段付款".equals(adapter.detailsData.getPayName())){
            CommonUtils.showSingleToast(adapter.activity,"分阶段付款订单，平台暂不支持线上退款退货服务，请咨询平台客服处理。");
        }else{
            // The row is stored before the check, since onResult reads the adapter's position.
            adapter.position = position;
            UserAuthRequester.checkUserAuth(adapter.activity,adapter.formId, "buy", "MAS-S-OMS-Order", "saveReturnform", adapter, 1);
        }
    }
}
