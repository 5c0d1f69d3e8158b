/*
 * Opens QuoteDetailActivity when a row's status text in a ReceiverQuoteAdapter is clicked. It
 * passes the row's quote id, company level and shop id, together with the adapter's status, order
 * status and price id, as extras.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bussiness.activity.QuoteDetailActivity;

class OpenQuoteDetailListener implements View.OnClickListener {
    /**
     * The owner's fields are read when the click happens, not when the listener is built. After
     * setQuotes, the stored position therefore indexes into the new list.
     */
    ReceiverQuoteAdapter owner;
    int position;
    OpenQuoteDetailListener(ReceiverQuoteAdapter owner, int position) {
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
        intent.putExtra("picId", owner.pricesId);
        owner.activity.startActivity(intent);
    }
}
