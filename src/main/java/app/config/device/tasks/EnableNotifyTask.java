package app.config.device.tasks;

import android.content.Context;
import android.os.Handler;

import com.PublicLibs.Realview.Nord0429PlayNode;

import sdk.client.ClientCore;

/**
 * Asks the server to push the device's alarms to this phone's push client id; the reply (what =
 * 200 on success) goes to the handler.
 */
public class EnableNotifyTask {
    private final String devId;
    private final String pushToken;
    private final Handler handler;
    /** 1 pushes the device's alarms, 0 stops them (DisableNotifyTask). */
    int push = 1;

    /**
     * context and node are not kept. Only the id, the token and the handler are used.
     */
    public EnableNotifyTask(Context context, String devId, String pushToken, Nord0429PlayNode node, Handler handler) {
        this.devId = devId;
        this.pushToken = pushToken;
        this.handler = handler;
    }

    public void execute() {
        // push goes first: 1 turns the pushes on, 0 turns them off. The reply goes to the handler.
        ClientCore.getInstance().requestSetNode(push, devId, pushToken, "", 0, handler);
    }
}
