/*
 * Sets up process-wide state when the TV app starts. PhotosApplication.onCreate calls initDagger,
 * which builds the TV component, publishes it as the shared app component and fills the fields
 * below from it. After that, onCreate puts the app-wide beans in place for the bean-aware code,
 * initializes the launcher UI library used by the TV carousels, gives the push messaging its
 * notification configuration, schedules the remote configuration
 * checks, removes what the legacy Fire TV app left behind and sets again the daily alarms that a
 * reboot dropped. The application is also the listener that the sync tasks tell when the first
 * sync has completed; it then fetches the account's features and onboarding screens. Other
 * components reach the TV component through getTvAppComponent.
 */
package com.amazon.bueller.photos;

import android.content.Intent;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.gallery.metrics.ProfilerSession;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.service.AlarmRefreshService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.dagger.ApplicationModule;
import com.amazon.gallery.thor.dagger.DaggerTvAppComponent;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.gallery.thor.dagger.TvApplicationModule;
import com.amazon.gallery.thor.di.ApplicationBeans;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.tv.LauncherLibrary;

import javax.inject.Inject;

/**
 * Custom application class for GalleryApp.
 */
public class GalleryApplication extends PhotosApplication implements SennaSyncListener {
    private static final String TAG = GalleryApplication.class.getName();

    /**
     * Set once by initDagger; null until PhotosApplication.onCreate has run.
     */
    private static TvAppComponent tvAppComponent;

    @Inject
    public Profiler profiler;

    @Inject
    public SyncManager syncManager;

    @Inject
    public GalleryDBConnectionManager connectionManager;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public RemoteConfigurationManager remoteConfigurationManager;

    @Inject
    public RemoteConfigurationPrefs remoteConfigurationPrefs;

    @Inject
    public ActiveActivityTracker activeActivityTracker;

    @Inject
    public Logger logger;

    /**
     * The order of steps matters: super.onCreate builds the component and injects the fields
     * above, and every step after it needs them.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The bean-aware code looks the app-wide services up by key.
        final ApplicationBeans applicationBeans = new ApplicationBeans();
        applicationBeans.init(this);
        applicationBeans.putBean(Keys.PROFILER_SESSION, new ProfilerSession());
        BeanAwareApplication.setApplicationBeanFactory(applicationBeans);

        // Init launcher library
        LauncherLibrary.init(this);

        // The push messaging (device messaging receiver and handlers) reads the app's notification
        // configuration.
        MixtapeConfig.setNotificationConfig(tvAppComponent.getGalleryNotificationConfig());

        remoteConfigurationManager.scheduleAllRemoteConfigChecks();

        new LegacyFiretvAppDataCleanupTask().execute();
        // Alarms don't survive a reboot; the service sets those that are missing.
        AlarmRefreshService.enqueueWork(this, new Intent(this, AlarmRefreshService.class));
    }

    /**
     * Builds the TV component with the two modules that have no default, publishes it as
     * PhotosApplication's app component and injects this application.
     */
    @Override
    public void initDagger() {
        tvAppComponent = DaggerTvAppComponent.builder()
                .applicationModule(new ApplicationModule(this, this))
                .tvApplicationModule(new TvApplicationModule(this))
                .build();
        appComponent = tvAppComponent;
        tvAppComponent.inject(this);
    }

    public static TvAppComponent getTvAppComponent() {
        return tvAppComponent;
    }

    @Override
    public void onFirstSyncCompleted() {
        logger.i(TAG, "First sync completed");
        // the account is set up in the cloud now: its features and onboarding screens
        accountStateManager.updateAccountFeatures(this);
    }
}
