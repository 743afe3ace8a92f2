package sdk.client;

import android.content.Context;

import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSON;

/**
 * The SDK's cache in the app's private storage: the server info and the device lists, each under
 * its key (a name or the cache path).
 */
public class ServerCache {
	private static final String PREFS = "sdk_server_cache";

	/**
	 * Returns null when nothing is stored under the key; otherwise the stored JSON is parsed back
	 * into a ResponseServer.
	 */
	public static ResponseServer getServer(Context context, String key) {
		String data = readString(context, key, null);
		return data == null ? null : JSON.parseObject(data, ResponseServer.class);
	}

	public static boolean saveServer(Context context, String key, ResponseServer server) {
		return writeString(context, key, JSON.toJSONString(server));
	}

	public static boolean writeString(Context context, String path, String data) {
		// commit writes at once and returns whether the write succeeded, so a failed save reaches
		// the caller.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(path, data).commit();
	}

	public static String readString(Context context, String path, String defaultValue) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(path, defaultValue);
	}

	public static void clear(Context context) {
		// Only the "loginInfo" entry is removed; server info and device lists under other keys
		// stay.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("loginInfo").commit();
	}
}
