package sdk.text;

/**
 * Text helpers of the SDK.
 */
public class StringUtil {
	/**
	 * A device name as it is stored: null becomes "", surrounding blanks are dropped.
	 */
	public static String filter(String text) {
		// For example "  Door " is stored as "Door".
		return text == null ? "" : text.trim();
	}
}
