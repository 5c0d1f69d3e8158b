/*
 * Builds display strings. One helper colours the first match of a substring, one tests a single
 * character, and a family of toString overloads turns an object into text. The Object overload
 * dispatches by runtime type to the array, Map, Collection, Throwable and Thread overloads. Those
 * call back into it for each element, so nested containers are rendered recursively and null
 * becomes an empty string at any depth.
 */
package com.galnovex.sns.im.util.common;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.Collection;
import java.util.Map;

import org.jump.util.StringUtils;

public class YMStringUtils {

    public static SpannableStringBuilder initStyle(String oriStr, String fStr, int defColor){
        SpannableStringBuilder builder = new SpannableStringBuilder(oriStr);
        // Only the first occurrence is coloured. An empty fStr would match at index 0, which is
        // why the emptiness check also guards the span.
        int start = oriStr.indexOf(fStr);
        int end = start + fStr.length();
        if(start>=0 && !StringUtils.isEmpty(fStr)) //若要修改字的颜色，使用ForegroundColorSpan
            builder.setSpan(new ForegroundColorSpan(defColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static boolean notNumberOrLetter(String str) {
        // matches needs the whole string to fit the pattern, so this is true only for a
        // one-character string that is not an ASCII letter or digit; "ab" and "" both give false.
        return str.matches("[^a-zA-Z0-9]");
    }

	public static String toString(Object obj) {
		if (obj == null) {
			return "";
		} else if (obj instanceof java.lang.String) {
			return (String) obj;
		} else if (obj.getClass().isArray()) {
			return toString((Object[])obj);
		} else if (obj instanceof java.util.Map<?, ?>) {
			return toString((java.util.Map<?, ?>)obj);
		} else if (obj instanceof java.util.Collection<?>) {
			return toString((java.util.Collection<?>)obj);
		} else if (obj instanceof java.lang.Throwable) {
			return toString((java.lang.Throwable)obj);
		} else if (obj instanceof java.lang.Thread) {
			return toString((java.lang.Thread)obj);
		} else {
			return obj.toString();
		}
	}
	
	public static String toString(Object[] arr) {
		if (arr == null || arr.length <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object a : arr) {
			sb.append(toString(a));
			sb.append(",");
		}
		// 去掉末尾的分隔符
		return sb.substring(0, sb.length()-1);
	}
	
	public static String toString(Map<?, ?> map) {
		if (map == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			sb.append(toString(entry.getKey()));
			sb.append(" = ");
			sb.append(toString(entry.getValue()));
			sb.append(";\r\n");
		}
		return sb.toString();
	}

	public static String toString(Collection<?> coll) {
		if (coll == null || coll.size() <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object obj : coll) {
			sb.append(toString(obj));
			sb.append(";");
		}
		return sb.toString();
	}

	public static String toString(Throwable e) {
		if (e == null) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			int size = 0;
			Throwable cause = e;
			// At most ten throwables of the cause chain are printed, each with its full stack
			// trace.
			while (cause != null && size < 10) {
				size++;
				sb.append(cause.toString());
				StackTraceElement[] arr = cause.getStackTrace();
				for (int i=0; i<arr.length; i++) {
					sb.append("\r\n\tat " + arr[i]);
				}
				cause = cause.getCause();
			}
			return sb.toString();
		}
	}

	public static String toString(Thread t) {
		if (t == null) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			if (t != null) {
				sb.append(t.toString());
				StackTraceElement[] arr = t.getStackTrace();
				for (int i=0; i<arr.length; i++) {
					sb.append("\r\n\tat " + arr[i]);
				}
			}
			return sb.toString();
		}
	}
}
