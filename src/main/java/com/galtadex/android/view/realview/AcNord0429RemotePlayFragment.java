/*
 * Builds a player window inside the video layout, collects the channels of the node's parent
 * device from the application's device list, and fills a strip of date tabs. The current node, the
 * start and end times and the paused flag are shared by the handlers. play() opens the current
 * node with the current range, playDay() swaps only the range and restarts, and a channel pick
 * swaps the node and calls play(). btn_select_ch, tv_date_select and tabDate are dereferenced in
 * onViewCreated, so they must already hold views by then.
 */
package com.galtadex.android.view.realview;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Player.Source.TDateTime;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.slink.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.ui.BaseFragment;
import app.dialog.CalendarDialog;
import app.dialog.ListSelectorDialog;
import app.player.view.PlayerView;

/**
 * Playback of the recordings on the device's SD card: one channel, one day (a date tab, or a day
 * picked in the calendar); the channel button picks another channel of the device.
 */
public class AcNord0429RemotePlayFragment extends BaseFragment {
    public RelativeLayout title_layout;
    public LinearLayout bottom_view;
    public CommonTabLayout tabDate;
    public HorizontalScrollView tab_HorizontalScrollView;
    public ImageView tv_date_select;
    public Button btn_select_ch;

    /**
     * The channel being played; the channel dialog replaces it with the picked entry.
     */
    public Nord0429PlayNode playNode;
    /**
     * Current playback range; playDay overwrites both ends with a whole day, 00:00:00 to 23:59:59.
     */
    public TDateTime startTime, endTime;
    /** The channels of the device the node belongs to. */
    private final List<Nord0429PlayNode> channels = new ArrayList<>();
    /**
     * Date tabs in strip order: position 0 holds today, position 29 the day 29 days back.
     */
    private final ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    /** The playback window. */
    private PlayerView window;
    /**
     * Set only by onPause, so onResume restarts a stream that was stopped and does nothing on the
     * first resume after play() has already started it.
     */
    private boolean paused;

    /**
     * Keeps the node and range that onViewCreated plays first; nothing plays before the view
     * exists.
     */
    public AcNord0429RemotePlayFragment(Nord0429PlayNode playNode, TDateTime startTime, TDateTime endTime) {
        this.playNode = playNode;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fg_remote_play;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        RelativeLayout video = view.findViewById(R.id.id__rl_video);
        // The window fills its parent; only its container is added to the video layout.
        window = new PlayerView(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, getContext(), true);
        video.addView(window.getContainer());
        // a view made again (tab switched back) starts its lists afresh
        channels.clear();
        tabList.clear();
        // Only a device whose id equals the node's parent id contributes; its children become the
        // channel list.
        for (Nord0429PlayNode device : ((AcNord0429Application) requireActivity().getApplication()).getDeviceList()) {
            if (device.getNodeId().equals(playNode.getParentId())) channels.addAll(device.getChildren());
        }
        // With no matching device, or one without children, the node alone is the list, so the
        // selector always has at least one entry.
        if (channels.isEmpty()) channels.add(playNode);
        btn_select_ch.setOnClickListener(v -> selectChannel());
        tv_date_select.setOnClickListener(v -> selectDate());
        Calendar day = Calendar.getInstance();
        // tab 0 is today, each next tab one day earlier
        for (int i = 0; i < 30; i++) {
            // Titles and icons are left empty; only the stored date is read when a tab is picked.
            AcNord0429PlayBackActivity.TabEntry tabEntry = new AcNord0429PlayBackActivity.TabEntry("", 0, 0);
            tabEntry.setDate(time(day, 0, 0, 0));
            tabList.add(tabEntry);
            // Steps one day back, e.g. with 30 tabs the last one is 29 days before today.
            day.add(Calendar.DATE, -1);
        }
        tabDate.setTabData(tabList);
        tabDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TDateTime date = ((AcNord0429PlayBackActivity.TabEntry) tabList.get(position)).getDate();
                Calendar picked = Calendar.getInstance();
                // TDateTime months are 1-based and Calendar months 0-based, so iMonth 3 becomes
                // Calendar month 2 (March); the time of day is left as now, but playDay reads only
                // the date.
                picked.set(date.iYear, date.iMonth - 1, date.iDay);
                playDay(picked);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // First playback uses the range given to the constructor, not a whole day.
        play();
    }

    /**
     * Copies the date of day into a new TDateTime with the given time; Calendar.MONTH 0 (January)
     * is stored as iMonth 1.
     */
    private static TDateTime time(Calendar day, int hour, int minute, int second) {
        TDateTime time = new TDateTime();
        time.iYear = day.get(Calendar.YEAR);
        time.iMonth = day.get(Calendar.MONTH) + 1;
        time.iDay = day.get(Calendar.DAY_OF_MONTH);
        time.iHour = hour;
        time.iMinute = minute;
        time.iSecond = second;
        return time;
    }

    /** Plays another day of the same channel: the window stops its stream and starts the new range. */
    private void playDay(Calendar day) {
        startTime = time(day, 0, 0, 0);
        endTime = time(day, 23, 59, 59);
        window.setPlaybackRange(startTime, endTime);
        // The node is unchanged, so only the range is set and the stream restarted.
        window.restartPlaybackAsync();
    }

    /** Opens the channel and plays the range. */
    private void play() {
        // The button label follows the current channel, so it changes after every channel pick.
        btn_select_ch.setText(playNode.getName());
        window.playNode(playNode);
        window.setPlaybackRange(startTime, endTime);
        window.startPlayback();
    }

    private void selectChannel() {
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).getName();
        ListSelectorDialog dialog = new ListSelectorDialog(getString(R.string.s_select_channel), names);
        // indexOf compares with equals and gives -1 when the node is not in the list.
        dialog.setSelectedIndex(channels.indexOf(playNode));
        dialog.setItemListener(index -> {
            // The new channel keeps startTime and endTime, so the same range plays on it.
            playNode = channels.get(index);
            play();
        });
        dialog.showDialog(getChildFragmentManager(), ListSelectorDialog.class.getName());
    }

    private void selectDate() {
        CalendarDialog dialog = new CalendarDialog();
        dialog.setDateListener((widget, date, selected) -> {
            dialog.dismiss();
            Calendar picked = Calendar.getInstance();
            // Only the year, month and day of the picked date matter; playDay sets the times.
            picked.setTime(date.getDate());
            playDay(picked);
        });
        dialog.show(getChildFragmentManager(), CalendarDialog.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stream stops while the screen is hidden; the paused flag lets onResume bring it
        // back.
        window.stopStream();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) window.restartPlaybackAsync();
        paused = false;
    }

    @Override
    public void onDestroyView() {
        // The stream is stopped before the view and its window are torn down.
        window.stopStream();
        super.onDestroyView();
    }
}
