package com.galtadex.android;

import android.app.Application;

import com.igexin.sdk.PushManager;

import app.account.AccountManager;
import app.base.util.NetworkUtils;
import app.base.util.PlayNodeFactory;
import app.config.AppConfig;
import app.main.util.SpUtil;
import sdk.client.ClientCore;
import sdk.client.RequestBuilder;

/**
 * The app: loads the saved login and play settings and sets up the SDK core for the cloud server
 * of the last login (else the configured one), before any screen starts.
 */
public class AcNord0429Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AccountManager.loadLoginSettings(this);
        AccountManager.loadPlaySettings(this);
        AppConfig.webAddress = SpUtil.getString(this, PlayNodeFactory.KEY_LOGIN_SERVER, AppConfig.serverHost);
        ClientCore clientCore = ClientCore.getInstance();
        clientCore.initSdk(this);
        RequestBuilder.terminalId = NetworkUtils.getDeviceId(this);
        clientCore.setupHost(AppConfig.webAddress, 0, AppConfig.appId, NetworkUtils.getNetworkType(this), AppConfig.appKey, "", "", "");
        clientCore.setLanguage(NetworkUtils.getLanguage(this));
        PushManager.getInstance().initialize(this);
    }
}
