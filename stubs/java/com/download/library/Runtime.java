/*
 * Stand-in for the downloader library's Runtime: its debug switch and its log.
 */
package com.download.library;

import android.util.Log;

public class Runtime {
    private static final Runtime instance = new Runtime();
    private boolean debug = true;

    public static Runtime getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public void log(String tag, String message) {
        if (debug) {
            Log.i("Download-" + tag, message);
        }
    }
}
