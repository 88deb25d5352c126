/*
 * Stand-in for the downloader library's entry point (the downloader's DownloadImpl, as the app names
 * it). The app starts no download of its own; cancelling a url stops its task and is remembered.
 */
package f.f.a;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final d_2 instance = new d_2();
    private final List<String> cancelled = new ArrayList<>();

    public static d_2 a() {
        return instance;
    }

    /** Cancels the download of the url. */
    public synchronized void a(String url) {
        cancelled.add(url);
    }

    public synchronized List<String> getCancelledUrls() {
        return new ArrayList<>(cancelled);
    }
}
