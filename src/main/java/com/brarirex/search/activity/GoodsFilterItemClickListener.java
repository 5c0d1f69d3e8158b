/*
 * Sends the tapped filter row back to the caller. The row position is saved on the activity,
 * placed in the result intent under "select", and the activity finishes with RESULT_OK.
 */
package com.brarirex.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodsFilterItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsFilterActivity activity;

	GoodsFilterItemClickListener(GoodsFilterActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// selectedIndex is kept on the activity as well as in the result.
		activity.selectedIndex = position;
		intent.putExtra("select", activity.selectedIndex);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();

	}

}
