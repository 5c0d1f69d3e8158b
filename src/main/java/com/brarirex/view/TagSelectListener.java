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
			// Removes the tag before the callback, so the listener sees the list without it.
			outer.remove(position);
			outer.onTagSelectListener.onTagSelected(view, (TextView) view, tag, position);
		}
	}
}
