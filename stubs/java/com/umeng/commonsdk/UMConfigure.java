/*
 * Stand-in for the analytics SDK's set-up (com.umeng.commonsdk.UMConfigure): nothing to set up;
 * no data leaves the device.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
