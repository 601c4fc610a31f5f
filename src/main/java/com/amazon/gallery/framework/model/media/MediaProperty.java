package com.amazon.gallery.framework.model.media;

/**
 * A flag a media item may carry (local, camera, stock photo, ...).
 */
public interface MediaProperty {

    /**
     * Finds the common property with the given name, or null.
     */
    static MediaProperty fromString(String name) {
        if (name == null) {
            return null;
        }
        for (CommonMediaProperty property : CommonMediaProperty.values()) {
            if (property.name().equals(name)) {
                return property;
            }
        }
        for (GalleryMediaProperties property : GalleryMediaProperties.values()) {
            if (property.name().equals(name)) {
                return property;
            }
        }
        return null;
    }
}
