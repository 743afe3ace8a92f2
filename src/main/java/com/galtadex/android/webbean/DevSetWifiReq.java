package com.galtadex.android.webbean;

import com.google.gson.Gson;

/**
 * Custom-function request (command 66051) that gives a camera on its own hotspot the Wi-Fi to
 * join, with the setup code it registers under: Operation 113, Request_Type 1 (write).
 */
public class DevSetWifiReq {
    public static final int OPERATION = 113;

    /**
     * Gson writes the field names as they stand (Operation, Request_Type, Value, SSID, Password,
     * Code), so renaming them changes the request.
     */
    private int Operation = OPERATION;
    private int Request_Type = 1;
    private ValueBean Value;

    public void setValue(ValueBean value) {
        Value = value;
    }

    public byte[] toBytes() {
        // getBytes() with no argument uses the platform default charset.
        return new Gson().toJson(this).getBytes();
    }

    public static class ValueBean {
        private String SSID;
        private String Password;
        private String Code;

        public ValueBean(String ssid, String password, String code) {
            SSID = ssid;
            Password = password;
            Code = code;
        }
    }
}
