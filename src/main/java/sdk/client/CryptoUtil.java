/*
 * Seals text with AES-CBC under a key derived from a fixed string, puts a random 16-byte IV in
 * front of the ciphertext and Base64-encodes the whole; decrypt splits the same layout back apart.
 * rsaEncrypt instead encrypts with a caller-supplied X.509 RSA public key.
 */
package sdk.client;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the SDK's device-list cache (AES, a fresh IV per write) and RSA encryption with a
 * server's public key.
 */
public class CryptoUtil {
	private static final String CACHE_KEY = "sdk.client.local-device-cache";

	private static SecretKeySpec cacheKey() throws Exception {
		// The first 16 bytes of the SHA-256 digest make an AES-128 key; the same string always
		// yields the same key, so encrypt and decrypt agree across runs.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(CACHE_KEY.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(key, 0, 16, "AES");
	}

	public static String encrypt(String data) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, cacheKey(), new IvParameterSpec(iv));
		byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
		// The layout is the 16-byte IV followed by the ciphertext; a 5-byte input pads to 16,
		// giving 32 bytes and 44 Base64 characters.
		byte[] out = new byte[iv.length + sealed.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(sealed, 0, out, iv.length, sealed.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String data) throws Exception {
		byte[] in = Base64.decode(data, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, cacheKey(), new IvParameterSpec(in, 0, 16));
		// The IV is read from the first 16 bytes and the rest is decrypted; input shorter than 16
		// bytes fails when the IV is built.
		return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
	}

	/**
	 * @param key the public key, X.509 encoded in Base64
	 */
	public static String rsaEncrypt(String data, String key) throws Exception {
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// PKCS#1 padding limits the input to the key size minus 11 bytes, such as 245 bytes for a
		// 2048-bit key.
		return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}
}
