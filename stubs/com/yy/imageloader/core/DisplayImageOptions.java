/* Stand-in for the outside image-loading library (com.yy.imageloader): how one image is shown (placeholders, caching, decoding, displayer). */
package com.yy.imageloader.core;

import android.graphics.Bitmap;

import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.BitmapDisplayer;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

public final class DisplayImageOptions {
	final int imageOnLoading;
	final int imageForEmptyUri;
	final int imageOnFail;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final boolean considerExifParams;
	final Bitmap.Config bitmapConfig;
	final ImageScaleType imageScaleType;
	final BitmapDisplayer displayer;

	private DisplayImageOptions(Builder b) {
		imageOnLoading = b.imageOnLoading;
		imageForEmptyUri = b.imageForEmptyUri;
		imageOnFail = b.imageOnFail;
		cacheInMemory = b.cacheInMemory;
		cacheOnDisk = b.cacheOnDisk;
		considerExifParams = b.considerExifParams;
		bitmapConfig = b.bitmapConfig;
		imageScaleType = b.imageScaleType;
		displayer = b.displayer;
	}

	public static DisplayImageOptions createSimple() {
		return new Builder().build();
	}

	public static class Builder {
		private int imageOnLoading;
		private int imageForEmptyUri;
		private int imageOnFail;
		private boolean cacheInMemory;
		private boolean cacheOnDisk;
		private boolean considerExifParams;
		private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
		private ImageScaleType imageScaleType;
		private BitmapDisplayer displayer = new SimpleBitmapDisplayer();

		public Builder showImageOnLoading(int imageRes) {
			imageOnLoading = imageRes;
			return this;
		}

		public Builder showStubImage(int imageRes) {
			return showImageOnLoading(imageRes);
		}

		public Builder showImageForEmptyUri(int imageRes) {
			imageForEmptyUri = imageRes;
			return this;
		}

		public Builder showImageOnFail(int imageRes) {
			imageOnFail = imageRes;
			return this;
		}

		public Builder cacheInMemory(boolean cache) {
			cacheInMemory = cache;
			return this;
		}

		public Builder cacheOnDisk(boolean cache) {
			cacheOnDisk = cache;
			return this;
		}

		public Builder cacheOnDisc(boolean cache) {
			return cacheOnDisk(cache);
		}

		public Builder considerExifParams(boolean consider) {
			considerExifParams = consider;
			return this;
		}

		public Builder bitmapConfig(Bitmap.Config config) {
			bitmapConfig = config;
			return this;
		}

		public Builder imageScaleType(ImageScaleType type) {
			imageScaleType = type;
			return this;
		}

		public Builder displayer(BitmapDisplayer bitmapDisplayer) {
			displayer = bitmapDisplayer;
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}
	}
}
