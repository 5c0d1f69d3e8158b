package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tags as labels that wrap onto new lines. Each label is a TextView; tapping it reports the
 * label and its tag to the select listener.
 */
public class TagCloudLinkView extends ViewGroup {
	private final List<Tag> tags = new ArrayList<Tag>();
	OnTagSelectListener onTagSelectListener;
	boolean initialized;
	private final int spacing;

	public TagCloudLinkView(Context context) {
		this(context, null);
	}

	public TagCloudLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
		getViewTreeObserver().addOnGlobalLayoutListener(new TagCloudLayoutListener(this));
	}

	public void add(Tag tag) {
		tags.add(tag);
	}

	public void remove(int position) {
		tags.remove(position);
		drawTags();
	}

	public void setOnTagSelectListener(OnTagSelectListener listener) {
		onTagSelectListener = listener;
	}

	/**
	 * Rebuilds one label per tag, styled by its selected state.
	 */
	public void drawTags() {
		removeAllViews();
		int padH = spacing * 3 / 2, padV = spacing / 2;
		for (int i = 0; i < tags.size(); i++) {
			Tag tag = tags.get(i);
			TextView label = new TextView(getContext());
			label.setText(tag.getText());
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			label.setPadding(padH, padV, padH, padV);
			label.setBackgroundResource(tag.isSelect() ? R.drawable.label_select : R.drawable.label_normal);
			label.setTextColor(getResources().getColor(tag.isSelect() ? R.color.white : R.color.cm_text_orange));
			label.setOnClickListener(new TagClickListener(this, label, label, tag, i));
			addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, lineHeight = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				height += lineHeight + spacing;
				x = 0;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				y += lineHeight + spacing;
				x = 0;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
			x += w + spacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	/**
	 * Receives a tap on a label: the label (as view and as text), its tag and position.
	 */
	public interface OnTagSelectListener {
		void onTagSelected(View v, TextView textView, Tag tag, int position);
	}
}
