package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.photos.services.MediaType;
import com.amazon.photos.services.Photo;

public final class WhisperplayUtil {
    private final MediaItemDao mediaItemDao;

    public WhisperplayUtil(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * Compares the type's numeric values. A photo whose media type is null throws here.
     */
    public static boolean isPhoto(Photo photo) {
        return photo != null && MediaType.PHOTO.getValue() == photo.getMediaType().getValue();
    }

    public static boolean isVideo(Photo photo) {
        return photo != null && MediaType.VIDEO.getValue() == photo.getMediaType().getValue();
    }

    /**
     * The asset hash is set only when the item exists locally; otherwise the photo is returned
     * without one.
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
