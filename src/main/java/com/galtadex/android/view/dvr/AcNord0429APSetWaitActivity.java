/*
 * Waiting screen between sending the Wi-Fi settings and binding: start puts the encoded token into
 * the intent, and tapping the done button passes that same token on to the final setup screen and
 * closes this one.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import sdk.log.Logger;

public class AcNord0429APSetWaitActivity extends AcNord0429WithBackActivity {

    public static void start(Context context, String token) {
        Intent starter = new Intent(context, AcNord0429APSetWaitActivity.class);
        starter.putExtra("token", token);
        context.startActivity(starter);
    }

    @OnClick(R.id.id__bt_AP_set_succeed)
    public void onViewClicked(View view) {
        String token = getIntent().getStringExtra("token");
        // The token itself is masked in the log.
        Logger.i("AcNord0429APSetWaitActivity", "指定设备 token：***");
        AcNord0429APSet3Activity.start(getActivity(), token);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_apset_wait;
    }

}
