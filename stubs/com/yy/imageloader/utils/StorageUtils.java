/* Stand-in for the outside image-loading library (com.yy.imageloader): picks the folder for cached images. */
package com.yy.imageloader.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
	/** The folder on external storage when it is mounted and writable, else under the app's cache folder. */
	public static File getOwnCacheDirectory(Context context, String cacheDir) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File dir = new File(Environment.getExternalStorageDirectory(), cacheDir);
			if ((dir.exists() || dir.mkdirs()) && dir.canWrite()) {
				return dir;
			}
		}
		File dir = new File(context.getCacheDir(), cacheDir);
		dir.mkdirs();
		return dir;
	}
}
