package app.base.util;

import android.content.Context;
import android.os.Environment;

import com.PublicLibs.Realview.Nord0429PlayNode;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.main.util.SpUtil;

/**
 * Keeps the push client id and the server and user of the last login.
 */
public class PlayNodeFactory {
    /** the server address of the last login; the Application starts with it */
    public static final String KEY_LOGIN_SERVER = "LOGIN_SERVER";
    /**
     * The user name of the last login, saved next to its server.
     */
    public static final String KEY_LOGIN_USER = "LOGIN_USER";
    /** the camera's Wi-Fi hotspot that AP setup sends the Wi-Fi to: 172.20.120.1, 5800 when not set */
    public static final String KEY_AP_HOST = "AP_HOST";
    public static final String KEY_AP_PORT = "AP_PORT";

    /**
     * The push client id, "" until something assigns it.
     */
    public static String clientId = "";

    /** The nodes of the last device list. */
    private static final List<Nord0429PlayNode> nodes = new ArrayList<>();

    /**
     * The list is copied in, so later changes to playNodes do not reach it.
     */
    public static void save(List<Nord0429PlayNode> playNodes) {
        // Clearing and refilling happen under one lock on the list.
        synchronized (nodes) {
            nodes.clear();
            nodes.addAll(playNodes);
        }
    }

    /** The node with this id among the account's nodes, or null. */
    public static Nord0429PlayNode createPlayNode(List<Nord0429PlayNode> nodeList, String nodeId) {
        for (Nord0429PlayNode node : nodeList) {
            // The first node whose id equals nodeId wins. Each node needs a non-null id.
            if (node.getNodeId().equals(nodeId)) {
                return node;
            }
        }
        return null;
    }

    /** Where live view keeps the last frame of each channel, shown on the device cards. */
    public static String getThumbDir() {
        // Paths end in '/', as in <storage>/<appName>/thumb/, so a file name can be appended
        // directly.
        return Environment.getExternalStorageDirectory().getPath() + "/" + AppConfig.appName + "/thumb/";
    }

    /** Where live view saves snapshots (one folder per device); the album's photo page lists them. */
    public static String getImageRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + AppConfig.appName + "/image/";
    }

    /** Where live view saves recordings (one folder per device); the album's recording page lists them. */
    public static String getRecordRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + AppConfig.appName + "/record/";
    }

    /**
     * Server and user are written together, so both describe the same login.
     */
    public static void saveLoginUser(Context context, String server, String user) {
        SpUtil.putString(context, KEY_LOGIN_SERVER, server);
        SpUtil.putString(context, KEY_LOGIN_USER, user);
    }
}
