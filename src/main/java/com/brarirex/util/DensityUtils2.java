package com.brarirex.util;

import android.content.Context;

/**
 * dp to pixel conversions; the names are the different spellings the screens use for the same
 * conversion, rounded to the nearest pixel.
 */
public class DensityUtils2 {

	public static int dip2px(Context context, float dp) {
		// Same rounding as DensityUtils.dipToPx: 0.5 is added before the int cast, e.g. 1dp at 1.5
		// gives 2.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
