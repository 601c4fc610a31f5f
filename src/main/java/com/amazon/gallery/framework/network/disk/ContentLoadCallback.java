package com.amazon.gallery.framework.network.disk;

/**
 * Told whether a network store got the content it was asked to load.
 */
public interface ContentLoadCallback {

    void onContentLoadSuccess();

    void onContentLoadFailure();
}
