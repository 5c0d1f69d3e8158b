/* Stand-in for the outside utility library (com.yy.utils): network checks, telling the user when there is none. */
package com.yy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetUtils {
	private static final String NO_NETWORK = "网络连接不可用，请检查网络设置";

	/** True when a network is connected; otherwise tells the user (a dialog over an activity, else a toast). */
	public static boolean checkNetworkState(Context context) {
		if (checkNetworkStateNoDialog(context)) {
			return true;
		}
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context).setMessage(NO_NETWORK).setPositiveButton(android.R.string.ok, null).show();
		} else {
			Toast.makeText(context, NO_NETWORK, Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	public static boolean checkNetworkStateNoDialog(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean checkisNetworkState(Context context) {
		return checkNetworkStateNoDialog(context);
	}
}
