package com.galtadex.android.view.dvr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.config.common.utils.WifiUtils;

/**
 * The Wi-Fi that a new device is to join: its name (the phone's current Wi-Fi to start with) and
 * password; Next hands both to the setup that the subclass starts.
 */
public abstract class AcNord0429InPutWiFiActivity extends AcNord0429WithBackActivity {
    public EditText etSsidnordf0429;
    public EditText etPwdnordf0429;

    public abstract void proceedToDevicePrepare(String ssid, String password);

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_input_wifi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etSsidnordf0429 = findViewById(R.id.id__et_wifi_ssid);
        etPwdnordf0429 = findViewById(R.id.id__et_wifi_pwd);
        // Starts with the Wi-Fi the phone is on now; the user may type another name.
        etSsidnordf0429.setText(WifiUtils.getCurrentSsid(this));
        findViewById(R.id.id__bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is trimmed. The password is passed exactly as typed, and it may be
                // empty.
                String ssid = etSsidnordf0429.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    showToast(R.string.wifi_enter_s_ssid);
                    return;
                }
                proceedToDevicePrepare(ssid, etPwdnordf0429.getText().toString());
            }
        });
    }
}
