package com.galtadex.android.view.dvr;

/**
 * 时间设置: the device's setting of Operation 101.
 */
public class AcNord0429AcDevTimeNew extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        return 101;
    }
}
