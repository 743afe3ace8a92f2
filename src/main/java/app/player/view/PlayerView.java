/*
 * Wraps one video window around a VideoPlayer: it builds the window's views, prepares the player
 * from a play node's connection parameters, and drives live play, timed playback, snapshots,
 * recording, talk and sound, plus device ability and light queries. A stream is set up through a
 * playNode overload, which calls prepare(), and is then started by refreshPlayback() or
 * startPlayback(). The restart methods call stopStream() on a new worker thread, guarded by the
 * shared busy flag. They then post a message to the main-thread handler, which starts play again
 * or clears the image. playbackTime, startTime and busy are shared between the UI thread and these
 * workers. setPlaybackRange() must run before startPlayback(), which reads startTime and endTime.
 */
package app.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.common.AudioCallback;
import app.core.common.SnapshotListener;
import lib.device.client.DeviceCommandClient;
import app.core.player.VideoPlayer;
import app.core.util.text.FileNameEncoder;
import app.player.R;
import app.account.AccountManager;
import app.account.ApiCallback;
import app.player.control.PlayHelper;
import app.player.util.DeviceRequest;
import app.player.util.DirUtils;
import app.player.util.FileUtils;
import app.base.util.PlayNodeFactory;
import app.video.render.RenderListener;
import sdk.log.Logger;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDateTime;
import com.Player.web.request.ConnectInfo;
import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.Nord0429DevAbilityLevel;
import com.PublicLibs.Realview.Nord0429DevLight;
import com.PublicLibs.Realview.Nord0429PlayLayout;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.PublicLibs.Realview.Nord0429ReqDevAbilityLevel;
import com.PublicLibs.Realview.Nord0429VideoListResult;
import com.alibaba.fastjson.JSON;
import com.stream.SLinkLibRtc;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the views and player of one window; most public methods check isPlayerReady() first and do
 * nothing, or return a neutral value, when no play id is set.
 */
public class PlayerView {

	/**
	 * Values compared with player.getState(): isPlaying() looks for STATE_PLAYING and
	 * isPlaybackMode() for STATE_PLAYBACK.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_OPENING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PLAYBACK = 10;
	/**
	 * What values for the private handler; the worker threads post the same numbers as literals
	 * (0, 1, 3, 4).
	 */
	public static final int MSG_CLEAR_IMAGE = 0;
	public static final int MSG_START_PLAY = 1;
	public static final int MSG_START_PLAYBACK = 3;
	public static final int MSG_STOPPED = 4;
	public static final int MSG_RECORDING = 2;
	private static final String SEPARATOR = "-";

	public int layoutIndex;
	public ImageViewScaler viewHelper;
	/**
	 * setChannelButtonsVisible() walks all eight slots, so every slot must hold a button before it
	 * is called.
	 */
	public ImageButton[] channelButtons = new ImageButton[8];


	public static final int EVENT_FRAME_READY = 65541;
	public static final int EVENT_FRAME_LOST = 65542;
	public ViewHolder holder = new ViewHolder();

	/**
	 * toggleStreamType() flips this between 1 and 0; getStreamType() prefers the value reported by
	 * player.devNodeInfo when there is one.
	 */
	public int streamType = 1;
	public boolean refreshPending = false;

	public ImageView playerView;
	public ImageView snapshotView;
	public VideoPlayer player;
	public DeviceCommandClient commandClient;
	public Handler callbackHandler;
	public Handler eventHandler;
	public boolean ready = false;
	public String videoPath;
	public String snapPath;
	public boolean fitCenter = false;
	public String dataUrl;
	public int audioChannel;
	public Nord0429PlayNode playNode;
	public TextView recordLabel;
	public Nord0429VideoListResult videoListResult;
	public TDateTime startTime;
	public TDateTime endTime;
	public boolean sourceSet = false;
	public int flowType;
	public int mode = 0;
	public TAlarmSetInfor alarmSetInfo;
	public int videoFormat;
	public String connParams;
	public boolean paused = false;
	/**
	 * Set by the worker threads around stopStream(); most restart paths return at once while it is
	 * true, so only one stop runs at a time.
	 */
	public boolean busy = false;
	/**
	 * Played time of the sessions already stopped, added to by stopStream() and read by
	 * getPlaybackTime().
	 */
	public long playbackTime = 0;

	private RelativeLayout container;
	private TextView label;
	private String sourceUrl;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	public long timestamp;
	/**
	 * Gives snapshot file names a 14-digit year-to-second stamp, so two shots taken within the
	 * same second get the same name.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private boolean playbackFlag;
	/**
	 * Set only by setPlaybackRange(); syncPlaybackTime() does nothing until it is true.
	 */
	private boolean playbackMode;
	private int retryCount = 0;
	private boolean realtime = false;
	private boolean loading = false;
	private Context context;
	public volatile boolean switching = false;
	private Nord0429DevAbilityLevel abilityLevel;
	private Nord0429DevLight devLight;
	/**
	 * Makes getPlayerState() send the ability request only the first time it sees STATE_PLAYING;
	 * nothing in this class resets it.
	 */
	private boolean abilityRequested = false;
	private PlayHelper playHelper;
	public int pendingChannel = -1;
	public Nord0429PlayLayout.WindowListener layoutListener = null;

	public boolean autoScale = true;

