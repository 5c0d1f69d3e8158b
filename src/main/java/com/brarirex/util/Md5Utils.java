/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 uppercase hex characters. Both public
 * methods run the same byte-to-hex loop. getBytes() uses the platform default charset, so the hash
 * of non-ASCII text depends on it. If MD5 is unavailable, the error is printed and an empty string
 * is returned.
 */
package com.brarirex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * MD5方法
     *
     * @param text 明文
     * @return 大写十六进制摘要
     */
    public static String md5Upper(String text) {
        String encodeStr = new String();
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so 0xAB arrives as -85; adding 256 gives 171, which
                // prints as "ab".
                if (i < 0)
                    i += 256;
                // Values below 16 get a leading zero so each byte takes two characters, e.g. 10
                // becomes "0a".
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            encodeStr = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encodeStr.toUpperCase();
    }

    public static String md5UpperNoDashes(String text) {
        String encodeStr = new String();
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // Hex digits never include '-', so the result matches md5Upper's.
            encodeStr = buf.toString().replaceAll("-", "");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encodeStr.toUpperCase();
    }

}
