/*
 * Shows a fixed three-row list. Row 0 uses a layout with an answer button wired to
 * AnswerClickListener, and rows 1 and 2 use a second layout. The recycled view is ignored and each
 * row is inflated anew, so a view built for one layout is never reused for the other.
 */
package com.brarirex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brarirex.R;

public class ConsultationAdapter extends BaseAdapter {

	Activity activity;
	private Button answerButton;

	public ConsultationAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (position == 0) {
			view = LayoutInflater.from(activity).inflate(R.layout.layout_consultation_listview_item1, null);
			// Overwritten each time row 0 is bound, so the field always refers to the most recent
			// first-row button.
			answerButton = (Button) view.findViewById(R.id.btn_answer);
			answerButton.setOnClickListener(new AnswerClickListener(this));
		} else {
			view = LayoutInflater.from(activity).inflate(R.layout.layout_consultation_listview_item2, null);
		}
		
		return view;
	}
}
