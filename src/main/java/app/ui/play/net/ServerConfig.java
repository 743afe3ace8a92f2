package app.ui.play.net;

import app.config.AppConfig;

/**
 * The cloud's web pages (4G data recharge) are on the account's server.
 */
public class ServerConfig {
    public static String baseUrl = "http://" + AppConfig.webAddress;
}
