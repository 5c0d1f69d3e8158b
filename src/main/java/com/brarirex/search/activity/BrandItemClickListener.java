package com.brarirex.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked brand's index in the list back to the screen that opened the brand list.
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsBrandsActivity activity;

	BrandItemClickListener(GoodsBrandsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The opener receives the list position under "select", not the brand itself, so both
		// sides must use the same list order.
		intent.putExtra("select", position);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
