package com.galnovex.sns.im.cache;

import android.graphics.Bitmap;

/**
 * 缓存加载的界面回调：开始时与得到数据后各通知一次
 */
public interface ICacheCallBackHandler {

	/**
	 * @param responseObject 引起缓存动作的对象（如显示图片的 View）
	 */
	void onStart(Object responseObject, Object dataKey);

	/**
	 * @param bytes 得到的数据，没有时为 null
	 */
	void onSuccess(Object responseObject, Object dataKey, byte[] bytes);

	/**
	 * 加载过程中显示的图片
	 */
	void setLoadingImage(Bitmap loadingImage);
}
