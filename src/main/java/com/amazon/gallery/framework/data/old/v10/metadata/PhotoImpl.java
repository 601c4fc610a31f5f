/*
 * Holds one photo's metadata as immutable values, filled from the current row of a cursor. create
 * looks up each column by its PhotoColumn alias, such as PHOTOS_WIDTH, so the cursor must come
 * from a query whose projection uses those aliases. The ID, width and height are required, the
 * name and creation date are optional, and the getters only return the stored values.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

import android.database.Cursor;

import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.PhotoColumn;
import com.amazon.gallery.framework.data.old.v10.model.ObjectID;
import com.amazon.gallery.framework.data.old.v10.model.Photo;

/**
 * 
 * Implementation class for the Photo interface.
 * 
 */
public final class PhotoImpl implements Photo {
    private final ObjectID id;
    private final int assetHash;
    private final String name;
    private final int width;
    private final int height;
    private final long createdDate;

    private boolean closed;

    /**
     * Creates a PhotoImpl
     */
    private PhotoImpl(final ObjectID photoId, final int assetHash, final String name, final int width, final int height, final long createdDate) {
        this.id = photoId;
        this.assetHash = assetHash;
        this.name = name;
        this.width = width;
        this.height = height;
        this.createdDate = createdDate;

        this.closed = false;
    }

    /**
     * The cursor must already be on a row. Locking on the cursor stops other code that locks the
     * same cursor from moving it during these reads, so every value comes from one row.
     */
    static PhotoImpl create(final Cursor cursor) {
        synchronized (cursor) {
            final int objectIdMsbColumnIndex = cursor.getColumnIndex(PhotoColumn.OBJECT_ID_MSB.getSimpleName());
            final int objectIdLsbColumnIndex = cursor.getColumnIndex(PhotoColumn.OBJECT_ID_LSB.getSimpleName());

            final ObjectID objectId;
            // A null in either ID half, the width or the height throws NullPointerException, and
            // no photo is created.
            if (!cursor.isNull(objectIdMsbColumnIndex) && !cursor.isNull(objectIdLsbColumnIndex)) {
                final long objectIdMsb = cursor.getLong(objectIdMsbColumnIndex);
                final long objectIdLsb = cursor.getLong(objectIdLsbColumnIndex);
                objectId = new ObjectID(objectIdMsb, objectIdLsb);
            } else {
                throw new NullPointerException();
            }

            final int nameColumntIndex = cursor.getColumnIndex(PhotoColumn.NAME.getSimpleName());
            final String name = cursor.isNull(nameColumntIndex) ? null : cursor.getString(nameColumntIndex);

            final int assetHashColumntIndex = cursor.getColumnIndex(PhotoColumn.ASSET_HASH.getSimpleName());
            // Unlike the other columns, the asset hash is read without a null check.
            final int assetHash = cursor.getInt(assetHashColumntIndex);

            final int widthColumntIndex = cursor.getColumnIndex(PhotoColumn.WIDTH.getSimpleName());
            final int width;
            if (!cursor.isNull(widthColumntIndex)) {
                width = cursor.getInt(widthColumntIndex);
            } else {
                throw new NullPointerException();
            }

            final int heightColumntIndex = cursor.getColumnIndex(PhotoColumn.HEIGHT.getSimpleName());
            final int height;
            if (!cursor.isNull(heightColumntIndex)) {
                height = cursor.getInt(heightColumntIndex);
            } else {
                throw new NullPointerException();
            }

            final int createdDateColumntIndex = cursor.getColumnIndex(PhotoColumn.CREATED_TIMESTAMP.getSimpleName());
            // A null creation timestamp becomes 0, so getCreatedDate cannot tell a missing date
            // from a stored 0.
            final long createdDate = cursor.isNull(createdDateColumntIndex) ? 0 : cursor.getLong(createdDateColumntIndex);
            return new PhotoImpl(objectId, assetHash, name, width, height, createdDate);
        }
    }

    /**
     * @return the id
     */
    @Override
    public final ObjectID getId() {
        return id;
    }

    /**
     * @return the name
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * @return the width
     */
    @Override
    public final int getWidth() {
        return width;
    }

    /**
     * @return the height
     */
    @Override
    public final int getHeight() {
        return height;
    }

    /**
     * @return created date
     */
    @Override
    public final long getCreatedDate() {
        return createdDate;
    }

    @Override
    public final int getAssetHash() {
        return assetHash;
    }
}
