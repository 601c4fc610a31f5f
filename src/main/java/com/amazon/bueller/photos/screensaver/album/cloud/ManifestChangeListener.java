/*
 * Callbacks for when the stored manifest is replaced or found unchanged.
 */
package com.amazon.bueller.photos.screensaver.album.cloud;

public interface ManifestChangeListener {
    void onManifestChange();
    void onManifestUnchanged();
}
