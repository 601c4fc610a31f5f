package com.amazon.reactnative.utils;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.reactnative.ReactInitializer;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Tells the React Native screens that the media items in the database have changed, with the
 * "DatabaseChanged" event, so they load their content again. Nothing is sent while no React
 * context is running.
 */
public class DatabaseChangedNativeEvent implements AllMediaItemsObserver {
    private static final String TAG = DatabaseChangedNativeEvent.class.getName();
    private static final String EVENT_NAME = "DatabaseChanged";

    private final ReactInitializer reactInitializer;
    private final Logger logger;

    public DatabaseChangedNativeEvent(final MediaItemDao mediaItemDao, final ReactInitializer reactInitializer,
                                      final Logger logger) {
        this.reactInitializer = reactInitializer;
        this.logger = logger;
        mediaItemDao.registerAllItemsObserver(this);
    }

    @Override
    public void onMediaItemCollectionChanged(final ChangeList<MediaItem> changes) {
        final ReactInstanceManager reactInstanceManager = reactInitializer.reactInstanceManager;
        final ReactContext reactContext = reactInstanceManager == null ? null
                : reactInstanceManager.getCurrentReactContext();
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            return;
        }
        logger.d(TAG, "Media items changed");
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_NAME, null);
    }
}
