package app.base.util;

import android.content.Context;

import app.main.util.SpUtil;

/**
 * Keeps the push client id and the server and user of the last login.
 */
public class PlayNodeFactory {
    /** the server address of the last login; the Application starts with it */
    public static final String KEY_LOGIN_SERVER = "LOGIN_SERVER";
    public static final String KEY_LOGIN_USER = "LOGIN_USER";

    public static String clientId = "";

    public static void saveLoginUser(Context context, String server, String user) {
        SpUtil.putString(context, KEY_LOGIN_SERVER, server);
        SpUtil.putString(context, KEY_LOGIN_USER, user);
    }
}
