package com.brarirex.im.sns.log;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Bitmap helpers of the chat image loaders.
 */
public class ImageUtils {

	/** Decodes the file at path; null when it is missing or not an image. */
	public static Bitmap createBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** Rotates the bitmap by degree; 0 returns it as it is. */
	public static Bitmap adjustOrientation(Bitmap bitmap, int degree) {
		// Any multiple of 360, negative ones too, means no rotation; e.g. 720 or -360.
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Returns a new filtered bitmap; the input is not recycled.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Scales the bitmap by scale; 1 returns it as it is. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int scale) {
		if (bitmap == null || scale == 1) {
			return bitmap;
		}
		// An integer scale only enlarges; e.g. 100x80 with scale 2 becomes 200x160.
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale, true);
	}

	/** Copy of the bitmap with corners rounded by radius. */
	public static Bitmap roundCorner(Bitmap bitmap, int radius) {
		// ARGB_8888 keeps the alpha the transparent corners need.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		// SRC_IN keeps the bitmap only where the rounded rectangle was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
