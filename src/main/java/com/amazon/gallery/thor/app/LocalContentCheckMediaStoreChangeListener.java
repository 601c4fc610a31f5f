package com.amazon.gallery.thor.app;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Watches the media store's photos and videos on external storage while the local content check
 * runs: when the media store changed during the check, a difference between the gallery and the
 * media store may come from that change rather than from a fault of the sync.
 */
public class LocalContentCheckMediaStoreChangeListener extends ContentObserverTrigger {
    public static final String TAG = LocalContentCheckMediaStoreChangeListener.class.getName();

    public LocalContentCheckMediaStoreChangeListener(final ContentResolver resolver, final Handler handler) {
        super(resolver, handler,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public void onTriggered(final Uri uri) {
        GLogger.d(TAG, "Media store changed during the local content check: %s", uri);
    }
}
