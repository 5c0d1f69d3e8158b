package com.brarirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked recommended brand's name back to the screen that asked for a brand.
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Rows map one to one onto brandNames; there is no header row to skip.
	 */
	final RecommendedBrandFragment fragment;

	BrandItemClickListener(RecommendedBrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The caller reads the picked name from the "brandName" extra.
		intent.putExtra("brandName", fragment.brandNames[position]);
		fragment.activity.setResult(Activity.RESULT_OK, intent);
		fragment.activity.finish();
	}
}
