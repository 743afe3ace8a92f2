/*
 * Fills the account page of the home screen with the logged-in account name, or a local-mode label
 * when ClientCore is in local mode. Its entries open the password change, unregister, about and
 * version screens. Logout asks ClientCore to log out. Only when msg.what is 200 does it clear the
 * session, start the login screen as a fresh task and finish every activity that AppManager
 * tracks.
 */
package com.galtadex.android.view.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galtadex.android.view.user.AcNord0429ModifyPwdActivity;
import com.galtadex.android.view.user.AcNord0429UnRegisterActivity;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;

import app.account.AccountManager;
import app.base.ui.BaseFragment;
import common.base.app.AppManager;
import sdk.client.ClientCore;

/**
 * The "me" page of the home screen: who is logged in (or local mode) and the account entries.
 */
public class AcNord0429MineFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_mine;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ((TextView) view.findViewById(R.id.id__tv_account)).setText(ClientCore.getInstance().isLocalMode()
                ? getString(R.string.main_s_local_mode) : AccountManager.account);
        view.findViewById(R.id.id__tv_modify_pwd).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), AcNord0429ModifyPwdActivity.class)));
        view.findViewById(R.id.id__tv_unregister).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), AcNord0429UnRegisterActivity.class)));
        view.findViewById(R.id.id__tv_about).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), AcNord0429AcTest.class)));
        view.findViewById(R.id.id__tv_version).setOnClickListener(v -> AcNord0429AcTest.startAboutVersion(getActivity()));
        // The logout reply comes back on a main-looper Handler, and msg.what is checked as the
        // status code.
        view.findViewById(R.id.id__tv_logout).setOnClickListener(v -> ClientCore.getInstance().logout(0, new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 200) {
                // Any status other than 200 leaves the session and the screens as they are and
                // shows only a network error.
                showToast(R.string.s_net_error);
                return true;
            }
            // the session ends as a deleted account's does, and the login screen is all that is left
            ClientCore.getInstance().clearSession();
            Intent intent = new Intent(getActivity(), AcNord0429UserLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from the
            // login screen cannot return to the home screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            AppManager.getInstance().finishAllActivities();
            return true;
        })));
    }
}
