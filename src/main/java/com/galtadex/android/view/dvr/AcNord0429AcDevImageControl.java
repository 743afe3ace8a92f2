package com.galtadex.android.view.dvr;

/**
 * 视频画面控制: the device's setting of Operation 104.
 */
public class AcNord0429AcDevImageControl extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        // Operation code sent to the device for the picture control setting.
        return 104;
    }
}
