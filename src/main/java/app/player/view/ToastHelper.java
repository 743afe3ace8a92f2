package app.player.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast with a string resource.
 */
public class ToastHelper {

    public static void show(Context context, int resId) {
        // Needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
