package app.config.device.tasks;

import android.content.Context;
import android.os.Handler;

import com.PublicLibs.Realview.Nord0429PlayNode;

/**
 * Asks the server to stop pushing the device's alarms to this phone's push client id; the reply
 * (what = 200 on success) goes to the handler.
 */
public class DisableNotifyTask extends EnableNotifyTask {

    public DisableNotifyTask(Context context, String devId, String pushToken, Nord0429PlayNode node, Handler handler) {
        super(context, devId, pushToken, node, handler);
        // Set after super, so execute() sends 0 and the pushes stop.
        push = 0;
    }
}
