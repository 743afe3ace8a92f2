/*
 * On start, a background task asks the device client for the device's info and sends Operation 114
 * with argument 0. Back on the UI thread it shows the current version number and the reported
 * NewVersion, or one failure toast if either call failed. The reported Value object is kept, and
 * the update button sends it back with Operation 114 and argument 1; success reloads both versions
 * through initData.
 */
package com.galtadex.android.view.dvr;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Player.Source.DevInfo;
import com.alibaba.fastjson.JSONObject;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.player.view.ToastHelper;
import butterknife.BindView;
import butterknife.OnClick;
import lib.common.util.TaskExecutor;

/**
 * 设备版本: the firmware version the device runs and the newest one it reports (Operation 114);
 * the button has the device update to the newest.
 */
public class AcAcNord0429DeviceVersion extends AcNord0429WithBackActivity {

    @BindView(R.id.tv_current)
    public TextView tv_current;
    @BindView(R.id.tv_new)
    public TextView tv_new;
    @BindView(R.id.id__update_version)
    public Button id__update_version;
    /**
     * Device id from the currentId extra; without it the screen finishes.
     */
    private String currentId;
    private AcNord0429Application app;
    /**
     * The Value of the last successful 114 read, passed unchanged to the update request.
     */
    private JSONObject newVersion;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_device_version;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        currentId = intent.getStringExtra("currentId");
        return currentId != null && super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Assigned here, before any click, and reused by the update button.
        app = (AcNord0429Application) getApplicationContext();
        DevInfo devInfo = new DevInfo();
        showLoading();
        TaskExecutor.execute(() -> {
            int ret = app.getDeviceClient().getDevInfo(currentId, devInfo);
            JSONObject reply = AcNord0429DevSettingActivity.send(app, currentId, 114, 0, null);
            runOnUiThread(() -> {
                hideLoading();
                // Success needs all three: getDevInfo returning 0, a reply at all, and Result 1.
                if (ret != 0 || reply == null || reply.getIntValue("Result") != 1) {
                    ToastHelper.show(this, R.string.get_dev_versions__failed);
                    return;
                }
                newVersion = reply.getJSONObject("Value");
                tv_current.setText(String.valueOf(devInfo.usDevVerNo));
                tv_new.setText(newVersion.getString("NewVersion"));
            });
        });
    }

    @OnClick(R.id.id__update_version)
    public void onViewClicked(View view) {
        showLoading();
        TaskExecutor.execute(() -> {
            JSONObject reply = AcNord0429DevSettingActivity.send(app, currentId, 114, 1, newVersion);
            runOnUiThread(() -> {
                hideLoading();
                if (reply != null && reply.getIntValue("Result") == 1) {
                    initData(); // the device now reports the version it runs
                } else {
                    ToastHelper.show(this, R.string.modify_s_failed);
                }
            });
        });
    }
}
