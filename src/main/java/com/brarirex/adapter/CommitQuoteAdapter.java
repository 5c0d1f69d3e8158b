/*
 * Shows numbered quote rows with one row highlighted in red and the rest in grey, plus a clear
 * button on rows whose quote is committed. A parallel list of 0/1 flags, one per quote, records
 * the highlight. The flags start with the first row set, and updateQuotes rebuilds them for a
 * chosen position. The clear button's listener edits the quote list and calls back into the
 * context, which it casts to CommitQuoteActivity.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CommitQuoteBean;

import java.util.ArrayList;
import java.util.List;

public class CommitQuoteAdapter extends BaseAdapter {

	Context context;
	List<CommitQuoteBean> quotes;
	/**
	 * Holds 1 for the highlighted row and 0 for every other row, indexed like quotes. The
	 * constructor and updateQuotes both size it to quotes.size(), which getView needs to look up
	 * every row.
	 */
	private List<Integer> selectionStates = new ArrayList<Integer>();
	
	public CommitQuoteAdapter(Context context, List<CommitQuoteBean> quotes) {
		this.context = context;
		this.quotes = quotes;
		for (int i=0; i<quotes.size(); i++) {
			if (i==0) {
				selectionStates.add(1);
			} else {
				selectionStates.add(0);
			}
		}
	}

	@Override
	public int getCount() {
		return quotes.size();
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
		QuoteViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_commit_quote, null);
			holder = new QuoteViewHolder();
			holder.serialView = (TextView)convertView.findViewById(R.id.serial);
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.clearButton = (TextView)convertView.findViewById(R.id.btn_clear);
			convertView.setTag(holder);
		} else {
			holder = (QuoteViewHolder)convertView.getTag();
		}
		
		// Serial numbers are 1-based, so position 0 shows "1".
		holder.serialView.setText(""+(position+1));
		holder.titleView.setText(quotes.get(position).getGoodsTitle());
		// Colours and backgrounds are set for both states because a recycled row keeps the
		// previous row's styling.
		if (selectionStates.get(position) == 1) {
			holder.serialView.setTextColor(context.getResources().getColor(R.color.cm_text_red));
			holder.serialView.setBackground(context.getResources().getDrawable(R.drawable.round_red));
			holder.titleView.setTextColor(context.getResources().getColor(R.color.cm_text_red));
		} else if (selectionStates.get(position) == 0) {
			holder.serialView.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
			holder.serialView.setBackground(context.getResources().getDrawable(R.drawable.round_grey));
			holder.titleView.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
		}
		// Visibility is set both ways for the same reason: a recycled row keeps the earlier row's
		// button state.
		if (quotes.get(position).isCommit()) {
			holder.clearButton.setVisibility(View.VISIBLE);
		} else {
			holder.clearButton.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind so that it carries this row's position, not the
		// position a recycled view was first built for.
		holder.clearButton.setOnClickListener(new CommitClickListener(this, position));
		
		return convertView;
	}
	
	class QuoteViewHolder {
		TextView serialView;
		TextView titleView;
		TextView clearButton;
	}

	public List<CommitQuoteBean> getQuotes() {
		return quotes;
	}
	
	/**
	 * Replaces the quotes and highlights only the given position. For 3 quotes and position 2, the
	 * flags become [0,0,1]. A position outside 0..size-1 leaves every row grey.
	 */
	public void updateQuotes(List<CommitQuoteBean> quotes, int position) {
		this.quotes = quotes;
		selectionStates.clear();
		for (int i=0; i<quotes.size(); i++) {
			if (i==0) {
				selectionStates.add(1);
			} else {
				selectionStates.add(0);
			}
		}
		
		for (int i=0; i<selectionStates.size(); i++) {
			if (i == position) {
				selectionStates.set(i, 1);
			} else {
				selectionStates.set(i, 0);
			}
		}
		
		notifyDataSetChanged();
	}
}
