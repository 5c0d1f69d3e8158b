/*
 * Handles a tap on one futures payment option in a PaymentModeAdapter row. views is the array
 * shared by that row's option listeners, and slot 0 holds the futures option currently
 * highlighted. A tap moves the highlight to the tapped view and writes its payment-way key into
 * the row's bean as payment way 1.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.PaymentModeBean;
import com.brarirex.bean.PurchaseShopBean;

import java.util.List;

class FuturesClickListener implements View.OnClickListener {
    final View[] views;
    final PaymentModeBean bean;
    final List items;
    final PaymentModeAdapter adapter;
    final int index;

    FuturesClickListener(PaymentModeAdapter adapter, View[] views, PaymentModeBean bean, List items, int index) {
        this.adapter = adapter;
        this.views = views;
        this.bean = bean;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Tapping the option that is already selected does nothing, so a futures choice can be
        // changed but not cleared.
        if (!v.equals(views[0])) {
            v.setBackgroundResource(R.drawable.shape_payment_text_bg_select);
            bean.setPaymentWay1(((PurchaseShopBean.ShopListBean.PaymentWayVOsBean.FuturesBean) items.get(index)).getPk_paymentway());

            if (views[0] != null) {
                views[0].setBackgroundResource(R.drawable.shape_payment_text_bg);
            }
            // Recording the tapped view here lets the next tap on a different option reset this
            // one's background.
            views[0] = v;
        }
    }
}
