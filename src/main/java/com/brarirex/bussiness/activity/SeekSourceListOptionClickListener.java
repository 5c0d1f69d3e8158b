/*
 * Makes a dropdown option the single checked entry of the category adapter. It marks the tapped
 * position, shows its icon and blue label, writes its name to the type or distance text by the
 * adapter's mode, unchecks the rest and closes the dropdown.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

class SeekSourceListOptionClickListener implements View.OnClickListener {
	final SeekSourceListActivity.CategoryAdapter adapter;
	final int position;
	final ImageView icon;
	final TextView label;
	
	SeekSourceListOptionClickListener(SeekSourceListActivity.CategoryAdapter adapter, int position,
			ImageView icon, TextView label) {
		this.adapter = adapter;
		this.position = position;
		this.icon = icon;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		adapter.checked.set(position, true);
		icon.setVisibility(View.VISIBLE);
		label.setTextColor(adapter.activity.getResources()
				.getColor(R.color.cm_text_blue));

		if (adapter.mode == 0) {
			adapter.activity.typeText.setText(adapter.names.get(position));
			
		} else if (adapter.mode == 1) {
			adapter.activity.distanceText.setText(adapter.names.get(position));
		}

		// Unchecks every other position, so exactly one entry stays checked; the adapter refresh
		// then redraws rows from checked.
		for (int i = 0; i < adapter.names.size(); i++) {
			if (i != position) {
				adapter.checked.set(i, false);
			}
			adapter.notifyDataSetChanged();
		}
		adapter.activity.dropdownPopup.dismiss();
	}
}
