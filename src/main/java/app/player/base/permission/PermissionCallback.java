package app.player.base.permission;

import java.util.List;

/**
 * Answer to a runtime permission request made through the base screen or BaseFragment.
 */
public interface PermissionCallback {
    void onGranted(int requestCode, List<String> permissions);

    void onDenied(int requestCode, List<String> permissions);

    default void onFailed(int requestCode, List<String> permissions) {
    }

    default void onRequest() {
    }
}
