/*
 * Click handler for one tag. When the TagCloudLinkView has a select listener, it passes the stored
 * view, text view, tag and position. The clicked view argument is not used; the stored view is
 * passed instead.
 */
package com.brarirex.view;

import android.view.View;
import android.widget.TextView;

import com.brarirex.bean.Tag;

class TagClickListener implements View.OnClickListener {
	final TagCloudLinkView outer;
	final View view;
	final TextView textView;
	final Tag tag;
	final int position;
	
	TagClickListener(TagCloudLinkView outer, View view,
			TextView textView, Tag tag, int position) {
		super();
		this.outer = outer;
		this.view = view;
		this.textView = textView;
		this.tag = tag;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(outer.onTagSelectListener != null) {
			outer.onTagSelectListener.onTagSelected(view,textView,tag, position);
		}
	}
}
