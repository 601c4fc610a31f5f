package com.amazon.weblab.mobile.cache;

/**
 * Generic cache refresher interface used to notify other object that a cache has expired.
 */
public interface ICacheRefresher {
    /**
     * Notifies the listener that the treatment has expired and should be refreshed.
     */
    void refresh();
}
