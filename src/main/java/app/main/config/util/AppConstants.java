package app.main.config.util;

import app.ui.play.net.ServerConfig;

/** The cloud's web pages (4G data-plan recharge): baseUrl is ServerConfig's, the server in use. */
public class AppConstants extends ServerConfig {
}
