package com.galtadex.android.webbean;

import com.google.gson.Gson;

/**
 * Custom-function request (command 66051) that gives a camera in AP mode the Wi-Fi to join and the
 * code it binds with: Operation 100, Request_Type 1.
 */
public class DevSetWifiReq {
    private final int Operation = 100;
    private final int Request_Type = 1;
    private ValueBean Value;

    public void setValue(ValueBean value) {
        Value = value;
    }

    public byte[] toBytes() {
        return new Gson().toJson(this).getBytes();
    }

    public static class ValueBean {
        private final String Ssid;
        private final String Pwd;
        private final String Code;

        public ValueBean(String ssid, String pwd, String code) {
            Ssid = ssid;
            Pwd = pwd;
            Code = code;
        }
    }
}
