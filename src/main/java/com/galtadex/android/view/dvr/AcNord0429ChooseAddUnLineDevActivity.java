/*
 * Lets the user pick how to bring an unwired device online: AP setup, manual entry or QR-based
 * network setup. Each click starts the matching screen.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

public class AcNord0429ChooseAddUnLineDevActivity extends AcNord0429WithBackActivity {
    /**
     * 跳转到这个界面
     *
     * @param activity activity
     */
    public static void launchChooseAddUnLineDev(Context activity) {
        activity.startActivity(new Intent(activity, AcNord0429ChooseAddUnLineDevActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_choose_add_unline_dev;
    }

    /**
     * All three ids are routed here, and the switch ignores any other id.
     */
    @OnClick({R.id.id__qr_set_net,  R.id.id__manual_connect, R.id.id__AP_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__AP_connect:
                AcNord0429APSet1Activity.launch(getActivity());
                break;
            case R.id.id__manual_connect:
                // Manual entry opens the device adding screen with a type value rather than a
                // scanned code.
                AcNord0429AddDeviceActivity.launchWithType(getActivity(), 1);
                break;
            case R.id.id__qr_set_net:
                AcNord0429QRSet1Activity.start(getActivity());
                break;
        }
    }
}
