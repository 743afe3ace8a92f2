/*
 * Lets a signed-in user change the password: three password fields each get a show/hide checkbox,
 * and the submit button checks the old password against the one held in AccountManager, checks the
 * new one's length and its confirmation, and only then calls AccountManager.modifyPassword. On
 * success the held password is replaced and saveLoginSettings is called before the activity
 * closes; on failure the screen stays open and the callback value is shown as a toast.
 */
package com.galtadex.android.view.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.account.AccountManager;
import app.account.ApiCallback;

public class AcNord0429ModifyPwdActivity extends AcNord0429WithBackActivity {

    @BindView(R.id.id__et_old_pwd)
    public EditText nordf0429oldPwd;

    @BindView(R.id.id__et_new_pwd)
    public EditText nordf0429newPwd;

    @BindView(R.id.id__et_new_conpwd)
    public EditText nordf0429reNewPwd;

    @BindView(R.id.id__cb_eye)
    public CheckBox nordf0429cb_eye;

    @BindView(R.id.id__cb_eye1)
    public CheckBox nordf0429cb_eye1;

    @BindView(R.id.id__cb_eye2)
    public CheckBox nordf0429cb_eye2;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_modify_pwd;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // Each checkbox controls one field: eye for the old password, eye1 for the new one and
        // eye2 for the confirmation.
        nordf0429cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The cursor position is read before the transformation is switched and restored
                // after it, because the switch can move the cursor.
                int selectionStart = nordf0429oldPwd.getSelectionStart();
                if (isChecked) {
                    nordf0429oldPwd.setTransformationMethod(//显示密码
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    nordf0429oldPwd.setTransformationMethod(//隐藏密码
                            PasswordTransformationMethod.getInstance());
                }
                nordf0429oldPwd.setSelection(selectionStart);
            }
        });
        nordf0429cb_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int selectionStart = nordf0429newPwd.getSelectionStart();
                if (isChecked) {
                    nordf0429newPwd.setTransformationMethod(//显示密码
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    nordf0429newPwd.setTransformationMethod(//隐藏密码
                            PasswordTransformationMethod.getInstance());
                }
                nordf0429newPwd.setSelection(selectionStart);
            }
        });
        nordf0429cb_eye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int selectionStart = nordf0429reNewPwd.getSelectionStart();
                if (isChecked) {
                    nordf0429reNewPwd.setTransformationMethod(//显示密码
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    nordf0429reNewPwd.setTransformationMethod(//隐藏密码
                            PasswordTransformationMethod.getInstance());
                }
                nordf0429reNewPwd.setSelection(selectionStart);
            }
        });
    }

    @OnClick(R.id.id__btn_submit)
    public void modifyPwd() {
        String oldPwd = nordf0429oldPwd.getText().toString();
        String newPwd = nordf0429newPwd.getText().toString();
        String reNewPwd = nordf0429reNewPwd.getText().toString();
        // The old password is compared locally with AccountManager.password; a mismatch stops here
        // without calling modifyPassword.
        if (!oldPwd.equals(AccountManager.password)) {
            showToast(R.string.password_s_error);
            return;
        }
        // Same inclusive 6 to 30 length rule as the reset-by-phone screen: 5 characters fail, 30
        // pass, 31 fail.
        if (newPwd.length() < 6 || newPwd.length() > 30) {

            showToast(R.string.device_pwd_format_s_error);
            return;
        }

        // Checked after the length rule, so a matching pair that is too short still gets the
        // format message.
        if (!newPwd.equals(reNewPwd)) {
            showToast(R.string.pwd_not_same_s_error);
            return;
        }
        // Both callback branches call hideLoading, so the indicator is dismissed however the
        // request ends.
        showLoading();
        AccountManager.modifyPassword(oldPwd, newPwd, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                hideLoading();
                showToast(integer);
            }

            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // The held password is updated before saveLoginSettings runs, so whatever that
                // call saves reads the new value, and a later change on this screen is compared
                // against it.
                AccountManager.password = newPwd;
                AccountManager.saveLoginSettings(getActivity());
                finish();
            }
        });
    }
}
