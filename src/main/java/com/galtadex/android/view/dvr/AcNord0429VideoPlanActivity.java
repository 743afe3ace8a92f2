/*
 * Reads the recording plan of one device channel with command 66051 and Operation 107 and shows
 * one weekday's schedule slots at a time. Check boxes change each slot's enable flags in memory,
 * and Save writes the whole plan object back. planInfo is the shared state that the day dialog,
 * the check boxes and save all work on, and none of them act before a read has succeeded. Device
 * calls run on TaskExecutor and return to the UI thread through runOnUiThread.
 */
package com.galtadex.android.view.dvr;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.listadapter.Nord0429VideoPlanAdapter;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.android.webbean.Nord0429ChannelInfoRep;
import com.galtadex.android.webbean.Nord0429ChannelInfoReq;
import com.galtadex.android.webbean.Nord0429VideoPlanInfo;
import com.galtadex.slink.R;
import com.google.gson.Gson;

import app.player.view.ToastHelper;
import lib.common.util.TaskExecutor;

/**
 * 录制计划: the channel's recording plan (Operation 107), one weekday at a time; ticking a
 * recording type of a slot and saving writes the whole plan back to the device.
 */
public class AcNord0429VideoPlanActivity extends AcNord0429WithBackActivity {

    private String currentId;
    /**
     * Channel number from the extra, 0 when the extra is absent.
     */
    private int iChNo;
    private AcNord0429Application app;
    private Nord0429VideoPlanInfo planInfo;
    private Nord0429VideoPlanAdapter adapter;
    /**
     * Index into weekSect of the weekday now shown.
     */
    private int day;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_video_plan;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        currentId = intent.getStringExtra("currentId");
        iChNo = intent.getIntExtra("iChNo", 0);
        return currentId != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        app = (AcNord0429Application) getApplicationContext();
        RecyclerView list = findViewById(R.id.id__rv_plan);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Nord0429VideoPlanAdapter(R.layout.item_video_plan);
        adapter.bindToRecyclerView(list);
        // The flag is set on the slot object the adapter holds, and nothing is sent to the device
        // until Save.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Nord0429VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean slot = adapter.getItem(position);
            // Clicks on child views other than check boxes are ignored.
            if (!(view instanceof CheckBox)) {
                return;
            }
            // The flags are ints: a checked box stores 1 and an unchecked box 0.
            int enable = ((CheckBox) view).isChecked() ? 1 : 0;
            if (view.getId() == R.id.id__cb_general) {
                slot.setEna_general(enable);
            } else if (view.getId() == R.id.id__cb_alarm) {
                slot.setEna_inputalarm(enable);
            } else if (view.getId() == R.id.id__cb_motion) {
                slot.setEna_motion(enable);
            } else if (view.getId() == R.id.id__cb_analy) {
                slot.setEna_analyalarm(enable);
            }
        });
        // The same array supplies the dialog's items and the label in showDay, so the dialog's
        // index which is also the weekSect index.
        String[] days = getResources().getStringArray(R.array.video_plan_days);
        findViewById(R.id.id__tv_day).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(days, (dialog, which) -> showDay(which))
                .show());
        findViewById(R.id.id__bt_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        super.initData();
        // The read request has Operation 107, Request_Type 0 and a Value carrying the channel
        // number, and it is serialized with Gson.
        Nord0429ChannelInfoReq request = new Nord0429ChannelInfoReq();
        request.setOperation(107);
        request.setRequest_Type(0);
        Nord0429ChannelInfoReq.ValueBean valueBean = new Nord0429ChannelInfoReq.ValueBean();
        valueBean.setChannel(iChNo);
        request.setValue(valueBean);
        showLoading();
        TaskExecutor.execute(() -> {
            DevResponse response = app.getDeviceClient().sendCommand(currentId, 66051, new Gson().toJson(request).getBytes());
            // The request is built with Gson, but the reply is parsed with fastjson into the plan
            // bean; no response or ret -1 gives null.
            Nord0429VideoPlanInfo info = response == null || response.ret == -1 ? null : JSON.parseObject(response.responseJson, Nord0429VideoPlanInfo.class);
            runOnUiThread(() -> {
                hideLoading();
                // The plan is kept only when Result is 1 and at least one weekday is present,
                // which lets showDay and save reach getWeekSect without null checks.
                if (info == null || info.getResult() != 1 || info.getValue() == null || info.getValue().getPlan() == null
                        || info.getValue().getPlan().getWeekSect() == null || info.getValue().getPlan().getWeekSect().isEmpty()) {
                    ToastHelper.show(this, R.string.s_get_failed);
                    return;
                }
                planInfo = info;
                showDay(0);
            });
        });
    }

    private void showDay(int which) {
        // Ignores a pick made before the plan has loaded and any index past the weekdays the
        // device returned; e.g. with 7 entries, which = 7 is dropped.
        if (planInfo == null || which >= planInfo.getValue().getPlan().getWeekSect().size()) {
            return;
        }
        day = which;
        ((TextView) findViewById(R.id.id__tv_day)).setText(getResources().getStringArray(R.array.video_plan_days)[day]);
        adapter.replaceData(planInfo.getValue().getPlan().getWeekSect().get(day).getSchedule());
    }

    private void save() {
        if (planInfo == null) {
            return;
        }
        // The read reply itself becomes the write request: only Request_Type is switched to 1, and
        // the whole plan, including the check-box edits, is sent as Gson JSON.
        planInfo.setRequest_Type(1);
        String json = new Gson().toJson(planInfo);
        showLoading();
        TaskExecutor.execute(() -> {
            DevResponse response = app.getDeviceClient().sendCommand(currentId, 66051, json.getBytes());
            Nord0429ChannelInfoRep reply = response == null || response.ret == -1 ? null : JSON.parseObject(response.responseJson, Nord0429ChannelInfoRep.class);
            runOnUiThread(() -> {
                hideLoading();
                // Success requires a reply whose Result is 1, and the plan is not read again
                // afterwards.
                ToastHelper.show(this, reply != null && reply.getResult() == 1 ? R.string.modify_s_success : R.string.modify_s_failed);
            });
        });
    }
}
