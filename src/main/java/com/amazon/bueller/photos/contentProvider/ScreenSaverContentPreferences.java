/*
 * Reads screen saver preferences from another process through the provider registered under
 * "com.amazon.gallery.provider". It calls the same "GetScreenSaverPreferences" method that
 * ElizaContentProvider answers. The constructor sets defaults, and readValue overwrites them from
 * the returned Bundle. Shuffle is the only value that can be set locally, and it changes only this
 * object.
 */
package com.amazon.bueller.photos.contentProvider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.StartTime;
import com.amazon.bueller.photos.screensaver.AbstractScreenSaverPreferences;
import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Screen saver preferences that are read from a content provider.
 */
public class ScreenSaverContentPreferences extends AbstractScreenSaverPreferences {

    private static final String TAG = ScreenSaverContentPreferences.class.getName();

    private final ContentProviderClient contentProviderClient;

    public ScreenSaverContentPreferences(Context context) {
        super(context);
        // The client is acquired once and kept for every readValue call. Android returns null here
        // when no provider matches the authority.
        this.contentProviderClient = context.getContentResolver().acquireContentProviderClient("com.amazon.gallery.provider");
        albumId = "";
        isShuffled = false;
        style = SlideStyle.getDefault();
        speed = SlideSpeed.getDefault();
        timeDelay = StartTime.getDefaultTime();
    }

    @Override
    public final void readValue() {
        try {
            Bundle bundle = contentProviderClient.call("GetScreenSaverPreferences", null, null);
            // A null Bundle leaves the current values unchanged.
            if (bundle == null) {
                return;
            } else {
                albumId = bundle.getString(albumIdKey, "");
                isShuffled = bundle.getBoolean(shuffleKey, false);
                // Each enum is resolved from its stored string, with that type's default passed as
                // the fallback.
                style = getFromString(SlideStyle.values(), bundle.getString(styleKey), SlideStyle.getDefault());
                speed = getFromString(SlideSpeed.values(), bundle.getString(speedKey), SlideSpeed.getDefault());
                // The start time is read under the literal key "timeDelay" rather than a key
                // field.
                timeDelay = getFromString(StartTime.values(), bundle.getString("timeDelay"), StartTime.getDefaultTime());
            }
        } catch (RemoteException e) {
            // After a RemoteException the fields keep whatever values they held before this call.
            GLogger.ex(TAG, "Failed to retrieve preferences from the content provider.", e);
        }
    }

    @Override
    public final void setAlbumId(String albumId) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setShuffle(boolean value) {
        // The new value is not sent to the provider, so a later readValue overwrites it.
        isShuffled = value;
    }
}
