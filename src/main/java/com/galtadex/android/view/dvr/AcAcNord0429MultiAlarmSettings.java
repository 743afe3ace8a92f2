/*
 * Activity screen that shows and edits one device channel's alarm settings. initView starts two
 * independent loads. queryAlarmSettings asks the cloud service for the push-alarm state that
 * drives the notify switch. loadAlarmSettings sends a channel request to the device on a worker
 * thread and fills in the detection switches and level texts. Switch clicks and level results
 * change the shared multiChannelAlarm, and pushAlarmSettings writes the whole object back with the
 * same device command. Outcomes come back to uiHandler as MSG_ codes, which show toasts and always
 * hide the loading indicator.
 */
package com.galtadex.android.view.dvr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.dialog.PtzWheelDialog;
import app.main.config.event.SettingsChangedEvent;
import app.config.device.tasks.DisableNotifyTask;
import app.config.device.tasks.EnableNotifyTask;
import app.player.node.AlarmSwitchHelper;
import app.base.util.PlayNodeFactory;
import app.player.view.ToastHelper;
import sdk.client.ClientCore;
import lib.device.client.DeviceCommandClient;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmSetInfor;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.alibaba.fastjson.JSON;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.android.webbean.MultiChannelAlarm;
import com.galtadex.android.webbean.Nord0429ChannelInfoRep;
import com.galtadex.android.webbean.Nord0429ChannelInfoReq;
import com.galtadex.slink.R;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

