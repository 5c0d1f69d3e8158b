/* Stand-in for the outside image-loading library (com.yy.imageloader): names disk-cache files by the MD5 of the image uri. */
package com.yy.imageloader.cache.disc.naming;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator {
	public String generate(String imageUri) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(imageUri.getBytes(Charset.forName("UTF-8")));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(imageUri.hashCode());
		}
	}
}
