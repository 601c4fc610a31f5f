/*
 * Stores and reads one text property per destination in the uploads_destination_property table,
 * limited to the property type a subclass returns from getPropertyType(). Inserts and removals are
 * queued on a per-instance single-thread executor, so they run off the caller's thread and in
 * submission order. getPropertyForDestinationId queries synchronously on the calling thread and
 * may not yet see writes still waiting in that queue.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.UploadDestinationPropertyKeys.PropertyType;
import com.amazon.gallery.thor.cds.CDSUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UploadDestinationPropertyUtil {
    public final ContentResolver contentResolver;
    /**
     * A single worker serializes the queued writes, so an insert followed by a removal for the
     * same destination takes effect in that order.
     */
    public final ExecutorService singleThreadExecutor;


    public UploadDestinationPropertyUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public abstract PropertyType getPropertyType();

    /**
     * Queues one insert per destination id. The list is iterated later on the worker thread, so
     * changing it after this call changes what is written.
     */
    public void insertPropertyToDestination(String property, List<String> destinationIds) {
        singleThreadExecutor.execute(() -> {
            for (String destinationId : destinationIds) {
                ContentValues cv = new ContentValues();
                cv.put(UploadDestinationPropertyKeys.DESTINATION_ID, destinationId);
                cv.put(UploadDestinationPropertyKeys.PROPERTY, property);
                cv.put(UploadDestinationPropertyKeys.PROPERTY_TYPE, getPropertyType().value);
                contentResolver.insert(UploadDestinationPropertyProviderComponent.CONTENT_URI, cv);
            }
        });
    }

    /**
     * Returns the property of the first matching row, or null when the query yields no cursor or
     * no row.
     */
    public String getPropertyForDestinationId(String destinationId) {
        Cursor destinationPropertyCursor = null;
        try {
            destinationPropertyCursor = contentResolver.query(
                UploadDestinationPropertyProviderComponent.CONTENT_URI,
                UploadDestinationPropertyKeys.ALL_COLUMNS,
                UploadDestinationPropertyKeys.DESTINATION_ID + " = ? AND " +
                    UploadDestinationPropertyKeys.PROPERTY_TYPE + " = ?",
                new String[]{destinationId, String.valueOf(getPropertyType().value)},
                null);

            if (destinationPropertyCursor != null && destinationPropertyCursor.moveToNext()) {
                int propertyColumnIndex = destinationPropertyCursor.getColumnIndex(
                    UploadDestinationPropertyKeys.PROPERTY);
                return destinationPropertyCursor.getString(propertyColumnIndex);
            }
        } finally {
            // Runs on every exit path, including the early return from the branch above.
            CDSUtil.closeCursorQuietly(destinationPropertyCursor);
        }

        return null;
    }

    /**
     * Queued delete that matches the exact destination id and this subclass's property type.
     */
    public void removePropertyOfDestination(String destinationId) {
        singleThreadExecutor.execute(() -> {
            contentResolver.delete(
                UploadDestinationPropertyProviderComponent.CONTENT_URI,
                UploadDestinationPropertyKeys.DESTINATION_ID + " = ? AND " +
                    UploadDestinationPropertyKeys.PROPERTY_TYPE + " = ?",
                new String[]{destinationId, String.valueOf(getPropertyType().value)});
        });
    }
}
