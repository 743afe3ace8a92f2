package com.galtadex.android.view.dvr;

/**
 * 时间设置 (old firmware): the device's setting of Operation 101.
 */
public class AcNord0429AcDevTime extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        return 101;
    }
}
