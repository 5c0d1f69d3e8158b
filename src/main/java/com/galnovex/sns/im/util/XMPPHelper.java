/*
 * Kept for older callers: file paths are built by JUMPHelper.getFullFilePath, so both give
 * identical results.
 */
package com.galnovex.sns.im.util;

/**
 * 兼容旧接口的 id/地址工具
 */
public class XMPPHelper {

	public static String getFullFilePath(String attachId) {
		return JUMPHelper.getFullFilePath(attachId);
	}
}
