/*
 * Keeps three arrays in step, one slot per window: players, their last polled states and their
 * alarm flags, all rebuilt by init. selectedIndex and pageNum together fix the shown page as
 * selectedIndex / pageNum. The fling, setOnePageNum and setOnePageOneNum each follow their change
 * with layoutWindows. One main-thread Handler carries both the poll and the windows' ability
 * messages, and stopPlay and resumePlay switch the poll off and on.
 */
package com.PublicLibs.Realview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import app.base.util.PlayNodeFactory;
import app.player.view.CaptureCallback;
import app.player.view.PlayerView;
import app.player.view.SelectChangeListener;
import app.player.view.StateChangeListener;
import app.sdk.core.PlayerCore;

/**
 * The live view windows: one PlayerView per node, shown 1, 4, 9 or 16 to a page (a square grid),
 * paged by a horizontal swipe. A tap selects a window; the controls act on the selected one. The
 * windows' player states are polled once a second and reported to the StateChangeListener.
 */
public class Nord0429PlayLayout extends RelativeLayout {

    /** Per-window listener of the layout, handed to each window when it starts playing. */
    public interface WindowListener {
    }

    /**
     * Milliseconds between poll runs, and before the first run after startPolling.
     */
    private static final int POLL_INTERVAL = 1000;
    /**
     * The what value of an ability-level message on this handler; other values are ignored.
     */
    private static final int MSG_ABILITY = 1;

    /**
     * Empty until init and replaced whole by each init. alarmOn and states are rebuilt with it to
     * the same length.
     */
    public PlayerView[] players = new PlayerView[0];
    /**
     * Index into players of the highlighted window; it also fixes the shown page.
     */
    public int selectedIndex;
    /**
     * Windows per page, expected to be 1, 4, 9 or 16. It must not be 0, because layoutWindows and
     * the fling divide by it.
     */
    public int pageNum = 1;
    /**
     * Holds the count saved by savePageState, and is read back through this public field.
     */
    public int lastPageNum = 1;

