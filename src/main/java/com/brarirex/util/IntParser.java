/*
 * Parses a decimal integer string and returns -1 for null, empty or unparseable input. A real "-1"
 * therefore looks the same as a failure.
 */
package com.brarirex.util;

import android.text.TextUtils;

public class IntParser {
	public static int parseIntOrDefault(String s) {
        int value = -1;
        if (!TextUtils.isEmpty(s)) {
            try {
                value = Integer.parseInt(s);
            } catch (Exception e) {
                value = -1;
            }
        }
        return value;
	}

}
