/*
 * Static setters write the two dependencies straight into a ZordonLocalContentObserver's public
 * fields. Both must be set before onSyncCompleted runs, because it uses both.
 */
package com.amazon.gallery.framework.kindle.zordon;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;

public final class ZordonLocalContentObserver_MembersInjector {

    public static void injectMediaItemDao(ZordonLocalContentObserver instance,
           MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }

    public static void injectGalleryDeviceContextManager(ZordonLocalContentObserver instance,
                                                         GalleryDeviceContextManager galleryDeviceContextManager) {
        instance.galleryDeviceContextManager = galleryDeviceContextManager;
    }
}
