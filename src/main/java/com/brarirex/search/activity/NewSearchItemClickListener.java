/*
 * Opens a result list for a tapped related-word row on the new search screen. The word comes from
 * relatedWords at the tapped position, and flag picks the target: 0 for product list, 1 for shop
 * list, 2 for business list. In businessMode each of these intents also carries businessArea
 * 310101.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewSearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchingNewActivity activity;

	NewSearchItemClickListener(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (activity.flag) {
		case 0:
			Intent productIntent = new Intent(activity, SearchProductListActivity.class);
			// position indexes relatedWords directly, so the list must match the rows the adapter
			// shows. Any flag other than 0, 1 or 2 opens nothing.
			productIntent.putExtra("keyword", activity.relatedWords.get(position).getKeyword());
			if (activity.businessMode) {
				productIntent.putExtra("businessArea", 310101);
			}
			activity.startActivity(productIntent);
			break;
		case 1:
			Intent intent = new Intent(activity, SearchShopListActivity.class);
			intent.putExtra("keyword", activity.relatedWords.get(position).getKeyword());
			if (activity.businessMode) {
				intent.putExtra("businessArea", 310101);
			}
			activity.startActivity(intent);
			break;
		case 2:
			Intent bIntent = new Intent(activity, SearchingBussinessListActivity.class);
			bIntent.putExtra("keyword", activity.relatedWords.get(position).getKeyword());
			if (activity.businessMode) {
				bIntent.putExtra("businessArea", 310101);
			}
			activity.startActivity(bIntent);
			break;
		}
	}

}
