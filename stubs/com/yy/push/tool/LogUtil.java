// Stand-in for the outside push client library com.yy.push: its logging helper.
package com.yy.push.tool;

import android.util.Log;

public class LogUtil {
	public static void packlogI(String tag, String msg) {
		Log.i(tag, msg);
	}
}
