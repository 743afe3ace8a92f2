package lib.app.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The token of a Wi-Fi setup: the camera that got the Wi-Fi name, password and code (from the AP
 * request or the QR code) registers with the cloud under the same token, which the app then binds.
 * MD5 in hex of the three, so that the Wi-Fi password never reaches the cloud.
 */
public class WifiCodeBuilder {

    public static String build(String ssid, String pwd, String code) {
        try {
            // Newlines part the three values, so moving text between them changes the token:
            // ("ab","c") and ("a","bc") differ.
            byte[] hash = MessageDigest.getInstance("MD5").digest((ssid + "\n" + pwd + "\n" + code).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Two lowercase hex digits per byte, so the 16 bytes of MD5 give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
