// Stand-in for the camera SDK's native video player (P2P stream, decoder, audio, talk, record).
// Cameras and the decoder are not rebuilt: a stream opens only when the camera stand-in
// (camera.CameraModel) answers the login of its connection parameters; "playing" shows one plain
// frame (a solid bitmap) in the window's ImageView, a snapshot writes that frame to the requested
// file, a recording is a file in the record folder, and sound and talk are flags. It opens no socket.
package app.core.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.Player.Source.TDateTime;
import com.Player.web.request.ConnectInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.common.AudioCallback;
import app.core.common.SnapshotListener;
import app.sdk.core.PlayerCore;
import app.video.render.RenderListener;
import camera.CameraModel;

public class VideoPlayer extends PlayerCore {

	public static final int STATE_NONE = 0, STATE_OPENING = 1, STATE_PLAYING = 2, STATE_STOPPED = 4,
			STATE_PLAYBACK = 10;
	private static final int FRAME_WIDTH = 320, FRAME_HEIGHT = 180;

	/** The stream being played: its stream type (0 main, 1 sub). */
	public static class DevNodeInfo {
		public int streamtype;
	}

	public boolean autoPlay;
	/** Set by prepare, the id of the prepared stream. */
	public String playId;
	public boolean noiseReduce;
	public DevNodeInfo devNodeInfo;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile int state = STATE_NONE;
	private String connParams;
	private ImageView view;
	private Bitmap frame;
	private RenderListener renderListener;
	private SnapshotListener snapshotListener;
	private String snapshotDir;
	private String snapshotFile;
	private String recordDir;
	private File recordFile;
	private boolean soundClosed = true;
	private boolean talking;
	private long startedAt;

	public VideoPlayer(Context context) {
	}

	/** Opens the stream of the connection parameters (streamNo -1: the one they name). */
	public void prepare(String connParams, int streamNo, ImageView view) {
		this.connParams = connParams;
		this.view = view;
		devNodeInfo = new DevNodeInfo();
		devNodeInfo.streamtype = streamNo != -1 ? streamNo : ConnectInfo.changetoConnectInfo(connParams).DevStreamNo;
		playId = connParams + "#" + devNodeInfo.streamtype + "#" + System.nanoTime();
		state = STATE_OPENING;
	}

	public void play() {
		start(STATE_PLAYING);
	}

	public void playBack(TDateTime start, TDateTime end, int type) {
		start(STATE_PLAYBACK);
	}

	private void start(int newState) {
		if (connParams == null) {
			return;
		}
		// no camera or a wrong login: the stream stops; a 4G camera without paid data ends in -6151
		int answer = CameraModel.stream(connParams);
		if (answer != 0) {
			state = answer == CameraModel.NO_DATA_PLAN ? answer : STATE_STOPPED;
			return;
		}
		channelHandle = connParams;
		startedAt = System.currentTimeMillis();
		state = newState;
		showFrame();
	}

	/** The plain frame of this stream: one solid colour, darker for the sub stream. */
	private Bitmap frame() {
		if (frame == null) {
			frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
			frame.eraseColor(devNodeInfo.streamtype == 1 ? Color.rgb(40, 80, 60) : Color.rgb(60, 120, 90));
		}
		return frame;
	}

