/*
 * Picks storage directories. getCacheDir prefers the app's external cache over its internal cache
 * and creates the named subdirectory, while getCachePath maps a media-type number to one of these
 * subdirectories.
 */
package com.galnovex.sns.im.util.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具
 */
public class YMStorageUtil {

	/**
	 * 外部存储可用时为外部存储根目录，否则为应用内部目录的上级
	 */
	public static File getExternalDir() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return Environment.getDataDirectory();
	}

	/**
	 * 应用缓存下的子目录（不存在则创建）
	 */
	public static File getCacheDir(Context context, String uniqueName) {
		// The external cache dir is unavailable when external storage is not mounted. In that case
		// the internal cache dir is used.
		File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		File dir = new File(base.getPath() + File.separator + uniqueName);
		checkDirPath(dir);
		return dir;
	}

	/**
	 * 按消息类型分目录保存下载的资源：文件、图片、语音、位置、其他
	 */
	public static File getCachePath(Context context, int mediaType) {
		String name;
		// 4 maps to file, 8 to image, 64 to audio and 128 to location. Any other value shares the
		// other directory.
		switch (mediaType) {
			case 4:
				name = "file";
				break;
			case 8:
				name = "image";
				break;
			case 64:
				name = "audio";
				break;
			case 128:
				name = "location";
				break;
			default:
				name = "other";
		}
		return getCacheDir(context, name);
	}

	public static File getImagePath(Context context) {
		return getCacheDir(context, "image");
	}

	/**
	 * 确保目录存在
	 */
	public static boolean checkDirPath(File dir) {
		// An existing plain file at the path returns false instead of being replaced. A missing
		// directory is created along with its parents.
		return dir.exists() ? dir.isDirectory() : dir.mkdirs();
	}

	public static boolean checkDirPath(String path) {
		return checkDirPath(new File(path));
	}

	public static long getUsableSpace(File path) {
		return path.getUsableSpace();
	}
}
