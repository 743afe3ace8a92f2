package app.base.util;

import android.app.Activity;

/**
 * Screen metrics in pixels, read from the activity's resources.
 */
public class ScreenUtils {

    /** Width of the screen in pixels. */
    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
