package com.amazon.gallery.framework.model.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.data.model.VideoBeanImpl;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Questions about media items: where they are (device, cloud), whose they are, and finding the
 * stored item of a file or content URI.
 */
public final class MediaItemUtil {

    /**
     * The metadata key under which an item from the media store keeps its content URI.
     */
    public static final String MEDIA_STORE_URI = "media-store.uri";

    private MediaItemUtil() {
    }

    public static boolean isLocalMediaItem(MediaItem mediaItem) {
        return mediaItem.getLocalPath() != null || mediaItem.hasProperty(CommonMediaProperty.LOCAL);
    }

    /**
     * Whether the item has a file on the device that a content URI can be found for.
     */
    public static boolean hasLocalContentUri(MediaItem mediaItem) {
        return mediaItem.getLocalPath() != null;
    }

    /**
     * The URI of the item's content on the device: its media store URI when it came from the
     * media store, else its file; null for an item with no local copy.
     */
    public static Uri getMediaItemLocalContentUri(MediaItem mediaItem) {
        String mediaStoreUri = mediaItem.getMetadata() == null ? null : mediaItem.getMetadata().get(MEDIA_STORE_URI);
        if (mediaStoreUri != null) {
            return Uri.parse(mediaStoreUri);
        }
        if (mediaItem.getLocalPath() != null) {
            return Uri.fromFile(new File(mediaItem.getLocalPath()));
        }
        return null;
    }

    public static boolean isCloudMediaItem(MediaItem mediaItem) {
        return mediaItem.getNodeId() != null && mediaItem.getSyncState() == SyncState.SYNCED;
    }

    public static boolean isDeviceOnlyMediaItem(MediaItem mediaItem) {
        return isLocalMediaItem(mediaItem) && !isCloudMediaItem(mediaItem);
    }

    /**
     * @return whether the item is in the family archive (some member's copy)
     */
    public static boolean isInFamilyArchive(MediaItem mediaItem) {
        return mediaItem.getFamilyArchiveOwner() != -1;
    }

    /**
     * @return whether the item is the customer's own, not another family member's
     */
    public static boolean belongsToCurrentUser(MediaItem mediaItem, FamilySharedPrefs familySharedPrefs) {
        int owner = mediaItem.getFamilyArchiveOwner();
        return owner == -1 || owner == familySharedPrefs.getSelfId();
    }

    /**
     * @return the time the item is sorted by: when it was taken, else created, else added
     */
    public static long createTimestamp(MediaItem mediaItem) {
        if (mediaItem.getDateTakenMs() > 0) {
            return mediaItem.getDateTakenMs();
        }
        if (mediaItem.getDateCreatedMs() > 0) {
            return mediaItem.getDateCreatedMs();
        }
        return mediaItem.getDateAddedMs();
    }

    /**
     * Deletes the family archive items of the given family member.
     */
    public static int deleteMediaItemByOwnerId(ContentResolver contentResolver, int ownerId) {
        return contentResolver.delete(GalleryInternalContentProvider.MediaItem.CONTENT_URI, "family_archive_owner = ?",
                new String[]{String.valueOf(ownerId)});
    }

    public static MediaItem findMediaItemFromLocalPath(MediaItemDao mediaItemDao, String localPath) {
        if (localPath == null) {
            return null;
        }
        List<MediaItem> items = mediaItemDao.getRawItemsByLocalPaths(Collections.singleton(localPath));
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Finds the stored item of a content URI: by the media store URI it was read from, else by its
     * file on the device. A file under the cache directory is never a stored item.
     */
    public static MediaItem findMediaItemFromUri(ContentResolver contentResolver, File cacheDir, MediaItemDao mediaItemDao, Uri uri) {
        if (uri == null) {
            return null;
        }
        List<MediaItem> items = mediaItemDao.getItemsByMetadata(MEDIA_STORE_URI, Collections.singletonList(uri.toString()));
        if (!items.isEmpty()) {
            return items.get(0);
        }
        String path = getFilePath(contentResolver, uri);
        if (path == null || (cacheDir != null && path.startsWith(cacheDir.getAbsolutePath()))) {
            return null;
        }
        return findMediaItemFromLocalPath(mediaItemDao, path);
    }

    /**
     * Makes an unsaved media item of the file a content URI names.
     */
    public static MediaItem createFromUri(Uri uri, ContentResolver contentResolver) {
        String mimeType = contentResolver.getType(uri);
        MediaItemBeanImpl item = mimeType != null && mimeType.startsWith("video/") ? new VideoBeanImpl() : new PhotoBeanImpl();
        item.setMIMEType(mimeType);
        item.getMetadata().put(MEDIA_STORE_URI, uri.toString());
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (nameIndex != -1) {
                        item.setName(cursor.getString(nameIndex));
                    }
                    if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                        item.setSize(cursor.getLong(sizeIndex));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : getFilePath(contentResolver, uri);
        if (path != null) {
            item.setLocalPath(path);
            item.getProperties().add(CommonMediaProperty.LOCAL);
            if (item.getName() == null) {
                item.setName(new File(path).getName());
            }
        }
        long now = System.currentTimeMillis();
        item.setDateAddedMs(now);
        item.setTimestampMs(now);
        return item;
    }

    private static String getFilePath(ContentResolver contentResolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider without a file path column names no file.
        }
        return null;
    }
}
