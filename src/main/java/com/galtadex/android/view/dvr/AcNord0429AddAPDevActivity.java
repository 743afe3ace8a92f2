/*
 * Receives the QueryToken of a camera that finished Wi-Fi setup, shows its uid, and adds it once
 * the user has typed a name. The add goes through DeviceManager.addDevice in UMID mode (connection
 * mode 2) with no IP, port 0, user admin, an empty password, one channel and stream 0. It shares
 * closeWhenAdded with the manual add form, so success refreshes the device list and closes this
 * screen.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.PublicLibs.Realview.QueryToken;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.base.account.DeviceManager;

/**
 * Last step of a Wi-Fi setup: the camera that registered with the cloud is added under the name
 * the user gives it; the device list reloads.
 */
public class AcNord0429AddAPDevActivity extends AcNord0429WithBackActivity {
    private QueryToken queryToken;

    public static void start(Context context, QueryToken queryToken) {
        Intent starter = new Intent(context, AcNord0429AddAPDevActivity.class);
        starter.putExtra("queryToken", queryToken);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_add_ap_dev;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        queryToken = (QueryToken) intent.getSerializableExtra("queryToken");
        // The token arrives as a Serializable extra; without it the screen finishes.
        return queryToken != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.id__tv_umid)).setText(queryToken.uid);
        final EditText name = findViewById(R.id.id__et_dev_name);
        findViewById(R.id.id__bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name of only spaces counts as empty, and the trimmed text is what gets saved.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    showToast(R.string.add_s_input_name);
                    return;
                }
                showLoading();
                DeviceManager.addDevice(name.getText().toString().trim(), 2, queryToken.uid, "", 0, "admin", "", 1, 0,
                        AcNord0429AddDeviceActivity.closeWhenAdded(AcNord0429AddAPDevActivity.this));
            }
        });
    }
}
