/*
 * Shared media properties, each usable wherever a MediaProperty is expected.
 */
package com.amazon.gallery.framework.model.media;

public enum CommonMediaProperty implements MediaProperty {
    LOCAL,
    CLOUD,
    CAMERA,
    FAVORITE,
    BLOB
}
