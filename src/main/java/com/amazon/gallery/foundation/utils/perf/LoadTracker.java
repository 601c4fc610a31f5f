/*
 * Callbacks for a Glide image request on a target view as it starts, becomes ready or fails, plus
 * a switch for a visual indicator.
 */
package com.amazon.gallery.foundation.utils.perf;

import android.view.View;

import com.bumptech.glide.request.RequestListener;

public interface LoadTracker {
    void onStart(RequestListener listener, boolean isMainTarget, View targetView);
    void onReady(RequestListener listener, boolean isMainTarget, View targetView, boolean isFirstResource);
    void onException(RequestListener listener, boolean isMainTarget, View targetView);

    void showVisualIndicator(boolean enabled);
}
