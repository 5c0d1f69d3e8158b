package com.brarirex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.IMBean;
import com.brarirex.bean.IMUserIDBean;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestJsonListener;
import com.yy.http.core.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers of the screens: toasts, money arithmetic and formatting, input checks, dates,
 * list and keyboard handling, and the chat id lookups.
 */
public class CommonUtils {

	static final String AJAX_URL = "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
	private static Toast singleToast;
	private static long lastClickTime;

	/** Shows text in one shared toast, replacing whatever it showed before. */
	public static void showSingleToast(Context context, String text) {
		if (singleToast == null) {
			// The application context is kept because the shared toast outlives the calling
			// screen.
			singleToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			singleToast.setText(text);
		}
		singleToast.show();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** True for a string with some non-whitespace character. */
	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/** An 11-digit mainland mobile number starting 13..19. */
	public static boolean isPhone(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** True when called again within 1 second of the last accepted call. */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		// A rejected call does not move lastClickTime, so the second counts from the last accepted
		// call.
		if (now - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static double add2(double a, double b) {
		// Double.toString gives the shortest decimal form, so 0.1 + 0.2 gives 0.3 rather than
		// 0.30000000000000004.
		return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
	}

	public static double subtract2(double a, double b) {
		return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
	}

	public static double multiply2(double a, double b) {
		return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
	}

	/** a / b to 10 decimal places, rounded half up. */
	public static double divide2(double a, double b) {
		// A b of 0 throws ArithmeticException.
		return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** Two decimals, rounded half up, e.g. 50.915 shows "50.92" and 3 shows "3.00". */
	public static String formatMoney(double amount) {
		// Going through Double.toString rounds the decimal shown, not the exact binary value,
		// which could round the other way.
		return new BigDecimal(Double.toString(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** The number in text with two decimals, as formatMoney; text that is not a number shows "0.00". */
	public static String formatTwoDecimals(String text) {
		try {
			// A null text throws inside the try and also shows "0.00".
			return new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "0.00";
		}
	}

	/** Picture url of the 240-pixel thumbnail: "a/b.jpg" becomes "a/b_240x240.jpg". */
	public static String toThumbnailUrl240(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		int dot = url.lastIndexOf('.');
		// A dot only in a folder name, or no dot, puts the suffix at the end, e.g. "a.b/c" gives
		// "a.b/c_240x240".
		if (dot <= url.lastIndexOf('/')) {
			return url + "_240x240";
		}
		return url.substring(0, dot) + "_240x240" + url.substring(dot);
	}

	/** Name of a new camera picture, e.g. IMG_20240101_120000.jpg. */
	public static String createImageFileName() {
		return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss'.jpg'", Locale.CHINA).format(new Date());
	}

	/** Today as yyyy-MM-dd. */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** This month as yyyy-MM. */
	public static String getCurrentYearMonth() {
		return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
	}

	/** The query of a url as a map, e.g. "x?a=1&b=2" gives a=1, b=2. */
	public static Map<String, Object> parseQuery(String url) {
		Map<String, Object> map = new HashMap<String, Object>();
		int q = url.indexOf('?');
		// Without '?', the whole string is read as the query.
		String query = q < 0 ? url : url.substring(q + 1);
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			// Pairs with no '=' or an empty key are skipped. Values stay undecoded, and a repeated
			// key keeps its last value.
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void hideInputWindow(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void disableEditText(EditText editText) {
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
	}

	public static void enableEditText(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	public static void hideView(ListView view) {
		view.setVisibility(View.GONE);
	}

	public static void showView(ListView view) {
		view.setVisibility(View.VISIBLE);
	}

	/** Makes a list inside a scroll view tall enough to show all its rows. */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) is UNSPECIFIED both ways, so each row takes its natural height with no
			// width limit.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit between rows, so n rows add n-1 divider heights.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** Refund notice for a person ("1") or a company member. */
	public static void setRefundNoticeText(String memberType, TextView textView) {
		textView.setText("1".equals(memberType) ? R.string.refund_notice_person : R.string.refund_notice_comp);
	}

	/** Writes the bitmap as JPEG into the app's cache folder and returns the file. */
	public static File saveBitmap(Context context, Bitmap bitmap, String fileName) throws IOException {
		File file = new File(context.getCacheDir(), fileName);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// Quality 100 is the highest JPEG setting. A file of the same name is overwritten.
		out.close();
		return file;
	}

	/** The bitmap cut to a circle on its shorter side. */
	public static Bitmap toRoundBitmap(Bitmap bitmap, Context context) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// Shifts by half the excess so the circle is centred on the longer side, e.g. 200x100
		// shifts left by 50.
		canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
		return output;
	}

	public static boolean isAppRunning(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// A prefix match also counts the package's other processes, such as name:remote.
				if (info.processName.startsWith(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Shows the user's unread message count in the bubble, hiding it when there is none. */
	public static void loadUnreadMessageCount(Context context, String userId, TextView bubble) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "getInnerSMSCategories");
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		// The bubble is set by UnreadMessageCountListener when the answer arrives.
		YYRequest.post(context, AJAX_URL, params, new UnreadMessageCountListener(bubble));
	}

	/** Looks up the chat id of a shop, then opens the chat about target. */
	public static void queryImCode(Context context, String shopId, Object target, WaitProgressDialog dialog) {
		// The shown dialog is handed on to OrderChatListener together with the target.
		dialog.show();
		queryImCode(context, shopId, new OrderChatListener(dialog, target, context));
	}

	/** Asks for the chat id of a shop; listener gets the IMBean. */
	public static void queryImCode(Context context, String shopId, RequestJsonListener listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryIMCode");
			json.put("shopId", shopId);
			// The logged-in user's id comes from the userInit preferences, or "" when absent.
			json.put("userId", context.getSharedPreferences("userInit", Context.MODE_PRIVATE).getString("userId", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(context, AJAX_URL, IMBean.class, params, listener);
	}

	/** Looks up the chat id of a user, then opens the chat about target. */
	public static void queryImIdByUserId(Context context, String userId, Object target, WaitProgressDialog dialog) {
		dialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryImIdByUserId");
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(context, AJAX_URL, IMUserIDBean.class, params, new UserChatListener(dialog, target, context));
	}
}
