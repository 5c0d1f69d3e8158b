/*
 * TextView subclass that inspects its laid-out Layout to decide whether the text is shown in full.
 */
package com.brarirex.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that tells whether its text is cut short by its line limit or ellipsis.
 */
public class TextviewTruncation extends TextView {

	public TextviewTruncation(Context context) {
		super(context);
	}

	public TextviewTruncation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextviewTruncation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isTruncated() {
		Layout layout = getLayout();
		// Before the first layout pass there is no Layout, so the view reports that it is not
		// truncated.
		if (layout == null) {
			return false;
		}
		int lines = layout.getLineCount();
		if (lines == 0) {
			return false;
		}
		// Truncated when there are more lines than maxLines, when the last line is ellipsized, or
		// when the last allowed line ends before the end of the text.
		return lines > getMaxLines() || layout.getEllipsisCount(lines - 1) > 0
				|| layout.getLineEnd(Math.min(lines, getMaxLines()) - 1) < getText().length();
	}
}
