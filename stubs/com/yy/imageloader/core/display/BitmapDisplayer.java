/* Stand-in for the outside image-loading library (com.yy.imageloader): puts a loaded bitmap into its view. */
package com.yy.imageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayer {
	void display(Bitmap bitmap, ImageView imageView);
}
