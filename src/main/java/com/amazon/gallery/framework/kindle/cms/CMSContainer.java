package com.amazon.gallery.framework.kindle.cms;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaProperty;

/**
 * The built-in collections the launcher shows next to the albums: all photos, favourites and
 * videos, each under its fixed id from {@link CMSContainerID}.
 */
public enum CMSContainer {
    ALL_PHOTOS(CMSContainerID.ALL_PHOTOS_ID, R.string.adrive_gallery_common_breadcrumb_all_photos, null),
    FAVOURITE(CMSContainerID.FAVOURITE_ID, R.string.adrive_gallery_common_breadcrumb_favorites,
            CommonMediaProperty.FAVORITE),
    VIDEOS(CMSContainerID.VIDEOS_ID, R.string.adrive_gallery_common_breadcrumb_videos, null);

    public final String containerId;
    public final int titleId;
    /**
     * The property the container's items carry, or null when it is not made by a property.
     */
    public final MediaProperty property;

    CMSContainer(String containerId, int titleId, MediaProperty property) {
        this.containerId = containerId;
        this.titleId = titleId;
        this.property = property;
    }

    public CMSObjectID getCMSObjectId() {
        return CMSObjectID.getCMSItemID(containerId);
    }

    /**
     * @return the container the id belongs to, or null when it is an album's id
     */
    public static CMSContainer fromCMSObjectID(CMSObjectID cmsObjectID) {
        for (CMSContainer container : values()) {
            if (container.containerId.equals(cmsObjectID.albumId)) {
                return container;
            }
        }
        return null;
    }
}
