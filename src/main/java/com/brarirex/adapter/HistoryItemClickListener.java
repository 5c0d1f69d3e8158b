/*
 * Runs a search when a history keyword is tapped. It reads the keyword at the stored position,
 * records it as the adapter's selected keyword, and starts a results screen with that keyword as
 * the "keyword" extra.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.search.activity.SearchProductListActivity;
import com.brarirex.search.activity.SearchShopListActivity;

class HistoryItemClickListener implements View.OnClickListener {
	final int position;
	final SearchHistoryAdapter adapter;

	HistoryItemClickListener(SearchHistoryAdapter adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		String key = adapter.keywords[position];
		// The selection is recorded before the switch, so it changes even when no screen opens.
		adapter.selectedKeyword = key;

		// mode 0 searches products, mode 1 searches shops
		switch (adapter.mode) {
		// A mode other than 0 or 1 matches neither case, so nothing starts.
		case 0:
			Intent intent = new Intent(adapter.context,
					SearchProductListActivity.class);
			intent.putExtra("keyword", adapter.selectedKeyword);
			adapter.context.startActivity(intent);
			break;
		case 1:
			Intent intent1 = new Intent(adapter.context,
					SearchShopListActivity.class);
			intent1.putExtra("keyword", adapter.selectedKeyword);
			adapter.context.startActivity(intent1);
			break;

		}

	}
}
