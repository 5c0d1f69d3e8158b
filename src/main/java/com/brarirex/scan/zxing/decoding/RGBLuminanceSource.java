/*
 * Adapts an Android Bitmap for zxing. It copies the bitmap's ARGB pixels once and hands row and
 * matrix reads to the library's own RGBLuminanceSource of the same size.
 */
package com.brarirex.scan.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a picked picture, for decoding a code from a gallery image.
 */
public final class RGBLuminanceSource extends LuminanceSource {

	private final com.google.zxing.RGBLuminanceSource pixels;

	public RGBLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());
		// Holds one int per pixel in row-major order, with the stride equal to the width so rows
		// pack without gaps; a 640×480 bitmap needs 307200 ints.
		int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		pixels = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), argb);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return pixels.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return pixels.getMatrix();
	}
}
