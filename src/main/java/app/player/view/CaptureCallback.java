package app.player.view;

/**
 * Result of a snapshot: the file written, or a failure code (a string resource id, or -1).
 */
public interface CaptureCallback {
    void onSuccess(String path);

    /**
     * -1 is not a string resource, so check for it before passing code to getString.
     */
    void onFailure(Integer code);
}
