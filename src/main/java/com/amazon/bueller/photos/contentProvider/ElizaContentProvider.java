/*
 * Acts as the media item content provider by passing its injected DAOs, stores and database
 * connection manager to the base class through the overridden getters. It also answers one extra
 * call method with the screen saver preferences as a Bundle. The getters return null until
 * onCreate has injected the fields, so injection has to happen first.
 */
package com.amazon.bueller.photos.contentProvider;

import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.preference.ScreenSaverSharedPreferences;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.store.DiskStore;
import com.amazon.gallery.framework.gallery.share.MediaItemContentProvider;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import javax.inject.Inject;

public class ElizaContentProvider extends MediaItemContentProvider {

    private static final String REAL_TAG = ElizaContentProvider.class.getName();

    @Inject
    private MediaItemDao inMediaItemDao;

    @Inject
    private LocalTagDao inTagDao;

    @Inject
    private DiskStore inDiskStore;

    @Inject
    private NetworkStore inNetworkStore;

    @Inject
    GalleryDBConnectionManager inConnectionManager;

    private ScreenSaverSharedPreferences screenSaverSharedPreferences;

    @Override
    protected final MediaItemDao getMediaItemDao() {
        return inMediaItemDao;
    }

    @Override
    protected final LocalTagDao getTagDao() {
        return inTagDao;
    }

    @Override
    protected final DiskStore getDiskStore() {
        return inDiskStore;
    }

    @Override
    protected final NetworkStore getNetworkStore() {
        return inNetworkStore;
    }

    @Override
    protected final GalleryDBConnectionManager getGalleryDBConnectionManager() {
        return inConnectionManager;
    }

    @Override
    public boolean onCreate() {
        // The provider's context is cast to GalleryApplication. Init and inject run before
        // super.onCreate so that the base class sees populated fields rather than null.
        GalleryApplication application = (GalleryApplication) getContext();
        application.init(application);
        application.inject(this);
        // call depends on this field, so it is built during onCreate, before any call can arrive.
        screenSaverSharedPreferences = new ScreenSaverSharedPreferences(getContext());
        return super.onCreate();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The constant comes first in equals, so a null method name falls through to the base
        // provider instead of throwing.
        if("GetScreenSaverPreferences".equals(method)) {
            return screenSaverSharedPreferences.toBundle();
        } else {
            return super.call(method, arg, extras);
        }
    }
}
