package sdk.client;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Ids and tokens the SDK derives from its keys.
 */
public class TokenUtil {
	/**
	 * The id of one channel of a device: a hash of the app's keys, the node, the umid and the channel.
	 */
	public static String makeDevId(String accessKey, int type, String appId, String nodeId, String umid, int channel) {
		try {
			// Keeps the first 32 of the 64 hex characters.
			return SignUtil.sign("dev" + type, accessKey + "/" + appId, nodeId + "/" + umid + "/" + channel).substring(0, 32);
		} catch (Exception e) {
			// If signing throws, the id falls back to node and channel, e.g. node "n1", channel 2
			// gives "n1_2".
			return nodeId + "_" + channel;
		}
	}

	/**
	 * The token of a cloud JSON request: who asks, from which terminal, when, signed with the terminal key.
	 */
	public static String makeToken(String accessKey, String user, String terminalId, String terminalKey) throws Exception {
		// The time is in whole seconds.
		String claim = accessKey + "\n" + user + "\n" + terminalId + "\n" + System.currentTimeMillis() / 1000L;
		// The token is the Base64 claim, a dot, then the hex signature of that same claim.
		return Base64.encodeToString(claim.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "." + SignUtil.sign("token", terminalKey, claim);
	}
}
