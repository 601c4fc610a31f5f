/*
 * Fans each media store call out to per-type helpers kept in a map keyed by media type, and walks
 * them in the map's iteration order. Counts are summed over the helpers, and folder tag ids and
 * new content are merged. Path updates and folder deletes go to every helper. Deleting items first
 * drops any item under an excluded directory, then hands each helper only the items of its own
 * type. Adding an image or a video goes to the one helper for that type.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The media store helper of all media types: each call goes to the helper of each type, in the
 * order of the map. Items in an excluded directory are left alone.
 */
public class CompositeMediaStoreHelper implements MediaStoreHelper {

    /**
     * The iteration order of this map sets the order in which helpers are called, and in
     * retrieveContentNewerThan it sets the order of the merged result.
     */
    private final Map<MediaType, MediaStoreHelper> helpers;
    /**
     * Holds absolute paths filled by addExcludedDirectory; only the two delete methods read it.
     */
    private final List<String> excludedDirectories = new ArrayList<String>();
    private Context context;

    public CompositeMediaStoreHelper(Map<MediaType, MediaStoreHelper> helpers) {
        this.helpers = helpers;
    }

    public CompositeMediaStoreHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * @param directory a directory whose items are not deleted; null is ignored
     */
    public void addExcludedDirectory(File directory) {
        if (directory != null) {
            excludedDirectories.add(directory.getAbsolutePath());
        }
    }

    /**
     * A null path is never excluded, and with no excluded directories the answer is false.
     */
    private boolean isExcluded(String path) {
        for (String directory : excludedDirectories) {
            // Appending the separator keeps sibling names apart: /sdcard/Keep excludes
            // /sdcard/Keep and /sdcard/Keep/a.jpg but not /sdcard/Keeper/a.jpg. A directory that
            // already ends in a separator is used as is.
            String prefix = directory.endsWith(File.separator) ? directory : directory + File.separator;
            if (path != null && (path.equals(directory) || path.startsWith(prefix))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getMediaStoreItemCount(List<MediaType> mediaTypes) {
        // Sums the count of each helper, passing the same type list to every helper.
        long count = 0;
        for (MediaStoreHelper helper : helpers.values()) {
            count += helper.getMediaStoreItemCount(mediaTypes);
        }
        return count;
    }

    @Override
    public long getMediaStoreItemCount(List<MediaType> mediaTypes, String directory) {
        long count = 0;
        for (MediaStoreHelper helper : helpers.values()) {
            count += helper.getMediaStoreItemCount(mediaTypes, directory);
        }
        return count;
    }

    @Override
    public long getMediaStoreItemCountExcludingNestedFolders(List<MediaType> mediaTypes, String directory) {
        long count = 0;
        for (MediaStoreHelper helper : helpers.values()) {
            count += helper.getMediaStoreItemCountExcludingNestedFolders(mediaTypes, directory);
        }
        return count;
    }

    @Override
    public Map<String, ObjectID> getTagIdByPath(String path) {
        // Merges the maps of all helpers; when two helpers return the same path, the later
        // helper's id wins.
        Map<String, ObjectID> tags = new HashMap<String, ObjectID>();
        for (MediaStoreHelper helper : helpers.values()) {
            tags.putAll(helper.getTagIdByPath(path));
        }
        return tags;
    }

    @Override
    public void updateMediaStorePath(String oldPath, String newPath) {
        for (MediaStoreHelper helper : helpers.values()) {
            helper.updateMediaStorePath(oldPath, newPath);
        }
    }

    @Override
    public void deleteFromMediaStoreAndFileSystem(List<MediaItem> items) {
        // Excluded items are removed before grouping, so no helper sees them.
        List<MediaItem> deletable = new ArrayList<MediaItem>(items.size());
        for (MediaItem item : items) {
            if (!isExcluded(item.getLocalPath())) {
                deletable.add(item);
            }
        }
        // Groups items by exact type match against each helper's key. An item whose type has no
        // helper in the map is deleted by none, and a helper with no matching items is not called.
        for (Map.Entry<MediaType, MediaStoreHelper> entry : helpers.entrySet()) {
            List<MediaItem> ofType = new ArrayList<MediaItem>();
            for (MediaItem item : deletable) {
                if (item.getType() == entry.getKey()) {
                    ofType.add(item);
                }
            }
            if (!ofType.isEmpty()) {
                entry.getValue().deleteFromMediaStoreAndFileSystem(ofType);
            }
        }
    }

    @Override
    public void deleteFromMediaStoreAndFileSystem(Tag mediaStoreTag) {
        // One check covers all helpers: a tag whose local path is excluded is deleted by none of
        // them.
        if (isExcluded(mediaStoreTag.getLocalPath())) {
            return;
        }
        for (MediaStoreHelper helper : helpers.values()) {
            helper.deleteFromMediaStoreAndFileSystem(mediaStoreTag);
        }
    }

    @Override
    public Uri addImageToMediaStore(Context context, File file, String title, int width, int height, long dateTakenMs,
                                    String mimeType, int orientation) {
        // Needs a PHOTO entry in the map; without one, get returns null and the call throws
        // NullPointerException.
        return helpers.get(MediaType.PHOTO).addImageToMediaStore(context, file, title, width, height, dateTakenMs, mimeType, orientation);
    }

    @Override
    public Uri addVideoToMediaStore(Context context, File file, String title, int width, int height, long dateTakenMs,
                                    String mimeType, long durationMs) {
        // Needs a VIDEO entry in the map, in the same way as the image add above.
        return helpers.get(MediaType.VIDEO).addVideoToMediaStore(context, file, title, width, height, dateTakenMs, mimeType, durationMs);
    }

    @Override
    public Uri addEditedImageToMediaStore(Context context, Uri originalUri, File editedFile) {
        return helpers.get(MediaType.PHOTO).addEditedImageToMediaStore(context, originalUri, editedFile);
    }

    /**
     * @return the items added to the media store after the time, by their folder's tag, from each
     * helper in turn
     */
    Map<Tag, List<MediaItem>> retrieveContentNewerThan(long timeAdded) {
        // The linked map keeps tags in first-seen order across helpers. Each helper must be an
        // AbstractMediaStoreHelper, or the cast throws ClassCastException.
        Map<Tag, List<MediaItem>> content = new LinkedHashMap<Tag, List<MediaItem>>();
        for (MediaStoreHelper helper : helpers.values()) {
            for (Map.Entry<Tag, List<MediaItem>> entry
                    : ((AbstractMediaStoreHelper) helper).retrieveContentNewerThan(timeAdded).entrySet()) {
                // For a tag already present, as judged by its equals and hashCode, the later
                // helper's items are appended to the list stored from the earlier helper; that
                // list is kept, not copied.
                List<MediaItem> items = content.get(entry.getKey());
                if (items == null) {
                    content.put(entry.getKey(), entry.getValue());
                } else {
                    items.addAll(entry.getValue());
                }
            }
        }
        return content;
    }
}
