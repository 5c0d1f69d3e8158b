/*
 * Static file helpers for renaming, MD5 hashing, size formatting, existence checks, copying and
 * opening a file in another app. Streams are closed through the shared close helper, which
 * swallows close errors.
 */
package com.galnovex.sns.im.util.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 在文件名扩展名前追加字符串：a.jpg + _thrumb -> a_thrumb.jpg
	 */
	public static String appendFileName(String fileName, String append) {
		int dot = fileName.lastIndexOf('.');
		// Only the last dot counts, so a.b.jpg with _x becomes a.b_x.jpg. A name with no dot gets
		// the text at the end.
		return dot < 0 ? fileName + append : fileName.substring(0, dot) + append + fileName.substring(dot);
	}

	/**
	 * @return 文件内容的 MD5，读取失败返回 null
	 */
	public static String getFileMD5(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			// Reads the file in 8 KB chunks, so large files are never held in memory. The digest
			// is rendered as lowercase hex by MD5Util.toHex.
			return MD5Util.toHex(digest.digest());
		} catch (Exception e) {
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 字节数转为可读大小：B、KB、MB、GB
	 */
	public static String bytes2kb(long bytes) {
		DecimalFormat format = new DecimalFormat("0.00");
		// Each unit is used below the next power of 1024. For example, 1536 bytes gives 1.50KB,
		// and 1023 bytes gives 1023B without decimals.
		if (bytes < 1024) {
			return bytes + "B";
		}
		if (bytes < 1024 * 1024) {
			return format.format(bytes / 1024.0) + "KB";
		}
		if (bytes < 1024L * 1024 * 1024) {
			return format.format(bytes / (1024.0 * 1024)) + "MB";
		}
		return format.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean copyFile(String from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File target = new File(to);
			// Missing parent directories of the target are created first. Any failure, such as a
			// missing source file, returns false.
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			in = new FileInputStream(from);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * 用系统中能处理该类型的应用打开文件
	 */
	public static void openFile(String fileName, String path, Context context) {
		String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Android requires NEW_TASK to start an activity from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
		context.startActivity(intent);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}
}
