/*
 * Copies albums and photos from an older metadata database into the current tag and media item
 * tables, then deletes the old database. Callers must call init before perform so that metadataDB
 * and the DAOs exist. perform reads the root's sub-albums and turns each into an album tag. It
 * writes the tags in batches of up to 256, and after each batch migratePhotos writes that batch's
 * photos. Progress goes to registered listeners as a count of finished albums out of the total.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.LocalMediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDB;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBConnection;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl;
import com.amazon.gallery.framework.data.old.v10.model.Album;
import com.amazon.gallery.framework.data.old.v10.model.ObjectID;
import com.amazon.gallery.framework.data.old.v10.model.Photo;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DBMigrator {

    private static final String TAG = DBMigrator.class.getName();

    /**
     * A copy-on-write list, so a listener may be added or removed while notifyListener is
     * iterating without a ConcurrentModificationException.
     */
    private final List<Listener> listenerList = new CopyOnWriteArrayList<Listener>();
    private MetadataDB metadataDB;
    private LocalTagDao tagDao;
    private LocalMediaItemDao mediaItemDao;
    /**
     * totalTag is the number of albums found by perform. countTag counts albums whose photos are
     * done and is never reset here.
     */
    private int totalTag, countTag;

    public final void init(final Context context, final String partitionId) {
        // Opens the old metadata database named by partitionId through its connection.
        metadataDB = new MetadataDBImpl(MetadataDBConnection.getInstance(context, partitionId));
        // The tags and photos are made and written through the app's tag DAO and a media item DAO
        // over the app's gallery database.
        final GalleryDBConnectionManager connectionManager = PhotosApplication.getAppComponent().getDbConnectionManager();
        tagDao = PhotosApplication.getAppComponent().getLocalTagDao();
        mediaItemDao = new LocalMediaItemDaoSqliteImpl(context, connectionManager,
                new LocalMediaItemDaoSqliteImpl.QueryExecutor(connectionManager));
    }

    public final void perform(final ReadWriteSQLiteDatabase writableDatabase) {
        GLogger.i(TAG, "Start DB migration");
        final Collection<Album> subAlbums = metadataDB.getSubAlbums(ObjectID.getRoot());
        totalTag = subAlbums.size();
        // Reports 0 of totalTag before any work. With no sub-albums this reports 0 of 0, the loop
        // is skipped, and the old database is still deleted.
        notifyListener(0, totalTag);
        int countPhoto = 0;
        final Collection<Tag> list = new ArrayList<Tag>(256);
        int i = 0;
        for (final Album album : subAlbums) {
            ++i;
            final TagSqliteImpl tagSqliteImpl = (TagSqliteImpl) tagDao.create(TagType.ALBUM);
            tagSqliteImpl.setProperty(TagProperty.CLOUD);
            tagSqliteImpl.setObjectId(objectId(album.getId()));
            tagSqliteImpl.setLabel(album.getName());
            tagSqliteImpl.setProperty(TagProperty.CLOUD);
            final List<ObjectID> albumCoverPhotos = album.getAlbumCoverPhotos();
            if (!albumCoverPhotos.isEmpty()) {
                // Only the first cover photo is kept; an album with no covers gets no cover id.
                tagSqliteImpl.setCoverId(objectId(albumCoverPhotos.get(0)));
            }
            final long modifiedTime = album.getModifiedTime();
            tagSqliteImpl.setDateCreatedMs(modifiedTime);
            tagSqliteImpl.setSortDateMs(modifiedTime);
            list.add(tagSqliteImpl);
            // The batch is flushed at 256 tags and at the last album. The list is cleared after
            // each flush, so 600 albums are written as 256, 256 and 88.
            if ((list.size() % 256 == 0) || (i == totalTag)) {
                GLogger.i(TAG, "Read of %d albums is completed", list.size());
                tagDao.bulkInsert(writableDatabase, list);
                GLogger.i(TAG, "Write of %d tags is completed", list.size());
                // Tags are inserted before their photos are migrated, so each photo can point at a
                // tag that already exists.
                countPhoto += migratePhotos(writableDatabase, list);
                list.clear();
            }
        }
        GLogger.i(TAG, "DB migration is completed %d", countPhoto);
        // Runs only after every batch, so an exception thrown earlier leaves the old database in
        // place.
        metadataDB.deleteDatabase();
    }

    private int migratePhotos(final ReadWriteSQLiteDatabase writableDatabase, final Collection<Tag> collection) {
        int countPhoto = 0;
        final Collection<MediaItem> list = new ArrayList<MediaItem>(256);
        int n = 0;
        for (final Tag tag : collection) {
            GLogger.i(TAG, "Start Album migration %d", ++n);
            final Set<Tag> tags = Collections.singleton(tag);
            // The old album id is rebuilt from the tag's object id, which objectId copied from
            // that album.
            final Collection<Photo> albumPhotos = metadataDB.getAlbumPhotos(new ObjectID(tag.getObjectId().getMostSignificantBits(), tag.getObjectId().getLeastSignificantBits()));
            GLogger.i(TAG, "Cursor is created");
            int i = 0;
            for (final Photo photo : albumPhotos) {
                ++i;
                ++countPhoto;
                final MediaItem mediaItemSqliteImpl = mediaItemDao.create(MediaType.PHOTO);
                mediaItemSqliteImpl.setObjectId(objectId(photo.getId()));
                mediaItemSqliteImpl.setAssetHash(photo.getAssetHash());
                mediaItemSqliteImpl.setWidth(photo.getWidth());
                mediaItemSqliteImpl.setHeight(photo.getHeight());
                mediaItemSqliteImpl.setDateCreatedMs(photo.getCreatedDate());
                mediaItemSqliteImpl.setDateModifiedMs(photo.getCreatedDate());
                mediaItemSqliteImpl.setName(photo.getName());
                mediaItemSqliteImpl.setSyncState(SyncState.SYNCED);
                // Each photo gets only its own album's tag.
                mediaItemSqliteImpl.setTags((Set) tags);
                list.add(mediaItemSqliteImpl);
                // Flushes at 256 items or at the album's last photo, so an album of 300 photos is
                // written as 256 and 44. The list is empty when the next album starts.
                if ((list.size() % 256 == 0) || (i == albumPhotos.size())) {
                    GLogger.i(TAG, "Read of %d photos is completed", list.size());
                    mediaItemDao.bulkInsert(writableDatabase, list);
                    GLogger.i(TAG, "Write of %d mediaItems is completed", list.size());
                    list.clear();
                }
            }
            // Fires once per album, even an empty one, so progress reaches totalTag when the last
            // batch ends.
            notifyListener(++countTag, this.totalTag);
        }
        return countPhoto;
    }

    /**
     * Builds the model ObjectID from the same two 64-bit halves of the old id.
     */
    private static com.amazon.gallery.framework.model.ObjectID objectId(final ObjectID objectID) {
        return new com.amazon.gallery.framework.model.ObjectID(objectID.getMostSignificantBits(), objectID.getLeastSignificantBits());
    }

    private void notifyListener(final int migratedAlbums, final int totalAlbums) {
        for (final Listener listener : listenerList) {
            listener.onMigrationProgress(migratedAlbums, totalAlbums);
        }
    }

    public final void addListener(final Listener listener) {
        listenerList.add(listener);
    }

    public final void removeListener(final Listener listener) {
        listenerList.remove(listener);
    }

    public interface Listener {
        void onMigrationProgress(final int migratedAlbums, final int totalAlbums);
    }
}
