/*
 * Opens the barcode scanner for QR codes as soon as the screen is created. Any scanned text goes
 * to the add-device form as its UMID with type 0, and the screen then closes, so it only passes
 * the code from the scanner to that form.
 */
package com.galtadex.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galtadex.android.view.dvr.AcNord0429AddDeviceActivity;
import com.galtadex.slink.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Scans a device's QR code (its UMID) with the barcode scanner app and opens the add-device form
 * with it.
 */
public class AcNord0429ScanQRCodeActivity extends AcNord0429WithBackActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AcNord0429ScanQRCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_scan_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only on a fresh start, so a screen recreated with saved state does not open a second
        // scanner.
        if (savedInstanceState == null) {
            new IntentIntegrator(this).initiateScan(IntentIntegrator.QR_CODE_TYPES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            AcNord0429AddDeviceActivity.launchWithCode(this, result.getContents(), 0);
        }
        // Finishes whatever the result, so a cancelled or empty scan just returns to the previous
        // screen.
        finish();
    }
}
