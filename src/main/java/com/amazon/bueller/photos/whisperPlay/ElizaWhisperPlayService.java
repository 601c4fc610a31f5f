/*
 * Exposes the photo receiver as a whisperlink DefaultService and serves an ElizaPhotoServer
 * through a thrift PhotoService.Processor. onServerStart builds that server and registers it as a
 * guest-mode preference observer; onServerStop removes it and deregisters published properties on
 * a worker thread. createProcessor wraps whatever impl holds when it is called, so it gets null if
 * it is called before onServerStart.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.content.Context;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.photos.services.GalleryPhotoServer;
import com.amazon.photos.services.PhotoService;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.services.DefaultService;
import com.amazon.whisperlink.services.event.WPENPublisherUtil;
import com.amazon.whisperlink.util.ThreadUtils;

import org.apache.thrift.TProcessor;

/**
 * WhisperPlay photo receiver service.
 */
public class ElizaWhisperPlayService extends DefaultService {
    private static final String TAG = ElizaWhisperPlayService.class.getSimpleName();
    /**
     * Static and reassigned by every constructed instance, so it holds the description of the most
     * recently created service.
     */
    static Description SERVICE_DESCRIPTION;

    private DiskStore diskStore;
    private final MediaItemDao mediaItemDao;
    private final WhisperConnectPreferences whisperConnectPreferences;
    private final UserManager userManager;
    private final NetworkConnectivity networkConnectivity;


    private final Context appContext;
    private GalleryPhotoServer impl;

    /**
     *
     * @param appContext the application context
     */
    protected ElizaWhisperPlayService(final Context appContext, final MediaItemDao mediaItemDao,
                                      final WhisperConnectPreferences whisperConnectPreferences,
                                      final UserManager userManager, final NetworkConnectivity networkConnectivity) {
        super("amzn.photos.receiver");
        this.appContext = appContext;
        this.mediaItemDao = mediaItemDao;
        this.whisperConnectPreferences = whisperConnectPreferences;
        this.userManager = userManager;
        this.networkConnectivity = networkConnectivity;
        SERVICE_DESCRIPTION = this.getDescription();
    }

    @Override
    public TProcessor createProcessor() {
        return new PhotoService.Processor<>(impl);
    }

    @Override
    public void onServerStart() {
        impl = new ElizaPhotoServer(appContext, diskStore, mediaItemDao, whisperConnectPreferences, userManager, networkConnectivity);
        // The cast succeeds because ElizaPhotoServer implements the observer interface, even
        // though impl is declared only as GalleryPhotoServer.
        whisperConnectPreferences.registerGuestModePreferenceObserver((WhisperConnectPreferences.GuestModePreferenceChangeObserver) impl);
        GLogger.i(TAG, "registered photo service");
    }

    @Override
    public void onServerStop() {
        GLogger.i(TAG, "deregister photo service");
        // Deregisters the same impl object that onServerStart registered; impl is not cleared
        // afterwards.
        whisperConnectPreferences.deregisterGuestModePreferenceObserver((WhisperConnectPreferences.GuestModePreferenceChangeObserver) impl);
        // Property deregistration is handed to ThreadUtils.runInWorker, so onServerStop returns
        // without waiting for it.
        ThreadUtils.runInWorker(new Runnable() {
            @Override
            public final void run() {
                WPENPublisherUtil.deregisterAllProperties(getDescription());
            }
        });
    }

    @Override
    public Object getProcessorImpl() {
        // Returns the service itself, not the ElizaPhotoServer held in impl.
        return this;
    }
}