	/**
	 * Runs on the thread that created the view and receives the worker threads' messages. 0 clears
	 * the image only when autoScale is on. 1 restarts live play. 4 clears the image and the play
	 * id, so isPlayerReady() turns false. 3 restores scaling and starts timed playback.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_CLEAR_IMAGE) {
				if (autoScale)
					playerView.setImageBitmap(null);
			} else if (msg.what == MSG_START_PLAY) {
				refreshPlayback();
			} else if (msg.what == MSG_STOPPED) {
				playerView.setImageBitmap(null);
				setAutoScale(autoScale);
				player.playId = null;
			} else if (msg.what == MSG_START_PLAYBACK) {
				setAutoScale(autoScale);
				startPlayback();
			}
		}

	};

	/**
	 * Builds a container whose caption label sits at the bottom. Above the label is an inner
	 * layout holding the video image, a red REC label at its top right, and a centred snapshot
	 * image. It then creates the player and command client. width and height become the
	 * container's fixed layout size; center selects FIT_CENTER over FIT_XY.
	 */
	@SuppressLint("NewApi")
	public PlayerView(int width, int height, Context context, boolean center) {
		this.context = context;
		fitCenter = center;
		container = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
		container.setLayoutParams(containerParams);
		container.setPadding(2, 2, 2, 2);
		label = new TextView(context);

		//设置布局显示
		label.setId(R.id.id__camrea_img);
		label.setBackgroundResource(R.color.nordc0429_front_state_n);
		label.setTextSize(10);
		label.setText(context.getResources().getString(R.string.rs_eady));
		label.setTextColor(context.getResources().getColor(R.color.nordc0429_white));//设置颜色
		label.setSingleLine();
		label.setEllipsize(TextUtils.TruncateAt.MARQUEE);//设置跑马灯效果
		label.setMarqueeRepeatLimit(-1);
		label.setFocusable(true);
		label.setFocusableInTouchMode(true);
		label.setGravity(Gravity.START);

		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(-1, -2);
		// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM; -1 and -2 are MATCH_PARENT and
		// WRAP_CONTENT.
		textViewParams.addRule(12);
		textViewParams.setMarginStart(5);
		container.addView(label, textViewParams);
		RelativeLayout viewContainer = new RelativeLayout(context);
		viewContainer.setBackgroundResource(R.drawable.waitting);
		playerView = new ImageView(context);
		// On API levels 11 to 13 the image view draws in a software layer.
		if (needsLayerType()) {
			playerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		ImageView.ScaleType scaleType = fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY;
		//ImageView的扩展方式
		playerView.setScaleType(scaleType);

		RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(-1, -1);
		// Rule 2 is RelativeLayout.ABOVE, so the inner layout ends where the caption label begins.
		playerParams.addRule(2, R.id.id__camrea_img);
		playerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		snapshotView = new ImageView(context);
		snapshotView.setBackgroundResource(0);
		RelativeLayout.LayoutParams snapshotParams = new RelativeLayout.LayoutParams(-2, -2);
		// Rule 13 is CENTER_IN_PARENT; the REC label below uses ALIGN_TOP (6) and
		// ALIGN_PARENT_RIGHT (11).
		snapshotParams.addRule(13);
		recordLabel = new TextView(context);
		recordLabel.setTextColor(ColorStateList.valueOf(Color.RED));
		RelativeLayout.LayoutParams recordParams = new RelativeLayout.LayoutParams(-2, -2);
		recordParams.addRule(6);
		recordParams.addRule(11);
		recordLabel.setPadding(0, 2, 7, 0);
		recordLabel.setText("●REC");
		recordLabel.setTextSize(15);
		recordLabel.setLayoutParams(recordParams);
		setRecordLabelVisible(false);
		RelativeLayout.LayoutParams extraParams = new RelativeLayout.LayoutParams(-2, -2);
		extraParams.addRule(13);
		viewContainer.addView(playerView);
		viewContainer.addView(recordLabel);
		viewContainer.addView(snapshotView, snapshotParams);
		container.addView(viewContainer, playerParams);

		player = new VideoPlayer(context);
		commandClient = new DeviceCommandClient();
		player.autoPlay = true;
		SLinkLibRtc.debug = false;
		// Each size change of the video rebuilds viewHelper for the image view with the current
		// fitCenter setting.
		player.setRenderListener(new RenderListener() {
			public void onSizeChanged(int chWidth, int chHeight) {
				if (playerView != null) {
					viewHelper = ImageViewScaler.of(playerView);
					viewHelper.setFitCenter(fitCenter);
				}
			}

			public void onCleared() {
			}
		});
		playHelper = new PlayHelper(context);
	}

	/**
	 * Only asks the player to take the next frame, so the toast appears before the file is
	 * written; an SD card and a creatable snapPath are needed first.
	 */
	public void saveSnapshot() throws Exception {
		if (!FileUtils.isSdCardAvailable()) {
			Toast.makeText(context, R.string.sdcard_s_unavaible, Toast.LENGTH_SHORT).show();
		} else if (!DirUtils.createDir(snapPath)) {
			Toast.makeText(context, R.string.s_snap_fail, Toast.LENGTH_SHORT).show();
		} else {
			player.setSnapshotDir(snapPath);
			player.setSnapshotRequested(true);
			Toast.makeText(context, getStringById(R.string.image_s_save_in) + snapPath, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same checks as saveSnapshot(), but the result goes to the callback; onSuccess receives the
	 * directory, not a file name.
	 */
	public void saveSnapshotAsync(CaptureCallback callback) throws Exception {
		if (!FileUtils.isSdCardAvailable()) {
			callback.onFailure(R.string.sdcard_s_unavaible);
		} else if (!DirUtils.createDir(snapPath)) {
			callback.onFailure(R.string.s_snap_fail);
		} else {
			player.setSnapshotDir(snapPath);
			player.setSnapshotRequested(true);
			callback.onSuccess(snapPath);
		}
	}

	public int getLayoutIndex() {
		return layoutIndex;
	}

	public long getPlaybackTime() {
		// The sessions stopped by restarts, plus the current session's time.
		return playbackTime + player.getPlayedTime();
	}

	public void setScreenScale(boolean fitCenter) {
		playerView.setScaleType(fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
	}

	public Nord0429DevAbilityLevel getAbilityLevel() {
		return this.abilityLevel;
	}

	/**
	 * Writes the next frame to path as "ch" plus the device channel, so channel 3 gives "ch3.png";
	 * a later shot for the same channel replaces the file. It returns quietly when the card or the
	 * directory is missing.
	 */
	public void saveSnapshotTo(String path) {
		if (!FileUtils.isSdCardAvailable())
			return;
		else if (!DirUtils.createDir(path))
			return;
		else {
			player.setSnapshotFile(path, "ch" + playNode.getDev_ch_no() + ".png");
			player.setSnapshotRequested(true);
			return;
		}
	}

	public void snapshotToPath(final String path, final CaptureCallback callback) throws Exception {
		if (!FileUtils.isSdCardAvailable())
			callback.onFailure(R.string.sdcard_s_unavaible);
		else if (!DirUtils.createDir(snapPath))
			callback.onFailure(R.string.s_snap_fail);
		else {
			this.player.setSnapshotListener(new SnapshotListener() {
				public void onSnapshot(boolean success, String fileName, Bitmap bitmap) {
					// The listener is installed on each call, so this call's callback hears the
					// shot. It ignores ".png" files, so thumbnails written by saveSnapshotTo() do
					// not reach the callback; only the ".jpeg" shots taken here do.
					if (fileName.contains(".png"))
						return;
					callback.onSuccess(fileName);
				}
			});

			// The name is the date stamp plus ".jpeg", which lets the listener above tell these
			// shots from the ".png" thumbnails.
			player.setSnapshotFile(path, dateFormat.format(new Date(System.currentTimeMillis())) + "." + "jpeg".toLowerCase());
			player.setSnapshotRequested(true);
		}

	}

	/**
	 * Refuses with code -1 while another snapshot is pending. Otherwise it installs a one-shot
	 * listener that removes itself and reports success only if the expected file exists.
	 */
	public void snapshotIfFree(final String path, final CaptureCallback callback) throws Exception {
		if (!FileUtils.isSdCardAvailable()) {
			callback.onFailure(R.string.sdcard_s_unavaible);
		} else if (!DirUtils.createDir(path)) {
			callback.onFailure(R.string.s_snap_fail);
		} else if (player.isSnapshotting()) {
			callback.onFailure(-1);
		} else {
			final String name = dateFormat.format(new Date(System.currentTimeMillis())) + ".png";
			// path is joined to the name with no separator added, so path must end with one.
			final String file = path + name;
			player.setSnapshotFile(path, name);
			player.setSnapshotListener(new SnapshotListener() {
				public void onSnapshot(boolean success, String fileName, Bitmap bitmap) {
					File snapshotFile = new File(file);
					if (snapshotFile.exists()) {
						PlayerView.this.player.setSnapshotListener(null);
						callback.onSuccess(file);
					} else {
						PlayerView.this.player.setSnapshotListener(null);
						callback.onFailure(-1);
					}
				}
			});

			player.setSnapshotRequested(true);
		}
	}

	/**
	 * Returns an empty string unless live play is running; otherwise, for example, "25fps 512Kbps
	 * " followed by the player's resolution text.
	 */
	public String getBitrateInfo() {
		if (!isPlayerReady() || !isPlaying())
			return "";
		else
			return "" + player.getFps() + "fps " + player.getBitrate() + "Kbps " + player.getResolution();
	}

	/**
	 * Copies the player's current playback position into startTime, so a restart through
	 * restartPlaybackAsync() resumes from there. Only the hour, minute and second change, and a
	 * position of 0 leaves startTime as it was.
	 */
	public void syncPlaybackTime() {
		if (!playbackMode)
			return;
		else if (!isPlayerReady())
			return;
		else if (startTime == null)
			return;
		else {
			long l = player.getCurrentTime();
			if (l == 0)
				return;
			// getCurrentTime() is in seconds here, hence the factor of 1000. The Date getters read
			// it in the device's local time zone.
			Date date = new Date(l * 1000L);
			startTime.iHour = date.getHours();
			startTime.iMinute = date.getMinutes();
			startTime.iSecond = date.getSeconds();
			return;
		}
	}

	public Nord0429PlayNode getPlayNode() {
		return playNode;
	}

	public void setLabelText(String text) {
		label.setText(text);
	}

	/**
	 * Returns null when not playing live, else {fps, bitrate}.
	 */
	public int[] getPlayerStats() {
		int[] stats = new int[2];
		if (!isPlayerReady() || !isPlaying())
			return null;
		stats[0] = player.getFps();
		stats[1] = player.getBitrate();
		return stats;
	}

	/**
	 * Any value other than 1 becomes 1; then the stream is prepared again with the new type and
	 * restarted at once on the calling thread.
	 */
	public int toggleStreamType() {

		if (streamType == 1) {
			streamType = 0;
		} else {
			streamType = 1;
		}
		player.prepare(connParams, streamType, playerView);
		setAutoScale(false);
		refreshPlayback();
		return streamType;
	}

	public Handler getEventHandler() {
		return eventHandler;
	}

	public void setLabelView(TextView textView) {
		label = textView;
	}

	/**
	 * The try/catch has no effect on the result: levels 11 to 13 give true, every other level
	 * false.
	 */
	public boolean needsLayerType() {
		boolean result = false;
		try {
			int apiVersion = Build.VERSION.SDK_INT;

			if (11 <= apiVersion && apiVersion <= 13)
				result = true;
		} catch (NumberFormatException e) {

		}
		return result;
	}

	/**
	 * Starts recording when it is off and stops it when it is on. It returns false only when the
	 * card or record directory is unavailable; the toast with the save location is shown only on
	 * stop.
	 */
	public boolean toggleRecording() throws Exception {
		if (!FileUtils.isSdCardAvailable()) {
			Toast.makeText(context, R.string.sdcard_s_unavaible, Toast.LENGTH_SHORT).show();
			return false;
		}

		if (!DirUtils.createDir(videoPath)) {
			Toast.makeText(context, R.string.s_snap_fail, Toast.LENGTH_SHORT).show();
			return false;
		}

		if (this.player.isRecording()) {
			this.player.setRecording(false);
			setRecordLabelVisible(false);
			Toast.makeText(context, getStringById(R.string.video_saves__in) + videoPath,
					Toast.LENGTH_SHORT).show();
		} else {
			this.player.setRecording(true);
			setRecordLabelVisible(true);
		}
		return true;
	}

	/**
	 * Returns 0 when no play id is set. State 4 ends any recording in progress, and the first
	 * STATE_PLAYING triggers the one-time ability request.
	 */
	public int getPlayerState() {

		if (isPlayerReady()) {

			int state = player.getState();
			if (state == 4) {
				if (player.isRecording()) {
					this.player.setRecording(false);
					setRecordLabelVisible(false);
				}
			}
			if (!abilityRequested && state == STATE_PLAYING) {
				abilityRequested = true;
				requestAbilityLevel();
			}
			return state;

		} else {
			return 0;
		}

	}

	public void setVisibilityAll(int visibility) {
		container.setVisibility(visibility);
		playerView.setVisibility(visibility);
	}


	public int getStreamType() {

		if(player!=null){
			if(player.devNodeInfo!=null){
				return player.devNodeInfo.streamtype;
			}
		}

		return streamType;
	}

	/**
	 * Runs on the worker threads started by the restart and refresh methods, so the played time of
	 * the current session is folded into playbackTime before stop() clears it. getPlaybackTime()
	 * adds the new session's time to this sum.
	 */
	public synchronized void stopStream() {
		syncPlaybackTime();
		playbackTime += player.getPlayedTime();
		player.stop();
	}

	public String getStringById(int resId) {
		return context.getString(resId);
	}

	/**
	 * The answer arrives through DeviceRequest on the private handler. A parsed result of -1 keeps
	 * the object in abilityLevel but sends no notice; any other parsed result sends what 1 to
	 * callbackHandler, which must have been set. Failures are ignored.
	 */
	private void requestAbilityLevel() {
		Nord0429ReqDevAbilityLevel request = new Nord0429ReqDevAbilityLevel();
		request.setOperation(109);
		request.setRequest_Type(0);
		Logger.d("PlayerView", "getDevAbilityLevel: " + this.connParams);

		DeviceRequest.send(player, request.toBytes(), handler, new ApiCallback.ResultListener<DevResponse, Integer>() {

			@Override
			public void onFailure(Integer param) {

			}

			@Override
			public void onSuccess(DevResponse data) {
				Logger.d("PlayerView", "getDevAbilityLevel" + data.responseJson + "   "+ data.ret);
				abilityLevel = JSON.parseObject(data.responseJson, Nord0429DevAbilityLevel.class);
				if(abilityLevel != null && abilityLevel.getResult()==-1){
					return;
				}
				if (abilityLevel != null) {
					callbackHandler.sendEmptyMessage(1);
				}
			}
		});
	}

	/**
	 * Ends recording, talk and sound on the calling thread, then stops on a worker and posts 4.
	 * Unlike the other restarts it does not check busy first.
	 */
	public void restartStream() {
		dataUrl = "";
		if (videoListResult != null) {
			videoListResult.multiData = null;
		}
		if (player.isRecording()) {
			player.setRecording(false);
			setRecordLabelVisible(false);
		}
		if (player.isTalking()) {
			player.stopTalk();
		}
		if (!player.isSoundClosed()) {
			player.closeSound();
		}
		new Thread() {

			public void run() {
				busy = true;
				stopStream();
				busy = false;
				handler.sendEmptyMessage(4);
			}

		}.start();
	}

	/**
	 * These getters and setWindowMargins() assume the container still has
	 * RelativeLayout.LayoutParams, as set in the constructor.
	 */
	public int getTopMargin() {
		return ((RelativeLayout.LayoutParams) container.getLayoutParams()).topMargin;
	}

	public TextView getLabel() {
		return label;
	}

	public boolean updateRecordIndicator() {
		if (isPlayerReady()) {
			boolean isRecording = player.isRecording();
			setRecordLabelVisible(isRecording);
			return isRecording;
		} else {
			return false;
		}
	}

	public RelativeLayout getContainer() {
		return container;
	}

	public int getWidth() {
		return ((RelativeLayout.LayoutParams) container.getLayoutParams()).width;
	}

	public int getHeight() {
		return ((RelativeLayout.LayoutParams) container.getLayoutParams()).height;
	}

	public int getMarginStart() {
		return ((RelativeLayout.LayoutParams) container.getLayoutParams()).getMarginStart();
	}

	/**
	 * Stores copies, so later changes to the caller's objects do not move the range, while
	 * syncPlaybackTime() may change the stored start.
	 */
	public void setPlaybackRange(TDateTime start, TDateTime end) {
		this.playbackMode = true;
		TDateTime startCopy = new TDateTime();
		startCopy.iDay = start.iDay;
		startCopy.iYear = start.iYear;
		startCopy.iHour = start.iHour;
		startCopy.iMonth = start.iMonth;
		startCopy.iMinute = start.iMinute;
		startCopy.iSecond = start.iSecond;
		TDateTime endCopy = new TDateTime();
		endCopy.iDay = end.iDay;
		endCopy.iYear = end.iYear;
		endCopy.iHour = end.iHour;
		endCopy.iMonth = end.iMonth;
		endCopy.iMinute = end.iMinute;
		endCopy.iSecond = end.iSecond;
		startTime = startCopy;
		endTime = endCopy;

	}

	//当前通道是否支持灯光
	public boolean hasLightConfig() {
		// Light_Conf is indexed by the node's channel number. For [0, 1], channel 1 gives true;
		// channel 2 gives false because the list is too short.
		if (abilityLevel != null) {
			Nord0429DevAbilityLevel.ValueBean valueBean = abilityLevel.getValue();
			if (playNode != null && valueBean != null) {
				List<Integer> lightConf = valueBean.getLight_Conf();
				if (lightConf != null && lightConf.size() > playNode.dev_ch_no) {
					return lightConf.get(playNode.dev_ch_no) == 1;
				}

			}
		}
		return false;
	}

	public boolean isSnapshotting() {
		return player.isSnapshotting();
	}

	public boolean isWindowVisible() {
		return container.getVisibility() == View.VISIBLE;
	}

	/**
	 * Pauses only live play; in timed playback the state is not STATE_PLAYING, so this does
	 * nothing.
	 */
	public void pause() {
		if (isPlayerReady()) {
			if (isPlaying()) {
				player.pause();
			}
		}
	}

	public boolean isSoundOpen() {
		if (isPlayerReady()) {
			return !player.isSoundClosed();
		} else {
			return false;
		}
	}

	public void clearPlayId() {
		player.playId = null;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isRealtime() {
		return realtime;
	}

	public void setSnapshotVisible(boolean visible) {
		if (visible) {
			snapshotView.setVisibility(View.VISIBLE);
		} else {
			if (snapshotView.getVisibility() != View.GONE) {
				snapshotView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Readiness means only that a play id is set; the 4 message clears it.
	 */
	public boolean isPlayerReady() {
		return player != null && !TextUtils.isEmpty(player.playId);
	}

	public boolean isTalking() {
		if (isPlayerReady()) {
			return this.player.isTalking();
		} else {
			return false;
		}
	}

	public void setClickListener(View.OnClickListener listener) {
		container.setOnClickListener(listener);
	}

	/**
	 * Starts live play in the fluent or normal model chosen in AccountManager, then requests a
	 * thumbnail into a folder named by the parent id for device type 0 and by the umid otherwise.
	 */
	public void refreshPlayback() {
		if (!isPlayerReady())
			return;
		snapshotView.setVisibility(View.GONE);
		player.setPlayModel(AccountManager.playFluent ? 1 : 0);
		Logger.d("SetPlayModel", "SetPlayModel:" + (AccountManager.playFluent ? 1 : 0));
		player.play();
		saveSnapshotTo(PlayNodeFactory.getThumbDir() +
				(playNode.dev_type == 0 ? playNode.getParentId() : playNode.getUmid()) + "/");
		this.refreshPending = false;
	}

	public void setPlaybackTime(long time) {
		this.playbackTime = time;
	}


	/**
	 * Needs a play id, no stop in progress, and startTime and endTime set by setPlaybackRange(),
	 * whose toString() is called here.
	 */
	public void startPlayback() {
		if (!isPlayerReady())
			return;
		else if (this.busy)
			return;
		else {
			snapshotView.setVisibility(View.GONE);
			String log = "PlayBack 不带参数---------->" + startTime.toString() + "\n" + endTime.toString();
			player.playBack(startTime, endTime, 0);
			refreshPending = false;
			return;
		}
	}

	public boolean isPlaybackMode() {
		return isPlayerReady() && this.player.getState() == STATE_PLAYBACK;
	}

	public void setCallbackHandler(Handler handler) {
		callbackHandler = handler;
	}

	/**
	 * Checks busy inside the new thread, so a second call made while a stop runs simply ends.
	 * Afterwards the 3 message restarts playback from the position saved by syncPlaybackTime().
	 */
	public void restartPlaybackAsync() {

		new Thread() {

			public void run() {
				if (busy) {
					return;
				}
				busy = true;
				stopStream();
				busy = false;
				handler.sendEmptyMessage(3);
			}

		}.start();
	}

	/**
	 * Sends value with the previous value to the device. On a result of 1 only the cached light
	 * type is updated, and only when requestDevLight() has filled the cache.
	 */
	public void setDeviceLight(final int value, int preValue) {
		Nord0429DevLight request = new Nord0429DevLight();
		request.setOperation(110);
		request.setRequest_Type(1);

		request.setValue(new Nord0429DevLight.ValueBean(value, preValue));
		Logger.d("PlayerView", "setDevLight: " + request.toString());
		DeviceRequest.send(player, request.toBytes(), handler, new ApiCallback.ResultListener<DevResponse, Integer>() {

			@Override
			public void onFailure(Integer param) {

			}

			@Override
			public void onSuccess(DevResponse data) {
				Logger.d("PlayerView", "setDevLight:" + data.responseJson + "   "+ data.ret);
				Nord0429DevLight mDevLight = JSON.parseObject(data.responseJson, Nord0429DevLight.class);
				if (mDevLight.getResult() == 1 && devLight != null) {
					devLight.getValue().setLightType(value);
				}

			}
		});
	}

	/**
	 * "###" in usn becomes a path separator, so "a###b" gives the image root plus "a/b/".
	 */
	public static String getImageDir(String usn) {
		String usnPath = PlayNodeFactory.getImageRoot() + usn.replace("###", "/") + "/";
		System.out.println("图片地址：" + usnPath);
		return usnPath;
	}

	public static String getRecordDir(String usn) {
		String usnPath = PlayNodeFactory.getRecordRoot() + usn.replace("###", "/") + "/";
		System.out.println("录像地址：" + usnPath);
		return usnPath;
	}

	/**
	 * Hides the REC label at once, then stops recording, talk, sound and the stream on a worker,
	 * skipped entirely while busy is set.
	 */
	public void stopLive() throws Exception {
		setRecordLabelVisible(false);
		new Thread() {

			public void run() {
				if (busy)
					return;
				busy = true;
				if (player.isRecording()) {
					player.setRecording(false);
				}
				if (player.isTalking()) {
					player.stopTalk();
				}
				if (!player.isSoundClosed()) {
					player.closeSound();
				}
				stopStream();
				busy = false;
				// Message 0 only clears the image when autoScale is true; playId is left as it
				// was, so isPlayerReady() stays true after this stop.
				handler.sendEmptyMessage(0);
			}

		}.start();
	}

	/**
	 * Device type 2 is always prepared on stream 1, with connParams rebuilt so DevStreamNo
	 * matches. Every other type keeps its parameters and passes -1 to prepare().
	 */
	public void playNode(Nord0429PlayNode playNode) {
		this.playNode = playNode;
		connParams = playNode.connParams;

		int channelNumber = -1;
		if (playNode.dev_type == 2) {
			channelNumber = 1;
		}

		if (channelNumber != -1) {
			ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(connParams);
			connectInfo.DevStreamNo = channelNumber;
			connParams = DevItemInfo.toConnectParams(connectInfo.VendorId, connectInfo.DevId, connectInfo.DevIp, connectInfo.DevPort,
					connectInfo.DevUserName, connectInfo.DevUserPwd, 1, connectInfo.DevChNo, channelNumber);
		}
		player.prepare(connParams, channelNumber, playerView);
	}

	public void setLayoutIndex(int index) {
		layoutIndex = index;
	}

	/**
	 * Returns -1 when not playing live, 0 when already on that channel, otherwise the player's
	 * result. streamType is updated before the player call, whatever that call returns.
	 */
	public int switchChannel(int channel) {
		//切换通道
		if (isPlaying()) {
			streamType = getStreamType();
			if (streamType == channel)
				return 0;
			streamType = channel;
			return player.switchChannel(streamType);
		} else {
			return -1;
		}
	}

	/**
	 * When playing live the switch runs on a worker. Otherwise the new type is stored on the
	 * player and live play restarts through refreshLiveAsync(), but only if the type changed.
	 */
	public void changeStreamType(final int type) {
		if (isPlaying()) {
			if (!switching) {
				// switching guards against overlapping channel switches; it is set before the
				// thread starts, so a second call made meanwhile starts no second switch.
				switching = true;
				new Thread() {

					@Override
					public void run() {
						switchChannel(type);
						switching = false;
						super.run();
					}

				}.start();
			}
		} else {
			streamType = getStreamType();
			if (streamType == type)
				return;
			streamType = type;
			player.setStreamType(type);
			refreshLiveAsync();
		}
	}

	public void setChannelButtonsVisible(int visible) {
		for (int i = 0; i < 8; i++) {
			channelButtons[i].setVisibility(visible);
		}
	}

	/**
	 * Resets the player only while a play id is set.
	 */
	public void resetPlayer() {
		if (isPlayerReady()) {
			player.reset();
		}
	}

	public void setAudio(boolean audioFlag) {
		if (audioFlag) {
			player.setAudioEnabled(true);
		} else {
			player.setAudioEnabled(false);
		}
	}

	/**
	 * Stops on a worker and posts 1, which restarts live play; a call made while busy is set does
	 * nothing.
	 */
	public void refreshLiveAsync() {

		new Thread() {

			public void run() {
				if (busy)
					return;
				busy = true;
				stopStream();
				busy = false;
				handler.sendEmptyMessage(1);
			}

		}.start();
	}

	public boolean isPlaying() {
		return isPlayerReady() && this.player.getState() == STATE_PLAYING;
	}

	/**
	 * Returns true when sound ends up closed, and also when no play id is set; unlike
	 * setSoundOpen() it leaves playbackFlag alone.
	 */
	public boolean switchSound(boolean open) {
		if (!isPlayerReady()) {
			return true;
		} else {
			if (open) {
				player.openSound();
			} else {
				player.closeSound();
			}
			return player.isSoundClosed();
		}
	}

	/**
	 * Keeps the field and the player in step; the handler reads the field to decide whether to
	 * clear the image.
	 */
	public void setAutoScale(boolean autoScale) {
		this.autoScale = autoScale;
		player.setAutoScale(autoScale);
	}

	/**
	 * The flag recorded here decides whether setAudioOutput(false) also closes sound.
	 */
	public boolean setSoundOpen(boolean open) {
		if (isPlayerReady()) {
			if (open) {
				playbackFlag = true;
				player.openSound();
			} else {
				playbackFlag = false;
				player.closeSound();
			}
			return player.isSoundClosed();
		} else {
			playbackFlag = false;
			return true;
		}
	}

	/**
	 * Swaps the window frame and caption colour between the selected and normal styles.
	 */
	public void setSelectedStyle(boolean selected) {
		if (selected) {
			container.setBackgroundResource(R.drawable.nordd0429_video_sel_bg);
			label.setBackgroundResource(R.color.nordc0429_front_state_h);
		} else {
			container.setBackgroundResource(R.drawable.nordd0429_video_nor_bg);
			label.setBackgroundResource(R.color.nordc0429_front_state_n);
		}
	}

	/**
	 * Like refreshLiveAsync(), but turns autoScale on before stopping, so the handler later clears
	 * the image.
	 */
	public void refreshLiveWithOverlay() {

		new Thread() {

			public void run() {
				if (busy)
					return;
				busy = true;
				setAutoScale(true);
				stopStream();
				busy = false;
				handler.sendEmptyMessage(1);
			}

		}.start();
	}

	/**
	 * Example: a width of 300 gives a right margin of -600, and a height of 200 a bottom margin of
	 * -400.
	 */
	public void resizeWindow(int width, int height) {
		viewHelper = ImageViewScaler.of(playerView);
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
		containerParams.width = width;
		containerParams.height = height;
		containerParams.rightMargin = width * -2;
		containerParams.bottomMargin = height * -2;
		container.setLayoutParams(containerParams);
	}

	/**
	 * Same stop steps as stopLive(), but ends with the callback on the worker thread instead of
	 * posting to the handler, so the callback must not touch views directly.
	 */
	public void restartWithCallback(final StopCallback callback) {
		setRecordLabelVisible(false);
		new Thread() {

			public void run() {
				if (busy)
					return;
				busy = true;
				if (player.isRecording()) {
					player.setRecording(false);
				}
				if (player.isTalking()) {
					player.stopTalk();
				}
				if (!player.isSoundClosed()) {
					player.closeSound();
				}
				stopStream();
				busy = false;
				callback.onStopped(PlayerView.this);
			}

		}.start();
	}

	public void setTouchListener(View.OnTouchListener listener) {
		container.setOnTouchListener(listener);
	}

	/**
	 * Starts talk on the node's channel only during live play. Any other case, including true
	 * while not playing, stops talk.
	 */
	public void setAudioOutput(boolean flag) {
		if (isPlayerReady()) {
			if (flag && isPlaying()) {
				player.startTalk(playNode.getDev_ch_no(), true, new AudioCallback() {

					@Override
					public boolean onResult(int param) {
						return false;
					}
				});
			} else {
				player.stopTalk();
				// Sound stays open after talk stops if playback sound was turned on through
				// setSoundOpen(true).
				if (!playbackFlag) {
					player.closeSound();
				}
			}
		}
	}

	/**
	 * Type 1 adds 30000 and type 2 adds 20000 to the channel, so type 1 with channel 2 sends
	 * 30002; other types leave it unchanged. Talk starts with true here, while setAudioPlayback()
	 * passes false with the same offsets.
	 */
	public void setPptAudio(boolean pptSwitch, int channel, int type) {
		//设置音频状态
		if (type == 1) {
			channel += 30000;
		} else if (type == 2) {
			channel += 20000;
		}
		if (isPlayerReady()) {
			if (pptSwitch) {
				player.startTalk(channel, true, new AudioCallback() {
					@Override
					public boolean onResult(int param) {
						return false;
					}
				});
				Logger.d("PlayerView", "player.StartPPTAudio(ch); ch = " + channel);
			} else {
				player.stopTalk();
			}
		}
	}

	/**
	 * Uses channel -1 with false, unlike the channel-based talk methods.
	 */
	public void setAudioOnly(boolean start) {
		if (isPlayerReady()) {
			if (start) {
				player.startTalk(-1, false, new AudioCallback() {

					@Override
					public boolean onResult(int param) {
						return false;
					}
				});
			} else {
				player.stopTalk();
			}
		}
	}

	public void setAudioPlayback(boolean start, int channel, int type) {
		//设置音频状态
		if (type == 1) {
			channel += 30000;
		} else if (type == 2) {
			channel += 20000;
		}
		if (isPlayerReady()) {
			if (start) {
				player.startTalk(channel, false, new AudioCallback() {
					@Override
					public boolean onResult(int param) {
						return false;
					}
				});
				Logger.d("PlayerView", "player.StartPPTAudio(ch); ch = " + channel);
			} else {
				player.stopTalk();
			}
		}
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	/**
	 * A file matches when its name contains "-" and the part before the first "-" equals prefix.
	 * Only the first match in listing order is deleted, then the method returns.
	 */
	public void deleteFilesWithPrefix(String directory, String prefix) {
		File pathFile = new File(directory);
		File[] fileList = pathFile.listFiles();
		// listFiles() returns null for a directory that does not exist or cannot be read: nothing
		// to delete.
		if (fileList == null)
			return;
		for (int i = 0; i < fileList.length; i++) {
			File file = fileList[i];
			if (file.getName().contains(SEPARATOR) && prefix.equals(file.getName().split(SEPARATOR)[0])) {
				file.delete();
				return;
			}
		}
	}

	/**
	 * Configures the player for a new source: decode and keep-alive settings, sound off, snapshot
	 * and record folders from videoFilePath, then prepare() on the chosen channel. It ends by
	 * resetting the retry count and storing the node.
	 */
	public void playNode(String streamSource, String connParams2, String videoFilePath,
						 boolean record, int index, Nord0429PlayNode node, Nord0429PlayLayout.WindowListener listener) {
		this.dataUrl = streamSource;
		layoutListener = listener;
		player.noiseReduce = AccountManager.playAudioNoiseReduce;
		player.setHardDecode(true);
		player.setKeepAlive(false);
		player.closeSound();
		this.playbackFlag = false;
		snapPath = getImageDir(videoFilePath);
		videoPath = getRecordDir(videoFilePath);
		player.setSnapshotDir(snapPath);
		player.setRecordDir(videoPath);
		connParams = connParams2;

		// index is the channel, except device type 2, which always uses 1. Any channel other than
		// -1 rebuilds the parameters with DevStreamNo set to it.
		int channelNumber = index;
		if (node.dev_type == 2) {
			channelNumber = 1;
		}

		if (channelNumber != -1) {
			ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(connParams2);
			connectInfo.DevStreamNo = channelNumber;
			connParams2 = DevItemInfo.toConnectParams(connectInfo.VendorId, connectInfo.DevId, connectInfo.DevIp, connectInfo.DevPort,
					connectInfo.DevUserName, connectInfo.DevUserPwd, 1, connectInfo.DevChNo, channelNumber);
		}

		player.prepare(connParams2, channelNumber, playerView);
		setAutoScale(false);
		// This local snapPath is only the thumbnail file, named from the encoded play id as it
		// stands after prepare(); the field snapPath still holds the image folder.
		String snapPath = PlayNodeFactory.getThumbDir() + FileNameEncoder.encode(player.playId) + ".jpg";
		player.setThumbnailPath(snapPath);
		this.sourceSet = true;
		this.retryCount = 0;
		playNode = node;
	}

	/**
	 * Realtime windows drop the border padding; others keep 1 pixel on each side.
	 */
	public void setRealtime(boolean realtime) {
		this.realtime = realtime;
		if (realtime) {
			container.setPadding(0, 0, 0, 0);
		} else {
			container.setPadding(1, 1, 1, 1);
		}
	}

	public void setWindowMargins(int marginStart, int topMargin) {
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
		containerParams.setMarginStart(marginStart);
		containerParams.topMargin = topMargin;
		container.setLayoutParams(containerParams);
	}

	public void setRecordLabelVisible(boolean visible) {
		if (visible) {
			recordLabel.setVisibility(View.VISIBLE);
		} else {
			recordLabel.setVisibility(View.GONE);
		}
	}

	public void setEventHandler(Handler handler) {
		this.eventHandler = handler;
	}

	/**
	 * Blocks the calling thread in one-second sleeps until it is interrupted, then returns -1.
	 */
	public int waitForever() {
		try {
			while (true) {
				Thread.sleep(1000L);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void requestDevLight(final ApiCallback.ResultListener<Nord0429DevLight, Integer> callback) {
		// Returns the cached devLight without asking the device again. The cache is filled only
		// by an answer whose result is 1, so after a failed answer the next call asks again.
		if (devLight != null) {
			callback.onSuccess(devLight);
			return;
		}
		Nord0429DevLight request = new Nord0429DevLight();
		request.setOperation(110);
		request.setRequest_Type(0);
		Logger.d("PlayerView", "getDevLight: " + this.connParams);
		DeviceRequest.send(player, request.toBytes(), handler, new ApiCallback.ResultListener<DevResponse, Integer>() {


			@Override
			public void onFailure(Integer param) {
				callback.onFailure(0);
			}

			@Override
			public void onSuccess(DevResponse data) {
				Logger.d("PlayerView", "getDevLight:" + data.responseJson + "   "+ data.ret);
				Nord0429DevLight mDevLight = JSON.parseObject(data.responseJson, Nord0429DevLight.class);
				if (mDevLight.getResult() == 1) {
					devLight = mDevLight;
					callback.onSuccess(devLight);
				} else {
					callback.onFailure(0);
				}
			}
		});
	}

	/**
	 * Holds a value only after requestDevLight() has received a result of 1.
	 */
	public Nord0429DevLight getDevLight() {
		return devLight;
	}


}
