package com.amazon.gallery.framework.data.old.v10.metadata;

import com.amazon.gallery.framework.data.old.v10.model.Album;
import com.amazon.gallery.framework.data.old.v10.model.ObjectID;
import com.amazon.gallery.framework.data.old.v10.model.Photo;

import java.util.List;

/**
 * This abstract class exposes methods which allow access to the Gallery metadata cache.
 */
public abstract class MetadataDB {

    /**
     * This method returns a list of the Albums below an album.
     * @param parentAlbumId The {@link ObjectID} of the parent album.
     * @return A list of the sub Albums.
     */
    public abstract List<Album> getSubAlbums(ObjectID parentAlbumId);

    /**
     * This method returns a List of the {@link Photo Photos} in an album.
     * @param albumId The {@link ObjectID} of the album.
     * @return A List of {@link Photo} objects.
     */
    public abstract List<Photo> getAlbumPhotos(ObjectID albumId);

    /**
     * This method deletes the Metadata database.
     */
    public abstract void deleteDatabase();
}
