package com.galtadex.android;

import android.app.Application;

import com.PublicLibs.Realview.Nord0429PlayNode;
import com.igexin.sdk.PushManager;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import lib.device.client.DeviceCommandClient;

import app.account.AccountManager;
import app.base.util.NetworkUtils;
import app.base.util.PlayNodeFactory;
import app.config.AppConfig;
import app.database.PrePointTable;
import app.main.util.SpUtil;
import app.ui.play.net.ServerConfig;
import sdk.client.ClientCore;
import sdk.client.RequestBuilder;

/**
 * The app: loads the saved login and play settings and sets up the SDK core for the cloud server
 * of the last login (else the configured one), before any screen starts.
 */
public class AcNord0429Application extends Application {

    /**
     * Both lists are final and refilled in place, so a reference taken once keeps seeing the
     * current nodes.
     */
    private final List<Nord0429PlayNode> nodeList = new ArrayList<>();
    private final List<Nord0429PlayNode> deviceList = new ArrayList<>();
    private final DeviceCommandClient deviceClient = new DeviceCommandClient();

    @Override
    public void onCreate() {
        super.onCreate();
        AccountManager.loadLoginSettings(this);
        AccountManager.loadPlaySettings(this);
        // This is the last login's server, else the configured host. The HTTP base URL and the SDK
        // host are both set from it.
        AppConfig.webAddress = SpUtil.getString(this, PlayNodeFactory.KEY_LOGIN_SERVER, AppConfig.serverHost);
        ServerConfig.baseUrl = "http://" + AppConfig.webAddress;
        ClientCore clientCore = ClientCore.getInstance();
        clientCore.initSdk(this);
        RequestBuilder.terminalId = NetworkUtils.getDeviceId(this);
        clientCore.setupHost(AppConfig.webAddress, 0, AppConfig.appId, NetworkUtils.getNetworkType(this), AppConfig.appKey, "", "", "");
        clientCore.setLanguage(NetworkUtils.getLanguage(this));
        PushManager.getInstance().initialize(this);
        FlowManager.init(this, new PrePointTable());
    }

    /** The one client of the device command channel that the settings screens share. */
    public DeviceCommandClient getDeviceClient() {
        return deviceClient;
    }

    /** Every node of the account: the devices and their channels. */
    public List<Nord0429PlayNode> getNodeList() {
        return nodeList;
    }

    /** The devices shown as cards: DVRs with their channels, and single cameras. */
    public List<Nord0429PlayNode> getDeviceList() {
        return deviceList;
    }

    /**
     * Takes the account's nodes as the device list returns them and puts each channel under its
     * device (a single camera is its own channel); both lists hold the same node objects.
     */
    public void setDeviceList(List<Nord0429PlayNode> nodes) {
        // Both lists are cleared first, so each call fully replaces the previous nodes.
        nodeList.clear();
        nodeList.addAll(nodes);
        deviceList.clear();
        for (Nord0429PlayNode node : nodes) {
            if (node.isDvr() || node.isTopCamera()) {
                // Children are rebuilt on every call. Otherwise a refresh would list a device's
                // channels twice.
                node.getChildren().clear();
                if (node.isTopCamera()) node.getChildren().add(node);
                deviceList.add(node);
            }
        }
        // This is a second pass, because a channel may come before its device in the input. A
        // channel whose parent is not a DVR in the list goes under no device.
        for (Nord0429PlayNode node : nodes) {
            for (Nord0429PlayNode device : deviceList) {
                if (device.isDvr() && node.isCamera() && device.getNodeId().equals(node.getParentId())) {
                    device.getChildren().add(node);
                }
            }
        }
    }
}
