package sdk.client;

/**
 * Told when a screen other than the launcher is recreated before the SDK is ready.
 */
public interface ClientCallback {
	/**
	 * Takes no arguments; the receiver works out which screen to restart.
	 */
	void onRestart();
}
