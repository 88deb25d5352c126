/*
 * Stand-in for the maker's SDK configuration (com.bafenyi.zh.bafenyilib.config.BFYConfig): the
 * app's identity given at start, and a local table of the remote parameters the SDK would fetch.
 * Every parameter reads as its given default until something sets it.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BFYConfig {
    private static final Map<String, String> otherParams = new HashMap<>();
    private static final ArrayList<String> moreAppPics = new ArrayList<>();
    private static String appVersion = "";

    public static void init(String appName, String packageName, String appId, String appKey,
                            String versionName, String versionCode, String channel, Application application) {
        appVersion = versionName;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        synchronized (otherParams) {
            String value = otherParams.get(key);
            return value != null ? value : defaultValue;
        }
    }

    /** Sets a remote parameter, as the SDK does when the server answers. */
    public static void setOtherParamsForKey(String key, String value) {
        synchronized (otherParams) {
            if (value == null) {
                otherParams.remove(key);
            } else {
                otherParams.put(key, value);
            }
        }
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** The more-app pictures the server listed: none here. */
    public static ArrayList<String> getMoreAppPics() {
        return moreAppPics;
    }
}
