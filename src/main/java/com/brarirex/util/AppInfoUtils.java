/*
 * Reads app and device facts from Android system services: the package version, the secure Android
 * id, the Wi-Fi MAC address, build strings and whether location providers are on. Every method is
 * static and stands alone. The two location checks take no context and use the ApplicationEx
 * instance; the others use the caller's context.
 */
package com.brarirex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.brarirex.applicationmanager.ApplicationEx;

/** Facts about the app and the device: version, ids and whether location is switched on. */
public class AppInfoUtils {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, the result is an empty version instead of an
			// exception.
			return "";
		}
	}

	/**
	 * Gives the same result as getVersionName and only delegates to it.
	 */
	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	/** True when the GPS provider is on. */
	public static boolean isGpsEnabled() {
		LocationManager lm = (LocationManager) ApplicationEx.getOrCreateInstance()
				.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** True when GPS or network location is on. */
	public static boolean isLocationEnabled() {
		LocationManager lm = (LocationManager) ApplicationEx.getOrCreateInstance()
				.getSystemService(Context.LOCATION_SERVICE);
		// The check short-circuits, so when GPS is on the network provider is never queried.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static String getSerialNumber() {
		return Build.SERIAL;
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id becomes an empty string, so callers can append or compare it without a null
		// check.
		return id == null ? "" : id;
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		// An empty string covers three cases: no Wi-Fi service, no connection info, or no address.
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public static String getBuildInfo() {
		// The three parts are joined with no separator between them.
		return Build.BRAND + Build.MODEL + Build.VERSION.RELEASE;
	}
}
