/*
 * Stand-in for the downloader library's runtime (the downloader's Runtime, as the app names it):
 * its debug switch and its log.
 */
package f.f.a;

import android.util.Log;

public class q {
    private static final q instance = new q();
    private boolean debug = true;

    public static q k() {
        return instance;
    }

    public boolean j() {
        return debug;
    }

    public void b(String tag, String message) {
        if (debug) {
            Log.i("Download-" + tag, message);
        }
    }
}
