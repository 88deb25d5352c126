/*
 * Sends a named event id to the analytics agent, with no extra attributes.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计事件上报
 */
public class EventTracker {

    public static void track(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
