package com.amazon.gallery.thor.cds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.framework.PhotosApplication;

import javax.inject.Inject;

/**
 * Told (by the manifest's filter) when the app is updated or the device's language changes, both
 * of which change how this device's source is described to the cloud drive.
 */
public class SourceInfoRefreshEventReceiver extends BroadcastReceiver {

    @Inject
    public SourceInfoRefreshProcessor sourceInfoRefreshProcessor;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        PhotosApplication.getAppComponent().inject(this);
        sourceInfoRefreshProcessor.requestRefresh();
    }
}
