/*
 * Turns cache load events into ImageView updates. onStart shows the placeholder given to
 * setLoadingImage, and onSuccess decodes the loaded bytes through the subclass's
 * createBitmapFromByte and shows the result. Targets that are not an ImageView are ignored.
 */
package com.galnovex.sns.im.cache.bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galnovex.sns.im.cache.ICacheCallBackHandler;

/**
 * 把加载到的图片字节显示到 ImageView：开始加载时显示占位图
 */
public abstract class BitmapCallBackHanlder implements ICacheCallBackHandler {

	private Bitmap loadingImage;

	/**
	 * Subclasses decode the cached bytes here; returning null keeps whatever the view already
	 * shows, such as the placeholder.
	 */
	protected abstract Bitmap createBitmapFromByte(byte[] raw);

	@Override
	public void setLoadingImage(Bitmap loadingImage) {
		this.loadingImage = loadingImage;
	}

	@Override
	public void onStart(Object responseObject, Object dataKey) {
		if (responseObject instanceof ImageView && loadingImage != null) {
			((ImageView) responseObject).setImageBitmap(loadingImage);
		}
	}

	@Override
	public void onSuccess(Object responseObject, Object dataKey, byte[] bytes) {
		if (responseObject instanceof ImageView && bytes != null) {
			Bitmap bitmap = createBitmapFromByte(bytes);
			if (bitmap != null) {
				((ImageView) responseObject).setImageBitmap(bitmap);
			}
		}
	}
}
