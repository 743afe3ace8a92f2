package com.galtadex.android.view;

import android.content.Context;
import android.content.Intent;

import com.galtadex.slink.R;

/**
 * Plain text page with the privacy policy that the registration agreement refers to.
 */
public class AcNord0429PrivacyPolicyActivity extends AcNord0429WithBackActivity {

    /**
     * No extras are needed, so the inherited parseIntent accepts the launch.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AcNord0429PrivacyPolicyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_privacy_policy;
    }
}