    private boolean canScroll = true;
    private boolean land;
    private boolean[] alarmOn = new boolean[0];
    private int[] states = new int[0];
    /**
     * True while a poll chain is scheduled. It keeps startPolling from posting a second chain and
     * lets stopPlay end the current one.
     */
    private boolean polling;
    private SelectChangeListener selectChangeListener;
    private StateChangeListener stateChangeListener;
    private final GestureDetector gestureDetector;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A window's ability level arrived: whether the selected channel has a light.
            if (msg.what == MSG_ABILITY && stateChangeListener != null && players.length > 0) {
                // Reports on the selected window, whichever window sent the message, so the light
                // control follows the selection.
                stateChangeListener.onLightChanged(selectedIndex, players[selectedIndex].hasLightConfig());
            }
        }
    };

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < players.length; i++) {
                int state = players[i].getPlayerState();
                players[i].updateRecordIndicator();
                // A playing window is reported on every run so its bitrate text refreshes each
                // second; other windows are reported only when their state moves. States start at
                // 0 after init, so the first run reports every window whose state is not 0.
                if (stateChangeListener != null && (state != states[i] || state == PlayerView.STATE_PLAYING)) {
                    stateChangeListener.onStateChanged(i, state, players[i].getBitrateInfo(), null, 0);
                }
                states[i] = state;
            }
            // Reschedules only while polling is set; stopPlay clears the flag and removes any
            // pending run.
            if (polling) {
                handler.postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    public Nord0429PlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignores a fling when paging is off, when the start event is missing, or when the
                // motion is more vertical than horizontal.
                if (!canScroll || e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A left fling, with negative velocityX, goes to the next page, and a right fling
                // to the previous one. With pageNum 4 and selectedIndex 5 (page 1), a left fling
                // gives page 2 and selects window 8 if there are more than 8 windows.
                int page = selectedIndex / pageNum + (velocityX < 0 ? 1 : -1);
                // A page out of range leaves the view unchanged, yet the fling is still reported
                // as consumed.
                if (page >= 0 && page * pageNum < players.length) {
                    select(page * pageNum);
                    layoutWindows();
                }
                return true;
            }
        });
    }

    /** Makes a window for each node and starts its stream (streamType -1: the node's own). */
    public void init(Context context, List<Nord0429PlayNode> nodes, int streamType, boolean fitCenter) {
        // Removes the previous windows' views; their streams are stopped only through stopPlay.
        removeAllViews();
        players = new PlayerView[nodes.size()];
        alarmOn = new boolean[nodes.size()];
        states = new int[nodes.size()];
        for (int i = 0; i < nodes.size(); i++) {
            final Nord0429PlayNode node = nodes.get(i);
            final PlayerView playerView = new PlayerView(0, 0, context, fitCenter);
            // Copied into a final local so each click listener selects its own window.
            final int index = i;
            playerView.setLayoutIndex(i);
            // Gives each window the layout's handler, where MSG_ABILITY is handled.
            playerView.setCallbackHandler(handler);
            playerView.setClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(playerView.getContainer());
            playerView.setLabelText(node.getName());
            // Starts the stream at once; init does not call layoutWindows itself.
            playerView.playNode("", node.connParams, node.getNodeId(), false, streamType, node, null);
            playerView.refreshPlayback();
            players[i] = playerView;
        }
        // The selection returns to the first window without select, so no listener is told here.
        selectedIndex = 0;
        if (players.length > 0) {
            players[0].setSelectedStyle(true);
        }
        // Does nothing when a poll chain already runs, as on a second init; that chain then reads
        // the new arrays.
        startPolling();
    }

    /**
     * Posts the first poll unless one is already scheduled, so repeated calls never double the
     * polling rate.
     */
    private void startPolling() {
        if (!polling) {
            polling = true;
            handler.postDelayed(poll, POLL_INTERVAL);
        }
    }

    /**
     * Moves the highlight and the control state to window index, ignoring an index out of range.
     * After the selection listener, it sends the new window's audio, record, talk, alarm and light
     * state, so the controls show that window and not the old one.
     */
    private void select(int index) {
        if (index < 0 || index >= players.length) {
            return;
        }
        // Clears the old highlight before selectedIndex changes; for the same index it is cleared
        // and then set again.
        players[selectedIndex].setSelectedStyle(false);
        selectedIndex = index;
        PlayerView playerView = players[index];
        playerView.setSelectedStyle(true);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(index);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onAudioChanged(index, playerView.isSoundOpen());
            stateChangeListener.onRecordChanged(index, playerView.updateRecordIndicator());
            stateChangeListener.onTalkChanged(index, playerView.isTalking());
            stateChangeListener.onAlarmChanged(index, alarmOn[index]);
            stateChangeListener.onLightChanged(index, playerView.hasLightConfig());
        }
    }

    // 分屏 (windows per page)
    public void setOnePageNum(int num) {
        // For example, 9 gives 3 columns. selectedIndex is kept, so the shown page becomes
        // selectedIndex / 9.
        pageNum = num;
        layoutWindows();
    }

    /** Shows the window alone. */
    public void setOnePageOneNum(int index) {
        // pageNum is set before select and layoutWindows, so the page, index / 1, holds that
        // window alone.
        pageNum = 1;
        select(index);
        layoutWindows();
    }

    public void savePageState() {
        lastPageNum = pageNum;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Landscape: the windows fill the screen; portrait: a 16:9 area under the title. */
    public void setLand(boolean land) {
        this.land = land;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Portrait height is 9/16 of the screen width in whole pixels, so 1080 gives 607.
            // Without layout params, only the windows are laid out.
            params.height = land ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDisplayMetrics().widthPixels * 9 / 16;
            setLayoutParams(params);
        }
        layoutWindows();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Deferred to the next main-thread message, so the windows are resized after the current
        // layout pass rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                layoutWindows();
            }
        });
    }

    private void layoutWindows() {
        // Before the first measure the size is 0, so the screen width and a 16:9 height are used
        // instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : width * 9 / 16;
        // Columns and rows both use the rounded square root: 4 gives 2, 9 gives 3, 16 gives 4.
        int columns = (int) Math.round(Math.sqrt(pageNum));
        int page = selectedIndex / pageNum;
        for (int i = 0; i < players.length; i++) {
            PlayerView playerView = players[i];
            // slot is the window's place on the shown page. With pageNum 4, selectedIndex 5 and a
            // 1080 x 608 area, windows 4 to 7 take slots 0 to 3, each 540 x 304, with window 7 at
            // offset (540, 304); the others are hidden.
            int slot = i - page * pageNum;
            if (slot < 0 || slot >= pageNum) {
                playerView.setVisibilityAll(View.GONE);
                continue;
            }
            playerView.setVisibilityAll(View.VISIBLE);
            // A window shown alone is set to realtime; in a grid it is not.
            playerView.setRealtime(pageNum == 1);
            playerView.resizeWindow(width / columns, height / columns);
            playerView.setWindowMargins(slot % columns * (width / columns), slot / columns * (height / columns));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeds the detector every event, even those a window will handle, so a fling across the
        // windows still pages. Returning super's answer keeps the windows' own clicks working.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the layout itself go to the detector first.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setSelectChangeListener(SelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    // 选中窗口的操作 (controls of the selected window)
    private PlayerView selected() {
        // Throws ArrayIndexOutOfBoundsException when there are no windows. isPlaying,
        // getPlayerCore and getCurrentNode check the length first; callers of the other controls
        // must make sure a window exists.
        return players[selectedIndex];
    }

    public boolean isPlaying() {
        return players.length > 0 && selected().isPlaying();
    }

    public int getIndex() {
        return selectedIndex;
    }

    public int getStreamType() {
        return selected().getStreamType();
    }

    public void setMediaStreamType(int streamType) {
        selected().changeStreamType(streamType);
    }

    public void toggleAudio() {
        PlayerView playerView = selected();
        playerView.setSoundOpen(!playerView.isSoundOpen());
        if (stateChangeListener != null) {
            stateChangeListener.onAudioChanged(selectedIndex, playerView.isSoundOpen());
        }
    }

    public void toggleRecord() throws Exception {
        PlayerView playerView = selected();
        // The listener hears of it only when the window is playing and toggleRecording returns
        // true.
        if (playerView.isPlaying() && playerView.toggleRecording() && stateChangeListener != null) {
            stateChangeListener.onRecordChanged(selectedIndex, playerView.updateRecordIndicator());
        }
    }

    public void toggleTalk() {
        PlayerView playerView = selected();
        // Flips talk against the window's current state, then reports the state the window gives
        // afterwards.
        playerView.setAudioOutput(!playerView.isTalking());
        if (stateChangeListener != null) {
            stateChangeListener.onTalkChanged(selectedIndex, playerView.isTalking());
        }
    }

    /** Push-to-talk: opens the talk channel to the device channel (type 0 the channel itself). */
    public void startTalk(int channel, int type) {
        selected().setPptAudio(true, channel, type);
    }

    public void enableTalk(boolean enable) {
        if (stateChangeListener != null) {
            // Changes nothing on the window. It reports talk as on only when enable is true and
            // the window is already talking.
            stateChangeListener.onTalkChanged(selectedIndex, enable && selected().isTalking());
        }
    }

    public void setPPT(boolean ppt) {
        PlayerView playerView = selected();
        // Opens talk to the channel number of the window's node, with type 0.
        playerView.setPptAudio(ppt, playerView.getPlayNode().getDev_ch_no(), 0);
        if (stateChangeListener != null) {
            stateChangeListener.onTalkChanged(selectedIndex, playerView.isTalking());
        }
    }

    /** Saves the selected window's picture in the device's album folder. */
    public void snapshot(CaptureCallback callback) throws Exception {
        PlayerView playerView = selected();
        // Writes into the window's own snapPath.
        playerView.snapshotToPath(playerView.snapPath, callback);
    }

    /** Saves the selected window's picture as a preset's image. */
    public void snapshotPrePoint(CaptureCallback callback) throws Exception {
        // Saves into the prepoint folder under the thumbnail directory.
        selected().snapshotIfFree(PlayNodeFactory.getThumbDir() + "prepoint/", callback);
    }

    public void ptzControl(int command, int parameter) {
        // Command 0 is what the PTZ buttons send on release to stop the motion. getPlayerCore
        // gives null when there are no windows.
        getPlayerCore().ptzControl(command, parameter);
    }

    public void sendCommand(int command, int parameter) {
        // The same call as ptzControl; both go to the selected window's player.
        getPlayerCore().ptzControl(command, parameter);
    }

    /** Light type (0..2) and how long it stays on (seconds). */
    public void setLight(int type, int seconds) {
        selected().setDeviceLight(type, seconds);
    }

    public PlayerCore getPlayerCore() {
        return players.length > 0 ? selected().player : null;
    }

    // 播放控制 (stop and resume)
    public void stopPlay(boolean all, int index) {
        // Polling stops for every window even when only one is stopped; resumePlay starts it
        // again.
        polling = false;
        handler.removeCallbacks(poll);
        for (int i = 0; i < players.length; i++) {
            if (all || i == index) {
                try {
                    // Each stop is caught separately, so one failing window does not leave the
                    // rest playing.
                    players[i].stopLive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void resumePlay() {
        for (PlayerView playerView : players) {
            // Windows still playing are left alone, and the rest restart.
            if (!playerView.isPlaying()) {
                playerView.refreshLiveAsync();
            }
        }
        startPolling();
    }

    public Nord0429PlayNode getCurrentNode() {
        return players.length > 0 ? selected().getPlayNode() : null;
    }

    public void setCurrentNode(Nord0429PlayNode node) {
        // Replaces the node the selected window refers to without restarting its stream.
        selected().playNode = node;
    }

    // 报警推送 (alarm push state per window)
    public boolean isAlarmOn(int index) {
        return alarmOn[index];
    }

    public void setAlarmState(int index, boolean on, String token) {
        // Kept only in memory for each window and cleared by init. The listener hears of every
        // set, whether or not the value changed.
        alarmOn[index] = on;
        if (stateChangeListener != null) {
            stateChangeListener.onAlarmChanged(index, on);
        }
    }
}
