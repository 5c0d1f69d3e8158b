/*
 * Opens a detail screen when one goods row of a PriceDetailAdapter is clicked, reading the
 * adapter's goods list, context and userId at click time rather than at construction. A quoted row
 * goes to QuoteDetailSellerActivity. Any other row goes to GoodsOfPriceSellActivity with its
 * index, its quotation B id and the whole list. Both branches cast the context to
 * FindPriceDetailsSellActivity, so the adapter must hold that activity as its context.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.activity.GoodsOfPriceSellActivity;
import com.brarirex.bussiness.activity.FindPriceDetailsSellActivity;
import com.brarirex.bussiness.activity.QuoteDetailSellerActivity;

import java.io.Serializable;

class QuoteItemClickListener implements View.OnClickListener{
    final int position;
    final PriceDetailAdapter holder;
    QuoteItemClickListener(PriceDetailAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (holder.goods.get(position).isQuoted()) {
            Intent intent = new Intent(holder.context, QuoteDetailSellerActivity.class);
            intent.putExtra("quotationId", ((FindPriceDetailsSellActivity) holder.context).getContactName());
            intent.putExtra("inquiryId", holder.userId);
            intent.putExtra("flag", "0");
            intent.putExtra("fromFlag", 0);
            holder.context.startActivity(intent);
        } else {
            Intent intent = new Intent(holder.context, GoodsOfPriceSellActivity.class);
            intent.putExtra("select", position);
            intent.putExtra("quotationId", ((FindPriceDetailsSellActivity) holder.context).getContactName());//询报价ID
            intent.putExtra("quotationBId", holder.goods.get(position).getQuotationBId());
            // The cast needs the goods list's runtime class to implement Serializable, or it
            // throws ClassCastException.
            intent.putExtra("datas",  (Serializable)holder.goods);
            intent.putExtra("inquiryId", holder.userId);
            holder.context.startActivity(intent);
        }
    }
}
