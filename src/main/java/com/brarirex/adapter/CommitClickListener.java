/*
 * Handles the clear button of a CommitQuoteAdapter row. It unmarks that quote as committed and has
 * the hosting CommitQuoteActivity show its current item again. It then refreshes the list so the
 * button hides.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.bussiness.activity.CommitQuoteActivity;

class CommitClickListener implements View.OnClickListener {

	final CommitQuoteAdapter adapter;
	final int position;

	CommitClickListener(CommitQuoteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.quotes.get(position).setCommit(false);
		((CommitQuoteActivity)adapter.context).showItem(((CommitQuoteActivity)adapter.context).getCurrentIndex());
		adapter.notifyDataSetChanged();
	}
}
