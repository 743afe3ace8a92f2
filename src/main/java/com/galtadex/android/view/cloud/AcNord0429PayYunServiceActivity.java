/*
 * Takes the device's umid and channel from the intent; a missing umid finishes the screen. It
 * shows the device name and the paid state for that channel, and the buy button starts a purchase
 * through CloudStorageBilling. When the purchase answers, the state line is read again.
 */
package com.galtadex.android.view.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import billing.CloudStorageBilling;

/**
 * Cloud storage for one device channel (extras umid, name, channel from the device card): shows
 * whether it is paid and buys it through the store's billing service.
 */
public class AcNord0429PayYunServiceActivity extends AcNord0429WithBackActivity {
    private String umid;
    private int channel;
    private TextView state;

    @Override
    public boolean parseIntent(Intent intent) {
        umid = intent.getStringExtra("umid");
        // A missing channel extra means channel 0.
        channel = intent.getIntExtra("channel", 0);
        return umid != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_pay_yun_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.id__tv_device)).setText(getIntent().getStringExtra("name"));
        state = findViewById(R.id.id__tv_state);
        findViewById(R.id.id__btn_buy).setOnClickListener(v -> CloudStorageBilling.purchase(umid, channel, paid -> {
            // An unpaid answer gets a toast, but the state is refreshed in either case.
            if (!paid) showToast(R.string.cloud_s_not_paid);
            showState();
        }));
        showState();
    }

    private void showState() {
        state.setText(CloudStorageBilling.isPaid(umid, channel) ? R.string.cloud_s_paid : R.string.cloud_s_unpaid);
    }
}
