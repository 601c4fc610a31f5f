/*
 * Receives the load, error and unload results for one image request from SicsImageLoader.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import android.graphics.drawable.Drawable;

public interface SicsImageCallback {
    void onImageLoaded(Drawable drawable);

    void onImageError(String errorMessage, Exception exception);

    void onImageUnloaded();
}
