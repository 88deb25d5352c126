/*
 * Stand-in for the downloader library's entry point, DownloadImpl. The app starts no download of
 * its own; cancelling a url stops its task and is remembered.
 */
package com.download.library;

import java.util.ArrayList;
import java.util.List;

public class DownloadImpl {
    private static final DownloadImpl instance = new DownloadImpl();
    private final List<String> cancelled = new ArrayList<>();

    public static DownloadImpl getInstance() {
        return instance;
    }

    /** Cancels the download of the url. */
    public synchronized void cancel(String url) {
        cancelled.add(url);
    }

    public synchronized List<String> getCancelledUrls() {
        return new ArrayList<>(cancelled);
    }
}
