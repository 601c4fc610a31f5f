/*
 * LoadTracker whose callbacks for a Glide request's start, ready and failure, and its visual
 * indicator switch, all have empty bodies, so calling them records and shows nothing.
 */
package com.amazon.gallery.foundation.utils.perf;

import android.view.View;

import com.bumptech.glide.request.RequestListener;

public class ImageLoadTracker implements LoadTracker {
    @Override
    public void onStart(RequestListener listener, boolean isMainTarget, View targetView) {
    }

    @Override
    public void onReady(RequestListener listener, boolean isMainTarget, View targetView, boolean isFirstResource) {
    }

    @Override
    public void onException(RequestListener listener, boolean isMainTarget, View targetView) {
    }

    @Override
    public void showVisualIndicator(boolean enabled) {
    }
}
