package com.brarirex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.adapter.IndexedListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An indexed list with a column of its index letters on the right. Touching a letter shows it
 * large in the middle and jumps the list to that letter's group.
 */
public class LetterListView extends FrameLayout {
	ListView contentListView;
	IndexedListAdapter contentAdapter;
	LetterAdapter letterAdapter;
	private ListView letterListView;
	TextView overlayText;
	private final Runnable hideOverlay = new HideOverlayRunnable(this);

	public LetterListView(Context context) {
		super(context);
		init(context);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		contentListView = new ListView(context);
		addView(contentListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		letterAdapter = new LetterAdapter();
		letterListView = new ListView(context);
		letterListView.setDivider(null);
		letterListView.setVerticalScrollBarEnabled(false);
		letterListView.setAdapter(letterAdapter);
		letterListView.setOnTouchListener(new LetterListTouchListener(this));
		addView(letterListView, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT,
				Gravity.RIGHT));
		overlayText = new TextView(context);
		overlayText.setTextSize(36);
		overlayText.setTextColor(Color.WHITE);
		overlayText.setBackgroundColor(0x99000000);
		overlayText.setGravity(Gravity.CENTER);
		overlayText.setVisibility(View.GONE);
		int size = (int) (80 * density);
		addView(overlayText, new LayoutParams(size, size, Gravity.CENTER));
	}

	public void setAdapter(IndexedListAdapter adapter) {
		contentAdapter = adapter;
		contentListView.setAdapter(adapter);
		letterAdapter.setLetters(adapter.getLetters());
	}

	/**
	 * Shows the touched letter in the middle for a moment.
	 */
	void showLetter(String letter) {
		overlayText.setText(letter);
		overlayText.setVisibility(View.VISIBLE);
		removeCallbacks(hideOverlay);
		postDelayed(hideOverlay, 800);
	}

	/**
	 * The index column: one row per letter, all of the same height.
	 */
	class LetterAdapter extends BaseAdapter {
		private List<Character> letters = new ArrayList<Character>();

		void setLetters(List<Character> letters) {
			this.letters = letters;
			notifyDataSetChanged();
		}

		/**
		 * Index of the letter row at height y of the column, or -1 outside the rows.
		 */
		int getLetterIndex(int y) {
			if (letters.isEmpty() || letterListView.getChildCount() == 0 || y < 0)
				return -1;
			int rowHeight = letterListView.getChildAt(0).getHeight();
			if (rowHeight <= 0)
				return -1;
			int index = y / rowHeight;
			return index < letters.size() ? index : -1;
		}

		@Override
		public int getCount() {
			return letters.size();
		}

		@Override
		public Object getItem(int position) {
			return letters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = (TextView) convertView;
			if (text == null) {
				text = new TextView(parent.getContext());
				text.setGravity(Gravity.CENTER);
				text.setTextSize(12);
			}
			text.setText(String.valueOf(letters.get(position)));
			return text;
		}
	}
}
