package com.galtadex.android.view.dvr;

/**
 * 视频画面高级设置: the device's setting of Operation 105.
 */
public class AcNord0429AcDevAdvanceSettings extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        // Operation code sent to the device for the advanced picture setting.
        return 105;
    }
}
