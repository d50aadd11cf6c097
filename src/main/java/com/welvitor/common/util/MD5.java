/*
 * Turns a string into the uppercase hex MD5 digest of its UTF-8 bytes.
 */
package com.welvitor.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

	/**
	 * 返回字符串（UTF-8）的 MD5 摘要，32 位大写十六进制
	 */
	public String getMD5ofStr(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02X pads to two digits and treats the byte as unsigned, so 10 gives "0A" and -1
				// gives "FF". The 16 digest bytes make 32 characters.
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this is wrapped as unchecked.
			throw new IllegalStateException(e);
		}
	}
}
