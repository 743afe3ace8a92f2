package app.player.base.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a runtime permission request made through the base screen or BaseFragment.
 */
public interface PermissionCallback {
    /**
     * Receives the granted list, and only when every result was granted.
     */
    void onGranted(int requestCode, List<String> permissions);

    void onDenied(int requestCode, List<String> permissions);

    default void onFailed(int requestCode, List<String> permissions) {
    }

    default void onRequest() {
    }

    /**
     * Hands a permission result to the callback: granted when all were, denied when some were not,
     * failed when the request came back empty.
     */
    static void deliver(PermissionCallback callback, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Index i pairs grantResults with permissions, so permissions must be at least as long as
        // grantResults.
        for (int i = 0; i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (grantResults.length == 0) {
            // denied is always empty here, because no result was read.
            callback.onFailed(requestCode, denied);
        } else if (denied.isEmpty()) {
            callback.onGranted(requestCode, granted);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
