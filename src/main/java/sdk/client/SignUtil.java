package sdk.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signature of a request payload: SHA-256 over action, key and data, in hex.
 */
public class SignUtil {
	public static String sign(String action, String key, String data) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		// The newlines keep the parts apart, so "a","bc" and "ab","c" hash differently unless a
		// part itself holds a newline.
		byte[] hash = digest.digest((action + "\n" + key + "\n" + data).getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : hash) {
			// Two lowercase hex digits per byte, so a SHA-256 signature is always 64 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
