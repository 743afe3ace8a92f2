package app.config;

/**
 * All values but webAddress are compile-time constants, so code that reads them gets them inlined
 * and needs a rebuild when they change. webAddress is the cloud server ("host" or "host:port") that
 * the login screen's server popup changes.
 */
public final class AppConfig {
    public static final boolean debug = false;
    public static final String appId = "com.example.slink";
    public static final String buildType = "release";
    public static final String appName = "slink";
    public static final int versionCode = 311;
    public static final String versionName = "3.1.1";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String serverHost = "api.camera.example";
    public static String webAddress = serverHost;
}
