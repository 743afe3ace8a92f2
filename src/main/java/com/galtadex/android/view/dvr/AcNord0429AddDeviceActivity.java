/*
 * Collects a device's settings from a form and passes them to DeviceManager.addDevice, using a
 * UMID in P2P mode or an IP and port in IP mode. onViewClicked dispatches on the clicked view's
 * id: it switches the mode, picks the stream, starts a QR scan, adds, searches the LAN, or
 * otherwise treats the view as a channel-count choice. A QR scan result fills the UMID field. A
 * tap on a found LAN device fills the UMID, the IP and, when empty, the name.
 */
package com.galtadex.android.view.dvr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.Nord0429LocalDevBean;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.listadapter.Nord0429LocalDevAdapter;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.stream.SLinkLibSearch;

import org.greenrobot.eventbus.EventBus;

import app.account.ApiCallback;
import app.base.account.DeviceManager;
import app.main.config.event.DevRefreshEvent;
import lib.common.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a device by hand: name, UMID (typed, scanned or found on the LAN) or IP address and port,
 * user and password, stream and channel count. The device list reloads after an add.
 */
public class AcNord0429AddDeviceActivity extends AcNord0429WithBackActivity {
    public EditText etDevNamenordf0429;
    public RadioButton nordf0429rbP2p;
    public RadioButton nordf0429rbIpAddress;
    public EditText etUmidnordf0429;
    public RelativeLayout llUmidnordf0429;
    public EditText etIpAddressnordf0429;
    public EditText etPortnordf0429;
    public LinearLayout llIpPortnordf0429;
    public EditText etUnamenordf0429;
    public EditText etPwdnordf0429;
    public TextView tvStreamnordf0429;
    public ImageView btScannordf0429;
    public TextView channel1nordf0429;
    public TextView channel4nordf0429;
    public TextView channel8nordf0429;
    public TextView channel9nordf0429;
    public TextView channel16nordf0429;
    public TextView channel25nordf0429;
    public TextView channel36nordf0429;
    public TextView channel64nordf0429;
    public TextView channel128nordf0429;

