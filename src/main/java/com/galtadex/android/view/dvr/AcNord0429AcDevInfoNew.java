/*
 * Shows the deviceName extra as the title and, on a worker thread, fetches the device's info for
 * the currentId extra. Back on the UI thread it writes the version number or shows a failure
 * toast. The loading dialog covers the fetch and is hidden on either outcome.
 */
package com.galtadex.android.view.dvr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.Player.Source.DevInfo;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.player.view.ToastHelper;
import lib.common.util.TaskExecutor;

/**
 * 设备信息: the device's name and the firmware version it reports when logged in.
 */
public class AcNord0429AcDevInfoNew extends AcNord0429WithBackActivity {

    private String currentId;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_dev_info;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        currentId = intent.getStringExtra("currentId");
        // A missing currentId finishes the screen before any layout is set.
        return currentId != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.id__title)).setText(getIntent().getStringExtra("deviceName"));
    }

    @Override
    public void initData() {
        super.initData();
        AcNord0429Application app = (AcNord0429Application) getApplicationContext();
        DevInfo devInfo = new DevInfo();
        showLoading();
        TaskExecutor.execute(() -> {
            int ret = app.getDeviceClient().getDevInfo(currentId, devInfo);
            runOnUiThread(() -> {
                hideLoading();
                // getDevInfo fills devInfo passed to it; 0 means it succeeded, any other value is
                // a failure.
                if (ret == 0) {
                    ((TextView) findViewById(R.id.tv_current)).setText(String.valueOf(devInfo.usDevVerNo));
                } else {
                    ToastHelper.show(this, R.string.get_dev_versions__failed);
                }
            });
        });
    }
}
