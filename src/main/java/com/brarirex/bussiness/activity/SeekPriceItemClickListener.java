/*
 * Opens the quote detail for the tapped row of the buyer's inquiry. It passes the inquiry's
 * status, prices id and title, plus the tapped quote's id, as extras.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 
 * 点击报价项，打开报价详情。
 *
 */
class SeekPriceItemClickListener implements AdapterView.OnItemClickListener {
    final SeekPriceDetailBuyActivity activity;

    SeekPriceItemClickListener(SeekPriceDetailBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, QuotePriceDetailBuyActivity.class);
        intent.putExtra("status", activity.detailBean.getStatus()); // 当前询价的状态
        // position indexes getQuoteList() directly, so the list's rows must be in the same order
        // as the bean's quote list.
        intent.putExtra("quoteId",
                activity.detailBean.getQuoteList().get(position).getQuoteId());
        intent.putExtra("pricesId", activity.detailBean.getPricesId());
        intent.putExtra("title", activity.detailBean.getTitle());
        activity.startActivity(intent);
    }
}
