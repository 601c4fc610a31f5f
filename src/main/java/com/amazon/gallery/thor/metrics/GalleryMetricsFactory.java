package com.amazon.gallery.thor.metrics;

import android.content.Context;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricsFactory;

/**
 * The app's client metrics factory: the platform's one for this process.
 */
public final class GalleryMetricsFactory {

    private GalleryMetricsFactory() {
    }

    public static MetricsFactory getMetricsFactory(final Context context) {
        return AndroidMetricsFactoryImpl.getInstance(context);
    }
}
