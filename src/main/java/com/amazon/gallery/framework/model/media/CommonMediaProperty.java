package com.amazon.gallery.framework.model.media;

public enum CommonMediaProperty implements MediaProperty {
    LOCAL,
    CAMERA,
    FAVORITE,
    BLOB
}
