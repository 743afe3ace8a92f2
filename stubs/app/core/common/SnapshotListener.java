// Stand-in for the native player's snapshot callback (see app.core.player.VideoPlayer).
package app.core.common;

import android.graphics.Bitmap;

public interface SnapshotListener {
	/** A requested snapshot was written (or not) to fileName. */
	void onSnapshot(boolean success, String fileName, Bitmap bitmap);
}
