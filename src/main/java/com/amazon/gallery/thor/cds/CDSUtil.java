package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.mixtape.provider.CloudNodesContract;
import com.amazon.bueller.photos.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers shared by the cloud drive sync code.
 */
public final class CDSUtil {

    private static final String TAG = CDSUtil.class.getName();

    private CDSUtil() {
    }

    public static void closeCursorQuietly(final Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The object id the gallery keys a cloud node by.
     */
    public static ObjectID getObjectId(final String nodeId) {
        return new ObjectID(nodeId);
    }

    /**
     * Milliseconds since the epoch of a cloud drive ISO 8601 date ("2015-01-31T12:00:00.000Z"),
     * or 0 when the date is missing or unreadable.
     */
    public static long getUnixTimestamp(final String isoDate) {
        if (isoDate == null) {
            return 0;
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            final Date date = format.parse(isoDate);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            GLogger.w(TAG, "Unable to parse date %s", isoDate);
            return 0;
        }
    }

    /**
     * The latest metadata state recorded for the account (such as "PARTIAL_SYNC" or "COLDBOOT"),
     * or null when none is recorded.
     */
    public static String getAccountState(final Context context, final String accountId) {
        final String authority = context.getResources().getString(R.string.mixtape_sync_authority);
        final Uri uri = CloudNodesContract.AccountMetadataStates.getContentUri(authority, accountId);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"state"}, null, null, "change_date DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            closeCursorQuietly(cursor);
        }
    }
}
