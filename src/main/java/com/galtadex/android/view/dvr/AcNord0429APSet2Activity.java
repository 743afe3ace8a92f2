package com.galtadex.android.view.dvr;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevItemInfo;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.android.webbean.DevSetWifiReq;
import com.galtadex.slink.R;

import app.config.common.utils.WifiUtils;
import lib.app.core.util.WifiCodeBuilder;
import app.player.view.ToastHelper;
import lib.device.client.DeviceCommandClient;
import sdk.client.ClientCore;
import lib.common.util.TaskExecutor;
import app.base.account.DeviceManager;
import app.base.util.RequestGuard;
import app.base.util.PlayNodeFactory;
import app.main.util.SpUtil;
import common.base.dialog.ConfirmDialog;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Nord0429AP模式先: 当前WiFi和WiFi密码界面
 */
public class AcNord0429APSet2Activity extends AcNord0429WithBackActivity {

    @BindView(R.id.id__tv_current_wifi)
    public TextView tv_current_wifinordf0429;
    private String ssid;
    private String password;
    /**
     * Message codes for handler: MSG_SET_OK carries the encoded config string in obj,
     * MSG_SET_FAILED has no payload, and MSG_HOTSPOT_JOINED starts the setup on the main thread.
     */
    private static final int MSG_SET_OK                      = 0;
    private static final int MSG_SET_FAILED                  = 1;
    private static final int MSG_HOTSPOT_JOINED              = 2;
    public static final String AP_SSID_KEYWORD = "TSAP";
    /**
     * The SSID watcher started in onResume loops only while this is true. It is cleared in
     * onPause, and by the watcher itself once it fires.
     */
    public volatile boolean resumed = true;
    /** The watcher started by the last onResume; an older one stops at its next check. */
    private volatile Thread watcher;

