package com.amazon.gallery.framework.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the failed attempts of each download and says whether one more is allowed.
 */
public class DownloadManagerRetryWatchdog {
    public static final int MAX_ATTEMPTS = 3;

    private final Map<Object, Integer> failedAttempts = new ConcurrentHashMap<>();

    /**
     * Records a failed attempt of the download.
     *
     * @return whether the download may be tried again
     */
    public boolean onDownloadFailed(Object downloadId) {
        final int failures = failedAttempts.merge(downloadId, 1, Integer::sum);
        if (failures >= MAX_ATTEMPTS) {
            failedAttempts.remove(downloadId);
            return false;
        }
        return true;
    }

    public void onDownloadSucceeded(Object downloadId) {
        failedAttempts.remove(downloadId);
    }

    public void reset() {
        failedAttempts.clear();
    }
}
