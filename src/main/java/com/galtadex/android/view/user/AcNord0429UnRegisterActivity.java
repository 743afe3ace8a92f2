/*
 * A screen where a signed-in user deletes their account after typing their password again. A
 * checkbox switches the password field between hidden and plain text. The next button opens a
 * confirm dialog; on confirm, the typed password is checked against AccountManager.password before
 * unregisterAccount is called. Success cancels all notifications, starts the login screen in a
 * new, cleared task and finishes every activity AppManager tracks, while failure only shows a
 * message and keeps the screen open.
 */
package com.galtadex.android.view.user;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.account.AccountManager;
import app.account.ApiCallback;
import common.base.app.AppManager;
import common.base.dialog.ConfirmDialog;

public class AcNord0429UnRegisterActivity extends AcNord0429WithBackActivity {

    /**
     * These three fields are filled and later nulled by the matching binding class, which is why
     * they are public.
     */
    @BindView(R.id.id__et_pwd)

    public EditText nordf0429etPwd;

    @BindView(R.id.id__cb_eye)

    public CheckBox nordf0429cbEye;

    @BindView(R.id.id__next_btn)

    public Button nordf0429next_btn;

    @Override
    public int getLayoutId()   {
        return R.layout.nordl0429_activity_unregister;
    }

    @Override
    public void initView(Bundle savedInstanceState)    {
        super.initView(savedInstanceState);

        nordf0429cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()  {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cursor position is saved because swapping the transformation method resets
                // the selection; restoring it keeps the cursor where the user left it.
                int index = nordf0429etPwd.getSelectionStart();
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked)  nordf0429etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else nordf0429etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                nordf0429etPwd.setSelection(index);
            }
        });
    }

    @OnClick(R.id.id__next_btn)

    public void confirmUnregister(View v)   {

        final ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setTitle(getString(R.string.important_s_reminder))
                .setMessage(getString(R.string.unregisted_s_account_tip))
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .build();

        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener()   {
            @Override
            public void onConfirm() {

                // An empty field gets its own message before the comparison, so it is not reported
                // as a wrong password.
                if (TextUtils.isEmpty(nordf0429etPwd.getText().toString())) {
                    showToast(R.string.please_input_s_pwd);
                    return;
                }

                // The typed password must equal the one AccountManager holds in memory; the server
                // call is made only on a match.
                if (!nordf0429etPwd.getText().toString().equals(AccountManager.password)) {
                    showToast(R.string.password_s_error);
                    return;
                }

                // Both callback paths below hide this loading indicator before showing their
                // result.
                showLoading();

                AccountManager.unregisterAccount(getActivity(), new ApiCallback.ResultListener<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        hideLoading();
                        // The success value is handed straight to showToast, the same way the
                        // failure value is.
                        showToast(integer);

                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(NOTIFICATION_SERVICE);
                        // getSystemService can return null, so notifications are cancelled only
                        // when the manager exists.
                        if (notificationManager != null)    notificationManager.cancelAll();

                        // Return to the login screen as the only task in the back stack
                        Intent intent = new Intent(getActivity(), AcNord0429UserLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        // Finishing every tracked activity also closes this one, so pressing back
                        // cannot return to the signed-out account.
                        AppManager.getInstance().finishAllActivities();

                    }

                    @Override
                    public void onFailure(Integer integer) {
                        hideLoading();
                        showToast(integer);
                    }
                });

            }

            // Cancelling does nothing, so the user stays on this screen with the typed password
            // intact.
            @Override
            public void onCancel() {

            }
        });

        // dialogTag is not declared here and is used as the fragment tag for the dialog.
        dialog.show(getSupportFragmentManager(), dialogTag);

    }

}
