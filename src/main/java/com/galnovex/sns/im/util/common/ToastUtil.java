/*
 * Shows toast messages. The resource-id overload resolves the string first, and showToast gives
 * the same short toast as showShort.
 */
package com.galnovex.sns.im.util.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

	public static void showLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showLong(Context context, int resId) {
		showLong(context, context.getString(resId));
	}

	public static void showShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		showShort(context, msg);
	}
}
