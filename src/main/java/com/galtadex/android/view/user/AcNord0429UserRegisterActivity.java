/*
 * Registration host screen with a back bar. start() opens it from any Context, and initView places
 * one AcNord0429RegisterByPhoneFragment in the id__fl_register container.
 */
package com.galtadex.android.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

/**
 * Registration screen, opened from the login screen; it holds the register-by-phone form.
 */
public class AcNord0429UserRegisterActivity extends AcNord0429WithBackActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AcNord0429UserRegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_user_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the form already
        // there, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id__fl_register, new AcNord0429RegisterByPhoneFragment()).commit();
        }
    }
}
