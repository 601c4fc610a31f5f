/*
 * Converts sender photo data into WhisperPlayPhoto objects and checks media types. Each getPhoto
 * looks the item id up in the local media store and copies its asset hash only when a matching
 * item is found.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.MediaType;
import com.amazon.photos.services.Photo;

public final class WhisperPlayUtil {
    private final MediaItemDao mediaItemDao;

    public WhisperPlayUtil(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    public static boolean isPhoto(Photo photo) {
        // False for a null photo; otherwise compares the numeric media type values.
        return photo != null && MediaType.PHOTO.getValue() == photo.getMediaType().getValue();
    }

    public static boolean isVideo(Photo photo) {
        return photo != null && MediaType.VIDEO.getValue() == photo.getMediaType().getValue();
    }

    /**
     * The photo as the single view shows it: its network URL, its item id and its size. The asset
     * hash is set only when the item exists locally.
     */
    public final WhisperPlayPhoto getPhoto(AddPhoto addPhoto) {
        final Photo photo = addPhoto.getPhoto();
        // Without an id the photo is built with a null id and no local lookup is made.
        final ObjectID id = photo.id != null ? ObjectID.parseString(photo.id) : null;
        final WhisperPlayPhoto whisperPlayPhoto = new WhisperPlayPhoto(photo.url, id, photo.width, photo.height);
        whisperPlayPhoto.setThumbnailUrl(photo.thumb_url);
        final MediaItem item = id != null ? mediaItemDao.getItemById(id) : null;
        if (item != null) {
            whisperPlayPhoto.setAssetHash(item.getAssetHash());
        }
        return whisperPlayPhoto;
    }

    /**
     * Builds the photo from device and position data, with the image index and total count. The id
     * is looked up locally without a null check.
     */
    public final WhisperPlayPhoto getPhoto(String devUUID, ObjectID id, int imageIndex, int totalImages) {
        WhisperPlayPhoto whisperplayPhoto = new WhisperPlayPhoto(devUUID, id, imageIndex, totalImages);
        MediaItem item = mediaItemDao.getItemById(id);
        if (item != null) {
            whisperplayPhoto.setAssetHash(item.getAssetHash());
        }
        return whisperplayPhoto;
    }
}
