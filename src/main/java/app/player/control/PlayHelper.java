package app.player.control;

import android.content.Context;

/**
 * Helper of a player window; each window makes one.
 */
public class PlayHelper {

    public PlayHelper(Context context) {
    }
}
