/*
 * Converts dp to pixels using the display density and reads the screen size in pixels. dipToPx and
 * dipTopx give the same result.
 */
package com.galnovex.sns.im.util.common;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DensityUtils {

	public static int dipTopx(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dip) {
		return dipTopx(context, dip);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
