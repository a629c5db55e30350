/*
 * Turns text into its MD5 digest written as hex, two digits per digest byte. Callers get a
 * fixed-length fingerprint of any string.
 */
package com.dalvenia.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SnsDataUtil {

	/**
	 * Returns the MD5 of the text's UTF-8 bytes as 32 lowercase hex digits, or null on failure.
	 */
	public static String encryptToMD5(String text)
	{
		try
		{
			// A null text fails inside the try, so it also yields null.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(32);
			for (byte b : digest)
			{
				// %02x keeps leading zeros, so byte 0x0a gives "0a" and every successful result is
				// 32 characters long.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