	private void showFrame() {
		final Bitmap bitmap = frame();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (view != null && isStreaming()) {
					view.setImageBitmap(bitmap);
					if (renderListener != null) {
						renderListener.onSizeChanged(bitmap.getWidth(), bitmap.getHeight());
					}
				}
			}
		});
		takeSnapshot();
	}

	private boolean isStreaming() {
		return state == STATE_PLAYING || state == STATE_PLAYBACK;
	}

	public void stop() {
		setRecording(false);
		talking = false;
		soundClosed = true;
		channelHandle = null;
		startedAt = 0;
		state = STATE_STOPPED;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (renderListener != null) {
					renderListener.onCleared();
				}
			}
		});
	}

	public void pause() {
		if (isStreaming()) {
			state = STATE_OPENING;
		}
	}

	public void reset() {
		stop();
		state = STATE_NONE;
	}

	public int getState() {
		return state;
	}

	/** 0 real-time, 1 fluent: the stand-in plays its one frame either way. */
	public void setPlayModel(int model) {
	}

	public void setStreamType(int type) {
		if (devNodeInfo == null) {
			devNodeInfo = new DevNodeInfo();
		}
		if (devNodeInfo.streamtype != type) {
			devNodeInfo.streamtype = type;
			frame = null;
		}
	}

	/** Switches the playing stream to another stream type; 0 ok. */
	public int switchChannel(int type) {
		if (!isStreaming()) {
			return -1;
		}
		setStreamType(type);
		showFrame();
		return 0;
	}

	public void setRenderListener(RenderListener listener) {
		renderListener = listener;
	}

	public void setAutoScale(boolean autoScale) {
	}

	public void setHardDecode(boolean hardDecode) {
	}

	public void setKeepAlive(boolean keepAlive) {
	}

	public void setThumbnailPath(String path) {
	}

	// 截图 (snapshot)
	private boolean snapshotRequested;
	private boolean snapshotting;

	public void setSnapshotDir(String dir) {
		snapshotDir = dir;
		snapshotFile = null;
	}

	public void setSnapshotFile(String dir, String name) {
		snapshotDir = dir;
		snapshotFile = name;
	}

	/** Writes the next frame to the snapshot file (or a time-named file in the snapshot folder). */
	public void setSnapshotRequested(boolean requested) {
		snapshotRequested = requested;
		if (requested && isStreaming()) {
			takeSnapshot();
		}
	}

	public boolean isSnapshotting() {
		return snapshotting;
	}

	private void takeSnapshot() {
		if (!snapshotRequested || snapshotDir == null) {
			return;
		}
		snapshotRequested = false;
		snapshotting = true;
		String name = snapshotFile != null ? snapshotFile
				: new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".jpeg";
		File file = new File(snapshotDir, name);
		boolean ok = false;
		Bitmap bitmap = frame();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				ok = bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			ok = false;
		}
		snapshotting = false;
		if (snapshotListener != null) {
			snapshotListener.onSnapshot(ok, file.getPath(), bitmap);
		}
	}

	public SnapshotListener getSnapshotListener() {
		return snapshotListener;
	}

	public void setSnapshotListener(SnapshotListener listener) {
		snapshotListener = listener;
	}

	// 录像 (record): a file in the record folder from start to stop
	public void setRecordDir(String dir) {
		recordDir = dir;
	}

	public boolean isRecording() {
		return recordFile != null;
	}

	public void setRecording(boolean recording) {
		if (!recording) {
			recordFile = null;
			return;
		}
		if (recordFile != null || !isStreaming() || recordDir == null) {
			return;
		}
		File file = new File(recordDir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".mp4");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				frame().compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			recordFile = file;
		} catch (IOException e) {
			recordFile = null;
		}
	}

	// 声音与对讲 (sound and talk)
	public boolean isSoundClosed() {
		return soundClosed;
	}

	public void openSound() {
		if (isStreaming()) {
			soundClosed = false;
		}
	}

	public void closeSound() {
		soundClosed = true;
	}

	public void setAudioEnabled(boolean enabled) {
		if (enabled) {
			openSound();
		} else {
			closeSound();
		}
	}

	public void startTalk(int channel, boolean ppt, AudioCallback callback) {
		talking = isStreaming();
	}

	public void stopTalk() {
		talking = false;
	}

	public boolean isTalking() {
		return talking;
	}

	// 统计 (stream figures)
	/** Milliseconds played since the stream started. */
	public long getPlayedTime() {
		return startedAt == 0 ? 0 : System.currentTimeMillis() - startedAt;
	}

	/** The time of the frame shown, in seconds. */
	public long getCurrentTime() {
		return startedAt == 0 ? 0 : System.currentTimeMillis() / 1000L;
	}

	public int getFps() {
		return isStreaming() ? 25 : 0;
	}

	public int getBitrate() {
		return isStreaming() ? (devNodeInfo.streamtype == 1 ? 256 : 1024) : 0;
	}

	public String getResolution() {
		return FRAME_WIDTH + "x" + FRAME_HEIGHT;
	}
}
