// Stand-in for the native player's talk (audio) callback (see app.core.player.VideoPlayer).
package app.core.common;

public interface AudioCallback {
	boolean onResult(int result);
}
