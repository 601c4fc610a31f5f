/*
 * Pairs each of the two media kinds with the model MediaType and a string value; only the
 * MediaType is exposed.
 */
package com.amazon.gallery.framework.data.senna;

import com.amazon.gallery.framework.model.media.MediaType;

public enum SennaMediaType {
    PHOTO(MediaType.PHOTO, "PHOTO"),
    VIDEO(MediaType.VIDEO, "VIDEO");

    private final MediaType mediaType;
    private final String value;

    private SennaMediaType(MediaType mediaType, String value) {
        this.mediaType = mediaType;
        this.value = value;
    }

    public final MediaType getMediaType() {
        return mediaType;
    }

    /**
     * @return the name the service gives this media type
     */
    public final String value() {
        return value;
    }

    /**
     * @return the service media type of the gallery media type; a story video is a video
     */
    public static SennaMediaType valueOf(MediaType mediaType) {
        return mediaType == MediaType.PHOTO ? PHOTO : VIDEO;
    }
}
