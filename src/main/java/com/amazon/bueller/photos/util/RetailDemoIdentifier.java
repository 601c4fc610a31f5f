/*
 * Reports whether the device runs in retail demo mode, caching the TvDemoManager answer until
 * updateDemoStatus is called again.
 */
package com.amazon.bueller.photos.util;

import android.content.Context;

import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.tv.util.TvDemoManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides a source for static demo identifiers.
 *
 */

@Singleton
public final class RetailDemoIdentifier implements PhotosDemoManager {
    private final Context context;
    private boolean forceDemoMode = false;
    private boolean isDemoMode = false;

    @Inject
    public RetailDemoIdentifier(final Context context) {
        this.context = context;
    }

    public void updateDemoStatus() {
        // Must be called before isInDemoMode gives a real answer; until then the cached value is
        // false.
        isDemoMode = TvDemoManager.isDemo(context);
    }

    @Override
    public boolean isInDemoMode() {
        return forceDemoMode || isDemoMode;
    }
}
