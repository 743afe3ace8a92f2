/*
 * Shows the accounts a device is shared with and lets the user add or end a share. The node
 * arrives as a Serializable extra. initData asks ClientCore for the node's shares and fills the
 * list. share sends an add (type 1) or remove (type 2) request and, when the server answers 200,
 * reloads the list by calling initData again. Every reply arrives on a main-looper Handler, so the
 * adapter and toasts are touched on the UI thread.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDeviceShares;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.listadapter.MyShareAdapter;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import java.util.Collections;
import java.util.List;

import sdk.client.ClientCore;

/**
 * 设备分享: the accounts the device is shared to, sharing it to another account and ending a share.
 */
public class AcNord0429ShareDevActivity extends AcNord0429WithBackActivity {

    private Nord0429PlayNode node;
    private MyShareAdapter adapter;

    /**
     * Puts the node in as a Serializable extra because parseIntent reads it back with
     * getSerializableExtra and returns false without it.
     */
    public static void launch(Context context, Nord0429PlayNode node) {
        Intent in = new Intent(context, AcNord0429ShareDevActivity.class);
        in.putExtra("node", node);
        context.startActivity(in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_share_dev;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (Nord0429PlayNode) intent.getSerializableExtra("node");
        return node != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.id__title)).setText(node.getName());
        RecyclerView list = findViewById(R.id.id__rv_share);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyShareAdapter(R.layout.item_my_share);
        adapter.bindToRecyclerView(list);
        // A click on a child view of a row ends that row's share, using the account the device was
        // shared to.
        adapter.setOnItemChildClickListener((a, view, position) -> share(2, adapter.getItem(position).share_to));
        findViewById(R.id.id__bt_share).setOnClickListener(v -> {
            String account = ((EditText) findViewById(R.id.id__et_share_to)).getText().toString().trim();
            // Blank or whitespace-only input is ignored without any message.
            if (!TextUtils.isEmpty(account)) {
                share(1, account);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        ClientCore.getInstance().requestDeviceShares(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseDeviceShares response = (ResponseDeviceShares) msg.obj;
                // Anything other than header code 200 with a share list leaves the current rows
                // unchanged, and no error is shown.
                if (response != null && response.h != null && response.h.e == 200 && response.shares != null) {
                    adapter.replaceData(response.shares);
                }
            }
        }, ids());
    }

    /** type 1 shares the device to the account, type 2 ends that share; the list is read again. */
    private void share(int type, String account) {
        showLoading();
        ClientCore.getInstance().requestDeviceShare(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                hideLoading();
                ResponseCommon response = (ResponseCommon) msg.obj;
                boolean ok = response != null && response.h != null && response.h.e == 200;
                showToast(ok ? R.string.modify_s_success : R.string.modify_s_failed);
                if (ok) {
                    // On success, initData fetches the list again instead of the rows being edited
                    // locally.
                    initData();
                }
            }
        }, type, 0, ids(), account, null);
    }

    private List<String> ids() {
        // The share requests take a list of node ids, and this screen only ever sends the one
        // node's id.
        return Collections.singletonList(node.getNodeId());
    }
}
