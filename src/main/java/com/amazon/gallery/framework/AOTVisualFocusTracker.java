/*
 * Lifecycle observer that adds visual focus through the wrapper on resume and releases it on
 * pause. It ignores foreground, background and start events.
 */
package com.amazon.gallery.framework;

import android.app.Activity;

import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;

/**
 * AOT creates an obj (VisualFocus) on resume of any Activity and releases on pause.
 */
public class AOTVisualFocusTracker implements GalleryActivityLifecycleNotifier.Observer {
    public final SimClientWrapper simClientWrapper;

    public AOTVisualFocusTracker(final SimClientWrapper simClientWrapper) {
        this.simClientWrapper = simClientWrapper;
    }

    @Override
    public void onApplicationForegrounded(final Activity activity) {

    }

    @Override
    public void onApplicationBackgrounded(final Activity activity) {

    }

    @Override
    public void onActivityStarted(final Activity activity) {

    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // GalleryActivityLifecycleNotifier calls this only when the first activity resumes, so
        // focus is added once rather than once per activity.
        simClientWrapper.addVisualFocus();
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        // The notifier calls this only when no activity remains resumed, which pairs it with the
        // single add.
        simClientWrapper.releaseVisualFocus();
    }

}
