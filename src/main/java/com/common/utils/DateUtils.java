package com.common.utils;

import java.util.Locale;

/**
 * Times of day kept as seconds since midnight.
 */
public class DateUtils {

    /** 3600 * 8 + 60 * 30 -> "08:30". */
    public static String formatTime(int seconds) {
        // Seconds are dropped and hours are not wrapped: 90059 gives "25:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }
}
