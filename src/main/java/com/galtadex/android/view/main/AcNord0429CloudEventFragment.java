/*
 * Lists one day's cloud alarm events for one channel and plays the clip of a tapped event. The
 * filter state lives in day, channelIndex and shownTypes. Changing the day or the channel calls
 * queryEvents, which asks the cloud API for that day's events and rebuilds events and eventTypes.
 * Changing the types only calls showEvents, which filters what is already loaded. play asks the
 * cloud for the event's video URL and passes it to the VideoLayout, which is paused in onPause and
 * released in onDestroyView.
 */
package com.galtadex.android.view.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.PublicLibs.Realview.QueryVideoUrlRequest;
import com.PublicLibs.Realview.QueryVideoUrlResponse;
import com.alibaba.fastjson.JSON;
import com.galtadex.android.bean.Nord0429AlarmBean;
import com.galtadex.android.bean.Nord0429MultipleSelectBean;
import com.galtadex.android.bean.Nord0429SingleSelectBean;
import com.galtadex.android.custom.VideoLayout;
import com.galtadex.android.listadapter.Nord0429AlarmAdapter;
import com.galtadex.android.listadapter.Nord0429MultipleSelectAdapter;
import com.galtadex.android.listadapter.Nord0429SingleSelectAdapter;
import com.galtadex.android.webbean.Nord0429QueryFileRequest;
import com.galtadex.android.webbean.Nord0429QueryFileResult;
import com.galtadex.slink.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.base.ui.BaseFragment;
import app.dialog.CalendarDialog;
import sdk.client.ClientCore;

/**
 * The cloud alarm events of one device: a day's events of one channel, newest first, of the alarm
 * types chosen; a tapped event's clip plays above the list. The filter bar picks the day
 * (calendar), the channel and the alarm types.
 */
public class AcNord0429CloudEventFragment extends BaseFragment {
    /** The cloud's alarm types and their names; any other type is a motion alarm (the last). */
    private static final int[] ALARM_TYPES = {3, 1, 4, 5, 10, 11, 12, 13, 14, 15, 17, 30, 26, 38, 33, 0};
    /**
     * Runs parallel to ALARM_TYPES: the name at index i belongs to the type at index i, and the
     * last name goes with the fallback entry.
     */
    private static final int[] ALARM_NAMES = {R.string.s_alarminfo_video_cover, R.string.s_alarminfo_equipment,
            R.string.s_alarminfo_video_lose, R.string.s_alarminfo_probe, R.string.s_alarminfo_cross_line,
            R.string.s_alarminfo_area_intrusion, R.string.alarminfo_area_s_in, R.string.alarminfo_area_s_out,
            R.string.s_alarminfo_object_forget, R.string.alarminfo_object_s_pickup, R.string.alarminfo_object_s_face_recoginition,
            R.string.alarminfo_object_s_person_alert, R.string.alarminfo_object_s_temperature, R.string.alarminfo_object_s_uvlight,
            R.string.alarminfo_object_human, R.string.s_alarminfo_move};

    public VideoLayout player;
    public RecyclerView nordf0429recyclerView;
    public SmartRefreshLayout nordf0429srl;
    public TextView nordf0429tv_filte_time;
    public TextView nordf0429tv_filte_device;
    public TextView nordf0429tv_filte_alarm;
    public LinearLayout nordf0429select_tab;

    /**
     * Either a device with child channels or a single channel; its umid is the uid in every event
     * query.
     */
    private final Nord0429PlayNode node;
    private final List<Nord0429PlayNode> channels = new ArrayList<>();
    /**
     * Index into channels of the channel whose events are listed and played.
     */
    private int channelIndex;
    /**
     * Starts as the current date, and only its date part is used, since queries cover 00:00:00 to
     * 23:59:59 of that day.
     */
    private final Calendar day = Calendar.getInstance();
    /**
     * One flag per ALARM_TYPES entry, indexed the same way; the constructor turns all of them on,
     * so every type is shown at first.
     */
    private final boolean[] shownTypes = new boolean[ALARM_TYPES.length];
    /** The day's events of the channel, before the alarm type filter. */
    private final List<Nord0429AlarmBean> events = new ArrayList<>();
    /**
     * Has the same length and order as events and holds the ALARM_TYPES index of each event, so
     * showEvents can filter without mapping types again.
     */
    private final List<Integer> eventTypes = new ArrayList<>();
    private Nord0429AlarmAdapter adapter;

