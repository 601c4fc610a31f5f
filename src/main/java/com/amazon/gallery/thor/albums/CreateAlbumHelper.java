package com.amazon.gallery.thor.albums;

import android.content.Intent;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.thor.app.activity.CreateAlbumActivity;

/**
 * Starts the flow that names a new album and picks its photos, when the device is online.
 */
public class CreateAlbumHelper {
    public final BeanAwareActivity activity;

    public CreateAlbumHelper(final BeanAwareActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        if (activity == null || activity.getAppComponent().getNetworkConnectivity().promptIfOffline(activity)) {
            return;
        }
        activity.startActivity(new Intent(activity, CreateAlbumActivity.class));
    }
}
