/* Stand-in for the outside database library LitePal: its debug log helper. */
package org.litepal.util;

import android.util.Log;

public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
