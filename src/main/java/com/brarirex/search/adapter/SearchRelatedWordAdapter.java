/*
 * Binds SearchRelatedWordBean entries to item_search_related_word rows, each showing the keyword
 * and an approximate result count. setData swaps in a new list and redraws.
 */
package com.brarirex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SearchRelatedWordBean;

import java.util.List;

/**
 * Related words suggested while typing a search, each with its count of results.
 */
public class SearchRelatedWordAdapter extends BaseAdapter {
	Context context;
	List<SearchRelatedWordBean> words;

	public SearchRelatedWordAdapter(Context context, List<SearchRelatedWordBean> words) {
		this.context = context;
		this.words = words;
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int position) {
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the root layout params from the row XML are not applied.
			convertView = View.inflate(context, R.layout.item_search_related_word, null);
		}
		SearchRelatedWordBean word = words.get(position);
		((TextView) convertView.findViewById(R.id.tv_related_word)).setText(word.getKeyword());
		((TextView) convertView.findViewById(R.id.tv_related_count)).setText(
				word.getKwTotal() == null ? "" : "约" + word.getKwTotal() + "条");
		return convertView;
	}

	/**
	 * The list must not be null, because getCount reads its size.
	 */
	public void setData(List<SearchRelatedWordBean> words) {
		this.words = words;
		notifyDataSetChanged();
	}
}
