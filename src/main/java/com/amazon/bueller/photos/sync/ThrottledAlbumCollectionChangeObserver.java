package com.amazon.bueller.photos.sync;

import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;

import java.util.concurrent.Executors;

/**
 * This class exists to observe album collection changes and to throttle the number of times that an
 * asynchronous update method gets called.
 */
public final class ThrottledAlbumCollectionChangeObserver
    implements ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener {

    public final ScreenSaverAlbumProvider screenSaverAlbumProvider;
    public final NotificationThrottler notificationThrottler;

    public ThrottledAlbumCollectionChangeObserver(ScreenSaverAlbumProvider screenSaverAlbumProvider,
                                                  NotificationThrottler.Notification notification) {
        this.screenSaverAlbumProvider = screenSaverAlbumProvider;
        this.notificationThrottler =
            new NotificationThrottler(notification, Executors.newSingleThreadScheduledExecutor());

        // Registering in the constructor publishes this object to the provider before construction
        // returns; the fields are assigned first so a callback still finds them set.
        screenSaverAlbumProvider.registerOnAlbumsChangeListener(this);
    }

    /**
     * Each change only reports to the throttler, which runs the update on its own single-thread
     * scheduler so a burst of changes need not run the update once per change.
     */
    @Override
    public void onAlbumCollectionChange() {
        notificationThrottler.receivedNotification();
    }
}
