package app.base.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Beans.DevRechargeStatus;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtadex.slink.R;

import java.util.List;

import app.account.ApiCallback;
import lib.common.request.DeviceUpdateRequest;
import lib.common.ui.NodeNameRequest;
import sdk.client.ClientCore;
import sdk.client.NodeType;

/**
 * Device changes of the account, on the cloud server or in the local cache (ClientCore decides);
 * results are string resource ids to show.
 */
public class DeviceManager {
    /** The vendor of the devices this app adds (the one the device's own hotspot answers as). */
    public static final int VENDOR_ID = 1009;

    /** Deletes the device with its channels. */
    public static void deleteDevice(Nord0429PlayNode node, final ApiCallback.ResultListener<Integer, Integer> listener) {
        // The Handler on the main looper makes the listener run on the UI thread, so it may touch
        // views.
        ClientCore.getInstance().deleteNode(node.getNodeId(), 1, 1, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseCommon response = (ResponseCommon) msg.obj;
                // A null reply or a reply without a header counts as failure. Only e == 200 is
                // success.
                if (response != null && response.h != null && response.h.e == 200) {
                    listener.onSuccess(R.string.delete_s_success);
                } else {
                    listener.onFailure(R.string.delete_s_failed);
                }
            }
        });
    }

    /**
     * Adds a device with chNum channels (connMode 2: by UMID, 0: by IP and port) under the account,
     * or to the local cache in local mode.
     */
    public static void addDevice(String name, int connMode, String umid, String ip, int port, String user, String pwd, int chNum, int stream, final ApiCallback.ResultListener<Integer, Integer> listener) {
        // The device is added as a parent node under VENDOR_ID. Name, connection, login, channels
        // and stream come from the caller.
        ClientCore.getInstance().addDevices(name, "0", NodeType.PARENT, connMode, VENDOR_ID, umid, ip, port, user, pwd, chNum, 0, stream, 0, 0, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A reply of any other type is taken as no reply, so it lands in the failure
                // branch.
                ResponseCommon response = msg.obj instanceof ResponseCommon ? (ResponseCommon) msg.obj : null;
                if (response != null && response.h != null && response.h.e == 200) {
                    listener.onSuccess(R.string.add_s_success);
                } else {
                    // what == -104 is the one failure told apart: the name was refused as too
                    // long.
                    listener.onFailure(msg.what == -104 ? R.string.add_s_name_too_long : R.string.add_s_failed);
                }
            }
        });
    }

    /** Saves the device's name, login and stream (and its channels' login). */
    public static void modifyDevice(DeviceUpdateRequest request, ApiCallback.ResultListener<Integer, Integer> listener) {
        // The device keeps the name it has, and its other fields are sent again from the node.
        Nord0429PlayNode node = request.getNode();
        save(node, node.getName(), listener);
    }

    /** Renames a device or a channel. */
    public static void modifyNode(NodeNameRequest request, ApiCallback.ResultListener<Integer, Integer> listener) {
        Nord0429PlayNode node = request.getNode();
        save(node, request.getName(), listener);
    }

    /**
     * Every field of the node is sent again with the given name, so the node must already hold the
     * values to keep.
     */
    private static void save(Nord0429PlayNode node, String name, final ApiCallback.ResultListener<Integer, Integer> listener) {
        ClientCore.getInstance().modifyDevInfo(node.getNodeId(), name, 0, node.dev_type, node.getVendorId(), node.getUmid(), node.getIp(), node.getPort(), node.getDev_user(), node.getDev_passaword(),
                node.getDev_ch_num(), node.getDev_stream_no(), "", 0, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseCommon response = (ResponseCommon) msg.obj;
                if (response != null && response.h != null && response.h.e == 200) {
                    listener.onSuccess(R.string.modify_s_success);
                } else {
                    listener.onFailure(R.string.modify_s_failed);
                }
            }
        });
    }

    /** Data-plan status of 4G devices, by serial number (umid). */
    public static void queryRechargeStatus(List<String> sns, final ApiCallback.ResultListener<DevRechargeStatus, Integer> listener) {
        JSONObject body = new JSONObject();
        body.put("sns", sns);
        // The serials go to the cloud API, version 1.0.2, as the JSON list "sns".
        ClientCore.getInstance().requestCloudApi("1.0.2", "/iot/4g/status", body.toJSONString(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseNewBaseDictionary response = (ResponseNewBaseDictionary) msg.obj;
                // Success needs code 200 and a data object. data is written to JSON and parsed
                // again to map it onto DevRechargeStatus.
                if (response != null && response.code == 200 && response.data != null) {
                    listener.onSuccess(JSON.parseObject(JSON.toJSONString(response.data), DevRechargeStatus.class));
                } else {
                    // On failure msg.what is handed back, not a string resource id as in the other
                    // calls.
                    listener.onFailure(msg.what);
                }
            }
        });
    }
}
