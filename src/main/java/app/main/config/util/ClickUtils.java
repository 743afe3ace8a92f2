package app.main.config.util;

import android.os.SystemClock;

/**
 * Only the last view is remembered, so clicks that alternate between two views never count as
 * fast.
 */
public class ClickUtils {

    private static int lastViewId;
    private static long lastClickTime;

    /** True when the same view was clicked less than ms milliseconds ago. */
    public static boolean isFastClick(int viewId, int ms) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now - lastClickTime < ms;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
