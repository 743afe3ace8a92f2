package app.player.view;

/**
 * What the play layout reports about its windows (index = window) to the live view screen.
 */
public interface StateChangeListener {
    /** The player state of a window (2 playing, negative an error such as -6151 no data plan). */
    void onStateChanged(int index, int state, String message, String obj, int progress);

    /**
     * Each toggle callback reports one window, using the same index as onStateChanged.
     */
    void onRecordChanged(int index, boolean enabled);

    void onAudioChanged(int index, boolean enabled);

    void onTalkChanged(int index, boolean enabled);

    void onAlarmChanged(int index, boolean enabled);

    void onReserveChanged(int index, boolean enabled);

    /** Whether the window's channel has a light. */
    void onLightChanged(int index, boolean enabled);

    void onFlagChanged(int index, boolean enabled);

    void onEmpty();

    void onPrePointChanged(int index, int analogState);
}
