/*
 * Runs a two-panel phone registration form. The area code is kept only in the spinner's prompt
 * text. It starts as "+" with the code from CountryCodeHelper and is overwritten by each spinner
 * selection. It is read back for validation, for the API calls without its "+", and for the login
 * screen. The get-code button starts one countdown after each successful request. register checks
 * the second panel's input locally before any server call.
 */
package com.galtadex.android.view.user;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Two-step registration by phone: the first panel requests an SMS code, the second takes the
 * password and the agreement and registers the number with that code.
 */
public class AcNord0429RegisterByPhoneFragment extends BaseFragment {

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
    @BindView(R.id.id__ll_register)
    public LinearLayout nordf0429llRegister;
    /**
     * Filled when Next is pressed; register reads the phone number from here, not from the input
     * field.
     */
    @BindView(R.id.id__tv_phone)
    public TextView nordf0429tvPhone;
    @BindView(R.id.id__et_pwd)
    public EditText nordf0429etPwd;
    @BindView(R.id.id__et_conpwd)
    public EditText nordf0429etConpwd;
    @BindView(R.id.id__cb_eye)
    public CheckBox nordf0429cbEye;
    @BindView(R.id.id__cb_eye1)
    public CheckBox nordf0429cbEye1;
    @BindView(R.id.ck_agree)
    public CheckBox ck_agree;

    /**
     * Non-null while a countdown runs; a successful request starts a timer only when this is null,
     * and onFinish resets it.
     */
    private CountDownTimer countdown;
    /**
     * Kept so the selection listener can read the chosen entry's text by position.
     */
    private ArrayAdapter<String> areaAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_register_by_phone;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // As in the reset form, the spinner prompt holds the area code with its "+".
        nordf0429sp_area_code.setPrompt("+" + CountryCodeHelper.getAreaCode(getActivity()));
        areaAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.tsarray0723phone_areas_code));
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nordf0429sp_area_code.setAdapter(areaAdapter);
        nordf0429sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text replaces the prompt, the one place the area code is read from
                // later.
                nordf0429sp_area_code.setPrompt(areaAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each eye box controls its own field: the first the password, the second its repeat.
        nordf0429cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> showPassword(nordf0429etPwd, isChecked));
        nordf0429cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> showPassword(nordf0429etConpwd, isChecked));
    }

    /**
     * Switches between plain and masked text and puts the cursor back at its saved start.
     */
    private void showPassword(EditText editText, boolean show) {
        int selectionStart = editText.getSelectionStart();
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(selectionStart);
    }

    private String getCountryCode() {
        // Strips every "+", e.g. a prompt of "+44" gives "44".
        return nordf0429sp_area_code.getPrompt().toString().replace("+", "");
    }

    @OnClick({R.id.id__btn_get_code, R.id.id__bt_next, R.id.id__ll_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__btn_get_code:
                requestVerifyCode();
                break;
            case R.id.id__bt_next:
                // Next makes no check: it swaps the panels and copies the number exactly as typed.
                nordf0429llGetVercode.setVisibility(View.GONE);
                nordf0429llRegister.setVisibility(View.VISIBLE);
                nordf0429tvPhone.setText(nordf0429et_phone.getText());
                break;
            case R.id.id__ll_protocol:
                AcNord0429PrivacyPolicyActivity.start(getContext());
                break;
        }
    }

    private void requestVerifyCode() {
        String phone = nordf0429et_phone.getText().toString();
        // Validation gets the prompt with its "+", while the request below sends the code without
        // it.
        if (!AccountManager.isValidPhone(nordf0429sp_area_code.getPrompt().toString(), phone)) {
            showToast(R.string.phone_s_error);
            return;
        }
        // Both callbacks hide the loading indicator again.
        showLoading();
        // Type 0 asks for a code to register a new number (1 is the reset code).
        AccountManager.requestVerifyCode(0, phone, getCountryCode(), new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // A request that succeeds while a countdown runs starts no second timer.
                if (countdown == null) {
                    // Runs 120000 ms in 1000 ms ticks; the label shows whole seconds left, e.g.
                    // 119500 ms left shows 119.
                    countdown = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            nordf0429getVercode.setText(getString(R.string.get_validation_s_again, (int) (millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            // Cleared first so the next successful request can start a fresh
                            // countdown.
                            countdown = null;
                            nordf0429getVercode.setEnabled(true);
                            nordf0429getVercode.setText(R.string.get_s_ver);
                        }
                    };
                    // The button stays disabled until onFinish, so no new code can be asked for
                    // during the countdown.
                    nordf0429getVercode.setEnabled(false);
                    countdown.start();
                }
            }

            @Override
            public void onFailure(Integer integer) {
                hideLoading();
                showToast(integer);
            }
        });
    }

    @OnClick(R.id.id__btn_register)
    public void register() {
        // A change to the input after Next is not what gets registered.
        String phone = nordf0429tvPhone.getText().toString();
        String pwd = nordf0429etPwd.getText().toString();
        // Length must be 6 to 30 characters inclusive: 5 or 31 characters are rejected.
        if (pwd.length() < 6 || pwd.length() > 30) {
            showToast(R.string.device_pwd_format_s_error);
            return;
        }
        if (!pwd.equals(nordf0429etConpwd.getText().toString())) {
            showToast(R.string.pwd_not_same_s_error);
            return;
        }
        // Checked last, so a short or mismatched password is reported before the agreement.
        if (!ck_agree.isChecked()) {
            showToast(R.string.agree_s_protocol_tip);
            return;
        }
        showLoading();
        // The code comes from the first panel's code field and the area code is sent without its
        // "+".
        AccountManager.registerWithValidation(phone, pwd, getCountryCode(), nordf0429etCode.getText().toString(), new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // Back to the login screen with the new account filled in.
                AcNord0429UserLoginActivity.start(getActivity(), 0, phone, pwd, nordf0429sp_area_code.getPrompt().toString());
                getActivity().finish();
            }

            @Override
            public void onFailure(Integer integer) {
                hideLoading();
                showToast(integer);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks, so they no longer write to the button of a destroyed view.
        if (countdown != null) {
            countdown.cancel();
        }
    }
}
