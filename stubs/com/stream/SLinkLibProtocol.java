// Stand-in for the native P2P relay library (UST client) of the camera SDK: it keeps the relay
// address the client was created for, its state and the registered serials in memory and opens
// no socket.
package com.stream;

import android.util.Base64;

import java.security.KeyPairGenerator;
import java.util.LinkedHashSet;
import java.util.Set;

public class SLinkLibProtocol {
	public static boolean clientEnabled;
	public static boolean serialCheck;
	public static String protocolUser;
	public static int protocolPort;
	public static boolean debugEnabled;
	public static String[] debugServers;
	public static String sDevVendorFlag = "";
	public static long clientHandle;
	public static final Set<String> serials = new LinkedHashSet<>();
	private static String rsaPublicKey;
	private int state;
	/** the relay server the client was created for */
	public String host;
	public int port;

	public static void setDevVendorFlag(String flag, String vendor) {
		sDevVendorFlag = flag;
	}

	public static synchronized void addSerial(String serial) {
		serials.add(serial);
	}

	/**
	 * The client's RSA public key (X.509, Base64), made once per process.
	 */
	public static synchronized String GetRsaPublicKey() {
		if (rsaPublicKey == null) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				rsaPublicKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
			} catch (Exception e) {
				rsaPublicKey = "";
			}
		}
		return rsaPublicKey;
	}

	/**
	 * Records the relay server and reports the client as authenticated (state 2).
	 */
	public long createClient(String ip, int port) {
		host = ip;
		this.port = port;
		state = 2;
		clientHandle++;
		return clientHandle;
	}

	public int destroyClient() {
		state = 0;
		return 0;
	}

	public int getClientState() {
		return state;
	}

	public String CLTGetLogData(int status) {
		return "";
	}

	public void setDebugServers(boolean enable, String[] servers) {
		debugEnabled = enable;
		debugServers = servers;
	}

	public int getPlayState(int index) {
		return 0;
	}

	public int getMediaInfo(boolean video, int index) {
		return 0;
	}
}
