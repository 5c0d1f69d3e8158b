/*
 * A tap on a category row opens InfromationActivity and passes the chosen category as the
 * Serializable extra "MessageTypeBean". That activity's findViews reads the extra.
 */
package com.brarirex.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final InfromationTypeActivity activity;

	TypeItemClickListener(InfromationTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, InfromationActivity.class);
		intent.putExtra("MessageTypeBean",
				(Serializable) activity.types.get(position - 1));
		activity.startActivity(intent);
	}
}
