/*
 * Lists search history keywords as text rows. Each row gets a HistoryItemClickListener that
 * searches for its keyword. The context, keywords, selected keyword and mode are package-visible,
 * so the listener can read them and write the chosen keyword back. The mode given at construction
 * decides whether a tap opens product results or shop results.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;

public class SearchHistoryAdapter extends BaseAdapter {
	Context context;
	String[] keywords;
	String selectedKeyword;
	int mode;

	public SearchHistoryAdapter(Context context, String[] keywords,
			String keyword, int mode) {

		this.context = context;
		this.keywords = keywords;
		this.selectedKeyword = keyword;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// The keyword array must not be null; an empty array gives no rows.
		return keywords.length;
	}

	@Override
	public Object getItem(int position) {
		return keywords[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		HistoryItemHolder holder = null;
		if (null == view) {
			view = View.inflate(context, R.layout.history_item, null);
			holder = new HistoryItemHolder();
			holder.keywordView = (TextView) view
					.findViewById(R.id.tv_history_item);
			view.setTag(holder);
		} else {
			holder = (HistoryItemHolder) view.getTag();
		}
		holder.keywordView.setText(keywords[position]);
		// The listener sits on the text view and is rebuilt on every bind, so a recycled row
		// searches for its current keyword.
		holder.keywordView.setOnClickListener(new HistoryItemClickListener(
				SearchHistoryAdapter.this, position));

		return view;
	}

	class HistoryItemHolder {
		TextView keywordView;
	}

}
