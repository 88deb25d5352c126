/*
 * Stand-in for the analytics SDK (com.umeng.analytics.MobclickAgent): events are accepted and
 * dropped; nothing leaves the device.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
