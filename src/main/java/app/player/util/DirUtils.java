package app.player.util;

import java.io.File;

/**
 * Folders of live view's snapshots and recordings.
 */
public class DirUtils {

    /** Makes the folder (and its parents); true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
