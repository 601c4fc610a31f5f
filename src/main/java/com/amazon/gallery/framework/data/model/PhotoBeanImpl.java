/*
 * Only adds the type, so a photo carries every field of the shared media item base.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Photo;

public class PhotoBeanImpl extends MediaItemBeanImpl implements Photo {

    @Override
    public MediaType getType() {
        return MediaType.PHOTO;
    }
}
