/*
 * Runs the account branch of password recovery: request a verification code for an email, then
 * submit that code with a new password. getCode checks the email, asks AccountManager for a code
 * and, on success, starts a 120-second CountdownTask that keeps the code button disabled and shows
 * the remaining seconds. onViewClicked checks the code, the password length and the confirmation
 * before calling resetPassword, and on success opens the login screen with the email and new
 * password and closes the host activity. Two eye checkboxes switch each password field between
 * masked and plain text, and onDestroyView cancels any running countdown.
 */
package com.galtadex.android.view.user;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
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

import com.galtadex.slink.R;

import app.base.ui.BaseFragment;

import app.account.AccountManager;
import app.account.ApiCallback;

public class AcNord0429ForgetPwdByAccountFragment extends BaseFragment {

    @BindView(R.id.id__et_email)
    public EditText nordf0429etEmail;

    @BindView(R.id.id__et_code)
    public EditText nordf0429etCode;

    @BindView(R.id.id__et_pwd)
    public EditText nordf0429etPwd;

    @BindView(R.id.id__cb_eye)
    public CheckBox nordf0429cbEye;

    @BindView(R.id.id__et_conpwd)
    public EditText nordf0429etConpwd;

    @BindView(R.id.id__cb_eye1)
    public CheckBox nordf0429cbEye1;

    @BindView(R.id.id__btn_get_code)
    public Button nordf0429getVercode;


    /**
     * Holds the latest countdown so getCode can avoid starting a second one and onDestroyView can
     * cancel it; it is null until the first code is sent.
     */
    private AsyncTask<Void, Integer, Void> countdownTask;

    // Counts down before another verification code may be requested
    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Counted down once per second; starting at 120 gives updates showing 120, 119 and on down
         * to 1 before the button is enabled again.
         */
        private int secondsLeft = 120; 

        private CountdownTask() {}

        @Override
        public Void doInBackground(Void... voids) {
            try {
                while (secondsLeft > 0) {

                    // Publishing comes before the sleep, so the first value shown is the full 120
                    // and 0 is never published.
                    publishProgress(secondsLeft);

                    Thread.sleep(1000);
                    secondsLeft--;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // cancel(true) interrupts the sleep; the interrupt flag is set again and the task
                // ends, and AsyncTask then calls onCancelled instead of onPostExecute.
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The null check covers the views having been unbound before the countdown ended.
            if (nordf0429getVercode != null) {
                nordf0429getVercode.setEnabled(true);
                nordf0429getVercode.setText(R.string.get_s_ver);
            }
        }


        @SuppressLint("StringFormatInvalid")
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Skipped while the button or getActivity() is null, since the countdown may still be
            // running after the view is gone.
            if (nordf0429getVercode != null && getActivity() != null) {
                nordf0429getVercode.setText(getActivity().getString(R.string.get_validation_s_again, values[0]));
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            if (nordf0429getVercode != null) {
                nordf0429getVercode.setEnabled(true);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            if (nordf0429getVercode != null) {
                nordf0429getVercode.setEnabled(false);
            }
        }
    }


    /**
     * Checked shows the password as plain text and unchecked masks it; the cursor position is
     * saved first and restored afterwards, since swapping the transformation method can move the
     * cursor.
     */
    private void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        int selection = nordf0429etPwd.getSelectionStart();
        if (isChecked) {
            nordf0429etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            nordf0429etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        nordf0429etPwd.setSelection(selection);
    }

    /**
     * Works like togglePasswordVisibility, but on the confirmation field.
     */
    private void toggleConfirmPasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        int selection = nordf0429etConpwd.getSelectionStart();
        if (isChecked) {
            nordf0429etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            nordf0429etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        nordf0429etConpwd.setSelection(selection);
    }

    @OnClick(R.id.id__btn_get_code)
    public void getCode() {
        String email = nordf0429etEmail.getText().toString();

        // An address that fails AccountManager.isEmail shows an error and sends no request.
        if (!AccountManager.isEmail(email)) {
            showToast((getString(R.string.email_s_error)));
            return;
        }

        showLoading();
        // The code is requested with the same value 2 that resetPassword and the login screen
        // receive.
        AccountManager.requestRegisterCode(getActivity(), 2, email, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                showToast(result);

                // A new countdown starts only when none exists or the last one has finished, so
                // two successes close together do not run two timers.
                if (countdownTask == null || countdownTask.getStatus() == AsyncTask.Status.FINISHED) {
                    countdownTask = new CountdownTask().execute();
                }
            }

            @Override
            public void onFailure(Integer errorCode) {
                hideLoading();
                showToast(errorCode);
            }
        });
    }

    @OnClick(R.id.id__btn_find_pwd)
    public void onViewClicked() {
        String email = nordf0429etEmail.getText().toString();
        String pwd = nordf0429etPwd.getText().toString();
        String code = nordf0429etCode.getText().toString();
        // Checks run in the order code, length, match, and the first failure shows its message and
        // stops, so each tap shows at most one error.
        if (TextUtils.isEmpty(code)) {
            showToast((R.string.input_s_vercode));
            return;
        }

        // Lengths 6 to 30 inclusive pass: a 5-character password is rejected and a 30-character
        // one accepted.
        if (pwd.length() < 6 || pwd.length() > 30) {
            showToast((R.string.device_pwd_format_s_error));
            return;
        }

        // Compares the exact texts, so a trailing space in only one field makes them differ.
        if (!nordf0429etPwd.getText().toString().equals(nordf0429etConpwd.getText().toString())) {
            showToast((R.string.pwd_not_same_s_error));
            return;
        }

        showLoading();
        AccountManager.resetPassword(email, code, nordf0429etPwd.getText().toString(), 2, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                showToast(result);
                // A reply arriving after the screen was left has no login screen to open.
                if (getActivity() == null) return;
                // The login screen gets the email and the new password just set; both were read
                // before the request, so later edits to the fields do not change them.
                AcNord0429UserLoginActivity.start(getActivity(), 2, email, pwd, "");
                getActivity().finish();
            }

            @Override
            public void onFailure(Integer errorCode) {
                hideLoading();
                // 514 means the verification code was rejected
                if (errorCode == 514) {
                    showToast(R.string.validation_s_error);
                } else {
                    showToast(R.string.reset_pwd_s_failed);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_forget_pwd_by_account;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown, which would otherwise hold the serial task executor for its
        // remaining seconds.
        if (countdownTask != null) {
            countdownTask.cancel(true);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Each eye checkbox controls only its own field, so the two fields can be shown or masked
        // separately.
        nordf0429cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> togglePasswordVisibility(buttonView, isChecked));
        nordf0429cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> toggleConfirmPasswordVisibility(buttonView, isChecked));
    }
}
