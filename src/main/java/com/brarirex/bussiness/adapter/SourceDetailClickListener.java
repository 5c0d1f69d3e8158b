/*
 * Opens SearchAndEnquiryActivity for the tapped source row with ActivityType true, the row's picId
 * and the user id.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bussiness.activity.SearchAndEnquiryActivity;

class SourceDetailClickListener implements View.OnClickListener {
	
	final SourceListAdapter adapter;
	final int position;
	
	SourceDetailClickListener (SourceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity , SearchAndEnquiryActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("ActivityType", true);
		// The row is looked up by position at tap time, so this reads whatever sources holds at
		// that index then.
		i.putExtra("picId", adapter.sources.get(position).getPicId());
		i.putExtra("userId", adapter.userId);
		adapter.activity.startActivity(i);
	}
	
}
