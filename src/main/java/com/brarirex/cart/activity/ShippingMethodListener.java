/*
 * Opens the shipping-method screen from order confirmation once an address is chosen. It passes
 * the shops, the current delivery mode and the address in a bundle, and the quotation bill id as a
 * separate extra. It also builds a text of self-pickup hours from pickUpTimes.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.PickUpTime;
import com.brarirex.util.CommonUtils;

class ShippingMethodListener implements View.OnClickListener{
    final NewConfirmOrderActivity activity;

    ShippingMethodListener(NewConfirmOrderActivity newConfirmOrderActivity) {
        activity=newConfirmOrderActivity;
    }

    @Override
    public void onClick(View v) {
        // Without an address nothing opens; only a toast is shown.
        if (activity.address == null) {
            CommonUtils.showSingleToast(activity, "请选择收货地址");
            return;
        }
        Intent intent = new Intent(activity, ShippingMethodActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shippingMode", activity.shops);
        bundle.putSerializable("shippingBean", activity.deliveryMode);
        bundle.putSerializable("addressBean", activity.address);
        intent.putExtra("shipping", bundle);
        intent.putExtra("quotationBillId", activity.quotationBillId);
        // The text starts with tv_point_self. Each PickUpTime adds "desc:start-end ", preceded by
        // a line break unless its desc is "双休日". Example: entries ("X","09:00","18:00") and
        // ("双休日","10:00","16:00") give base + "\nX:09:00-18:00 双休日:10:00-16:00 ". Items of other
        // types are skipped.
        StringBuffer sb = new StringBuffer(activity.getString(R.string.tv_point_self));

        if (!activity.pickUpTimes.isEmpty()) {
            for (Object item : activity.pickUpTimes) {
                if (item instanceof PickUpTime) {
                    PickUpTime pickUpTime = (PickUpTime) item;
                    if (!"双休日".equals(pickUpTime.getTypeDesc())) {
                        sb.append('\n');
                    }
                    sb.append(pickUpTime.getTypeDesc() + ":" + pickUpTime.getStartTime() + "-" + pickUpTime.getEndTime() + " ");
                }
            }
        }
        // The text goes into the same bundle under "pickUpTimeList".
        bundle.putString("pickUpTimeList", sb.toString());

        // The result comes back to the activity with request code 802.
        activity.startActivityForResult(intent, 802);
    }
}
