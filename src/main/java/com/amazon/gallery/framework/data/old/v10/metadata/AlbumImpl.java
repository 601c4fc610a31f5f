package com.amazon.gallery.framework.data.old.v10.metadata;

import android.database.Cursor;

import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.AlbumColumn;
import com.amazon.gallery.framework.data.old.v10.model.Album;
import com.amazon.gallery.framework.data.old.v10.model.ObjectID;
import com.amazon.gallery.framework.data.old.v10.model.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An implementation of {@link Album}.
 */
public class AlbumImpl extends Album {
    /** The Id of this album. */
    private final ObjectID id;
    /** The Ids of the album cover photos. */
    private List<ObjectID> coverPhotoIds;
    /** The name of the album. */
    private String name;
    /** The last time this album was modified. */
    private final long modifiedTime;
    /** The cover Photo of the album. */
    private Photo coverPhoto;
    /** An instance of the MetadataDB. */
    private MetadataDB metadataDB;

    /** A boolean representing if {@link #finalize()} has run. */
    private boolean closed = true;
    /** A {@link AtomicBoolean} that indicates if loading the cover photo is in progress. */
    private final AtomicBoolean getAlbumCoverPhotoInProgress = new AtomicBoolean();

    /**
     * This constructor initializes all of the members of the AlbumImpl.
     * @param metadataDB The {@link MetadataDB} instance.
     * @param id The {@link ObjectID} of this album.
     * @param name The name of the album.
     * @param coverPhotoIds A list of the ObjectIDs of the cover photos; at most 5 are kept.
     * @param modifiedTime The last time this album was modified
     * @param coverPhoto the {@link Photo} that is the album cover photo.
     */
    private AlbumImpl(final MetadataDB metadataDB, final ObjectID id, final String name,
            final List<ObjectID> coverPhotoIds, final long modifiedTime, final Photo coverPhoto) {
        this.id = id;
        // Keeps at most the first five ids; subList is a view backed by the caller's list, so
        // later changes to that list show through here.
        this.coverPhotoIds = coverPhotoIds.subList(0, Math.min(5, coverPhotoIds.size()));
        this.name = name;
        this.modifiedTime = modifiedTime;
        this.closed = false;
        this.coverPhoto = coverPhoto;
        this.metadataDB = metadataDB;
    }

