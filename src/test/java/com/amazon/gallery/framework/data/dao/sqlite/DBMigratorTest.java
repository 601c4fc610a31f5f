/*
 * Runs against the program host from ProgramHost.start, with its context and job scheduler
 * shadowed. The first test writes an old metadata database named "old" through raw SQL. It then
 * runs the migrator inside a gallery write transaction and reads the result through the app
 * component's tag and media item DAOs. The other two tests save media items with the same local
 * path and check which stored fields survive a save of a new item and a merged-fields save.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBConnection;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.thor.dagger.AppComponent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * An old metadata database's albums and their photos move into the gallery database; a stored item
 * takes in what a new item of the same file sets.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class DBMigratorTest {

    @Test
    public void anOldAlbumAndItsPhotoBecomeAnAlbumTagAndItsMediaItem() {
        // Starting the host also builds the app component that is read after the migration.
        final Context app = ProgramHost.start();
        // an old database with the album Holidays below the root, holding one photo
        MetadataDBConnection.getInstance(app, "old").query(db -> {
            // Object ids are stored as two long halves. MSB 7 and LSB 8 are the ObjectID(7, 8)
            // looked up at the end.
            db.execSQL("INSERT INTO ALBUMS (ALBUMS_OBJECT_ID_MSB, ALBUMS_OBJECT_ID_LSB, ALBUMS_NAME,"
                    + " ALBUMS_MODIFIED_TIMESTAMP, ALBUMS_ALBUMS_REVISION_ID) VALUES (7, 8, 'Holidays', 1, 1)");
            db.execSQL("INSERT INTO PHOTOS VALUES (1, 2, 3, 480, 640, 'beach.jpg', 1, 0)");
            // The join row links album (7, 8) to photo (1, 2), and ObjectID(1, 2) is the media
            // item checked to be named beach.jpg.
            db.execSQL("INSERT INTO JOIN_ALBUMS_PHOTOS VALUES (7, 8, 1, 2, 1)");
            // The callback's result is not needed, so it returns null.
            return null;
        });
        final DBMigrator migrator = new DBMigrator();
        // init uses the same name, "old", so the migrator reads the database seeded above. It is
        // called before perform.
        migrator.init(app, "old");
        final AppComponent component = PhotosApplication.getAppComponent();
        // perform runs inside a DBWriteExecutor, so it gets a writable database from the app's
        // connection manager.
        new DBWriteExecutor<Void>() {
            @Override
            protected Void execute(final ReadWriteSQLiteDatabase db) {
                migrator.perform(db);
                return null;
            }
        }.execute(component.getDbConnectionManager());

        assertEquals("Holidays", component.getTagDao().getTagById(new ObjectID(7, 8)).getLabel());
        assertEquals("beach.jpg", component.getMediaItemDao().getItemById(new ObjectID(1, 2)).getName());
    }

    @Test
    public void aNewItemOfAStoredFileKeepsTheStoredFlagsAndAStoredItemClearsThem() {
        ProgramHost.start();
        final MediaItemDao dao = PhotosApplication.getAppComponent().getMediaItemDao();
        final MediaItem stored = item(dao);
        stored.setFavorite(true);
        stored.setHidden(true);
        dao.save(stored, true);
        // the file found again: merged into the stored item by its path
        dao.save(Collections.singletonList(item(dao)));
        // The item is read back by the first item's id. The second save of the same path merged
        // into that row, so the favorite and hidden flags set earlier are still true.
        final MediaItem read = dao.getItemById(stored.getObjectId());
        assertTrue(read.isFavorite());
        assertTrue(read.isHidden());

        read.setFavorite(false);
        // saveMergedFields writes the read item's changed flag back, so clearing favorite is
        // stored.
        dao.saveMergedFields(read, false);
        assertFalse(dao.getItemById(stored.getObjectId()).isFavorite());
    }

    @Test
    public void aStoredItemSetBackToNotSyncedIsStoredSo() {
        ProgramHost.start();
        final MediaItemDao dao = PhotosApplication.getAppComponent().getMediaItemDao();
        final MediaItem stored = item(dao);
        stored.setSyncState(SyncState.SKIPPED);
        dao.save(stored, true);
        // as the skipped items are given back to the uploads
        final MediaItem read = dao.getItemById(stored.getObjectId());
        read.setSyncState(SyncState.NOT_SYNCED);
        // The list form with true stores a change back to NOT_SYNCED from SKIPPED.
        dao.saveMergedFields(Collections.singletonList(read), true);
        assertEquals(SyncState.NOT_SYNCED, dao.getItemById(stored.getObjectId()).getSyncState());
    }

    // Builds a new photo item at a fixed local path. Both items a test builds share this path,
    // which is how the second save finds the first.
    private static MediaItem item(final MediaItemDao dao) {
        final MediaItem item = dao.create(MediaType.PHOTO);
        item.setLocalPath("/sdcard/DCIM/beach.jpg");
        return item;
    }
}
