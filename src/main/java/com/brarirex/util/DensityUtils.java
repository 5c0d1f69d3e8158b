package com.brarirex.util;

import android.content.Context;

/** dp to pixel conversion, rounded to the nearest pixel. */
public class DensityUtils {

	public static int dipToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds, e.g. 1dp at density 1.5 gives 2.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
