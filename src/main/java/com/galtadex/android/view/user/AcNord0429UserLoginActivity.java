/*
 * Runs the login screen: a user signs in with a username or phone number and a password, or with a
 * fixed local account, and can point the app at another server through a popup. Values handed over
 * by start() arrive through parseIntent() or onNewIntent(). Without them, initData() fills the
 * fields from AccountManager's last login. The loginType field decides which inputs are shown, and
 * updateLoginTypeView() and switchLoginType() keep the views in step with it. The chosen area code
 * lives only in the spinner's prompt, which getAreaCode() reads at login time. A successful login
 * opens the main home screen and finishes this one.
 */
package com.galtadex.android.view.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.account.AccountManager;
import app.account.ApiCallback;
import app.base.util.NetworkUtils;
import app.base.util.PlayNodeFactory;
import app.base.util.StatusBarUtils;
import app.config.AppConfig;
import app.config.CountryCodeHelper;
import app.main.callback.ResultCallback;
import app.module.common.event.WeixinLoginEvent;
import app.ui.play.net.ServerConfig;
import sdk.client.ClientCore;
import sdk.client.RequestBuilder;
import sdk.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcNord0429UserLoginActivity extends AcNord0429WithBackActivity {

    /**
     * 2 means username login with the area-code spinner hidden, and 0 means phone login with it
     * shown. initData() may also copy AccountManager.loginType into it.
     */
    private int loginType;
    /**
     * Username, password and area code handed over by start(). A non-empty username makes
     * initData() use all three instead of the last account.
     */
    private String savedUsername;
    private String savedPassword;
    private String savedAreaCode;

    /**
     * Adapter over the phone area-code array resource. It also maps a prompt string back to an
     * item position.
     */
    private ArrayAdapter<String> areaCodeAdapter;

    /**
     * Popup for editing the server address. It is built once in initPopupWindow() and toggled by
     * the log button.
     */
    private PopupWindow serverPopup;

    @BindView(R.id.id__sp_area_code)
    public Spinner nordf0429sp_area_code;
    @BindView(R.id.id__login_username)
    public AutoCompleteTextView nordf0429loginUsername;
    @BindView(R.id.id__login_password)
    public EditText nordf0429loginPassword;
    @BindView(R.id.id__cb_eye)
    public CheckBox nordf0429cbEye;
    @BindView(R.id.id__tv_login_type)
    public TextView nordf0429tv_login_type;
    @BindView(R.id.id__ll_login_type)
    public View nordf0429ll_login_type;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_login_page;
    }

    @Override
    public boolean parseIntent(Intent intent){
        // A missing extra falls back to 2, username login.
        loginType = intent.getIntExtra("loginType", 2);
        savedUsername = intent.getStringExtra("uname");
        savedPassword = intent.getStringExtra("pwd");
        savedAreaCode = intent.getStringExtra("areaCode");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(savedUsername)){
            nordf0429loginUsername.setText(savedUsername);
            nordf0429loginPassword.setText(savedPassword);
            nordf0429sp_area_code.setPrompt(savedAreaCode);
        }else {
            // The last account is restored only when its login type was 0 or 2, and then its type
            // replaces the one read from the intent.
            boolean isLoginByLastOper = AccountManager.loginType == 0 || AccountManager.loginType == 2;
            if (isLoginByLastOper){
                nordf0429loginUsername.setText(AccountManager.account);
                nordf0429loginPassword.setText(AccountManager.password);
                nordf0429sp_area_code.setPrompt("+" + AccountManager.areaCode);
                loginType = AccountManager.loginType;
            }
            // The device's country code only where no area code was stored
            if (!isLoginByLastOper || TextUtils.isEmpty(AccountManager.areaCode)) {
                nordf0429sp_area_code.setPrompt("+" + CountryCodeHelper.getAreaCode(getActivity()));
            }
        }

        String[] areas = getResources().getStringArray(R.array.tsarray0723phone_areas_code);
        areaCodeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, areas);
        //设置下拉列表的风格
        areaCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nordf0429sp_area_code.setAdapter(areaCodeAdapter);
        // The first selection callback copies the selected item into the prompt: select the
        // prompt's code, so that a handed or stored code is the one kept.
        int areaCodeItem = areaCodeAdapter.getPosition(String.valueOf(nordf0429sp_area_code.getPrompt()));
        // getPosition() returns -1 when no item equals the prompt text, for example when the
        // prompt is null and becomes "null". The spinner then keeps its default item, and the
        // listener below overwrites the prompt with that item.
        if (areaCodeItem >= 0) nordf0429sp_area_code.setSelection(areaCodeItem);
        nordf0429sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt is the single place the chosen code is kept; getAreaCode() reads it
                // back.
                nordf0429sp_area_code.setPrompt(areaCodeAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs after the fields are filled, because when phone login is unsupported it clears a
        // phone login's fields and forces username login.
        updateLoginTypeView();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTranslucent(getActivity());
        StatusBarUtils.setLightStatusBar(getActivity(), true);
    }



    /**
     * 控件的初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
        // The code button in the shared layout is hidden, so the password is the only credential
        // entered here.
        findViewById(R.id.tsid0723_btn_get_code).setVisibility(View.GONE);
        nordf0429cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the transformation method moves the cursor, so the position is saved
                // here and restored afterwards.
                int pos = nordf0429loginPassword.getSelectionStart();
                if (isChecked) {
                    //如果选中，显示密码
                    nordf0429loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    nordf0429loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                nordf0429loginPassword.setSelection(pos);
            }
        });
        // Built here, after the views are bound, because it looks up the server and log buttons by
        // id.
        initPopupWindow();
    }

    private void initPopupWindow() {
        // 获取自定义弹窗布局的视图
        View customView = LayoutInflater.from(this).inflate(R.layout.nordl0429_popup, null);
        customView.setBackgroundResource(R.drawable.nordd0429_popup_bg);
        Button btn1_sure = customView.findViewById(R.id.id__button1_sure);
        Button btn2_cancel = customView.findViewById(R.id.id__button2_cancel);
        final EditText serverId = customView.findViewById(R.id.id__server_id);
        // The field starts with the current address, so leaving it unchanged does nothing.
        serverId.setText(AppConfig.webAddress);
        btn2_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serverPopup.dismiss();
            }
        });
        btn1_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serverPopup.dismiss();
                String serverUrl = serverId.getText().toString().trim();
                // Empty or unchanged input returns early, and the current session is kept.
                if (TextUtils.isEmpty(serverUrl))return;
                if (serverUrl.equals(AppConfig.webAddress))return;
                AppConfig.webAddress = serverUrl;
                ServerConfig.baseUrl = "http://" + AppConfig.webAddress;
                // The session is cleared and the client given the new address and the device, network and
                // language parameters before initLogin(), so the next login goes to the new
                // server.
                ClientCore clientCore = ClientCore.getInstance();
                clientCore.clearSession();
                ClientCore.setProtocolParams("", 0);
                int networkType = NetworkUtils.getNetworkType(getActivity());
                RequestBuilder.terminalId = NetworkUtils.getDeviceId(getActivity());
                clientCore.setupHost(AppConfig.webAddress, 0, AppConfig.appId, networkType, AppConfig.appKey, "", "", "");
                clientCore.setLanguage(NetworkUtils.getLanguage(getActivity()));
                clientCore.initLogin(new Handler());
            }
        });
        serverPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置整个popupwindow的样式。
        serverPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.nordd0429_popup_bg));
        // Focusable so the server field can receive keyboard input. With a background drawable
        // set, touching outside closes the popup.
        serverPopup.setFocusable(true);
        serverPopup.setBackgroundDrawable(new BitmapDrawable());
        serverPopup.setOutsideTouchable(true);
        final View serverButton = findViewById(R.id.id__server_btn);
        // The log button toggles the popup, which opens anchored below the server button.
        findViewById(R.id.id__log_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serverPopup.isShowing()) {
                    serverPopup.dismiss();
                } else {
                    serverPopup.showAsDropDown(serverButton);
                }
            }
        });
    }

    /**
     * Brings the labels, hint and spinner visibility in line with loginType. When the device does
     * not support phone login, this overrides any requested type: it forces 2, clears the fields of
     * a phone login and hides the row that switches type.
     */
    private void updateLoginTypeView(){
        if (loginType == 2){
            nordf0429tv_login_type.setText(getString(R.string.phone_s_login));
            nordf0429sp_area_code.setVisibility(View.GONE);
            nordf0429loginUsername.setHint(getString(R.string.input_s_username));
        }else {
            nordf0429tv_login_type.setText(getString(R.string.uname_s_login));
            nordf0429sp_area_code.setVisibility(View.VISIBLE);
            nordf0429loginUsername.setHint(getString(R.string.input_s_phone));
        }

        // Checked again on every call, so a later onNewIntent() can also force username login.
        if (!NetworkUtils.isPhoneLoginSupported(getActivity())){
            // a phone number is no username; a username login keeps its saved or handed-over fields
            if (loginType != 2) {
                nordf0429loginUsername.setText("");
                nordf0429loginPassword.setText("");
            }
            loginType = 2;
            nordf0429sp_area_code.setVisibility(View.GONE);
            nordf0429loginUsername.setHint(getString(R.string.input_s_username));

            nordf0429ll_login_type.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.id__iv_login_type, R.id.id__btnLogin, R.id.id__forget_password, R.id.id__register_user, R.id.id__Local_login,R.id.id__weixin_login})
    public void onViewClicked(View view) {
        // The ids match those wired in the view binding, which forwards every bound click here.
        switch (view.getId()) {
            case R.id.id__weixin_login:
                onWeixinLogin();
                break;
            case R.id.id__Local_login:
                loginLocal();
                break;
            case R.id.id__forget_password:
                AcNord0429ForgetPwdActivity.start(getActivity());
                break;
            case R.id.id__register_user:
                AcNord0429UserRegisterActivity.start(getActivity());
                break;
            case R.id.id__btnLogin:
                loginWithPassword();
                break;
            case R.id.id__iv_login_type:
                switchLoginType();
                break;
        }
    }

    /**
     * Toggles between 2 and 0, and any other value goes to 2. The username is cleared because a
     * name and a phone number don't carry over, while the password is kept.
     */
    private void switchLoginType() {
        if (loginType == 2) {
            loginType = 0;
            nordf0429tv_login_type.setText(getString(R.string.uname_s_login));
            nordf0429sp_area_code.setVisibility(View.VISIBLE);
            nordf0429loginUsername.setHint(getString(R.string.input_s_phone));
            nordf0429loginUsername.setText("");
        } else {
            loginType = 2;
            nordf0429tv_login_type.setText(getString(R.string.phone_s_login));
            nordf0429sp_area_code.setVisibility(View.GONE);
            nordf0429loginUsername.setHint(getString(R.string.input_s_username));
            nordf0429loginUsername.setText("");
        }
    }

    private void loginLocal() {

        showLoading();
        // The fixed "nologinuser" account is saved for the current address before the login call
        // and is used as both name and password.
        PlayNodeFactory.saveLoginUser(this, AppConfig.webAddress, "nologinuser");
        AccountManager.loginAccount(getActivity(), "nologinuser", "nologinuser",
                true, new ResultCallback.Listener<Boolean>() {
                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                        showToast(errorCode);
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        hideLoading();
                        // finish() removes this screen, so going back from home does not return to
                        // login.
                        Intent intent = new Intent(getActivity(), AcNord0429MainHomeActivity.class);//登陆成功跳入主界面
                        startActivity(intent);
                        finish();
                    }
                });

    }

    @SuppressLint("HandlerLeak")
    private void loginWithPassword() {
        showLoading();
        Logger.d("login", "login StreamData.WebAddress: " + AppConfig.webAddress);
        // The fields are read when the button is clicked. The area code is passed even for
        // username login, as an empty string when the spinner has no prompt.
        AccountManager.loginByType(getActivity(),loginType,
                nordf0429loginUsername.getText().toString()
                , nordf0429loginPassword.getText().toString()
                , this.getAreaCode()
                , true
                , AppConfig.webAddress
                , new ApiCallback.ResultListener<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer errorCode) {
                        hideLoading();
                        showToast(errorCode);
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        hideLoading();
                        // On success the result code is also shown as a toast before moving to the
                        // home screen.
                        showToast(result);
                        Intent intent = new Intent(getActivity(), AcNord0429MainHomeActivity.class);//登陆成功跳入主界面
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Strips every "+", so a prompt of "+86" gives "86". A null spinner or prompt gives "".
     */
    private String getAreaCode() {
        if (nordf0429sp_area_code != null && nordf0429sp_area_code.getPrompt() != null) {
            return nordf0429sp_area_code.getPrompt().toString().replace("+", "");
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinEvent(WeixinLoginEvent event) {
    }

    public void onWeixinLogin() {
    }

    /**
     * Opens the login screen with prefilled values. The extras are read back in parseIntent()
     * or, if the activity is already running, in onNewIntent().
     */
    public static void start(Context context, int loginType, String uname, String pwd, String areaCode) {
        Intent intent = new Intent(context, AcNord0429UserLoginActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("uname", uname);
        intent.putExtra("pwd", pwd);
        intent.putExtra("areaCode", areaCode);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the event bus registration made in initView().
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() returns the new extras.
        setIntent(intent);
        // Unlike initData(), there is no fallback to the last account. Absent extras set empty
        // fields and login type 2.
        loginType = intent.getIntExtra("loginType", 2);
        savedUsername = intent.getStringExtra("uname");
        savedPassword = intent.getStringExtra("pwd");
        savedAreaCode = intent.getStringExtra("areaCode");
        nordf0429loginUsername.setText(savedUsername);
        nordf0429loginPassword.setText(savedPassword);
        nordf0429sp_area_code.setPrompt(savedAreaCode);
        // Re-applied so that labels, hint and spinner match the new type, and so that an
        // unsupported phone login is forced back to username login.
        updateLoginTypeView();
    }
}
