/*
 * Turns a file path into a media content Uri by asking the Android media scanner to scan the file.
 * The calling thread blocks until the scan callback hands back the Uri or five seconds pass, so
 * this must not run on a thread that the callback itself needs.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ContentUrlHelper {
    private static final String TAG = ContentUrlHelper.class.getName();

    public static Uri file2Content(Context context, String path, String mimeType) {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback pass its Uri back to the waiting method.
        final Uri[] result = new Uri[1];
        MediaScannerConnection.MediaScannerConnectionClient client = new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public final void onMediaScannerConnected() {
            }

            @Override
            public final void onScanCompleted(String scannedPath, Uri uri) {
                result[0] = uri;
                latch.countDown();
            }
        };

        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, client);
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            GLogger.ex(TAG, "MediaScan thread interrupted", e);
        }
        // Stays null if the wait times out or is interrupted before onScanCompleted runs.
        return result[0];
    }
}
