package app.main.config.util;

import app.config.AppConfig;

public class AppConstants {

    /** The cloud's web pages (4G data-plan recharge). */
    public static String baseUrl = "http://" + AppConfig.serverHost;
}
