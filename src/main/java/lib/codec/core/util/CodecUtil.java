package lib.codec.core.util;

import android.util.Base64;

/**
 * Text form of a payload (Base64; its line breaks are for the caller to drop).
 */
public class CodecUtil {

    public static String encode(byte[] data) {
        // DEFAULT wraps lines every 76 characters and ends the text with a newline.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
