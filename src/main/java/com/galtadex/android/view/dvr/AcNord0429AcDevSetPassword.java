/*
 * Operation 102 edits the device's login. Once the device has accepted it, onSaved finds the
 * matching play node, copies the new User and Password into it, rebuilds its connection parameters
 * from its fields and sends the node to the server through DeviceManager. A successful server
 * update posts a SettingsChangedEvent carrying the node, and either answer hides the loading
 * dialog and toasts the result id it was given.
 */
package com.galtadex.android.view.dvr;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.account.ApiCallback;
import app.base.account.DeviceManager;
import app.main.config.event.SettingsChangedEvent;
import lib.common.request.DeviceUpdateRequest;

/**
 * 密码管理: the device's login (Operation 102, User and Password). Once the device took a new
 * login, the device node (extra "nodeId") is saved with it on the server and the change is posted.
 */
public class AcNord0429AcDevSetPassword extends AcNord0429DevSettingActivity {

    @Override
    public int getOperation() {
        return 102;
    }

    @Override
    public void onSaved(JSONObject value) {
        Nord0429PlayNode node = null;
        // Every node is checked with no early exit, so if ids repeat, the last match is used.
        for (Nord0429PlayNode item : app.getNodeList()) {
            if (item.getNodeId().equals(getIntent().getStringExtra("nodeId"))) {
                node = item;
            }
        }
        // No node with that id: only the inherited handling runs and nothing is sent to the
        // server.
        if (node == null) {
            super.onSaved(value);
            return;
        }
        final Nord0429PlayNode device = node;
        device.setDev_user(value.getString("User"));
        device.setDev_passaword(value.getString("Password"));
        device.setConnParams(DevItemInfo.toConnectParams(device.getVendorId(), device.getUmid(), device.getIp(), device.getPort(), device.getDev_user(), device.getDev_passaword(),
                device.getDev_ch_num(), device.getDev_ch_no(), device.getDev_stream_no()));
        DeviceUpdateRequest request = new DeviceUpdateRequest();
        request.setNode(device);
        showLoading();
        DeviceManager.modifyDevice(request, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                showToast(result);
                EventBus.getDefault().post(new SettingsChangedEvent(device));
            }

            @Override
            public void onFailure(Integer result) {
                hideLoading();
                showToast(result);
            }
        });
    }
}
