/* Stand-in for the outside map service SDK (baidu): there is no map engine to start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
