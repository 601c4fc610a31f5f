/*
 * Flags a media item may carry that only the gallery defines; MediaProperty.fromString also
 * resolves these names.
 */
package com.amazon.gallery.framework.model.media;

public enum GalleryMediaProperties implements MediaProperty {
    STOCK_PHOTO,
    WHISPER_PLAY_PHOTO
}
