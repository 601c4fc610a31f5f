/*
 * Photo variant of MediaItemBean; its type makes the cursor builder read the image width and
 * height columns.
 */
package com.amazon.bueller.photos.metadata.model;

import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Photo;

public final class PhotoBean extends MediaItemBean implements Photo {

    @Override
    public MediaType getType() {
        return MediaType.PHOTO;
    }
}
