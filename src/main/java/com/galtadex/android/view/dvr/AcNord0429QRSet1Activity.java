/*
 * Wi-Fi input screen whose start methods launch it, with startWithUmid adding a "umid" extra. Its
 * proceedToDevicePrepare passes the entered SSID and password to the device-prepare screen with
 * the QR-set action.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;

/**
 * Device WiFi distribution
 *
 */
public class AcNord0429QRSet1Activity extends AcNord0429InPutWiFiActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, AcNord0429QRSet1Activity.class);
        context.startActivity(intent);
    }

    public static void startWithUmid(Context context, String umid) {
        Intent intent = new Intent(context, AcNord0429QRSet1Activity.class);
        intent.putExtra("umid", umid);
        context.startActivity(intent);
    }

    @Override
    public void proceedToDevicePrepare(String wifiSsid, String wifiPassword) {
        AcNord0429DevPrepareActivity.launchDevPrepare(getActivity(), AcNord0429DevPrepareActivity.ACTION_QR_SET, wifiSsid, wifiPassword);
    }
}
