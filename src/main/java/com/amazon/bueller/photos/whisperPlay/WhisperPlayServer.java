package com.amazon.bueller.photos.whisperPlay;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.android.DefaultAndroidWhisperPlayService;

import javax.inject.Inject;

/**
 * WhisperPlay service that exposes {@link ElizaWhisperPlayService} as its processor.
 */

public class WhisperPlayServer extends DefaultAndroidWhisperPlayService {

    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public WhisperConnectPreferences whisperConnectPreferences;
    @Inject
    public UserManager userManager;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public Profiler profiler;

    @Override
    public void onCreate() {
        // Injected before super.onCreate, which creates and starts the processors.
        GalleryApplication.getTvAppComponent().inject(this);
        super.onCreate();
    }

    @Override
    protected WPProcessor[] getProcessors() {
        // Exposes ElizaWhisperPlayService as the only processor, with the objects injected here. It
        // is built with the application context so it does not hold on to the service.
        return (new WPProcessor[] {(WPProcessor) (Object) new ElizaWhisperPlayService(this.getApplicationContext(),
                mediaItemDao, whisperConnectPreferences, userManager, networkConnectivity)});
    }

}
