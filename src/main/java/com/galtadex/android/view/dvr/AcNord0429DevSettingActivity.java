/*
 * Loads one custom-function operation from a device on a worker thread and builds a label and an
 * edit field for each key of the reply's Value. On Save, it sends the edited values back through
 * the same send helper. The reply's Value object is kept in value so save can tell which keys held
 * numbers, and rows keeps the edit fields in the reply's key order. Subclasses supply only
 * getOperation and may override onSaved. Both device calls run through TaskExecutor, and each
 * result is handed back with runOnUiThread before any view is touched.
 */
package com.galtadex.android.view.dvr;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.player.view.ToastHelper;
import lib.common.util.TaskExecutor;

/**
 * A device setting screen in its plainest form: reads one custom-function operation (command
 * 66051, Request_Type 0) of the device in the extra "currentId", shows each value of its reply
 * in an editable row and writes the edited values back (Request_Type 1).
 */
public abstract class AcNord0429DevSettingActivity extends AcNord0429WithBackActivity {

    public String currentId;
    public AcNord0429Application app;
    /**
     * One edit field per key, in the order showValue added them; the LinkedHashMap keeps that
     * order so the saved JSON lists keys as the device sent them.
     */
    private final Map<String, EditText> rows = new LinkedHashMap<>();
    /**
     * The last Value the device sent or accepted; save reads each key's type from it, and a
     * successful write replaces it with the edited object.
     */
    private JSONObject value;

    /** The custom-function Operation of this setting. */
    public abstract int getOperation();

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_dev_setting;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        currentId = intent.getStringExtra("currentId");
        // Returns false without consulting the superclass when the currentId extra is absent.
        return currentId != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        app = (AcNord0429Application) getApplicationContext();
        String title = getIntent().getStringExtra("deviceName");
        if (title == null) title = getIntent().getStringExtra("title");
        // Without a name in the extras, the screen's own label (the manifest's, the row's text).
        ((TextView) findViewById(R.id.id__title)).setText(title != null ? title : getTitle());
        findViewById(R.id.id__bt_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        super.initData();
        showLoading();
        TaskExecutor.execute(() -> {
            // Runs on the worker thread: Request_Type 0 with no Value reads the current settings,
            // and null here means no response or ret -1.
            JSONObject reply = send(app, currentId, getOperation(), 0, null);
            runOnUiThread(() -> {
                hideLoading();
                // No reply, a Result other than 1, or a missing Value object all count as a failed
                // read; no rows are added and the Save button is not made visible.
                if (reply == null || reply.getIntValue("Result") != 1 || reply.getJSONObject("Value") == null) {
                    ToastHelper.show(this, R.string.s_get_failed);
                    return;
                }
                showValue(reply.getJSONObject("Value"));
            });
        });
    }

    public void showValue(JSONObject value) {
        this.value = value;
        LinearLayout list = findViewById(R.id.id__ll_values);
        // Adds one label and one edit field per key, in the key order of the JSONObject; e.g.
        // {"Volume":5,"Name":"cam"} gives a numeric field holding 5 and a text field holding cam.
        for (String key : value.keySet()) {
            TextView name = new TextView(this);
            name.setText(key);
            EditText edit = new EditText(this);
            edit.setText(String.valueOf(value.get(key)));
            // A field that started as a number accepts digits with an optional minus sign, which
            // matches the Integer.valueOf parse in save.
            if (value.get(key) instanceof Number) {
                edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            list.addView(name);
            list.addView(edit);
            rows.put(key, edit);
        }
        findViewById(R.id.id__bt_save).setVisibility(View.VISIBLE);
    }

    private void save() {
        // Passing true makes fastjson build an ordered JSONObject, so the request keeps the rows'
        // order.
        JSONObject edited = new JSONObject(true);
        for (Map.Entry<String, EditText> row : rows.entrySet()) {
            String text = row.getValue().getText().toString();
            try {
                // A key that held a Number in the stored value is parsed back to an Integer, and
                // anything else is sent as text; e.g. an emptied numeric field throws
                // NumberFormatException and the whole save stops before anything is sent.
                edited.put(row.getKey(), value.get(row.getKey()) instanceof Number ? Integer.valueOf(text) : text);
            } catch (NumberFormatException e) {
                ToastHelper.show(this, R.string.modify_s_failed);
                return;
            }
        }
        showLoading();
        TaskExecutor.execute(() -> {
            JSONObject reply = send(app, currentId, getOperation(), 1, edited);
            runOnUiThread(() -> {
                hideLoading();
                if (reply != null && reply.getIntValue("Result") == 1) {
                    // The edited object becomes the reference for the next save's type checks only
                    // after the device reports Result 1.
                    value = edited;
                    onSaved(edited);
                } else {
                    ToastHelper.show(this, R.string.modify_s_failed);
                }
            });
        });
    }

    /** The device took the edited values. */
    public void onSaved(JSONObject value) {
        ToastHelper.show(this, R.string.modify_s_success);
    }

    /** The device's JSON reply to one custom-function operation, or null when none came. */
    static JSONObject send(AcNord0429Application app, String currentId, int operation, int requestType, JSONObject value) {
        // The request body is ordered as {"Operation":op,"Request_Type":rt} plus "Value" when
        // given, and it is sent as the bytes of its JSON text under command 66051.
        JSONObject request = new JSONObject(true);
        request.put("Operation", operation);
        request.put("Request_Type", requestType);
        if (value != null) {
            request.put("Value", value);
        }
        DevResponse response = app.getDeviceClient().sendCommand(currentId, 66051, request.toJSONString().getBytes());
        // No response or ret -1 gives null; otherwise the reply text is parsed as it stands, so
        // callers must check Result themselves.
        return response == null || response.ret == -1 ? null : JSON.parseObject(response.responseJson);
    }
}
