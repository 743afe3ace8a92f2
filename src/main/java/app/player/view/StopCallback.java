package app.player.view;

/**
 * Called on a worker thread once a window's stream has stopped.
 */
public interface StopCallback {
    /**
     * Runs off the main thread, so view changes must be posted to it.
     */
    void onStopped(PlayerView playerView);
}
