package com.amazon.bueller.photos.whisperPlay;

import android.content.Context;

import com.amazon.bueller.photos.preference.WhisperConnectPreferences;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.photos.services.GalleryPhotoServer;
import com.amazon.photos.services.PhotoService;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.services.DefaultService;
import com.amazon.whisperlink.services.event.WPENPublisherUtil;
import com.amazon.whisperlink.util.ThreadUtils;

import javax.inject.Inject;

import org.apache.thrift.TProcessor;

/**
 * WhisperPlay photo receiver service.
 */
public class ElizaWhisperPlayService extends DefaultService {
    private static final String TAG = ElizaWhisperPlayService.class.getSimpleName();
    static Description SERVICE_DESCRIPTION;

    @Inject
    private DiskStore diskStore;
    @Inject
    private MediaItemDao mediaItemDao;
    @Inject
    private WhisperConnectPreferences whisperConnectPreferences;
    @Inject
    private UserManager userManager;
    @Inject
    NetworkConnectivity networkConnectivity;


    private final Context appContext;
    private GalleryPhotoServer impl;

    /**
     *
     * @param appContext the application context
     */
    protected ElizaWhisperPlayService(final Context appContext) {
        super("amzn.photos.receiver");
        this.appContext = appContext;
        SERVICE_DESCRIPTION = this.getDescription();
    }

    @Override
    public TProcessor createProcessor() {
        return new PhotoService.Processor<>(impl);
    }

    @Override
    public void onServerStart() {
        KindleFrameworkDependencyInjector.inject(this);
        impl = new ElizaPhotoServer(appContext, diskStore, mediaItemDao, whisperConnectPreferences, userManager, networkConnectivity);
        whisperConnectPreferences.registerGuestModePreferenceObserver((WhisperConnectPreferences.GuestModePreferenceChangeObserver) impl);
        GLogger.i(TAG, "registered photo service");
    }

    @Override
    public void onServerStop() {
        GLogger.i(TAG, "deregister photo service");
        whisperConnectPreferences.deregisterGuestModePreferenceObserver((WhisperConnectPreferences.GuestModePreferenceChangeObserver) impl);
        ThreadUtils.runInWorker(new Runnable() {
            @Override
            public final void run() {
                WPENPublisherUtil.deregisterAllProperties(getDescription());
            }
        });
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }
}
