package com.brarirex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.VersionBean;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.view.CommonDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide helpers: cached text files in the app's files folder, input checks, version compare
 * and the shared province and category loads.
 */
public class AppUtils {

	static final String AJAX_URL = "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
	static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	private static Context app() {
		return ApplicationEx.getOrCreateInstance();
	}

	/** Reads a file written by writeFile; null when it is missing or unreadable. */
	public static String readFile(Context context, String fileName) {
		try {
			InputStream in = context.openFileInput(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Stops at the end marker -1. The buffer is never empty, so read never returns 0 here.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Replaces the file with the given text. */
	public static void writeFile(Context context, String content, String fileName) {
		try {
			// MODE_PRIVATE overwrites earlier content. Errors are only logged, so the caller is
			// not told of a failed write.
			FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean fileExists(Context context, String fileName) {
		return new File(context.getFilesDir(), fileName).exists();
	}

	public static String getAppVersionName() {
		try {
			return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 2 when the server version is newer in its first (major) part, 1 when it is newer in a later
	 * part, 0 when it is not newer. Parts are compared as numbers, so "1.10" is newer than "1.9".
	 */
	public static int compareVersion(String current, VersionBean server) {
		if (server == null || server.getVersion() == null || current == null) {
			return 0;
		}
		String[] a = current.trim().split("\\.");
		String[] b = server.getVersion().trim().split("\\.");
		// Missing parts count as 0, so "1.2" equals "1.2.0".
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? toInt(a[i]) : 0;
			int y = i < b.length ? toInt(b[i]) : 0;
			if (y != x) {
				// The first differing part decides. An older server part gives 0 at once, and
				// later parts are not checked.
				return y < x ? 0 : (i == 0 ? 2 : 1);
			}
		}
		return 0;
	}

	private static int toInt(String s) {
		try {
			// Non-digits are dropped first, so "3-beta" reads as 3. A part with no digits, or too
			// many, gives 0.
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Length where each character outside ASCII counts 2, e.g. "ab中" is 4. */
	public static int getByteLength(String s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			// Counts UTF-16 units, so a character outside the BMP (a surrogate pair) counts 4.
			length += s.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}

	/** The longest start of s whose getByteLength is at most maxBytes. */
	public static String truncateByBytes(String s, int maxBytes) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			length += s.charAt(i) < 128 ? 1 : 2;
			if (length > maxBytes) {
				// i is the character that crossed the limit and is dropped whole, e.g. "ab中" with
				// 3 gives "ab".
				return s.substring(0, i);
			}
		}
		return s;
	}

	public static boolean containsWhitespace(String s) {
		return s != null && s.matches("(?s).*\\s.*");
	}

	/** True only for a non-empty run of digits. */
	public static boolean isDigits(String s) {
		return s != null && s.matches("\\d+");
	}

	/** An 11-digit mainland mobile number starting 13..19. */
	public static boolean isPhoneNumber(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean matchesPattern(String s, String regex) {
		return s != null && s.matches(regex);
	}

	/** Keeps the first 3 characters of the name part, e.g. "abcdef@x.com" shows "abc****@x.com". */
	public static String maskEmail(String email) {
		int at = email.indexOf('@');
		if (at < 0) {
			return email;
		}
		return email.substring(0, Math.min(3, at)) + "****" + email.substring(at);
	}

	/** yyyy-MM-dd of the day the given number of days from today. */
	public static String getDateAfterDays(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		// Calendar.add rolls month and year over, e.g. Jan 31 plus 1 day gives Feb 1.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
	}

	/**
	 * From start to end, both yyyyMMddHHmm, as "days:hours" of the remaining time, e.g. "2:5". A
	 * past end gives negative parts; an unreadable date gives "".
	 */
	public static String getShortTimeDifference(String start, String end) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
			long minutes = (format.parse(end).getTime() - format.parse(start).getTime()) / 60000;
			// Integer division drops the remainder, e.g. 3185 minutes gives "2:5" and the last 5
			// minutes are lost.
			return (minutes / (24 * 60)) + ":" + (minutes % (24 * 60) / 60);
		} catch (Exception e) {
			return "";
		}
	}

	public static void handleError(Context context, JSONException e) {
		Toast.makeText(context, "数据处理出错", Toast.LENGTH_SHORT).show();
	}

	/** Requests the province tree, caches it to city.txt and hands it to the listener. */
	public static void loadCityData(Activity activity, ProvinceListener listener) {
		RequestParams params = params("MAS-S-COM-Common", "queryAreaList");
		// The listener writes city.txt and calls back only when execSuccess is true. A failed
		// request calls nothing.
		YYRequest.post(activity, AJAX_URL, params, new CityDataRequestListener(activity, listener));
	}

	/** Requests the goods categories and caches them to category.txt. */
	public static void loadCategories(Context context) {
		RequestParams params = params("MAS-S-GS-MktCate", "queryMktCateAll");
		YYRequest.post(context, AJAX_URL, params, new CategoryCacheRequestListener(context));
	}

	private static RequestParams params(String service, String method) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", service);
			json.put("AR-S-M", method);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		return params;
	}

	/** Shoots into a new file under DCIM/Camera; its path goes to callback before the camera opens. */
	public static void openCamera(Activity activity, int requestCode, CommonDialog.PhotoResultListener callback) {
		// The path goes to callback first, as the camera writes to EXTRA_OUTPUT and its result
		// intent need not name the file.
		PHOTO_DIR.mkdirs();
		File file = new File(PHOTO_DIR, CommonUtils.createImageFileName());
		callback.onResult(file.getAbsolutePath());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the app's picture chooser, which answers albumRequestCode with the chosen paths in
	 * "intent_selected_picture"; photoRequestCode is the most pictures it lets the user choose.
	 */
	public static void openImagePicker(Activity activity, int photoRequestCode, int albumRequestCode) {
		Intent intent = new Intent();
		intent.setClassName(activity, "com.brarirex.activity.SelectPictureActivity");
		intent.putExtra("intent_max_num", photoRequestCode);
		activity.startActivityForResult(intent, albumRequestCode);
	}

	/** Size of the image cache in megabytes, as "12.34". */
	public static String getImageCacheSize() {
		// Bytes become megabytes by dividing by 1024 twice. Locale.US keeps the decimal mark a
		// dot.
		return String.format(Locale.US, "%.2f", sizeOf(app().getCacheDir()) / 1024.0 / 1024.0);
	}

	private static long sizeOf(File file) {
		// A missing file is not a file and has no children, so it counts 0.
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	public static void clearImageCache() {
		delete(app().getCacheDir());
	}

	private static void delete(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
				// Children are emptied before they are deleted, because File.delete fails on a
				// non-empty folder. The cache folder itself is kept.
				child.delete();
			}
		}
	}

	public static void clearSearchHistory() {
		// commit writes before returning, unlike apply.
		app().getSharedPreferences("search", Context.MODE_PRIVATE).edit().clear().commit();
		app().deleteFile(AppConstants.SEARCH_HISTORY_FILE);
	}

	/** Drops the cached order and after-sale lists of the shop screens. */
	public static void deleteAllShopData() {
		app().deleteFile(AppConstants.REASON_FILE);
		app().deleteFile(AppConstants.LOGISTICS_FILE);
		app().deleteFile(AppConstants.SELF_PICKUP_FILE);
		app().deleteFile(AppConstants.RETURN_REASON_FILE);
		app().deleteFile(AppConstants.REFUND_REASON_FILE);
	}

	/** Drops the cached company size and property lists. */
	public static void deleteAllPersons() {
		app().deleteFile(AppConstants.PERSON_FILE);
	}

	/** Hides the soft keyboard of the activity's focused view. */
	public static void hideKeyboard(Activity activity) {
		CommonUtils.hideInputWindow(activity);
	}
}
