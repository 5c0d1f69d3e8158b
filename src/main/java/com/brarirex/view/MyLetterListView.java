package com.brarirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index letters. Touching or dragging over it reports the letter under the finger
 * each time it changes.
 */
public class MyLetterListView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	String[] letters = LETTERS;
	private OnTouchingLetterChangedListener listener;
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float rowHeight = (float) getHeight() / letters.length;
		paint.setTextSize(Math.min(rowHeight * 0.8f, width * 0.8f));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == touchedIndex ? Color.RED : Color.GRAY);
			float x = (width - paint.measureText(letters[i])) / 2;
			canvas.drawText(letters[i], x, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index != touchedIndex && index >= 0 && index < letters.length) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[index]);
				}
				invalidate();
			}
			break;
		default:
			touchedIndex = -1;
			invalidate();
			break;
		}
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public interface LetterChangeListener extends OnTouchingLetterChangedListener {
	}
}
