/*
 * Converts between IM id forms. The suffix built from the current app and enterprise keys is added
 * or stripped, and domain and resource parts are cut at @ and /. It also holds small helpers used
 * around the IM code: id classification, cloud-disk owner and download-URL building, client
 * detection from a resource name, time formatting, and a foreground check.
 */
package com.galnovex.sns.im.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.YYIMSettings;

import java.util.List;

/**
 * IM 账号 id 的转换。
 * 简单 id（如 zhangsan）、完整 id（zhangsan.应用.企业，库中保存的形式）、
 * jid（完整 id@域名[/资源]）之间互转。
 */
public class JUMPHelper {

	private static final String ANONYMOUS = "ANONYMOUS";

	private static YYIMSettings settings() {
		return YYIMChatManager.getInstance().getYmSettings();
	}

	/**
	 * Reads the settings on every call, so conversions follow the current keys. With app key a and
	 * enterprise key e, the suffix is .a.e.
	 */
	private static String suffix() {
		return "." + settings().getAppKey() + "." + settings().getEtpKey();
	}

	/**
	 * @return 去掉域名、资源与应用后缀后的简单 id
	 */
	public static String getBareId(String id) {
		// Null and empty ids are returned unchanged, and so are the other converters that start
		// with this check.
		if (TextUtils.isEmpty(id)) {
			return id;
		}
		String node = id;
		int at = node.indexOf('@');
		if (at >= 0) {
			node = node.substring(0, at);
		}
		// The slash check also matters for ids without @. For example, zhangsan.a.e/ios still
		// becomes zhangsan.a.e before the suffix is cut.
		int slash = node.indexOf('/');
		if (slash >= 0) {
			node = node.substring(0, slash);
		}
		String suffix = suffix();
		// With suffix .a.e, zhangsan.a.e@im/android is cut at @ to zhangsan.a.e and then loses the
		// suffix, giving zhangsan. An id without the suffix is kept as it is.
		if (node.endsWith(suffix)) {
			node = node.substring(0, node.length() - suffix.length());
		}
		return node;
	}

	/**
	 * @return 完整 id：简单 id.应用.企业
	 */
	public static String getFullId(String id) {
		if (TextUtils.isEmpty(id)) {
			return id;
		}
		// The id is first reduced to its bare form, so a bare id, a full id and a jid all give the
		// same result; ZhangSan.a.e@im/ios becomes zhangsan.a.e. Only the bare part is lowercased.
		return getBareId(id).toLowerCase() + suffix();
	}

	public static String processUserId(String id) {
		return getFullId(id) + "@" + settings().getImServerName();
	}

	public static String processChatGroupId(String id) {
		// Group jids put the group domain prefix before the server name, which keeps them apart
		// from user jids built by processUserId.
		return getFullId(id) + "@" + settings().getChatGroupDomainPrefix() + "." + settings().getImServerName();
	}

	public static String processPubAccountId(String id) {
		return getFullId(id) + "@pubaccount." + settings().getImServerName();
	}

	/**
	 * 匿名用户的 jid：简单 id@域名/ANONYMOUS
	 */
	public static String processAnonyousUser(String id) {
		// Unlike the other jid builders, this one uses the bare id without the app suffix.
		return getBareId(id) + "@" + settings().getImServerName() + "/" + ANONYMOUS;
	}

	/**
	 * 群 jid，供文件上传的接收方使用
	 */
	public static String produceGroupJidFromCustomer(String id) {
		return processChatGroupId(id);
	}

	/**
	 * 用户 jid，供好友同步使用
	 */
	public static String produceJidFromCustomer(String id) {
		return processUserId(id);
	}

	public static boolean isAnonymousId(String id) {
		// Compares case-sensitively against the exact /ANONYMOUS ending that processAnonyousUser
		// produces.
		return id != null && id.endsWith("/" + ANONYMOUS);
	}

	/**
	 * @return 是否为当前登录用户自己（可能是自己的其他端）
	 */
	public static boolean isOwn(String id) {
		String own = YYIMSessionManager.getInstance().getUserId();
		// Compares bare ids ignoring case, so the user's own account on another resource counts as
		// own. The result is false when either id is empty.
		return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(own) && getBareId(id).equalsIgnoreCase(getBareId(own));
	}

	public static boolean isPubAccountJid(String jid) {
		return jid != null && jid.contains("@pubaccount.");
	}

	/**
	 * 系统会话：发送方为服务器域名本身（不带用户名）
	 */
	public static boolean isSystemChat(String jid) {
		// Without @, only the exact server name matches. With @, only a jid that starts with @
		// matches. A normal user jid such as zhangsan@server never counts.
		return jid != null && (jid.indexOf('@') < 0 ? jid.equals(settings().getImServerName())
				: jid.startsWith("@"));
	}

	/**
	 * 云盘所属转为服务器使用的形式：个人盘为自己的完整 id，公共盘为企业，其余为群
	 */
	public static String getCloudDiskOwner(String owner) {
		if ("cloud_disk_person_owner".equals(owner)) {
			return getFullId(YYIMSessionManager.getInstance().getUserId());
		}
		if ("cloud_disk_pub_owner".equals(owner)) {
			return settings().getEtpKey();
		}
		// Any other owner value is treated as a group id and converted to its full id.
		return getFullId(owner);
	}

	/**
	 * 资源 id 转为下载地址；已是 http 地址的原样返回
	 */
	public static String getFullFilePath(String attachId) {
		// Null comes back as null. Anything starting with http, including https, is returned
		// unchanged rather than wrapped in the download URL.
		if (attachId == null || attachId.startsWith("http")) {
			return attachId;
		}
		return settings().getDownloadFileServer() + "/" + settings().getEtpKey() + "/" + settings().getAppKey()
				+ "/download?attachId=" + attachId;
	}

	/**
	 * 资源名对应的客户端：0 android，1 ios，2 web，3 桌面，-1 未知
	 */
	public static int parseClient(String resource) {
		if (TextUtils.isEmpty(resource)) {
			return -1;
		}
		// Checks run in order on the lowercased resource, and the first match wins. For example,
		// Android-Web gives 0, and a resource with none of the markers gives -1.
		String r = resource.toLowerCase();
		if (r.contains("android")) {
			return 0;
		}
		if (r.contains("ios")) {
			return 1;
		}
		if (r.contains("web")) {
			return 2;
		}
		if (r.contains("pc") || r.contains("desk")) {
			return 3;
		}
		return -1;
	}

	/**
	 * 秒数转为 时:分:秒 或 分:秒
	 */
	public static String getTimeFromSec(long sec) {
		long h = sec / 3600;
		long m = sec % 3600 / 60;
		long s = sec % 60;
		// 3725 seconds gives h=1, m=2, s=5, so "1:02:05". 125 seconds gives h=0, so the hour is
		// dropped: "02:05".
		return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
	}

	/**
	 * @return 距现在的小时数
	 */
	public static long getTimeFromNowInHour(long time) {
		// Integer division truncates: 90 minutes ago gives 1. A time in the future gives zero or a
		// negative number.
		return (System.currentTimeMillis() - time) / (60 * 60 * 1000L);
	}

	public static boolean isAppRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		// Only the process whose name equals the package name is checked. The result is false when
		// that process is not found or the process list is unavailable.
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.processName.equals(context.getPackageName())) {
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
