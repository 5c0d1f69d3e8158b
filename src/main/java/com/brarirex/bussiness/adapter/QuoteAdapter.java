/*
 * Shows a list of Quote entries as rows, each with a level badge, title, progress text, status
 * text, an overlay image and a divider. getView reuses rows through a holder kept in the view tag
 * and resets these views from the quote at that position. setQuotes swaps the list and triggers a
 * redraw. Several branches set a view only for values they recognise, so for any other value a
 * recycled row keeps what an earlier quote set.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SeekPriceDetailBuyBean.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdapter extends BaseAdapter {

	/**
	 * Child views found once at inflation and reused for every later bind of the same row.
	 */
	class QuoteViewHolder {
		ImageView levelImage;
		TextView quoteTitle;
		TextView quotePercent;
		View line;
		TextView statusText;
		ImageView transparentBg;
	}

	/**
	 * Replaced by the caller's list reference in the constructor and in setQuotes.
	 */
	private List<Quote> quotes = new ArrayList<Quote>();
	private Context context;

	public QuoteAdapter(Context context, List<Quote> quotes) {
		this.context = context;
		this.quotes = quotes;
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
			holder = new QuoteViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_seek_price_detail_quote, null);
			holder.quoteTitle = (TextView) convertView
					.findViewById(R.id.quote_title);
			holder.quotePercent = (TextView) convertView
					.findViewById(R.id.quote_percent);
			holder.levelImage = (ImageView) convertView
					.findViewById(R.id.level);
			holder.line = (View) convertView.findViewById(R.id.line);
			holder.transparentBg = (ImageView) convertView
					.findViewById(R.id.transparent_bg);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (QuoteViewHolder) convertView.getTag();
		}

		// Maps level strings "V1" through "V15" in order to the badge drawables a1–a5, b1–b5 and
		// c1–c5. getQuoteLevel must not return null, because equals is called on it. Any other
		// string leaves the background as it was.
		String quoteLevel = quotes.get(position).getQuoteLevel();
		if (quoteLevel.equals("V1")) {
			holder.levelImage.setBackground(context.getResources().getDrawable(R.drawable.a1));
		} else if (quoteLevel.equals("V2")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.a2));
		} else if (quoteLevel.equals("V3")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.a3));
		} else if (quoteLevel.equals("V4")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.a4));
		} else if (quoteLevel.equals("V5")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.a5));
		} else if (quoteLevel.equals("V6")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.b1));
		} else if (quoteLevel.equals("V7")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.b2));
		} else if (quoteLevel.equals("V8")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.b3));
		} else if (quoteLevel.equals("V9")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.b4));
		} else if (quoteLevel.equals("V10")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.b5));
		} else if (quoteLevel.equals("V11")) {
			holder.levelImage.setBackground(context.getResources().getDrawable(R.drawable.c1));
		} else if (quoteLevel.equals("V12")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.c2));
		} else if (quoteLevel.equals("V13")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.c3));
		} else if (quoteLevel.equals("V14")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.c4));
		} else if (quoteLevel.equals("V15")) {
			holder.levelImage.setBackground( context.getResources().getDrawable(R.drawable.c5));
		}
		
		// Comparing from the literal side means a null status falls into the else branch. Status
		// "2" shows one status text and hides the progress; any other status shows the other text
		// and the progress.
		if("2".equals(quotes.get(position).getQuoteStatus())){ 
			holder.statusText.setText("已下单");
			holder.quotePercent.setVisibility(View.GONE);
		}else{
			holder.statusText.setText("报价完成");
			holder.quotePercent.setVisibility(View.VISIBLE);
		}

		holder.quoteTitle.setText(quotes.get(position).getQuoteName());
		// Pads the progress text with backspace characters by length: three characters get one,
		// two get two, four get none, so "50%" gets one. Other lengths leave the previous text
		// unchanged, and getProgress must not return null.
		if (quotes.get(position).getProgress().length() == 3) {
			holder.quotePercent.setText("\b" + quotes.get(position).getProgress());
		} else if (quotes.get(position).getProgress().length() == 2) {
			holder.quotePercent.setText("\b\b" + quotes.get(position).getProgress());
		} else if (quotes.get(position).getProgress().length() == 4) {
			holder.quotePercent.setText(quotes.get(position).getProgress());
		}

		// Shop status 0 hides the overlay image, 1 and 2 show it, and other values leave its
		// visibility unchanged.
		switch (quotes.get(position).getShopStatus()) {
		case 0:
			holder.transparentBg.setVisibility(View.GONE);
			break;
		case 1:
			holder.transparentBg.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.transparentBg.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// Only the last row hides its divider; with 3 quotes, position 2 has none. The else branch
		// makes it visible again, so a recycled former last row regains it.
		if (position == quotes.size() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Swaps in the new list and notifies the list view so every visible row is rebound.
	 */
	public void setQuotes(List<Quote> quotes) {
		this.quotes = quotes;
		notifyDataSetChanged();
	}
}
