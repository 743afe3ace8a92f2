/*
 * Drives a two-step password reset by phone: the user picks an area code, enters a number and asks
 * for a verification code, then moves to a second panel to enter the code and the new password
 * twice. The spinner's prompt text doubles as the store for the chosen area code: initViews seeds
 * it, item selection overwrites it, and getCountryCode, requestVerifyCode and submit read it back.
 * A successful code request starts a 120-second CountdownTask that disables the code button and
 * shows the seconds left, and onDestroyView cancels it. A successful reset opens the login screen
 * with the phone number and new password, then closes the current activity.
 */
package com.galtadex.android.view.user;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429PrivacyPolicyActivity;
import com.galtadex.slink.R;

import app.account.AccountManager;
import app.account.ApiCallback;
import app.base.ui.BaseFragment;
import app.config.CountryCodeHelper;

public class AcNord0429ForgetPwdByPhoneFragment extends BaseFragment {

    @BindView(R.id.id__sp_area_code)
    public Spinner nordf0429sp_area_code;
    @BindView(R.id.id__et_reg_phone_num_new)
    public EditText nordf0429et_phone;
    @BindView(R.id.id__et_code)
    public EditText nordf0429etCode;
    @BindView(R.id.id__btn_get_code)
    public Button nordf0429getVercode;


    @BindView(R.id.id__ll_get_vercode)
    public LinearLayout nordf0429llGetVercode;

    @BindView(R.id.id__tv_phone)
    public TextView nordf0429tvPhone;

    @BindView(R.id.id__et_pwd)
    public EditText nordf0429etPwd;

    @BindView(R.id.id__cb_eye)
    public CheckBox nordf0429cbEye;

    @BindView(R.id.id__et_conpwd)
    public EditText nordf0429etConpwd;

    @BindView(R.id.id__cb_eye1)
    public CheckBox nordf0429cbEye1;

    @BindView(R.id.id__ll_register)
    public LinearLayout nordf0429llRegister;

