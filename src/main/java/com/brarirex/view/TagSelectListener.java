package com.brarirex.view;

import android.view.View;
import android.widget.TextView;

import com.brarirex.bean.Tag;

/**
 * When clicked, removes the tag and then reports it as selected.
 */
class TagSelectListener implements View.OnClickListener {
	final TagCloudLinkView outer;
	final Tag tag;
	final int position;

	TagSelectListener(TagCloudLinkView outer, Tag tag, int line) {
		super();
		this.outer = outer;
		this.tag = tag;
		this.position = line;
	}

	@Override
	public void onClick(View view) {
		if (outer.onTagSelectListener != null) {
			// Keeps the tag in a local and removes it before the callback, so the listener sees
			// the list without it.
			Tag tag2 = tag;
			outer.remove(position);
			outer.onTagSelectListener.onTagSelected(view, (TextView) view, tag2, position);
		}
	}
}
