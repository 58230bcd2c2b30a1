// Stand-in for the maker's SDK configuration (com.bafenyi.zh.bafenyilib.config.BFYConfig):
// keeps what init gets; its remote parameter store and update server have nothing configured.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

/**
 * App identity given at start-up, and the remote parameters (none configured, so every lookup
 * answers its default).
 */
public class BFYConfig {

    public static String appName;
    public static String packageName;
    public static String appId;
    public static String appKey;
    public static String versionName;
    public static String versionCode;
    public static String channel;
    public static String oaid;
    public static Application application;

    public static void init(String appName, String packageName, String appId, String appKey,
                            String versionName, String versionCode, String channel, Application application) {
        init(appName, packageName, appId, appKey, versionName, versionCode, channel, BFYConfig.oaid, application);
    }

    public static void init(String appName, String packageName, String appId, String appKey,
                            String versionName, String versionCode, String channel, String oaid,
                            Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appKey = appKey;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.oaid = oaid;
        BFYConfig.application = application;
    }

    /** No remote parameters are configured, so the default comes back. */
    public static String getOtherParamsForKey(String key, String def) {
        return def;
    }

    /** Latest published version code: with no update server it is the installed one. */
    public static String getUpdateVersion() {
        return getAppVersionCode();
    }

    /** Installed version code given to init, "0" before init. */
    public static String getAppVersionCode() {
        return versionCode == null ? "0" : versionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appKey;
    }

    /** Ad server name: none. */
    public static String getAdServer() {
        return "";
    }

    /** Remote "restricted city" answer: never restricted. */
    public static boolean getTenseCity() {
        return false;
    }
}
