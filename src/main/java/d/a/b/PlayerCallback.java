package d.a.b;

import android.graphics.Bitmap;

/**
 * What VideoLayout tells about a snapshot and a recording of the clip it plays.
 */
public interface PlayerCallback {
    /**
     * Reports whether the snapshot was taken, along with its image.
     */
    void onSnapCaptured(boolean success, Bitmap bitmap);

    void onRecordState(boolean recording, String error);
}
