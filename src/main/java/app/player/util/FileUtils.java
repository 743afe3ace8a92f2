package app.player.util;

import android.os.Environment;

/**
 * Storage checks of live view (snapshots and recordings go to external storage).
 */
public class FileUtils {

    public static boolean isSdCardAvailable() {
        // A read-only mount counts as unavailable, since snapshots cannot be written to it.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
