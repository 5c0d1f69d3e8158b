/* Stand-in for the outside image-loading library (com.yy.imageloader): fades a view in. */
package com.yy.imageloader.core.display;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

public class FadeInBitmapDisplayer {
	public static void animate(View view, int durationMillis) {
		if (view != null) {
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(durationMillis);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			view.startAnimation(fadeIn);
		}
	}
}