    /**
     * Holds the running or last countdown so requestVerifyCode can avoid starting a second one and
     * onDestroyView can cancel it; null until the first successful code request.
     */
    private AsyncTask<Void, Integer, Void> countdownTask;
    private ArrayAdapter<String> areaAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_forget_pwd_by_phone;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Seeds the prompt with the helper's area code plus a leading "+", so getCountryCode has a
        // value before the user touches the spinner; any later selection replaces it.
        nordf0429sp_area_code.setPrompt("+" + CountryCodeHelper.getAreaCode(getActivity()));
        setupAreaSpinner();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        nordf0429cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Changing the transformation method can move the cursor, so its position is read
                // first and restored afterwards; the confirmation field below uses the same
                // pattern.
                int selectionStart = nordf0429etPwd.getSelectionStart();
                if (isChecked) {
                    nordf0429etPwd.setTransformationMethod(//显示密码
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    nordf0429etPwd.setTransformationMethod(//隐藏密码
                            PasswordTransformationMethod.getInstance());
                }
                nordf0429etPwd.setSelection(selectionStart);
            }
        });
        nordf0429cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int selectionStart = nordf0429etConpwd.getSelectionStart();
                if (isChecked) {
                    nordf0429etConpwd.setTransformationMethod(//显示密码
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    nordf0429etConpwd.setTransformationMethod(//隐藏密码
                            PasswordTransformationMethod.getInstance());
                }
                nordf0429etConpwd.setSelection(selectionStart);
            }
        });

    }

    /**
     * Counts down from 120 on a background thread, publishing the remaining seconds once per
     * second, so the button shows 120, 119 and so on down to 1 before onPostExecute re-enables it.
     * Every UI callback null-checks the button because the binding class's unbind sets that field
     * to null.
     */
    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {

        private int secondsLeft = 120;

        private CountdownTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                while (secondsLeft > 0) {
                    publishProgress(secondsLeft);
                    Thread.sleep(1000);
                    secondsLeft--;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restore interrupt status.
                Thread.currentThread().interrupt();
            }
            return null;
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (nordf0429getVercode != null) {
                nordf0429getVercode.setEnabled(true);
                nordf0429getVercode.setText(R.string.get_s_ver);
            }
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (nordf0429getVercode != null && getActivity() != null) {
                // values[0] is the number of seconds left, inserted into the resend label's format
                // string.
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the background sleep, so the countdown stops with the view
        // instead of running on.
        if (countdownTask != null) {
            countdownTask.cancel(true);
        }

    }

    private String getCountryCode() {
        // Strips every "+" from the prompt, so a prompt of "+44" yields "44".
        return nordf0429sp_area_code.getPrompt().toString().replace("+", "");
    }
    private void requestVerifyCode() {
        String phone = nordf0429et_phone.getText().toString();
        // The validity check gets the prompt with its "+", while the request below gets the bare
        // digits from getCountryCode.
        if (!AccountManager.isValidPhone(nordf0429sp_area_code.getPrompt().toString(), phone)) {
            showToast(R.string.phone_s_error);
            return;
        }
        // Both callback branches call hideLoading, so the indicator shown here is dismissed
        // however the request ends.
        showLoading();
        AccountManager.requestVerifyCode(1, phone, getCountryCode(), new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                hideLoading();
                // The callback value is passed straight to showToast on failure and on success
                // alike.
                showToast(integer);
            }

            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // Start the resend countdown unless one is still running.
                if (countdownTask == null || countdownTask.getStatus() == AsyncTask.Status.FINISHED) {
                    // execute returns the task itself, which is kept so the status check above and
                    // onDestroyView can reach it later.
                    countdownTask = new CountdownTask().execute();
                }
            }
        });

    }

    @OnClick({ R.id.id__btn_get_code, R.id.id__bt_next,R.id.id__ll_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__btn_get_code:
                requestVerifyCode();
                break;
            case R.id.id__bt_next:
                // Swaps the code-entry panel for the password panel and copies the typed number
                // into tvPhone; submit reads the number from there, so the reset uses the number
                // as it stood when Next was pressed.
                nordf0429llGetVercode.setVisibility(View.GONE);
                nordf0429llRegister.setVisibility(View.VISIBLE);
                nordf0429tvPhone.setText(nordf0429et_phone.getText());
                break;
            case R.id.id__ll_protocol:
                AcNord0429PrivacyPolicyActivity.start(getContext());
                break;
        }
    }

    @OnClick(R.id.id__btn_submit)
    public void submit() {
        String phone = nordf0429tvPhone.getText().toString();
        // Area code and number are joined with no separator; for example "44" and "7000" give
        // "447000".
        String compPhoneNum = getCountryCode() + phone;
        String pwd = nordf0429etPwd.getText().toString();
        // Lengths from 6 to 30 inclusive are accepted: 5 characters fail, 6 and 30 pass, 31 fails.
        if (pwd.length() < 6 || pwd.length() > 30) {
            showToast(R.string.device_pwd_format_s_error);
            return;
        }

        // Checked only after the length rule, so a matching pair that is too short still gets the
        // format message.
        if(!nordf0429etPwd.getText().toString().equals(nordf0429etConpwd.getText().toString())) {
            showToast(R.string.pwd_not_same_s_error);
            return;
        }
        showLoading();
        AccountManager.resetPassword(compPhoneNum, nordf0429etCode.getText().toString(), nordf0429etPwd.getText().toString(), 1, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                hideLoading();
                // A failure value of 514 gets its own message; every other value falls back to the
                // generic reset-failure message.
                if (integer.intValue() == 514) {
                    showToast(R.string.validation_s_error);
                } else {
                    showToast(R.string.reset_pwd_s_failed);
                }
            }

            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // A reply arriving after the screen was left has no login screen to open.
                if (getActivity() == null) return;
                // The login screen receives the bare number without its area code, the new
                // password, and the prompt text with its "+".
                AcNord0429UserLoginActivity.start(getActivity(), 0, phone, pwd,nordf0429sp_area_code.getPrompt().toString());
                getActivity().finish();
            }
        });

    }

    /**
     * Fills the spinner from a string-array resource, one entry per row, and routes each selection
     * into the prompt.
     */
    private void setupAreaSpinner() {
        areaAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.tsarray0723phone_areas_code));
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nordf0429sp_area_code.setAdapter(areaAdapter);
        nordf0429sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen item into the prompt, which is where the rest of the class
                // reads the current area code.
                nordf0429sp_area_code.setPrompt(areaAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
