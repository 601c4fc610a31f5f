/*
 * Base for slideshow helpers that must reach an activity without keeping it alive. The activity is
 * held in a WeakReference, and the network connectivity checker is taken from the application
 * component at construction. promptIfOffline treats a collected activity the same as being
 * offline.
 */
package com.amazon.gallery.thor.slideshow;

import android.app.Activity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.lang.ref.WeakReference;

public abstract class SlideshowHelper {
    public final WeakReference<Activity> activityRef;
    public final NetworkConnectivity networkConnectivity;

    public SlideshowHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        PhotosApplication.getAppComponent().getCdsManager();
        networkConnectivity = PhotosApplication.getAppComponent().getNetworkConnectivity();
    }

    public boolean promptIfOffline() {
        Activity activity = getActivity();
        return activity == null || networkConnectivity.promptIfOffline(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }
}
