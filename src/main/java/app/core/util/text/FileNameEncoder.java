package app.core.util.text;

/**
 * Makes a text usable as a file name: every character other than letters, digits, '.', '-' and
 * '_' becomes '_'.
 */
public class FileNameEncoder {

    public static String encode(String text) {
        // null gives "". For example, "Cam 1/a" becomes "Cam_1_a".
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
