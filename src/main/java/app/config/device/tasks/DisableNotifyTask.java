package app.config.device.tasks;

import android.content.Context;
import android.os.Handler;

import com.PublicLibs.Realview.Nord0429PlayNode;

import sdk.client.ClientCore;

/**
 * Asks the server to stop pushing the device's alarms to this phone's push client id; the reply
 * (what = 200 on success) goes to the handler.
 */
public class DisableNotifyTask {
    private final String devId;
    private final String pushToken;
    private final Handler handler;

    public DisableNotifyTask(Context context, String devId, String pushToken, Nord0429PlayNode node, Handler handler) {
        this.devId = devId;
        this.pushToken = pushToken;
        this.handler = handler;
    }

    public void execute() {
        ClientCore.getInstance().requestSetNode(0, devId, pushToken, "", 0, handler);
    }
}
