/*
 * Wi-Fi entry screen for access-point setup. Once SSID and password are given, it opens device
 * preparation with ACTION_AP_SET and closes itself, so back skips this screen.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;

public class AcNord0429APSet1Activity extends AcNord0429InPutWiFiActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AcNord0429APSet1Activity.class));
    }

    @Override
    public void proceedToDevicePrepare(String ssid, String password) {
        AcNord0429DevPrepareActivity.launchDevPrepare(getActivity(), AcNord0429DevPrepareActivity.ACTION_AP_SET, ssid, password);
        finish();
    }
}
