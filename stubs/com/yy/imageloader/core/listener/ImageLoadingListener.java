/* Stand-in for the outside image-loading library (com.yy.imageloader): told when a display task starts, fails or completes (on the main thread). */
package com.yy.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view);

	/** loadedImage is null when the uri was empty. */
	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
