/*
 * Builds the app's metrics and diagnostics objects from their dependencies, one method per type,
 * for the injection graph to call. Several outputs feed others: the DCM filter and pivot provider
 * go into both DcmMetrics and the Profiler, CustomerMetricsInfo feeds CustomerMetrics and crash
 * setup, and many helpers and trackers take the Profiler. The module holds no fields. Every method
 * except providesMetricsFactory constructs a new object on each call. providesMetricsFactory
 * returns whatever GalleryMetricsFactory.getMetricsFactory gives. provideCrashDetailsCollector is
 * the only method with a side effect beyond construction: it also starts crash detection.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.gallery.foundation.metrics.AbstractProfiler;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.customer.ForesterPublisher;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.metrics.v2.CustomerMetrics;
import com.amazon.gallery.foundation.metrics.v2.DcmMetrics;
import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.ThorCustomerMetricInfo;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.DefaultGalleryUploadStatistics;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatistics;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.prints.PrintsLaunchMetricsHelper;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.device.DeviceAttributeStoreWrapper;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.amazon.gallery.thor.metrics.GalleryMetricsFactory;
import com.amazon.gallery.thor.metrics.ProfilerWrapper;
import com.amazon.gallery.thor.metrics.ThorNavigationMetrics;
import com.amazon.gallery.thor.metrics.TuneMetrics;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import javax.inject.Provider;

public class AppMetricsModule {
    /**
     * Takes the same four inputs as providesProfiler, so the DCM metrics and the profiler report
     * through the same factory, pivots and filter when the graph hands both the same instances.
     */
    public DcmMetrics providesDcmMetrics(MetricsFactory metricsFactory, DefaultPivotProvider pivotProvider,
                                         Logger logger, DCMMetricsFilter dcmMetricsFilter) {
        return new DcmMetrics(metricsFactory, pivotProvider, logger, dcmMetricsFilter);
    }

    public CustomerMetrics providesCustomerMetrics(Context context, RestClient restClient, NetworkConnectivity netCon,
                                                   CustomerMetricsInfo customerMetricsInfo, Logger logger) {
        // The publisher is built here rather than injected, so each CustomerMetrics gets its own
        // ForesterPublisher. That publisher sends through the endpoint manager taken from the rest
        // client and uses the connectivity state and context.
        ForesterPublisher foresterPublisher = new ForesterPublisher(restClient.getEndpointManager(), netCon, context);
        return new CustomerMetrics(foresterPublisher, customerMetricsInfo, logger);
    }

    /**
     * Wraps both metric sinks in one object, so callers of CompositeMetrics report to DCM and
     * customer metrics together.
     */
    public CompositeMetrics providesCompositeMetrics(DcmMetrics dcmMetrics, CustomerMetrics customerMetrics) {
        return new CompositeMetrics(dcmMetrics, customerMetrics);
    }

    /**
     * The session sits on customer metrics alone; DCM metrics are not involved here.
     */
    public MetricsSession providesMetricsSession(CustomerMetrics customerMetrics) {
        return new MetricsSession(customerMetrics);
    }

    public Profiler providesProfiler(MetricsFactory metricsFactory, DefaultPivotProvider pivotProvider,
                                     Logger logger, DCMMetricsFilter dcmMetricsFilter) {
        // The variable is typed as AbstractProfiler so setDomain can be called. The domain is set
        // to "Photos" before the profiler is returned, so it is in place before any caller records
        // with it.
        AbstractProfiler profiler = new ProfilerWrapper(metricsFactory, pivotProvider, logger, dcmMetricsFilter);
        profiler.setDomain("Photos");
        return profiler;
    }

    public DefaultPivotProvider providesDefaultPivotProvider() {
        return new DefaultPivotProvider();
    }

    /**
     * Creates nothing here; the returned factory is whatever the static GalleryMetricsFactory
     * lookup gives for this context.
     */
    public MetricsFactory providesMetricsFactory(Context context) {
        return GalleryMetricsFactory.getMetricsFactory(context);
    }

    public DeviceAttributeStore provideDeviceAttributeStore(Context context) {
        // Callers asking for the DeviceAttributeStore interface receive the
        // DeviceAttributeStoreWrapper implementation.
        return new DeviceAttributeStoreWrapper(context);
    }

    public GalleryNotificationsSettingTracker provideGalleryNotificationSettingTracker(Context context,
            Profiler profiler) {
        return new GalleryNotificationsSettingTracker(context, profiler);
    }

    public CustomerMetricsInfo provideCustomerMetricsInfo(Context context, AuthenticationManager authenticationManager) {
        // The customer info is the ThorCustomerMetricInfo implementation, which is given the
        // authentication manager along with the context.
        return new ThorCustomerMetricInfo(context, authenticationManager);
    }

    public LaunchTimeMetrics provideLaunchTimeMetrics(SyncManager syncManager,
                                                      Profiler profiler,
                                                      Metrics minervaMetrics,
                                                      Logger logger) {
        // Launch timing gets both the Profiler and the separate minervaMetrics sink, plus the sync
        // manager.
        return new LaunchTimeMetrics(syncManager, profiler, minervaMetrics, logger);
    }

    public LaunchSourceMetrics provideLaunchSourceMetrics(Profiler profiler) {
        return new LaunchSourceMetrics(profiler);
    }

    public ColdBootMetricsHelper provideColdBootMetricsHelper(Profiler profiler,
                                                              Metrics minervaMetrics,
                                                              Logger logger) {
        return new ColdBootMetricsHelper(profiler, minervaMetrics, logger);
    }

    public UploadBannerMetricsHelper provideUploadBannerMetricsHelper(Profiler profiler) {
        return new UploadBannerMetricsHelper(profiler);
    }

    public DeepLinkMetricsHelper provideDeepLinkMetricsHelper(Profiler profiler){
        return new DeepLinkMetricsHelper(profiler);
    }

    public PrintsLaunchMetricsHelper providePrintsLaunchMetricsHelper(Profiler profiler) {
        return new PrintsLaunchMetricsHelper(profiler);
    }

    public ViewMetricsHelper provideViewMetricsHelper(Profiler profiler) {
        return new ViewMetricsHelper(profiler);
    }

    public FeedbackMetricsHelper provideFeedbackMetricsHelper(Profiler profiler) {
        return new FeedbackMetricsHelper(profiler);
    }

    /*
     * Upload Tracking
     */

    public GalleryUploadMetricsTracker provideGalleryUploadMetricsTracker( final MediaItemDao mediaItemDao,
                                                                           final Profiler profiler,
                                                                           final NetworkConnectivity networkConnectivity,
                                                                           final AutoSaveManager autoSaverManager,
                                                                           final RemovableStorageManager removableStorageManager,
                                                                           final FreeTime freeTime,
                                                                           final Provider<UploadManagerProvider> uploadManagerProvider
    ) {
        // The tracker gets a SystemPathProvider built inline, not the one from
        // provideSystemPathProvider, so the two are separate instances. Both are built with
        // freeTime first and removableStorageManager second. The UploadManagerProvider stays
        // wrapped in a Provider, so it is not resolved when the tracker is built.
        return new GalleryUploadMetricsTracker(
                mediaItemDao,
                profiler,
                networkConnectivity,
                autoSaverManager,
                removableStorageManager,
                new com.amazon.gallery.thor.camera.SystemPathProvider( freeTime, removableStorageManager ),
                uploadManagerProvider
        );
    }

    /*
     * Navigation Tracking
     */

    public NavigationMetrics provideNavigationMetrics( Profiler profiler ) {
        // Callers of the NavigationMetrics interface get the ThorNavigationMetrics implementation
        // over the shared profiler.
        return new ThorNavigationMetrics( profiler );
    }

    /*
     * Upload Statistics
     */

    public GalleryUploadStatistics provideUploadStatistics( final Provider<UploadManagerProvider> uploadManagerProvider ) {
        // The Provider is passed on unresolved, so building the statistics object does not create
        // an UploadManagerProvider.
        return new DefaultGalleryUploadStatistics( uploadManagerProvider );
    }

    public SystemPathProvider provideSystemPathProvider( final RemovableStorageManager removableStorageManager,
                                                         final FreeTime freeTime) {
        // The parameters arrive as removableStorageManager then freeTime, but the constructor
        // takes freeTime first, so they are reordered here.
        return new SystemPathProvider(freeTime, removableStorageManager);
    }

    /*
     * Customer Metrics
     */
    public UploadCustomerMetrics provideUploadCustomerMetrics(final Profiler profiler,
                                                              final MediaStoreHelper mediaStoreHelper,
                                                              final SystemPathProvider systemPathProvider,
                                                              final TagDao tagDao,
                                                              final RemovableStorageManager removableStorageManager,
                                                              final AutoSaveManager autoSaverManager,
                                                              final Logger loggers,
                                                              final MediaItemDao mediaItemDao
    ) {

        // The profiler is wrapped in a ComponentProfiler whose label comes from the class's simple
        // name, "UploadCustomerMetrics", so renaming that class changes the label.
        return new UploadCustomerMetrics(
                new ComponentProfiler(profiler, UploadCustomerMetrics.class.getSimpleName()),
                mediaStoreHelper,
                systemPathProvider,
                tagDao,
                removableStorageManager,
                autoSaverManager,
                loggers,
                mediaItemDao
        );
    }

    /*
     * Collector for extra debugging logs
     */
    public ExtraLogCollector provideExtraLogCollector(final WeblabManager weblabManager,
                                                      final SharedPreferences uploadSharedPrefs,
                                                      final SharedPreferences autoSaverSharedPrefs,
                                                      final SharedPreferences cdsSharedPrefs,
                                                      final SharedPreferences uiDebugSharedPrefs,
                                                      final SharedPreferences galleryCrashDetectionSharedPrefs,
                                                      final SharedPreferences notificationSharedPrefs,
                                                      final SharedPreferences cacheManagerSharedPrefs,
                                                      final LogObfuscator logObfuscator,
                                                      final GalleryUploadStatistics galleryUploadStatistics
                                                      ){

        // Seven of the arguments share the SharedPreferences type, so the compiler cannot catch a
        // swap. Each preference store must be passed in the position the ExtraLogCollector
        // constructor expects.
        return new ExtraLogCollector(weblabManager, uploadSharedPrefs, autoSaverSharedPrefs, cdsSharedPrefs,
                uiDebugSharedPrefs, galleryCrashDetectionSharedPrefs, notificationSharedPrefs,
                cacheManagerSharedPrefs, logObfuscator, galleryUploadStatistics);

    }

    public CrashDetailsCollector provideCrashDetailsCollector(final Context context,
                                                              final MetricsFactory cmPlugin,
                                                              final CustomerMetricsInfo customerMetricsInfo,
                                                              final DeviceAttributeStore deviceAttributeStore,
                                                              final LogObfuscator logObfuscator,
                                                              final Logger logger,
                                                              final ExtraLogCollector extraLogCollector) {
        // The collector is created first because crash detection setup needs it as an argument.
        CrashDetailsCollector crashDetails =
                new CrashDetailsCollector(logObfuscator, logger, extraLogCollector);
        // Setting up crash detection is a side effect of this method, so it runs again on every
        // call. The metrics factory arrives under the name cmPlugin and is passed through with the
        // device attributes and customer info.
        CrashDetectionManager.setUpCrashDetection(deviceAttributeStore, customerMetricsInfo, context, cmPlugin, crashDetails);
        return crashDetails;
    }

    public TuneMetrics provideTuneMetrics(final Context context){
        return new TuneMetrics(context);
    }

    public DCMMetricsFilter provideDcmMetricsFilter(Logger logger) {
        // This filter is the one that DcmMetrics and the Profiler both take as input.
        return new DCMMetricsFilter(logger);
    }
}
