/*
 * Stand-in for the analytics SDK (com.umeng.analytics.MobclickAgent): events are recorded on the
 * device, in order, instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    /** The events recorded so far. */
    public static synchronized List<String> getRecordedEvents() {
        return new ArrayList<>(events);
    }
}
