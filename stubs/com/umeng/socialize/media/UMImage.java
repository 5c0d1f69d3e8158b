/* Stand-in for the outside sharing service SDK (umeng): an image to share, from a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
