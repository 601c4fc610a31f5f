/*
 * Callback interface with one no-argument, no-result method, invoked to signal a data change.
 */
package com.amazon.bueller.photos.screensaver.album;

public interface OnAlbumProviderDataChange {

    void onAlbumProviderDataChange();

}
