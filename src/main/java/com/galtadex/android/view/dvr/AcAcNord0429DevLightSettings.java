package com.galtadex.android.view.dvr;

/**
 * 视频灯设置: the device's setting of Operation 110.
 */
public class AcAcNord0429DevLightSettings extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        // Operation code sent to the device for the light setting.
        return 110;
    }
}
