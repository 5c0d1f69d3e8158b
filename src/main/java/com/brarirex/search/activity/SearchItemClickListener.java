/*
 * Click handler for one row of SearchProductListActivity's history list, bound to a fixed row
 * position. It copies that history entry into keyword and the search box, then dispatches on
 * hintType. Type 0 searches in place, while types 1 and 2 reset the selector to type 0 and open
 * SearchShopListActivity or SearchingBussinessListActivity with the keyword, finishing this
 * screen.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class SearchItemClickListener implements android.view.View.OnClickListener {
    final SearchProductListActivity.HistoryAdapter adapter;
    /**
     * Fixed when the row is bound, but used against historyItems only at click time.
     */
    final int position;

    SearchItemClickListener(SearchProductListActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		// The array is read when the click happens, not when the row was created.
		adapter.activity.keyword = adapter.activity.historyItems[position];
        adapter.activity.etSearchContent.setText(adapter.activity.keyword);
        switch (adapter.activity.hintType) {
            case 0:
                adapter.activity.showResultsView();
                // The search runs inside this activity; no new screen opens.
                adapter.activity.loadResults("", true);
                break;

            case 1:
                adapter.activity.showResultsView();
                adapter.activity.hintType = 0;
                adapter.activity.tvPop.setText("货品");
                adapter.activity.etSearchContent.setHint("请输入货品名称");
                // Unlike the popup handlers, this path saves no history and sends no businessArea
                // extra.
                Intent intent = new Intent(adapter.activity, SearchShopListActivity.class);
                intent.putExtra("keyword", adapter.activity.keyword);

                adapter.activity.startActivity(intent);
                adapter.activity.finish();
                break;

            case 2:
                adapter.activity.showResultsView();
                adapter.activity.hintType = 0;
                adapter.activity.tvPop.setText("货品");
                adapter.activity.etSearchContent.setHint("请输入货品名称");
                Intent intent1 = new Intent(adapter.activity, SearchingBussinessListActivity.class);
                intent1.putExtra("keyword", adapter.activity.keyword);
                adapter.activity.startActivity(intent1);
                adapter.activity.finish();
                break;

            default:
                break;
        }
    }
}
