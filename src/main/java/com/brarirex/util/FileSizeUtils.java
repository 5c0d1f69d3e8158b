/*
 * Measures a file, or a whole directory tree, in bytes. The result comes back either as a number
 * in a chosen unit or as text with a B/KB/MB/GB suffix. Both public methods recurse for
 * directories and use a stream's available count for files. Any exception leaves the size at 0.
 * Measuring a path that does not exist creates it as an empty file.
 */
package com.brarirex.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {

	/**
	 * These are the unit codes accepted by getFileSizeInUnit; any other code yields 0.
	 */
	public static final int UNIT_BYTE = 1;
	public static final int UNIT_KB = 2;
	public static final int UNIT_MB = 3;
	public static final int UNIT_GB = 4;

	/**
	 * 获取对应单位的文件大小
	 * 
	 * @param filePath
	 *            文件路径
	 * @param unit
	 *            文件大小的单位（B/K/M/G）
	 */
	public static double getFileSizeInUnit(String filePath, int unit) {

		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirectoryLength(file);
			} else {
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}

		return formatSizeInUnit(blockSize, unit);
	}

	/**
	 * 返回以单位结尾标识的文件大小
	 */
	public static String getFileSizeText(String filePath) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirectoryLength(file);
			} else {
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}
		return formatSize(blockSize);
	}

	// 获取文件大小，文件不存在时创建空文件
	private static long getFileLength(File file) {

		long blockSize = 0;
		FileInputStream fis = null;
		if (file.exists()) {
			try {
				fis = new FileInputStream(file);
				// available() returns an int, so a single file's count is capped at
				// Integer.MAX_VALUE.
				blockSize = fis.available();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				// A missing file is created empty and counted as 0 bytes.
				file.createNewFile();
				Log.e("获取文件大小", "文件不存在!");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return blockSize;
	}

	private static long getDirectoryLength(File f) throws Exception {
		long size = 0;
		// If listFiles returns null, the loop throws, and the caller's catch reports 0 for the
		// whole path.
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirectoryLength(flist[i]);
			} else {
				size = size + getFileLength(flist[i]);
			}
		}
		return size;
	}

	private static String formatSize(long blockSize) {

		// "#.00" always prints two decimals and drops a leading zero, e.g. 1536 bytes gives
		// "1.50KB". The decimal separator follows the default locale.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Zero is handled separately because "#.00" would print ".00".
		if (blockSize == 0) {
			fileSizeString = "0B";
		} else if (blockSize < 1024) {
			fileSizeString = df.format((double) blockSize) + "B";
		} else if (blockSize < 1024 * 1024) {
			fileSizeString = df.format((double) blockSize / 1024) + "KB";
		} else if (blockSize < 1024 * 1024 * 1024) {
			// For example, 3145728 bytes / 1048576 gives "3.00MB".
			fileSizeString = df.format((double) blockSize / (1024 * 1024))
					+ "MB";
		} else {
			fileSizeString = df.format((double) blockSize
					/ (1024 * 1024 * 1024))
					+ "GB";
		}

		return fileSizeString;
	}

	private static double formatSizeInUnit(long blockSize, int unit) {

		// Locale.US forces '.' as the separator so that Double.valueOf can parse the text back.
		// The value is rounded to two places, e.g. 1536 bytes in KB gives "1.50", then 1.5.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		double fileSizeInUnit = 0;
		switch (unit) {
		case UNIT_BYTE:
			fileSizeInUnit = Double.valueOf(df.format((double) blockSize));
			break;
		case UNIT_KB:
			fileSizeInUnit = Double.valueOf(df.format((double) blockSize / 1024));
			break;
		case UNIT_MB:
			fileSizeInUnit = Double.valueOf(df.format((double) blockSize / (1024 * 1024)));
			break;
		case UNIT_GB:
			fileSizeInUnit = Double.valueOf(df.format((double) blockSize/(1024 * 1024 * 1024)));
			break;
		}
		return fileSizeInUnit;
	}

}
