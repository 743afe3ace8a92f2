package com.galtadex.android.view.dvr;

/**
 * 录制存储: the device's setting of Operation 103.
 */
public class AcNord0429AcRecordStorageManage extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        return 103;
    }
}
