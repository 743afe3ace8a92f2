package com.galtadex.android.view.dvr;

/**
 * 录制计划: the channel's recording plan (Operation 107).
 */
public class AcNord0429VideoPlanActivity extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        return 107;
    }
}
