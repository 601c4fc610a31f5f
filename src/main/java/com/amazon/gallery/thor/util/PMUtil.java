/*
 * Supports parental-monitoring reporting by checking a secure setting, supplying one shared
 * background executor, deriving an identifier string from a media Uri and sending the event
 * broadcast. getIdentifierFromUri picks a strategy by Uri scheme and returns an empty string when
 * it cannot produce a name, and broadcastEvent rejects such an empty identifier. The two enums
 * matter only through their ordinals, which become extras of the broadcast.
 */
package com.amazon.gallery.thor.util;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.IOUtils;

public class PMUtil {
    public static final String TAG = PMUtil.class.getName();

    /**
     * Creates the executor lazily on the first call and reuses it afterwards, so every task handed
     * to it runs one at a time, in submission order, on the same named thread.
     */
    public static ExecutorService getExecutor() {
        if (PMSingleExecutor == null) {
            PMSingleExecutor = Executors.newSingleThreadExecutor(
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r);
                            t.setName("ParentalMonitoringThread");
                            return t;
                        }
                    });
        }

        return PMSingleExecutor;
    }

    public static ExecutorService PMSingleExecutor;

    public static boolean isParentalMonitoringEnabled(Context context) {
        // A missing setting defaults to 0, so monitoring counts as enabled only for a stored
        // nonzero value such as 1.
        boolean isEnabled = Settings.Secure.getInt(context.getContentResolver(), "parental_monitoring_enabled", 0) != 0;

        return isEnabled;
    }

    /**
     * Sends a VIDEO STOP event spanning startTime to endTime, with an empty title, to one explicit
     * receiver component that must hold the SEND_EVENT permission.
     */
    public static void broadcastEvent(Context context, String identifier, long startTime, long endTime) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (identifier == null || identifier.length() <= 0) {
            throw new IllegalArgumentException("Illegal url identifier");
        }

        Intent intent = new Intent("com.amazon.pm.SEND_EVENT");
        intent.setComponent(new ComponentName("com.amazon.pm", "com.amazon.pm.receiver.EventReceiver"));
        intent.putExtra("com.amazon.pm.EXTRA_ASIN", identifier);
        // Category and type travel as enum ordinals, so VIDEO is sent as 3 and STOP as 1;
        // reordering either enum changes what the receiver sees.
        intent.putExtra("com.amazon.pm.EXTRA_CATEGORY", Category.VIDEO.ordinal());
        intent.putExtra("com.amazon.pm.EXTRA_TYPE", EventType.STOP.ordinal());
        intent.putExtra("com.amazon.pm.EXTRA_TITLE", "");
        intent.putExtra("com.amazon.pm.EXTRA_TIMESTAMP", startTime);
        intent.putExtra("com.amazon.pm.EXTRA_END_TIMESTAMP", endTime);

        GLogger.i(TAG, "Sending broadcast [start/end: %d / %d]", startTime, endTime);
        context.sendBroadcast(intent, "com.amazon.pm.permission.SEND_EVENT");
    }

    /**
     * Gives the last path segment for file or schemeless Uris, the path for http and https, and
     * the MediaStore display name for content Uris; scheme matching ignores case.
     */
    public static String getIdentifierFromUri(Context context, Uri uri) {
        if (uri == null) {
            // This shouldn't occur, but to guard against a NPE we explicitly return an empty string
            GLogger.e(TAG, "Cannot produce an identifier from a null Uri");
            return "";
        }

        final String scheme = uri.getScheme();
        if (scheme == null) {
            return extractFileName(uri);
        }

        switch(scheme.toLowerCase()) {
            case "file":
                return extractFileName(uri);
            case "http":
            case "https":
                // Host and query are dropped, so a web Uri yields only its path, such as /a/b.mp4.
                return uri.getPath();
            case "content":
                return queryFileName(context, uri);
        }

        GLogger.w(TAG, "Encountered unsupported scheme when generating identifier");
        return "";
    }

    public static String extractFileName(Uri uri) {
        final String path = uri.getPath();
        // Keeps the text after the last separator, so /sdcard/Movies/clip.mp4 gives clip.mp4; with
        // no separator, lastIndexOf returns -1 and the whole path is kept.
        return path.substring(path.lastIndexOf(File.separator) + 1, path.length());
    }

    /**
     * Reads the DISPLAY_NAME of the first row; a null context, no row, a null or empty name, or a
     * RemoteException all give an empty string.
     */
    public static String queryFileName(Context context, Uri uri) {
        if (context == null) {
            GLogger.e(TAG, "Cannot produce file name from null context!");
            return "";
        }

        ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Cursor cursor = null;

        try {
            cursor = contentProviderClient.query(uri, new String[] { MediaStore.Video.Media.DISPLAY_NAME }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                final String filename = cursor.getString(0);
                if (filename != null && !filename.isEmpty()) {
                    return filename;
                }
            }
        } catch (RemoteException e) {
            GLogger.e(TAG, "Encountered an error querying for file name");
        } finally {
            // The finally block also runs on the early return, so the cursor is closed and the
            // client released on every path.
            IOUtils.closeQuietly(cursor);

            if (contentProviderClient != null) {
                contentProviderClient.release();
            }
        }

        return "";
    }

    public enum EventType {
        START,
        STOP,
        BROWSER_HISTORY;

        private EventType() {
        }
    }

    public static enum Category {
        APP,
        AUBL,
        BOOK,
        VIDEO,
        MUSIC,
        NEWSSTAND;

        private Category() {
        }
    }
}
