package com.brarirex.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class ToastUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
