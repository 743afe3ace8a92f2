package sdk.client;

import com.Player.web.request.ConnectInfo;

import sdk.log.Logger;

/**
 * Prepares the P2P link of one device ahead of play; the link itself belongs to the native library.
 */
public class ServerConnectThread extends Thread {
	private final String connParams;

	public ServerConnectThread(String connParams) {
		this.connParams = connParams;
	}

	@Override
	public void run() {
		// run only logs the DevId parsed from the connect parameters.
		Logger.d("ServerConnectThread", "preconnect " + ConnectInfo.changetoConnectInfo(connParams).DevId);
	}
}
