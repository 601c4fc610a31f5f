/*
 * Builds the app's dependency graph and holds the objects it hands out. initDagger assembles a
 * TvAppComponent from an ApplicationModule and a TvApplicationModule, both built with this
 * application, stores it in the inherited appComponent field, then injects the public fields
 * declared here. Until that inject call every field is null, so onFirstSyncCompleted, which reads
 * profiler, depends on initDagger having run. Fields wrapped in Lazy or Provider are not built
 * during injection; their objects are created when the application first calls get() on them. As a
 * SennaSyncListener the class reports the first completed sync as a profiler event.
 */
package com.amazon.gallery.thor.app;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.consistency.AlarmBasedLocalContentCheckScheduler;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.framework.network.uploadservice.UploadsCleaner;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.dagger.ApplicationModule;
import com.amazon.gallery.thor.dagger.DaggerTvAppComponent;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.gallery.thor.dagger.TvApplicationModule;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import dagger.Lazy;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The tablet app's Application. It is built from the one generated app component, which injects
 * the fields below; the first sync is reported to it by the sync manager.
 */
public class ThorGalleryApplication extends PhotosApplication implements SennaSyncListener {
    /**
     * Fully qualified class name, used as the component name of the first-sync profiler event.
     */
    private static final String TAG = ThorGalleryApplication.class.getName();

    /**
     * Injected fields are public so they can be assigned from outside the class during injection;
     * each stays null before that.
     */
    @Inject
    public AuthenticationManager authenticationManager;

    /**
     * Lazy delays creating the ScheduledJobsManager until the first get(), and Dagger's Lazy
     * returns that same instance on later calls.
     */
    @Inject
    public Lazy<ScheduledJobsManager> scheduledJobsManager;

    @Inject
    public GalleryDBConnectionManager dbConnectionManager;

    @Inject
    public SyncManager syncManager;

    @Inject
    public Profiler profiler;

    @Inject
    public RemoteConfigurationManager remoteConfigurationManager;

    @Inject
    public GalleryDeviceContextManager deviceContextManager;

    @Inject
    public MediaStoreSyncProvider mediaStoreSyncProvider;

    @Inject
    public ZordonLocalContentObserver zordonLocalContentObserver;

    @Inject
    public SimClientWrapper simClientWrapper;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public SignInReminderExperiment signInReminderExperiment;

    @Inject
    public GettingStartedGuidanceManager gettingStartedGuidanceManager;

    @Inject
    public AlarmBasedLocalContentCheckScheduler alarmBasedLocalContentCheckScheduler;

    @Inject
    public ResumedActivityTracker resumedActivityTracker;

    @Inject
    public ActiveActivityTracker activeActivityTracker;

    @Inject
    public UploadBatchCompleteActions uploadBatchCompleteActions;

    @Inject
    public UploadsCleaner uploadsCleaner;

    @Inject
    public MediaItemsUpdater mediaItemsUpdater;

    @Inject
    public ReadyCompletedUploadCustomerMetricsTrigger readyCompletedUploadCustomerMetricsTrigger;

    @Inject
    public GooglePlayAdsInstallReferrer googlePlayAdsInstallReferrer;

    /**
     * A Provider is asked again on every get(), so whether each call yields a new CdaSdkBridge
     * depends on how the component binds it.
     */
    @Inject
    public Provider<CdaSdkBridge> cdaSdkBridgeProvider;

    @Inject
    public Provider<DiscoveryModuleBridge> discoveryModuleBridgeProvider;

    @Inject
    public Provider<UploaderModuleBridge> uploaderModuleBridgeProvider;

    @Inject
    public Provider<MetricsSession> metricsSessionProvider;

    @Inject
    public UploadQueueMetricsProvider uploadQueueMetricsProvider;

    @Override
    public void initDagger() {
        // Both modules are handed to the builder explicitly; Dagger's build() fails if a module
        // the component needs and cannot create itself is left unset.
        final TvAppComponent component = DaggerTvAppComponent.builder()
                .applicationModule(new ApplicationModule(this, this))
                .tvApplicationModule(new TvApplicationModule(this))
                .build();
        // Stored before inject runs, so code reached during injection that reads appComponent sees
        // the new component instead of null.
        appComponent = component;
        // Fills every @Inject field above; from here on the injected objects are in place.
        component.inject(this);
    }

    @Override
    public void onFirstSyncCompleted() {
        // Reads profiler, so a sync callback arriving before initDagger has injected would fail
        // with a NullPointerException.
        profiler.trackEvent(TAG, "FirstSyncCompleted");
    }
}
