// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): no push service is reached. After
// initialize() it hands out a client id made once per install, which the app registers with its
// cloud server like a real one.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        if (!prefs.contains("cid")) {
            prefs.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public String getClientid(Context context) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE).getString("cid", null);
    }
}