    //Wifi设置结果处理
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the loading dialog first, including MSG_HOTSPOT_JOINED,
            // which shows it again through startWifiSetup.
            hideLoading();
            switch (msg.what){
                case MSG_SET_OK:
                    ToastHelper.show(getActivity(), R.string.wifi_set_successs_);
                    // The encoded config string from applyWifiSettings becomes the wait screen's
                    // "token" extra, and this screen then closes.
                    AcNord0429APSetWaitActivity.start(getActivity(), ((String) msg.obj));
                    finish();
                    break;
                case MSG_SET_FAILED:
                    ToastHelper.show(getActivity(), R.string.wifi_set_fails_);
                    break;
                case MSG_HOTSPOT_JOINED:
                    startWifiSetup();
                    break;
            }
        }
    };

    /**
     * Runs on a worker thread through TaskExecutor. It sends the SSID, the password and a fresh
     * code to the device, then reconnects ClientCore and reports to handler. An exception is
     * reported as a failure, and ClientCore is reconnected as well.
     */
    private void applyWifiSettings(String pwd) {
        try {
            RequestGuard.busy = true ;
            // While the device is contacted, the client is switched to the LAN relay (connectLanServer).
            // RequestGuard.busy is raised around each switch.
            ClientCore.getInstance().connectLanServer();
            RequestGuard.busy = false ;

            DeviceCommandClient command = new DeviceCommandClient();
            String apHost = SpUtil.getString(this, PlayNodeFactory.KEY_AP_HOST, "172.20.120.1");
            int apPort = SpUtil.getInt(this, PlayNodeFactory.KEY_AP_PORT, 5800);
            String connectParams = DevItemInfo.toConnectParams(DeviceManager.VENDOR_ID, "", apHost, apPort, "APTest", "admin123", 0, 0, 1);
            // Four-digit code, zero padded: nextInt(9999) gives 0 to 9998, so 42 becomes "0042".
            // The same code goes to the device and into the encoded config.
            String code = String.format(Locale.getDefault(), "%04d", new SecureRandom().nextInt(9999));
            DevSetWifiReq request = new DevSetWifiReq();
            request.setValue(new DevSetWifiReq.ValueBean(this.ssid, pwd, code));
            DevResponse devResponse = command.sendCommand(
                    /* Connection:           */
                    connectParams,
                    /* Command:              */
                    66051,
                    /* Parameters:           */
                    request.toBytes()
            );
            command.release();

            // Only a ret of -1 triggers this single retry. It reuses the same request bytes.
            if (devResponse != null && devResponse.ret == -1) {
                //失败时换用另一个用户名再试一次
                devResponse = command.sendCommand(
                        /* Connection:           */
                        DevItemInfo.toConnectParams(DeviceManager.VENDOR_ID, "", apHost, apPort, "admin", "admin123", 0, 0, 1),
                        /* Command:              */
                        66051,
                        /* Parameters:           */
                        request.toBytes()
                );
                command.release();
            }

            RequestGuard.busy = true ; // Restore the connection
            // Reconnection runs whether or not the device accepted, and before the result is
            // posted.
            ClientCore.getInstance().connectToServer(ClientCore.ustHost, ClientCore.ustPort);
            RequestGuard.busy = false ;

            // Success
            if ((devResponse != null) && (devResponse.ret != -1)) {
                // Any ret other than -1 counts as success.
                String token = WifiCodeBuilder.build(ssid, pwd, code);
                Message msg = Message.obtain(handler, MSG_SET_OK, 1, 0, token);
                handler.sendMessage(msg);
            }
            // Fail
            else {
                handler.sendEmptyMessage(MSG_SET_FAILED);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_SET_FAILED);
            RequestGuard.busy = true ; // Restore the connection
            ClientCore.getInstance().connectToServer(ClientCore.ustHost, ClientCore.ustPort);
            RequestGuard.busy = false ;
        }
    }

    /**
     * 启动AP配网的Activity
     * @param ssid Wifi的名字
     */
    public static void start(Context context, String ssid, String password) {
        // These extra keys must match the ones read in parseIntent.
        Intent starter = new Intent(context, AcNord0429APSet2Activity.class);
        starter.putExtra("wifiSSid", ssid);
        starter.putExtra("wifiPwd", password);
        context.startActivity(starter);
    }

    public void startWifiSetup() {
        String password  = this.password;
        // With no SSID, nothing is sent and no loading dialog is shown.
        if (TextUtils.isEmpty(this.ssid)) {
            ToastHelper.show(this, R.string.wifi_enter_s_ssid);
            return;
        }

        showLoading();
        TaskExecutor.execute(() -> applyWifiSettings(password));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_apset2;
    }

    @Override
    public void onPause() {
        resumed = false ;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true ;
        // Checks the current SSID once a second. When it contains AP_SSID_KEYWORD, the loop stops
        // itself and posts MSG_HOTSPOT_JOINED so the setup starts on the main thread. Leaving the
        // screen ends the loop within about a second.
        watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (resumed && watcher == Thread.currentThread()) {
                        String ssid = WifiUtils.getCurrentSsid(getActivity());
                        if (ssid.contains(AP_SSID_KEYWORD)) {
                            resumed = false ;
                            handler.sendEmptyMessage(MSG_HOTSPOT_JOINED) ;
                            break;
                        } else {
                            Thread.sleep(1000);
                        }
                    }
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
            }
        });
        watcher.start() ;
        super.onResume();
    }

    @OnClick({R.id.id__bt_set_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__bt_set_wifi:
                showConfirmDialog("", getString(R.string.AP_set_tip2s_), false, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming only opens the system Wi-Fi settings. The watcher in onResume
                        // reacts once the SSID contains AP_SSID_KEYWORD.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;

        }
    }

    @Override
    public boolean parseIntent(Intent intent) {
        ssid = getIntent().getStringExtra("wifiSSid");
        password = getIntent().getStringExtra("wifiPwd");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A missing ssid extra shows as the text "null" after the label.
        tv_current_wifinordf0429.setText(getString(R.string.current_s_wifi) + ssid);
    }
}