public class AcAcNord0429MultiAlarmSettings
        extends AcNord0429WithBackActivity {
    /**
     * Codes sent to uiHandler. MSG_QUERY_FAILED and MSG_LOAD_FAILED have no case of their own, so
     * they fall to default, where only hideLoading runs.
     */
    public static final int MSG_NOTIFY_OK = 0;
    public static final int MSG_NOTIFY_FAILED = 1;
    public static final int MSG_SAVE_OK = 2;
    public static final int MSG_SAVE_FAILED = 3;
    public static final int MSG_QUERY_OK = 4;
    public static final int MSG_QUERY_FAILED = 5;
    public static final int MSG_RESERVED = 6;
    public static final int MSG_LOAD_FAILED = 7;

    public AcNord0429Application app;
    private SwitchCompat motionSwitch;
    private SwitchCompat videoLoseSwitch;
    private SwitchCompat humanSwitch;
    private SwitchCompat smartTrackSwitch;
    private SwitchCompat videoBlindSwitch;

    //  人型监测强度
    public TextView humanLevelText;
    // 移动侦测强度
    public TextView motionLevelText;
    // 遮挡监测强度
    public TextView videoBlindLevelText;

    public SwitchCompat notifySwitch;

    public PtzWheelDialog ptzWheelDialog;

    @SuppressLint("HandlerLeak")
    private TextView nameText;

    /**
     * currentId addresses the device commands, and an empty value makes both the load and the save
     * return early. devId is what the cloud query and the notify tasks use.
     */
    public String deviceName;

    public String currentId;
    public String devId;
    private TAlarmSetInfor alarmSetInfor;

    /**
     * Shared state, null until a device reply parses. It is assigned on the worker thread in
     * loadAlarmSettings, changed by the switch handlers and onActivityResult on the UI thread, and
     * serialized whole by pushAlarmSettings.
     */
    public MultiChannelAlarm multiChannelAlarm;
    private Nord0429PlayNode playNode;
    /**
     * Not read anywhere.
     */
    private final int channelLimit = 13;

    /**
     * Labels indexed by level minus one, so a level of 2 shows sensorTypes[1]. It is filled in
     * initView before any level is displayed.
     */
    public String[] sensorTypes = null;

    /**
     * Every message, including unknown codes, ends in hideLoading. This handler therefore closes
     * the loading state started by each load, save and notify call.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_OK:
                    ToastHelper.show(AcAcNord0429MultiAlarmSettings.this, R.string.modify_s_success);
                    break;
                case MSG_NOTIFY_FAILED:
                    // By the time the task reports, the click has already toggled the switch, so a
                    // failure flips it back to match the unchanged server state.
                    notifySwitch.setChecked(!notifySwitch.isChecked());
                    ToastHelper.show(AcAcNord0429MultiAlarmSettings.this, R.string.modify_s_failed);
                    break;
                case MSG_QUERY_OK:
                    // The switch is on only when the query reports bIfSetAlarm equal to 1 and
                    // AlarmSwitchHelper also reports notify as enabled for that record.
                    notifySwitch.setChecked(
                            alarmSetInfor.bIfSetAlarm == 1
                                    && AlarmSwitchHelper.isNotifyEnabled(AcAcNord0429MultiAlarmSettings.this, alarmSetInfor));
                    break;
                case MSG_SAVE_OK:
                    ToastHelper.show(AcAcNord0429MultiAlarmSettings.this, R.string.modify_s_success);
                    break;
                case MSG_SAVE_FAILED:
                    ToastHelper.show(AcAcNord0429MultiAlarmSettings.this, R.string.modify_s_failed);
                    break;
                default:
                    break;
            }
            hideLoading();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ac_multi_alarm;
    }

    /**
     * Runs after the click has toggled notifySwitch, so isChecked holds the state the user asked
     * for. Checked runs the enable task, unchecked runs the disable task, and both use the push
     * client id as the token.
     */
    private void toggleNotify(View view) {
        String token = PushManager.getInstance().getClientid(this);
        // Without a push client id nothing is sent and no loading is shown, and the switch goes
        // back to the state it had.
        if (TextUtils.isEmpty(token)) {
            notifySwitch.setChecked(!notifySwitch.isChecked());
            return;
        }

        if (notifySwitch.isChecked()) {
            // open notify
            EnableNotifyTask notifyTask =
                    new EnableNotifyTask(this, devId, token, playNode, new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            refreshAfterNotify();
                            // A msg.what of 200 counts as success and any other value as failure.
                            // Either way a SettingsChangedEvent of type 1 for this node is posted,
                            // so subscribers refresh even when the change failed.
                            uiHandler.sendEmptyMessage(msg.what == 200 ? MSG_NOTIFY_OK : MSG_NOTIFY_FAILED);
                            EventBus.getDefault()
                                    .post(new SettingsChangedEvent(playNode).withType(1));
                            super.handleMessage(msg);
                        }
                    });
            notifyTask.execute();
        } else {
            // close notify
            DisableNotifyTask disableNotifyTask =
                    new DisableNotifyTask(this, devId, token, playNode, new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            refreshAfterDisableNotify();
                            uiHandler.sendEmptyMessage(msg.what == 200 ? MSG_NOTIFY_OK : MSG_NOTIFY_FAILED);
                            EventBus.getDefault()
                                    .post(new SettingsChangedEvent(playNode).withType(1));
                            super.handleMessage(msg);
                        }
                    });
            disableNotifyTask.execute();
        }
        // Called after the task starts. It is hidden both by refreshAfterNotify or
        // refreshAfterDisableNotify and again by uiHandler when the status message arrives.
        showLoading();
    }

    private void refreshAfterNotify() {
        hideLoading();
    }

    private void refreshAfterDisableNotify() {
        hideLoading();
    }

    /**
     * Without a currentId no request goes out and no loading is shown, so the switches keep their
     * layout defaults.
     */
    private void loadAlarmSettings() {
        if (TextUtils.isEmpty(currentId)) {
            return;
        }
        showLoading();
        new Thread() {
            // Runs on the UI thread through runOnUiThread. For each section, a null entry hides
            // the whole row. For motion, human and video-blind, a level of 0 or less hides only
            // the level row. Otherwise the level picks its label, so motion level 3 shows
            // sensorTypes[2].
            private void applyAlarmSettings() {
                if (multiChannelAlarm.getValue().getMotion() != null) {
                    motionSwitch.setChecked(multiChannelAlarm.getValue().getMotion().getEnable() == 1);
                    if (multiChannelAlarm.getValue().getMotion().getLevel() > 0) {
                        motionLevelText.setText(sensorTypes[multiChannelAlarm.getValue().getMotion().getLevel() - 1]);
                    } else {
                        findViewById(R.id.ll_motion_level).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.cl_motion).setVisibility(View.GONE);
                }

                if (multiChannelAlarm.getValue().getVideoLose() != null) {
                    videoLoseSwitch.setChecked(multiChannelAlarm.getValue().getVideoLose().getEnable() == 1);
                } else {
                    findViewById(R.id.rl_video_loss).setVisibility(View.GONE);
                }

                if (multiChannelAlarm.getValue().getHuman() != null) {
                    humanSwitch.setChecked(multiChannelAlarm.getValue().getHuman().getEnable() == 1);
                    if (multiChannelAlarm.getValue().getHuman().getLevel() > 0) {
                        humanLevelText.setText(sensorTypes[multiChannelAlarm.getValue().getHuman().getLevel() - 1]);
                    } else {
                        findViewById(R.id.ll_human_motion_level).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.cl_human_motion).setVisibility(View.GONE);
                }

                if (multiChannelAlarm.getValue().getSmartTrack() != null) {
                    smartTrackSwitch.setChecked(multiChannelAlarm.getValue().getSmartTrack().getEnable() == 1);
                } else {
                    findViewById(R.id.rl_smart_track).setVisibility(View.GONE);
                }

                if (multiChannelAlarm.getValue().getVideoBlind() != null) {
                    videoBlindSwitch.setChecked(multiChannelAlarm.getValue().getVideoBlind().getEnable() == 1);
                    if (multiChannelAlarm.getValue().getVideoBlind().getLevel() > 0) {
                        videoBlindLevelText.setText(sensorTypes[multiChannelAlarm.getValue().getVideoBlind().getLevel() - 1]);
                    } else {
                        findViewById(R.id.ll_video_hide_level).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.cl_video_hide).setVisibility(View.GONE);
                }
            }

            @Override
            public void run() {
                // Runs on a background thread because sendCommand blocks on the device round
                // trip.
                DeviceCommandClient deviceClient = app.getDeviceClient();
                // Read request: operation 112 with request type 0 for this node's channel number.
                // It is serialized with Gson and sent as bytes under command 66051, the same
                // command pushAlarmSettings uses to write.
                Nord0429ChannelInfoReq behAlarmReq = new Nord0429ChannelInfoReq();
                behAlarmReq.setOperation(112);
                behAlarmReq.setRequest_Type(0);
                Nord0429ChannelInfoReq.ValueBean valueBean = new Nord0429ChannelInfoReq.ValueBean();
                valueBean.setChannel(playNode.getDev_ch_no());
                behAlarmReq.setValue(valueBean);
                String inputJson = new Gson().toJson(behAlarmReq);
                DevResponse devResponse = deviceClient.sendCommand(currentId, 66051,inputJson.getBytes());
                // A null response or ret of -1 sends MSG_LOAD_FAILED. Since that code only hides
                // loading, no error is shown.
                if (devResponse == null || devResponse.ret == -1) {
                    uiHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                } else {
                    multiChannelAlarm = JSON.parseObject(devResponse.responseJson, MultiChannelAlarm.class);
                    // Only a reply that parses with fastjson and carries result 1 is applied to
                    // the views. Anything else sends MSG_LOAD_FAILED.
                    if (multiChannelAlarm != null && multiChannelAlarm.getResult() == 1) {
                        AcAcNord0429MultiAlarmSettings.this.runOnUiThread(() -> applyAlarmSettings());
                    } else {
                        uiHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * The three level openers start the same picker with currentId. They differ only in request
     * code 111, 112 or 113, which onActivityResult uses to choose the motion, human or video-blind
     * section.
     */
    private void openMotionLevel(View v) {
        Intent intent = new Intent(AcAcNord0429MultiAlarmSettings.this, AcNord0429AcAlarmMotionDetect.class);
        intent.putExtra("currentId", currentId);
        startActivityForResult(intent, 111);
    }

    private void openHumanLevel(View v) {
        Intent intent = new Intent(AcAcNord0429MultiAlarmSettings.this, AcNord0429AcAlarmMotionDetect.class);
        intent.putExtra("currentId", currentId);
        startActivityForResult(intent, 112);
    }

    private void openVideoBlindLevel(View v) {
        Intent intent = new Intent(AcAcNord0429MultiAlarmSettings.this, AcNord0429AcAlarmMotionDetect.class);
        intent.putExtra("currentId", currentId);
        startActivityForResult(intent, 113);
    }

    /**
     * The five switch handlers share one pattern. They do nothing until settings have loaded and
     * the device reported that section. Otherwise they store the switch state as 1 or 0 and push
     * the whole settings object.
     */
    private void onMotionSwitchClicked(View v) {
        if (multiChannelAlarm == null || multiChannelAlarm.getValue().getMotion() == null) {
            return;
        }
        multiChannelAlarm.getValue().getMotion().setEnable(motionSwitch.isChecked() ? 1 : 0);
        pushAlarmSettings();
    }

    private void onVideoBlindSwitchClicked(View v) {
        if (multiChannelAlarm == null || multiChannelAlarm.getValue().getVideoBlind() == null) {
            return;
        }
        multiChannelAlarm.getValue().getVideoBlind().setEnable(videoBlindSwitch.isChecked() ? 1 : 0);
        pushAlarmSettings();
    }


    private void onVideoLoseSwitchClicked(View v) {
        if (multiChannelAlarm == null || multiChannelAlarm.getValue().getVideoLose() == null) {
            return;
        }
        multiChannelAlarm.getValue().getVideoLose().setEnable(videoLoseSwitch.isChecked() ? 1 : 0);
        pushAlarmSettings();
    }

    private void onHumanSwitchClicked(View v) {
        if (multiChannelAlarm == null || multiChannelAlarm.getValue().getHuman() == null) {
            return;
        }
        multiChannelAlarm.getValue().getHuman().setEnable(humanSwitch.isChecked() ? 1 : 0);
        pushAlarmSettings();
    }

    private void onSmartTrackSwitchClicked(View v) {
        if (multiChannelAlarm == null || multiChannelAlarm.getValue().getSmartTrack() == null) {
            return;
        }
        multiChannelAlarm.getValue().getSmartTrack().setEnable(smartTrackSwitch.isChecked() ? 1 : 0);
        pushAlarmSettings();
    }

    /**
     * Sends the entire multiChannelAlarm, not just the changed section, over a worker thread.
     * Setting request type 1 on the shared object turns the read reply into a write request, and
     * it stays 1 afterwards.
     */
    private void pushAlarmSettings(){
        if (TextUtils.isEmpty(currentId)||multiChannelAlarm==null) {
            return;
        }
        showLoading();
        new Thread(){
            @Override
            public void run() {
                DeviceCommandClient deviceClient = app.getDeviceClient();
                multiChannelAlarm.setRequest_Type(1);
                String inputJson = new Gson().toJson(multiChannelAlarm);
                DevResponse devResponse = deviceClient.sendCommand(currentId, 66051,inputJson.getBytes());
                if (devResponse == null || devResponse.ret == -1) {
                    uiHandler.sendEmptyMessage(MSG_SAVE_FAILED);
                } else {
                    // The write reply is parsed as a Nord0429ChannelInfoRep. Only result 1 counts
                    // as saved, and a missing or unparsable reply counts as failed.
                    Nord0429ChannelInfoRep response = JSON.parseObject(devResponse.responseJson, Nord0429ChannelInfoRep.class);

                    if (response == null || response.getResult() != 1) {
                        uiHandler.sendEmptyMessage(MSG_SAVE_FAILED);
                    } else {
                        uiHandler.sendEmptyMessage(MSG_SAVE_OK);
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * The cloud reply arrives as msg.obj. Success needs a header code e of 200 and at least one
     * device entry, and only devs[0] is converted into alarmSetInfor before MSG_QUERY_OK is sent.
     */
    @SuppressLint("HandlerLeak")
    public void queryAlarmSettings() {
        showLoading();
        ClientCore.getInstance().requestAlarmSettings(devId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResponseQueryAlarmSettings responseQueryAppPush = (ResponseQueryAlarmSettings) msg.obj;
                if (responseQueryAppPush != null && responseQueryAppPush.h != null) {
                    if (responseQueryAppPush.h.e == 200 && responseQueryAppPush.b != null && responseQueryAppPush.b.devs != null && responseQueryAppPush.b.devs.length > 0) {
                        alarmSetInfor = TAlarmSetInfor.toTAlarmSetInfor(responseQueryAppPush.b.devs[0]);
                        uiHandler.sendEmptyMessage(MSG_QUERY_OK);
                    } else {
                        uiHandler.sendEmptyMessage(MSG_QUERY_FAILED);
                    }
                } else {
                    uiHandler.sendEmptyMessage(MSG_QUERY_FAILED);
                }
                super.handleMessage(msg);
            }
        });
    }

    /**
     * Only RESULT_OK does anything. The Sensor extra defaults to 1, which shows sensorTypes[0].
     * The level text changes even when the section is absent, and the push runs for any request
     * code, including ones not matched here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int sensor = data.getIntExtra("Sensor", 1);
            if (requestCode == 111) {
                motionLevelText.setText(sensorTypes[sensor - 1]);
                if (multiChannelAlarm != null && multiChannelAlarm.getValue().getMotion() != null) {
                    multiChannelAlarm.getValue().getMotion().setLevel(sensor);
                }
            } else if (requestCode == 112) {
                humanLevelText.setText(sensorTypes[sensor - 1]);
                if (multiChannelAlarm != null && multiChannelAlarm.getValue().getHuman() != null) {
                    multiChannelAlarm.getValue().getHuman().setLevel(sensor);
                }
            } else if (requestCode == 113) {
                videoBlindLevelText.setText(sensorTypes[sensor - 1]);
                if (multiChannelAlarm != null && multiChannelAlarm.getValue().getVideoBlind() != null) {
                    multiChannelAlarm.getValue().getVideoBlind().setLevel(sensor);
                }
            }
            pushAlarmSettings();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the intent extras and builds playNode from dwNodeId before either load starts. The
     * device request reads its channel from playNode, and the notify tasks use it too.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        app = (AcNord0429Application) getApplicationContext();
        motionSwitch = findViewById(R.id.id__toggle_action_switch);
        videoBlindSwitch = findViewById(R.id.id__toggle_video_hide_switch);
        videoLoseSwitch = findViewById(R.id.id__toggle_video_lose_switch);
        humanSwitch = findViewById(R.id.id__toggle_human_motion_switch);
        smartTrackSwitch = findViewById(R.id.id__toggle_smart_track_switch);
        motionLevelText = findViewById(R.id.tv_motion_level);
        humanLevelText = findViewById(R.id.tv_human_motion_level);
        videoBlindLevelText = findViewById(R.id.tv_video_hide_level);
        deviceName = getIntent().getStringExtra("deviceName");
        nameText = findViewById(R.id.id__tv_name);
        nameText.setText(deviceName);
        currentId = getIntent().getStringExtra("currentId");
        devId = getIntent().getStringExtra("sDevId");
        sensorTypes = getResources().getStringArray(R.array.sensor_type);

        String dw_node_id = getIntent().getStringExtra("dwNodeId");
        playNode = PlayNodeFactory.createPlayNode(app.getNodeList(), dw_node_id);

        notifySwitch = findViewById(R.id.id__toggle_notify);
        notifySwitch.setOnClickListener(v -> {
            toggleNotify(v);
        });

        findViewById(R.id.ll_motion_level).setOnClickListener(v -> openMotionLevel(v));
        findViewById(R.id.ll_human_motion_level).setOnClickListener(v -> openHumanLevel(v));
        findViewById(R.id.ll_video_hide_level).setOnClickListener(v -> openVideoBlindLevel(v));
        motionSwitch.setOnClickListener(v -> onMotionSwitchClicked(v));
        videoBlindSwitch.setOnClickListener(v->onVideoBlindSwitchClicked(v));
        videoLoseSwitch.setOnClickListener(v->onVideoLoseSwitchClicked(v));
        humanSwitch.setOnClickListener(v->onHumanSwitchClicked(v));
        smartTrackSwitch.setOnClickListener(v->onSmartTrackSwitchClicked(v));
        // Both loads run at once and each calls showLoading. The cloud query ends in uiHandler,
        // and the device load ends there only on failure.
        queryAlarmSettings();
        loadAlarmSettings();
    }

}
