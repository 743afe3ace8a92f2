package app.ui.play.net;

import app.config.AppConfig;

/**
 * The cloud's web pages (4G data recharge) are on the account's server: baseUrl follows
 * AppConfig.webAddress where that is set (the app's start and the login screen's server popup).
 */
public class ServerConfig {
    /**
     * Evaluated once when the class loads; a later change of webAddress needs baseUrl assigned
     * again.
     */
    public static String baseUrl = "http://" + AppConfig.webAddress;
}
