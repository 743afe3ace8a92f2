package app.player.util;

import android.os.Handler;

import com.Player.Core.CoustomFun.Entity.DevResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.account.ApiCallback;
import app.core.player.VideoPlayer;
import lib.device.client.DeviceCommandClient;

/**
 * Sends a custom-function request (66051, JSON) to the device of a playing window, off the UI
 * thread, and answers on the handler: the device's reply, or the error code (-1 when the window
 * is not connected or the device does not answer).
 */
public class DeviceRequest {
    private static final int CUSTOM_FUNCTION = 66051;
    private static final DeviceCommandClient client = new DeviceCommandClient();
    /**
     * One worker thread runs requests one at a time in the order sent, so a slow device delays
     * every later request.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void send(final VideoPlayer player, final byte[] request, final Handler handler,
                            final ApiCallback.ResultListener<DevResponse, Integer> listener) {
        // Read on the caller's thread before queueing, so the request uses the connection of the
        // window at send time.
        final String connParams = player.channelHandle;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final DevResponse response = connParams == null ? null : client.sendCommand(connParams, CUSTOM_FUNCTION, request);
                // The listener is called on the handler's thread exactly once per send, whatever
                // the result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.ret == 0) {
                            listener.onSuccess(response);
                        } else {
                            // Any nonzero device code is a failure; -1 when no reply came back.
                            listener.onFailure(response == null ? -1 : response.ret);
                        }
                    }
                });
            }
        });
    }
}
