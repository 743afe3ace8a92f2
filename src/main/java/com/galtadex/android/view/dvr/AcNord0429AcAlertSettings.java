package com.galtadex.android.view.dvr;

/**
 * 普通报警设置 (devices without the multi-alarm ability): the device's setting of Operation 106.
 */
public class AcNord0429AcAlertSettings extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        // Operation code sent to the device for the plain alarm setting.
        return 106;
    }
}
