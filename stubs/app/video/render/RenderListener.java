// Stand-in for the native player's render callback (see app.core.player.VideoPlayer).
package app.video.render;

public interface RenderListener {
	/** The first frame of a stream, or a frame of another size, was drawn. */
	void onSizeChanged(int width, int height);

	/** The picture was cleared. */
	void onCleared();
}