    /**
     * A factory method that builds an AlbumImpl from a Cursor.
     * @param metadataDB The {@link MetadataDB} instance.
     * @param cursor A Cursor that has been moved to the correct row and loaded with all needed columns.
     * @return A new AlbumImpl created using the data found in cursor.
     */
    static AlbumImpl create(final MetadataDB metadataDB, final Cursor cursor) {
        // Each column index is looked up once and then reused.
        ObjectID id = ObjectID.getRoot();
        // Five slots match the five cover id column pairs read below.
        final List<ObjectID> coverPhotoIds = new ArrayList<ObjectID>(5);

        final int objectIdMSBColumnIndex = cursor.getColumnIndex(AlbumColumn.OBJECT_ID_MSB.getSimpleName());
        final int objectIdLSBColumnIndex = cursor.getColumnIndex(AlbumColumn.OBJECT_ID_LSB.getSimpleName());
        // An id is only read when both halves are non-null; otherwise the album keeps the root id.
        if (!cursor.isNull(objectIdMSBColumnIndex) && !cursor.isNull(objectIdLSBColumnIndex)) {
            id = new ObjectID(cursor.getLong(objectIdMSBColumnIndex), cursor.getLong(objectIdLSBColumnIndex));
        }

        final int cover1msbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID1_MSB.getSimpleName());
        final int cover1lsbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID1_LSB.getSimpleName());
        // A cover slot is skipped unless both halves are present, so the list can hold fewer than
        // five ids, and a gap in slot order is closed up.
        if (!cursor.isNull(cover1msbColumnIndex) && !cursor.isNull(cover1lsbColumnIndex)) {
            coverPhotoIds.add(new ObjectID(cursor.getLong(cover1msbColumnIndex), cursor.getLong(cover1lsbColumnIndex)));
        }

        final int cover2msbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID2_MSB.getSimpleName());
        final int cover2lsbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID2_LSB.getSimpleName());
        if (!cursor.isNull(cover2msbColumnIndex) && !cursor.isNull(cover2lsbColumnIndex)) {
            coverPhotoIds.add(new ObjectID(cursor.getLong(cover2msbColumnIndex), cursor.getLong(cover2lsbColumnIndex)));
        }

        final int cover3msbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID3_MSB.getSimpleName());
        final int cover3lsbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID3_LSB.getSimpleName());
        if (!cursor.isNull(cover3msbColumnIndex) && !cursor.isNull(cover3lsbColumnIndex)) {
            coverPhotoIds.add(new ObjectID(cursor.getLong(cover3msbColumnIndex), cursor.getLong(cover3lsbColumnIndex)));
        }

        final int cover4msbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID4_MSB.getSimpleName());
        final int cover4lsbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID4_LSB.getSimpleName());
        if (!cursor.isNull(cover4msbColumnIndex) && !cursor.isNull(cover4lsbColumnIndex)) {
            coverPhotoIds.add(new ObjectID(cursor.getLong(cover4msbColumnIndex), cursor.getLong(cover4lsbColumnIndex)));
        }

        final int cover5msbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID5_MSB.getSimpleName());
        final int cover5lsbColumnIndex = cursor.getColumnIndex(AlbumColumn.ALBUM_COVER_ID5_LSB.getSimpleName());
        if (!cursor.isNull(cover5msbColumnIndex) && !cursor.isNull(cover5lsbColumnIndex)) {
            coverPhotoIds
                    .add(new ObjectID(cursor.getLong(cover5msbColumnIndex), cursor.getLong(cover5lsbColumnIndex)));
        }

        final int nameColumnIndex = cursor.getColumnIndex(AlbumColumn.NAME.getSimpleName());
        final String name;
        if (!cursor.isNull(nameColumnIndex)) {
            name = cursor.getString(nameColumnIndex);
        } else {
            // Name is required; a null name fails the whole row rather than yielding a nameless
            // album.
            throw new NullPointerException();
        }

        final int modifiedTsColumnIndex = cursor.getColumnIndex(AlbumColumn.MODIFIED_TIMESTAMP.getSimpleName());
        final long modifiedTimestamp;
        if (!cursor.isNull(modifiedTsColumnIndex)) {
            modifiedTimestamp = cursor.getLong(modifiedTsColumnIndex);
        } else {
            // Modified time is required; a null value fails the row in the same way as a null
            // name.
            throw new NullPointerException();
        }

        // The cover photo is optional: if the row lacks usable photo columns, PhotoImpl.create
        // throws NullPointerException and the album is built with a null cover.
        Photo coverPhoto = null;
        try {
            coverPhoto = PhotoImpl.create(cursor);
        } catch (NullPointerException e) {
        }
        return new AlbumImpl(metadataDB, id, name, coverPhotoIds, modifiedTimestamp, coverPhoto);
    }

    @Override
    public final ObjectID getId() {
        return id;
    }

    @Override
    public final long getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hash uses only the id, matching equals, which compares only ids.
        final int prime = 31;
        int result = 1;
        result = prime * result + id.hashCode();
        return result;
    }

    @Override
    @SuppressWarnings("PMD")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals an AlbumImpl even with the
        // same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AlbumImpl other = (AlbumImpl) obj;
        if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final List<ObjectID> getAlbumCoverPhotos() {
        // Returns the stored list itself, not a copy.
        return coverPhotoIds;
    }

    @Override
    protected void finalize() {
        // Runs only when the collector finalizes this object; nothing else resets the flag.
        this.closed = true;
    }
}
