/*
 * Handles a tap on one stock payment option in a PaymentModeAdapter row. Slot 1 of the row's
 * shared views array holds the stock option currently highlighted. A tap moves the highlight there
 * and writes the option's payment-way key into the bean as payment way 0.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.PaymentModeBean;
import com.brarirex.bean.PurchaseShopBean;

import java.util.List;

class StockClickListener implements View.OnClickListener {
    final View[] views;
    final PaymentModeBean bean;
    final List items;
    final PaymentModeAdapter adapter;
    final int index;

    StockClickListener(PaymentModeAdapter adapter, View[] views, PaymentModeBean bean, List items, int index) {
        this.adapter = adapter;
        this.views = views;
        this.bean = bean;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // A tap on the already selected option is ignored, so a stock choice can be switched but
        // never cleared.
        if (!v.equals(views[1])) {
            v.setBackgroundResource(R.drawable.shape_payment_text_bg_select);
            bean.setPaymentWay0(((PurchaseShopBean.ShopListBean.PaymentWayVOsBean.StockBean) items.get(index)).getPk_paymentway());
            if (views[1] != null) {
                views[1].setBackgroundResource(R.drawable.shape_payment_text_bg);
            }
            // Remembering the tapped view lets the next different tap restore this one's plain
            // background.
            views[1] = v;
        }
    }
}
