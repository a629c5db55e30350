/*
 * encrypt and decrypt are inverses over one layout. keyFor turns any key string into a 256-bit AES
 * key by hashing it with SHA-256. encrypt puts a fresh IV in front of the GCM output and
 * hex-encodes the whole. decrypt hex-decodes, takes the first 12 bytes as the IV and authenticates
 * the rest. Because the IV is random, encrypting the same text twice gives different strings.
 */
package com.dalvenia.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the player's saved data with a key string. The text becomes hex of a random 12-byte IV
 * followed by the AES-GCM ciphertext; decrypting with another key fails with an exception.
 */
public class SimpleCrypto {
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	/**
	 * decrypt finds the IV by position alone, so encrypt and decrypt must use the same length.
	 */
	private static final int IV_LENGTH = 12;
	/**
	 * A 16-byte tag is added to the ciphertext: a 5-byte text becomes 12 + 5 + 16 = 33 bytes, or
	 * 66 hex digits.
	 */
	private static final int TAG_BITS = 128;

	public static String encrypt(String key, String text) throws Exception
	{
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keyFor(key), new GCMParameterSpec(TAG_BITS, iv));
		byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		byte[] result = new byte[iv.length + sealed.length];
		System.arraycopy(iv, 0, result, 0, iv.length);
		System.arraycopy(sealed, 0, result, iv.length, sealed.length);
		return toHex(result);
	}

	public static String decrypt(String key, String text) throws Exception
	{
		byte[] data = fromHex(text);
		// A string no longer than the IV holds no ciphertext at all. Even an empty text encrypts
		// to 12 + 16 bytes, because the tag is always present.
		if (data.length <= IV_LENGTH)
		{
			throw new IllegalArgumentException("encrypted text too short");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keyFor(key), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		// doFinal checks the tag over the bytes after the IV and throws when the key or any byte
		// differs, so decrypt never returns wrong plaintext.
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec keyFor(String key) throws Exception
	{
		// Any key length works, because the 32-byte digest always gives an AES-256 key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, "AES");
	}

	private static String toHex(byte[] bytes)
	{
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
		{
			// Masking with 0xff turns a negative byte such as -1 into 255, written as FF; the
			// digits are upper-case.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}

	private static byte[] fromHex(String hex)
	{
		// Each byte takes two digits, so an odd length cannot be decoded. A non-hex pair makes
		// parseInt throw NumberFormatException.
		if (hex.length() % 2 != 0)
		{
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
