package sdk.client;

import android.os.Handler;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that the cloud server set by setupHost can be reached: what 1 = online, 0 = offline.
 */
public class NetworkChecker {
	public static void checkInternet(final Handler handler) {
		final ClientCore core = ClientCore.getInstance();
		new Thread() {
			@Override
			public void run() {
				int online = 0;
				try (Socket socket = new Socket()) {
					// Only a TCP connect within 3 s; no request is sent, so any port that accepts
					// the connection counts as online.
					socket.connect(new InetSocketAddress(core.host, core.port), 3000);
					online = 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent from the worker thread, and runs on the handler's own looper.
				handler.sendEmptyMessage(online);
			}
		}.start();
	}
}
