/*
 * Opens QuoteDetailActivity when the detail area of a ReceiverQuoteAdapter row is clicked. It
 * builds the same extras as OpenQuoteDetailListener: the row's quote id, level and shop id, plus
 * the adapter's status, order status and price id.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bussiness.activity.QuoteDetailActivity;

class OpenQuoteRowListener implements View.OnClickListener {
    /**
     * The quote list and status fields are looked up on the owner at click time, so the position
     * must still be valid in whatever list the adapter holds then.
     */
    ReceiverQuoteAdapter owner;
    int position;
    OpenQuoteRowListener(ReceiverQuoteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, QuoteDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("quoteId", owner.quotes.get(this.position).getQuoteId());
        intent.putExtra("level",  owner.quotes.get(this.position).getCorpLevel());
        intent.putExtra("shopId", owner.quotes.get(this.position).getShopId());
        intent.putExtra("status",  owner.status);
        intent.putExtra("orderStatus",  owner.orderStatus);
        intent.putExtra("picId" , owner.pricesId);
        owner.activity.startActivity(intent);
    }
}
