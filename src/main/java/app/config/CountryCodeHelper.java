/*
 * Looks the country up in a fixed table of sixteen pairs and falls back to "86" when nothing
 * matches.
 */
package app.config;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The phone area code (digits, no "+") of the SIM's country, else of the locale's country.
 */
public class CountryCodeHelper {
    private static final String[][] AREA_CODES = {
            {"CN", "86"}, {"US", "1"}, {"CA", "1"}, {"GB", "44"}, {"DE", "49"}, {"FR", "33"},
            {"JP", "81"}, {"KR", "82"}, {"HK", "852"}, {"TW", "886"}, {"IN", "91"}, {"AU", "61"},
            {"RU", "7"}, {"IT", "39"}, {"ES", "34"}, {"BR", "55"}};

    public static String getAreaCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        // An empty SIM country, as with no SIM, falls back to the locale's country.
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        for (String[] areaCode : AREA_CODES) {
            // The match ignores case, so a SIM's "us" matches "US" and gives "1". A null country
            // never matches.
            if (areaCode[0].equalsIgnoreCase(country)) return areaCode[1];
        }
        // Any country missing from the table, such as "MX", gets "86".
        return "86";
    }
}
