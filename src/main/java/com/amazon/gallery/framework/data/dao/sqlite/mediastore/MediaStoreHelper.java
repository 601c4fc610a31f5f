package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Reads and changes the device's media store: the photos and videos on the device, by folder.
 */
public interface MediaStoreHelper {

    /**
     * @return the media store items of the given types
     */
    long getMediaStoreItemCount(List<MediaType> mediaTypes);

    /**
     * @return the media store items of the given types under the directory
     */
    long getMediaStoreItemCount(List<MediaType> mediaTypes, String directory);

    /**
     * @return the media store items of the given types right in the directory, not in folders
     * below it
     */
    long getMediaStoreItemCountExcludingNestedFolders(List<MediaType> mediaTypes, String directory);

    /**
     * @return the ids of the local folder tags under the path, by folder path
     */
    Map<String, ObjectID> getTagIdByPath(String path);

    /**
     * Rewrites the paths of the media store rows under the old directory to the new one.
     */
    void updateMediaStorePath(String oldPath, String newPath);

    void deleteFromMediaStoreAndFileSystem(List<MediaItem> items);

    void deleteFromMediaStoreAndFileSystem(Tag mediaStoreTag);

    Uri addImageToMediaStore(Context context, File file, String title, int width, int height, long dateTakenMs,
                             String mimeType, int orientation);

    Uri addVideoToMediaStore(Context context, File file, String title, int width, int height, long dateTakenMs,
                             String mimeType, long durationMs);

    /**
     * Adds an edited copy of an image to the media store, next to the original.
     *
     * @return the URI of the copy
     */
    Uri addEditedImageToMediaStore(Context context, Uri originalUri, File editedFile);
}
