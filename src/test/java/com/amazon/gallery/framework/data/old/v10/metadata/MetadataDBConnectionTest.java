/*
 * Opens the old metadata database named "old" and deletes it from inside a query callback that
 * still holds the database handle. Counting albums through that same handle still works and gives
 * 1.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.DatabaseUtils;

import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataDBConnectionTest {

    @Test
    public void aUserInsideAQueryGoesOnReadingWhenTheDatabaseIsDeleted() {
        final DBConnection connection = MetadataDBConnection.getInstance(RuntimeEnvironment.getApplication(), "old");
        // The callback's return value is passed out as query's result, and deleteDatabase is
        // called while db is still in use.
        final long albums = connection.query(db -> {
            connection.deleteDatabase();
            return DatabaseUtils.queryNumEntries(db, Table.ALBUMS.getName());
        });
        // the database made anew holds its root album
        assertEquals(1, albums);
    }
}
