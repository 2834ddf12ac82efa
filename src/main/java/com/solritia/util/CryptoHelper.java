/*
 * Both key loaders use the one algorithm set by setAlgorithm, so it has to be set before any key
 * is loaded; the cipher transformation is passed on each call and is separate from it. Data is
 * encrypted with the private key and decrypted with the public key. Key loading throws on bad
 * input, while encryptData and decryptData catch every failure and return null.
 */
package com.solritia.util;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Keys and ciphers for the pay data. Keys and encrypted text are Base64.
 */
public class CryptoHelper {
	/**
	 * Static and shared by every caller; null until setAlgorithm runs, and a later call replaces
	 * it for all of them.
	 */
	private static String _algorithm;

	/**
	 * The KeyFactory algorithm that the keys are loaded with.
	 */
	public static void setAlgorithm(String algorithm) {
		_algorithm = algorithm;
	}

	/**
	 * Parses a Base64 X.509 encoded public key.
	 */
	public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
		// DEFAULT decoding accepts text with or without line breaks; invalid Base64 throws
		// IllegalArgumentException out of this method.
		byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
		return KeyFactory.getInstance(_algorithm).generatePublic(new X509EncodedKeySpec(buffer));
	}

	/**
	 * Parses a Base64 PKCS#8 encoded private key.
	 */
	public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
		byte[] buffer = Base64.decode(privateKeyStr, Base64.DEFAULT);
		return KeyFactory.getInstance(_algorithm).generatePrivate(new PKCS8EncodedKeySpec(buffer));
	}

	/**
	 * Returns the encrypted data as Base64 text, or null when it fails.
	 */
	public static String encryptData(String decryptData, PrivateKey privateKey, String cryptoTransformation) {
		try {
			byte[] output = runCipher(Cipher.ENCRYPT_MODE, privateKey, cryptoTransformation, decryptData.getBytes("UTF-8"));
			// NO_WRAP gives a single line with no trailing newline.
			return Base64.encodeToString(output, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the data that the Base64 text holds, or null when it fails.
	 */
	public static String decryptData(String encryptData, PublicKey publicKey, String cryptoTransformation) {
		try {
			byte[] output = runCipher(Cipher.DECRYPT_MODE, publicKey, cryptoTransformation, Base64.decode(encryptData, Base64.DEFAULT));
			return new String(output, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A new Cipher on each call keeps no cipher state between calls or threads.
	 */
	private static byte[] runCipher(int mode, Key key, String cryptoTransformation, byte[] input) throws Exception {
		Cipher cipher = Cipher.getInstance(cryptoTransformation);
		cipher.init(mode, key);
		return cipher.doFinal(input);
	}
}