    /**
     * Passed straight to addDevice as the connection mode, and decides which of the UMID or IP
     * fields addDevice reads.
     */
    private int connMode = 2;          // 2: UMID (P2P), 0: IP
    /**
     * Index into the stream picker's two choices, also passed to addDevice; starts at 0.
     */
    private int streamType;            // 0 主码流, 1 副码流
    /**
     * Matches the 1-channel option activated in initView until another channel view is clicked.
     */
    private int channelCount = 1;
    /**
     * UMID from the code extra, put into the UMID field at start; null leaves the field empty.
     */
    private String code;
    /**
     * Made on the first search result and reused for later searches.
     */
    private Nord0429LocalDevAdapter localDevAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AcNord0429AddDeviceActivity.class));
    }

    /** type 1: a device set up by hand, not yet on the network. */
    public static void launchWithType(Activity activity, int type) {
        Intent intent = new Intent(activity, AcNord0429AddDeviceActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** A scanned UMID; type 2 is a 4G device. */
    public static void launchWithCode(Activity activity, String code, int type) {
        Intent intent = new Intent(activity, AcNord0429AddDeviceActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_add_device;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        code = intent.getStringExtra("code");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etUmidnordf0429.setText(code);
        channel1nordf0429.setActivated(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The radio buttons show only one of the two address groups, matching connMode.
            case R.id.id__rb_p2p:
                connMode = 2;
                llUmidnordf0429.setVisibility(View.VISIBLE);
                llIpPortnordf0429.setVisibility(View.GONE);
                break;
            case R.id.id__rb_ip_address:
                connMode = 0;
                llUmidnordf0429.setVisibility(View.GONE);
                llIpPortnordf0429.setVisibility(View.VISIBLE);
                break;
            case R.id.id__tv_stream:
                final String[] streams = {getString(R.string.s_maintype), getString(R.string.s_subtype)};
                new AlertDialog.Builder(this)
                        .setTitle(R.string.s_streamtype1)
                        .setSingleChoiceItems(streams, streamType, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                streamType = which;
                                tvStreamnordf0429.setText(streams[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.id__bt_scan:
                new IntentIntegrator(this).initiateScan(IntentIntegrator.QR_CODE_TYPES);
                break;
            case R.id.id__bt_add:
                addDevice();
                break;
            case R.id.id__bt_local_search:
                searchLocalDevices();
                break;
            // Every id not listed above is taken as a channel view, whose text gives the count.
            default:
                // 通道数
                highlightChannel(view);
                break;
        }
    }

    private void highlightChannel(View selected) {
        // All nine channel views; the clicked one is activated and all others are deactivated.
        TextView[] channels = {channel1nordf0429, channel4nordf0429, channel8nordf0429, channel9nordf0429, channel16nordf0429,
                channel25nordf0429, channel36nordf0429, channel64nordf0429, channel128nordf0429};
        for (TextView channel : channels) {
            channel.setActivated(channel == selected);
            if (channel == selected) {
                // The view's text is the number, e.g. the view showing 16 sets channelCount to 16.
                channelCount = Integer.parseInt(channel.getText().toString());
            }
        }
    }

    private void addDevice() {
        String name = etDevNamenordf0429.getText().toString().trim();
        // Only the field of the current mode is read; the other address is sent empty, and in UMID
        // mode the port is sent as 0.
        String umid = connMode == 2 ? etUmidnordf0429.getText().toString().trim() : "";
        String ip = connMode == 0 ? etIpAddressnordf0429.getText().toString().trim() : "";
        String port = connMode == 0 ? etPortnordf0429.getText().toString().trim() : "0";
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.add_s_input_name);
            return;
        }
        if (connMode == 2 && TextUtils.isEmpty(umid)) {
            showToast(R.string.add_s_input_umid);
            return;
        }
        // isDigitsOnly is true for an empty string, so the separate isEmpty check is what rejects
        // a blank port: port "" passes the first test and fails the second.
        if (connMode == 0 && (TextUtils.isEmpty(ip) || !TextUtils.isDigitsOnly(port) || TextUtils.isEmpty(port))) {
            showToast(R.string.add_s_input_ip);
            return;
        }
        showLoading();
        // The password is not trimmed, unlike the other text fields, so spaces in it are kept.
        DeviceManager.addDevice(name, connMode, umid, ip, Integer.parseInt(port), etUnamenordf0429.getText().toString().trim(),
                etPwdnordf0429.getText().toString(), channelCount, streamType, closeWhenAdded(this));
    }

    /** The end of an add: the device list reloads and the screen closes; a failure says why. */
    static ApiCallback.ResultListener<Integer, Integer> closeWhenAdded(AcNord0429WithBackActivity screen) {
        // Static so the Wi-Fi setup screen can reuse it; both answers carry a string resource id
        // that is shown as a toast.
        return new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onSuccess(Integer resId) {
                screen.hideLoading();
                screen.showToast(resId);
                // The DevRefreshEvent is posted before finishing, for whatever reloads the device
                // list.
                EventBus.getDefault().post(new DevRefreshEvent());
                screen.finish();
            }

            @Override
            public void onFailure(Integer resId) {
                screen.hideLoading();
                screen.showToast(resId);
            }
        };
    }

    /** Cameras on the LAN; a tap on one's add button fills the form with it. */
    private void searchLocalDevices() {
        showLoading();
        TaskExecutor.execute(() -> {
            // The LAN search runs on a worker thread; its JSON text is parsed there, and the array
            // is handed to the main thread through handler.
            final JSONArray found = JSON.parseArray(SLinkLibSearch.searchDevices());
            handler.post(() -> showLocalDevices(found));
        });
    }

    private void showLocalDevices(JSONArray found) {
        hideLoading();
        List<String> added = new ArrayList<>();
        // UMIDs of devices already in the app's node list, used to flag found devices as added.
        for (Nord0429PlayNode node : ((AcNord0429Application) getApplication()).getNodeList()) {
            added.add(node.getUmid());
        }
        List<Nord0429LocalDevBean> devices = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            JSONObject device = found.getJSONObject(i);
            // Each found device gives its sDevId, sIpaddr_1 and sDevModel, plus whether that id is
            // already in the list.
            devices.add(new Nord0429LocalDevBean(device.getString("sDevId"), device.getString("sIpaddr_1"), device.getString("sDevModel"),
                    added.contains(device.getString("sDevId"))));
        }
        // An empty result still replaces the list, clearing devices from an earlier search.
        if (devices.isEmpty()) {
            showToast(R.string.add_s_no_lan_device);
        }
        if (localDevAdapter == null) {
            RecyclerView localDevList = findViewById(R.id.id__rv_local_dev);
            localDevList.setLayoutManager(new LinearLayoutManager(this));
            localDevAdapter = new Nord0429LocalDevAdapter(R.layout.nordl0429_item_local_dev);
            localDevAdapter.bindToRecyclerView(localDevList);
            // Child-view taps (the item's add button) fill the form; the name is only filled when
            // the user has not typed one.
            localDevAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                Nord0429LocalDevBean device = localDevAdapter.getItem(position);
                etUmidnordf0429.setText(device.getsDevId());
                etIpAddressnordf0429.setText(device.getsIpaddr_1());
                if (TextUtils.isEmpty(etDevNamenordf0429.getText())) {
                    etDevNamenordf0429.setText(device.getsDevModel());
                }
            });
        }
        localDevAdapter.replaceData(devices);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results not produced by the scanner parse to null and are left to the super call.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            etUmidnordf0429.setText(result.getContents());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