    public AcNord0429CloudEventFragment(Nord0429PlayNode node) {
        this.node = node;
        Arrays.fill(shownTypes, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_cloud_event;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // a device shows its channels' events; a channel (from live view) its own
        channels.addAll(node.getChildren().isEmpty() ? Arrays.asList(node) : node.getChildren());
        adapter = new Nord0429AlarmAdapter(R.layout.nordl0429_item_alarm);
        nordf0429recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(nordf0429recyclerView);
        // A row tap marks that row and requests its clip.
        adapter.setOnItemClickListener((a, v, position) -> play(position));
        // Pull-to-refresh runs the same query again for the current filters.
        nordf0429srl.setOnRefreshListener(this::queryEvents);
        // The player starts on the first channel, matching channelIndex 0.
        player.setPlayNode(channels.get(0));
        showFilters();
        queryEvents();
    }

    private void showFilters() {
        // Shows the date in yyyy-MM-dd, the same format queryEvents uses to build its time range.
        nordf0429tv_filte_time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()));
        nordf0429tv_filte_device.setText(channels.get(channelIndex).getName());
        // The type filter keeps a fixed label whichever types are ticked.
        nordf0429tv_filte_alarm.setText(R.string.event_s_alarm_type);
    }

    /**
     * Handles clicks on the three filter labels, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__tv_filte_time:
                CalendarDialog calendar = new CalendarDialog();
                calendar.setDateListener((widget, date, selected) -> {
                    // Only the picked date is applied; the filter bar is redrawn and the events
                    // are fetched again for the new day.
                    day.setTime(date.getDate());
                    calendar.dismiss();
                    showFilters();
                    queryEvents();
                });
                calendar.show(getChildFragmentManager(), CalendarDialog.class.getName());
                break;
            case R.id.id__tv_filte_device:
                showChannelChoice();
                break;
            case R.id.id__tv_filte_alarm:
                showAlarmTypeChoice();
                break;
        }
    }

    /**
     * Builds a fresh vertical list for each choice dialog.
     */
    private RecyclerView choiceList() {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    private void showChannelChoice() {
        RecyclerView list = choiceList();
        Nord0429SingleSelectAdapter choices = new Nord0429SingleSelectAdapter(R.layout.nordl0429_item_single_select);
        choices.bindToRecyclerView(list);
        List<Nord0429SingleSelectBean> names = new ArrayList<>();
        for (Nord0429PlayNode channel : channels) names.add(new Nord0429SingleSelectBean(channel.getName()));
        choices.replaceData(names);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(list).create();
        choices.setOnItemClickListener((a, v, position) -> {
            // Picking a channel moves both the player and the event query to it.
            channelIndex = position;
            player.setPlayNode(channels.get(position));
            dialog.dismiss();
            showFilters();
            queryEvents();
        });
        dialog.show();
    }

    private void showAlarmTypeChoice() {
        RecyclerView list = choiceList();
        Nord0429MultipleSelectAdapter choices = new Nord0429MultipleSelectAdapter(R.layout.nordl0429_item_multiple_select);
        choices.bindToRecyclerView(list);
        List<Nord0429MultipleSelectBean> types = new ArrayList<>();
        // Each row starts from its type's current flag in shownTypes.
        for (int i = 0; i < ALARM_TYPES.length; i++) types.add(new Nord0429MultipleSelectBean(getString(ALARM_NAMES[i]), shownTypes[i]));
        choices.replaceData(types);
        // Ticks change only the dialog's own beans, so shownTypes is untouched until OK and
        // dismissing the dialog keeps the old filter.
        choices.setOnItemChildClickListener((a, v, position) -> types.get(position).setChecked(!types.get(position).isChecked()));
        new AlertDialog.Builder(requireContext()).setView(list)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // types has one entry per ALARM_TYPES entry, so index i maps straight back to
                    // shownTypes.
                    for (int i = 0; i < types.size(); i++) shownTypes[i] = types.get(i).isChecked();
                    showEvents();
                })
                .show();
    }

    /** Index of an event type in ALARM_TYPES; an unknown type is a motion alarm. */
    private static int typeIndex(int type) {
        // The search leaves out the last slot because it is the fallback, so both that last value
        // and any unlisted type land there; e.g. type 1 gives index 1 and type 99 gives index 15.
        for (int i = 0; i < ALARM_TYPES.length - 1; i++) {
            if (ALARM_TYPES[i] == type) return i;
        }
        return ALARM_TYPES.length - 1;
    }

    private void queryEvents() {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Nord0429QueryFileRequest request = new Nord0429QueryFileRequest();
        request.is_url = 1;
        // Only one page of up to 1000 events is asked for per day.
        request.page_size = 1000;
        request.is_user = 1;
        request.uid = node.getUmid();
        // the cloud counts channels from 1
        request.channel = channels.get(channelIndex).getDev_ch_no() + 1;
        // The range runs from the first to the last second of the chosen day, as text in the
        // device's default locale format.
        request.start_time = date.format(day.getTime()) + " 00:00:00";
        request.end_time = date.format(day.getTime()) + " 23:59:59";
        ClientCore.getInstance().requestCloudApi("1.0.2", "/oss/event/get", JSON.toJSONString(request), new Handler(Looper.getMainLooper(), msg -> {
            // If the refresh view field is null by the time the reply arrives, the reply is
            // dropped.
            if (nordf0429srl == null) return true;
            nordf0429srl.finishRefresh();
            ResponseNewBaseDictionary reply = (ResponseNewBaseDictionary) msg.obj;
            // Both lists are emptied on failure too, so a failed query shows an empty list
            // together with the error toast.
            events.clear();
            eventTypes.clear();
            if (reply == null || reply.code != 200 || reply.data == null) {
                showToast(R.string.data_s_error);
            } else {
                List<Nord0429QueryFileResult> results = JSON.parseArray(reply.data.toString(), Nord0429QueryFileResult.class);
                // Sorts by comparing start_time text in descending order, which puts the newest
                // first for timestamps written in one fixed format.
                results.sort((a, b) -> b.start_time.compareTo(a.start_time));
                String name = channels.get(channelIndex).getName();
                for (Nord0429QueryFileResult result : results) {
                    int type = typeIndex(result.type);
                    // Every event gets the current channel's name and the name of its mapped type,
                    // and the type index is kept in step in eventTypes.
                    events.add(new Nord0429AlarmBean(result.id, result.start_time, name, getString(ALARM_NAMES[type]), result.thumb_url));
                    eventTypes.add(type);
                }
            }
            showEvents();
            return true;
        }));
    }

    private void showEvents() {
        List<Nord0429AlarmBean> shown = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            // Keeps an event only when its type's flag is on, preserving the order of events.
            if (shownTypes[eventTypes.get(i)]) shown.add(events.get(i));
        }
        adapter.replaceData(shown);
    }

    /** Marks the row and plays its event's clip. */
    private void play(int position) {
        // Only one row is marked at a time: all marks are cleared before the tapped row is set,
        // and the whole list redraws.
        for (Nord0429AlarmBean event : adapter.getData()) event.setSelect(false);
        Nord0429AlarmBean event = adapter.getItem(position);
        event.setSelect(true);
        adapter.notifyDataSetChanged();
        QueryVideoUrlRequest request = new QueryVideoUrlRequest();
        request.event_id = event.getAlarmInfo().id;
        request.url_type = 2;
        ClientCore.getInstance().requestCloudApi("1.0.2", "/oss/file/getevent", JSON.toJSONString(request), new Handler(Looper.getMainLooper(), msg -> {
            ResponseNewBaseDictionary reply = (ResponseNewBaseDictionary) msg.obj;
            QueryVideoUrlResponse clip = reply == null || reply.code != 200 || reply.data == null ? null
                    : JSON.parseObject(reply.data.toString(), QueryVideoUrlResponse.class);
            // A reply that arrives after the player field is null does nothing.
            if (player == null) return true;
            // Plays only a non-empty URL whose file_type is 1 and file_code is 6; any other reply,
            // or a failed request, shows the no-file toast.
            if (clip != null && !TextUtils.isEmpty(clip.file_url) && clip.file_type == 1 && clip.file_code == 6) {
                player.playUrl(clip.file_url);
            } else {
                showToast(R.string.no_video_s_file);
            }
            return true;
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the clip whenever the fragment leaves the foreground.
        player.pause();
    }

    @Override
    public void onDestroyView() {
        // The player is released before the superclass tears down the view.
        player.release();
        super.onDestroyView();
    }
}
