/* Stand-in for the outside image-loading library (com.yy.imageloader): shows the bitmap as it is. */
package com.yy.imageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class SimpleBitmapDisplayer implements BitmapDisplayer {
	@Override
	public void display(Bitmap bitmap, ImageView imageView) {
		imageView.setImageBitmap(bitmap);
	}
}
