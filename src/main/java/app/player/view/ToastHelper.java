package app.player.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast of a string resource, from any screen.
 */
public class ToastHelper {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
