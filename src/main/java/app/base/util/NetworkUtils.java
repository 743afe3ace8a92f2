package app.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.Locale;

/**
 * Network, device and locale facts the login and the SDK setup send to the server.
 */
public class NetworkUtils {

    /** 0 no network, 1 mobile, 2 Wi-Fi */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service and no active network both give 0.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        // Every connected type other than Wi-Fi, Ethernet included, counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 2;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null: a missing id becomes "".
        return id == null ? "" : id;
    }

    public static String getLanguage(Context context) {
        // The context is not used. The language is the default locale's, as in "en".
        return Locale.getDefault().getLanguage();
    }

    /** Phone login needs a phone that receives the SMS code. */
    public static boolean isPhoneLoginSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
