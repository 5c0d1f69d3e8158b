/*
 * Opens ReceiverQuoteActivity from a row's quote-count text, passing the row's picId and raw
 * status string.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bussiness.activity.ReceiverQuoteActivity;

class SourceQuotesClickListener implements View.OnClickListener {
	final SourceListAdapter adapter;
	final int position;
	SourceQuotesClickListener(SourceListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity , ReceiverQuoteActivity.class);
		// Attached only when offerNumber is not "0", so rows showing no offers never reach here.
		i.putExtra("picId", adapter.sources.get(position).getPicId());
		i.putExtra("status", adapter.sources.get(position).getPicsource_status());
		adapter.activity.startActivity(i);
	}
	
}
