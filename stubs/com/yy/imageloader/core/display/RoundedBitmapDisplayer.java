/* Stand-in for the outside image-loading library (com.yy.imageloader): shows the bitmap with rounded corners. */
package com.yy.imageloader.core.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

public class RoundedBitmapDisplayer implements BitmapDisplayer {
	private final int cornerRadius;

	public RoundedBitmapDisplayer(int cornerRadiusPixels) {
		this.cornerRadius = cornerRadiusPixels;
	}

	@Override
	public void display(Bitmap bitmap, ImageView imageView) {
		if (cornerRadius <= 0) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), cornerRadius,
				cornerRadius, paint);
		imageView.setImageBitmap(out);
	}
}
