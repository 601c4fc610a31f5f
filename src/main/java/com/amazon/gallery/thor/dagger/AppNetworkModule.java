/*
 * Supplies the app's network, upload and download objects to a Dagger graph. Each @Provides method
 * builds one object from its injected arguments, and every method here is @Singleton-scoped, so
 * within a component each object is built once and then shared. The methods never call each other;
 * objects reach each other through the graph. For example, the RestClient and NetworkConnectivity
 * made here feed GalleryDownloadManager, and UploaderProgressPublisher, UploaderQueueCache and
 * UploaderDataHelper feed UploaderStatusTracker. Demo mode and build flavors are read only when an
 * object is first built, so that choice holds for the rest of the scope.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.thread.NamedThreadFactory;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MAPR5AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapHttpFactory;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapRestClient;
import com.amazon.gallery.framework.kindle.network.http.rest.account.KindleProdHttpConfig;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.DeduplicateDownloadManager;
import com.amazon.gallery.framework.network.download.DownloadIconHelper;
import com.amazon.gallery.framework.network.download.DownloadNotificationHelper;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.rest.DummyRestClient;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.DevoHttpConfig;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.SkipToNotSyncStateUpdateAgent;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.framework.network.uploadservice.UploadsCleaner;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToAlbumForUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ThorCloudDriveServiceClientFactory;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.uploader.UploaderAppDatabaseProvider;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.gallery.thor.uploader.UploaderProgressPublisher;
import com.amazon.gallery.thor.uploader.UploaderQueueCache;
import com.amazon.gallery.thor.uploader.UploaderServiceBinder;
import com.amazon.gallery.thor.uploader.UploaderStatusTracker;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.mixtape.upload.UploadRequest;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Holds no fields, so each method's result depends only on its arguments, static build flags and
 * Android resources.
 */
@Module
public class AppNetworkModule {

    /**
     * Takes eleven dependencies but uses only what the chosen branch needs: the demo branch
     * ignores the HTTP, auth and error-handler arguments entirely.
     */
    @Provides
    @Singleton
    public RestClient providesRestClient(final Context context, final HttpConfig httpConfig,
                                         final NetworkConnectivity connectivity, final UserManager userManager,
                                         final HttpFactory httpFactory, final AuthenticationManager authenticationManager,
                                         final MediaItemIdErrorHandlerFactory idErrorHandlerFactory,
                                         final DeviceAttributeStore deviceAttributeStore,
                                         final Profiler profiler,
                                         final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                         final PhotosDemoManager photosDemoManager) {

        RestClient client;

        // Demo mode is checked once, at first injection; if the mode changes later, the singleton
        // client stays the type picked here.
        if (photosDemoManager.isInDemoMode()) {
            // The second constructor argument is passed as null; this branch needs none of the
            // network, auth or device arguments.
            client = new DummyRestClient(context, null);
        } else {
            client = new MapRestClient(context, httpConfig, connectivity, userManager, authenticationManager,
                    httpFactory, idErrorHandlerFactory, deviceAttributeStore, cloudDriveServiceClientManager);
        }

        // These two setters run on both branches, so demo and live clients share the same profiler
        // and user-agent setup.
        client.setProfiler(profiler);
        // A fresh UserAgent is built from the same string resource instead of taking the UserAgent
        // singleton from provideUserAgent, so the client holds its own instance.
        client.setUserAgent(new UserAgent(context, context.getString(R.string.user_agent)));

        return client;
    }

    @Provides
    @Singleton
    public NetworkConnectivity providesNetworkConnectivity(final Context context) {
        return new KindleNetworkConnectivity(context);
    }

    @Provides
    @Singleton
    public CloudDriveServiceClientFactory provideCloudDriveServiceClientFactory(final Context context,
                                                                                final UserAgent userAgent,
                                                                                final Profiler profiler,
                                                                                final Metrics minervaMetrics,
                                                                                final Logger logger) {

        return new ThorCloudDriveServiceClientFactory(context, userAgent, profiler, minervaMetrics, logger);
    }

    @Provides
    @Singleton
    public HttpFactory providesHttpFactory(final UserAgent userAgent, final Context context,
                                           final Profiler profiler) {
        // Only the context reaches MapHttpFactory; the userAgent and profiler arguments are not
        // passed on.
        return new MapHttpFactory(context);
    }

    @Provides
    @Singleton
    public HttpConfig providesHttpConfig(AuthenticationManager authenticationManager) {
        // Devo builds get DevoHttpConfig, which takes no arguments; every other build gets the
        // prod config, which is tied to the injected AuthenticationManager.
        if (BuildFlavors.isDevo()) {
            return new DevoHttpConfig();
        }
        return new KindleProdHttpConfig(authenticationManager);
    }

    @Provides
    @Singleton
    public CloudDriveServiceClientManager provideCloudDriveServiceClientManager(
            final CloudDriveServiceClientFactory cloudDriveServiceClientFactory,
            final Context context) {
        // The manager gets a new MAPR5AuthenticationManager made from the context, not the
        // AuthenticationManager bound in the graph, so it holds a separate auth instance.
        return new CloudDriveServiceClientManager(cloudDriveServiceClientFactory, new MAPR5AuthenticationManager(context));
    }

    @Provides
    @Singleton
    public UserAgent provideUserAgent(final Context context) {
        // Reads the same string resource that providesRestClient uses, so both user agents are
        // built from identical text.
        return new UserAgent(context, context.getResources().getString(R.string.user_agent));
    }

    @Provides
    @Singleton
    public NetworkProgressListeners provideProgressListeners() {
        return new NetworkProgressListeners();
    }

    /**
     * UploaderDataHelper arrives as a Provider, so the graph builds it only when
     * GalleryUploadManager calls get() on it, not when the manager is constructed.
     */
    @Provides
    @Singleton
    public GalleryUploadManager provideGalleryUploadManager(final Context context,
                                                            final AuthenticationManager authenticationManager,
                                                            final RemoteConfigurationPrefs remoteConfigurationPrefs,
                                                            final Profiler profiler,
                                                            final GroupUploadsDestinationUtil groupUploadsDestinationUtil,
                                                            final DigestTypeResolver digestTypeResolver,
                                                            final MediaItemDao mediaItemDao,
                                                            final Logger logger,
                                                            final VisualDigestWeblabHelper visualDigestWeblabHelper,
                                                            final Provider<UploaderDataHelper> uploaderDataHelper) {
        return new GalleryUploadManager(context, authenticationManager, remoteConfigurationPrefs, profiler,
                groupUploadsDestinationUtil, digestTypeResolver, mediaItemDao, logger, visualDigestWeblabHelper,
                uploaderDataHelper);
    }

    @Provides
    @Singleton
    public GalleryFileUploadProgressStatus provideGalleryFileUploadProgressStatus(final Profiler profiler) {
        return new GalleryFileUploadProgressStatus(profiler);
    }

    @Provides
    @Singleton
    public DownloadManagerRetryWatchdog provideDownloadManagerRetryWatchdog() {
        return new DownloadManagerRetryWatchdog();
    }

    @Provides
    @Singleton
    public GalleryUploadStatusTracker provideGalleryUploadStatusTracker() {
        final GalleryUploadStatusTracker tracker = new GalleryUploadStatusTracker();
        // Throttle set to 500 ms before the tracker is handed out, so no consumer ever sees it
        // with a different throttle value.
        tracker.setProgressThrottleInMs(500);
        return tracker;
    }

    @Provides
    @Singleton
    public UploaderQueueCache provideUploaderQueueCache(final Logger logger,
                                                        final UploaderDataHelper uploaderDataHelper,
                                                        final GlobalBusHelper globalBusHelper,
                                                        final Profiler profiler) {
        // Handler bound to the main looper, so whatever UploaderQueueCache posts through it runs
        // on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final NamedThreadFactory threadFactory = new NamedThreadFactory("UploadQueueCacheThread", Thread.NORM_PRIORITY);
        // A single worker thread runs the cache's background tasks one at a time, in the order
        // they are submitted; the thread factory names that thread.
        final ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);
        // Starts empty; the cache receives this map and fills it with upload states keyed by
        // string.
        final HashMap<String, UploadRequest.State> stateMap = new HashMap<>();
        // ComponentProfiler is keyed by the Class here; provideUploaderProgressPublisher uses the
        // overload that takes the class's simple name instead.
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, UploaderQueueCache.class);
        return new UploaderQueueCache(logger, uploaderDataHelper, globalBusHelper, handler, executorService, stateMap, componentProfiler);
    }

    @Provides
    @Singleton
    public UploaderServiceBinder provideAospUploadServiceBinderOperation(final Logger logger,
                                                                         final Context context,
                                                                         final Profiler profiler) {
        // The profiler is wrapped per component, so the binder reports under its own class.
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, UploaderServiceBinder.class);
        return new UploaderServiceBinder(logger, context, componentProfiler);
    }

    @Provides
    @Singleton
    public UploaderProgressPublisher provideUploaderProgressPublisher(final Context context,
                                                                      final MediaItemDao mediaItemDao,
                                                                      final GalleryUploadMetricsTracker metricsTracker,
                                                                      final AddToGroupsForUploadsHelper addToGroupsForUploadsHelper,
                                                                      final AddToAlbumForUploadHelper addToAlbumForUploadHelper,
                                                                      final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                                                      final Logger logger,
                                                                      final UploaderDataHelper uploaderDataHelper,
                                                                      final GlobalBusHelper globalBusHelper,
                                                                      final GalleryFileUploadProgressStatus status,
                                                                      final Profiler profiler,
                                                                      final UploaderServiceBinder binder) {
        // A separate main-looper Handler from the queue cache's one; both post to the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Uses the String overload with getSimpleName(), unlike the Class overload used by the
        // other providers in this module.
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, UploaderProgressPublisher.class.getSimpleName());
        return new UploaderProgressPublisher(context, mediaItemDao, metricsTracker, addToGroupsForUploadsHelper,
                addToAlbumForUploadHelper, cloudDriveServiceClientManager, logger, uploaderDataHelper, globalBusHelper, handler, componentProfiler, status, binder);
    }

    @Provides
    @Singleton
    public UploaderStatusTracker provideUploaderStatusTracker(final UploaderProgressPublisher uploaderProgressPublisher,
                                                              final UploaderQueueCache uploaderQueueCache,
                                                              final UploaderDataHelper uploaderDataHelper) {
        // Depends on the publisher, queue cache and data helper singletons, so the graph builds
        // all three before this tracker.
        final UploaderStatusTracker uploaderStatusTracker = new UploaderStatusTracker(uploaderProgressPublisher, uploaderQueueCache, uploaderDataHelper);
        // Same 500 ms throttle as GalleryUploadStatusTracker.
        uploaderStatusTracker.setProgressThrottleInMs(500);
        return uploaderStatusTracker;
    }

    @Provides
    @Singleton
    public UploadStatusTracker provideUploadStatusTracker(final Provider<UploadManagerProvider> uploadManager) {
        // Takes a Provider, so UploadManagerProvider is built only when the tracker first calls
        // get(), not at injection time.
        return new UploadStatusTracker(uploadManager);
    }

    @Provides
    @Singleton
    public GalleryDownloadManager provideGalleryDownloadManager(final Context context,
                                                                final RestClient restClient,
                                                                final NetworkConnectivity networkConnectivity,
                                                                final MediaStoreSyncProvider mediaStoreSyncProvider,
                                                                final MediaItemDao mediaItemDao,
                                                                final DownloadManagerRetryWatchdog retryWatchdog) {

        final DownloadIconHelper iconHelper = new DownloadIconHelper(mediaItemDao);
        iconHelper.setDefaultIcon(context, R.drawable.icon);

        // One notification helper instance goes to both DeduplicateDownloadManager and
        // GalleryDownloadManager, so both report notifications through the same object.
        final DownloadNotificationHelper downloadNotificationHelper = new DownloadNotificationHelper(context);
        // The deduplicating manager does the actual downloads through the injected RestClient.
        // GalleryDownloadManager wraps it, adding the icon helper and the retry watchdog.
        final DeduplicateDownloadManager downloadManager = new DeduplicateDownloadManager(context, restClient,
                networkConnectivity, mediaStoreSyncProvider, mediaItemDao, downloadNotificationHelper);
        return new GalleryDownloadManager<>(context, downloadManager, iconHelper,
                retryWatchdog, downloadNotificationHelper);
    }

    @Provides
    @Singleton
    public UploaderDataHelper provideUploaderDataHelper(final UploaderAppDatabaseProvider appDatabaseProvider,
                                                        final Profiler profiler) {
        // Profiler is wrapped per class before being handed to the helper along with the database
        // provider.
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, UploaderDataHelper.class);
        return new UploaderDataHelper(componentProfiler, appDatabaseProvider);
    }

    @Provides
    @Singleton
    public CloudFrontConfig provideCloudFrontConfig() {
        // Uses isDebug, a separate flag from the isDevo check in providesHttpConfig, so the config
        // and the HTTP setup can differ in the same build.
        return BuildFlavors.isDebug() ? CloudFrontConfig.DEVELOPMENT : CloudFrontConfig.PRODUCTION;
    }

    @Singleton
    @Provides
    public UploadsCleaner provideUploadsCleaner(
            final Profiler profiler,
            final Logger logger,
            final MediaItemDao mediaItemDao,
            final FileUtils fileUtils,
            final DigestTypeResolver digestTypeResolver,
            final AuthenticationManager authenticationManager,
            final Context context,
            final Provider<GalleryUploadManager> galleryUploadManagerProvider,
            final WeblabManager weblabManager,
            final VisualDigestWeblabHelper visualDigestWeblabHelper,
            final Provider<UploadManagerProvider> uploadManagerProvider
            ) {
        // This single ComponentProfiler is shared by the weblab trigger provider and the cleaner,
        // so both report under UploadsCleaner.
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, UploadsCleaner.class);
        // The weblab is identified by the enum constant's name() string; the trailing boolean is
        // passed through unchanged.
        final GetWeblabAndRecordTriggerProvider uploadCleanerWeblab =
                new GetWeblabAndRecordTriggerProvider(weblabManager, WeblabManager.MobileWeblabs.AMAZON_PHOTOS_ANDROID_UPLOADS_CLEANER_245592.name(), componentProfiler, false);
        return new UploadsCleaner(
                componentProfiler,
                uploadManagerProvider,
                logger,
                uploadCleanerWeblab,
                mediaItemDao,
                fileUtils,
                digestTypeResolver,
                authenticationManager,
                context,
                galleryUploadManagerProvider,
                visualDigestWeblabHelper
        );
    }

    @Singleton
    @Provides
    public MediaItemsUpdater provideMediaItemsUpdater(
            final Profiler profiler,
            final Logger logger,
            final AuthenticationManager authenticationManager,
            final Provider<GalleryUploadManager> galleryUploadManagerProvider,
            final SkipToNotSyncStateUpdateAgent skipToNotSyncStateUpdateAgent,
            final SharedPreferences sharedPreferences
            ) {
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, MediaItemsUpdater.class);
        // Agents are passed as an immutable one-element list; adding another agent means changing
        // this list. Because this method takes the agent as an argument, the graph builds
        // SkipToNotSyncStateUpdateAgent first.
        return new MediaItemsUpdater(
                componentProfiler,
                logger,
                authenticationManager,
                galleryUploadManagerProvider,
                Collections.singletonList(skipToNotSyncStateUpdateAgent),
                sharedPreferences
        );
    }

    @Singleton
    @Provides
    public SkipToNotSyncStateUpdateAgent provideSkipToNotSyncStateUpdateAgent(
            final Profiler profiler,
            final Logger logger,
            final MediaItemDao mediaItemDao,
            final TagDao tagDao,
            final Provider<AutoSaveManager> autoSaveManagerProvider
            ) {
        // Both window bounds are computed in UTC, so the resulting millisecond values do not
        // depend on the device's time zone.
        final TimeZone timeZone = TimeZone.getTimeZone("UTC");

        final Calendar affectedMediaItemsStartDate = Calendar.getInstance(timeZone);
        // Calendar.MAY is used because Calendar months are zero-based; a plain month number would
        // shift the window by one month.
        affectedMediaItemsStartDate.set(2021, Calendar.MAY, 11, 13, 0, 0);

        final Calendar affectedMediaItemsEndDate = Calendar.getInstance(timeZone);
        affectedMediaItemsEndDate.set(2021, Calendar.MAY, 13, 17, 0, 0);

        // The agent gets the window as two epoch-millisecond values, start then end, taken from
        // the calendars above; AutoSaveManager arrives through a Provider, so it is built only on
        // first get().
        return new SkipToNotSyncStateUpdateAgent(
                mediaItemDao,
                tagDao,
                autoSaveManagerProvider,
                new ComponentProfiler(profiler, SkipToNotSyncStateUpdateAgent.class),
                logger,
                affectedMediaItemsStartDate.getTimeInMillis(),
                affectedMediaItemsEndDate.getTimeInMillis()
        );
    }

    @Provides
    @Singleton
    public UploadQueueMetricsProvider provideUploadQueueMetricsProvider(
            final Profiler profiler,
            final Logger logger,
            final AuthenticationManager authenticationManager,
            final Provider<GalleryUploadManager> galleryUploadManagerProvider,
            final Provider<UploadManagerProvider> uploadManagerProvider
    ) {
        // The profiler is wrapped per class, and both managers are passed as Providers, so neither
        // is built until the metrics provider asks for it.
        final ComponentProfiler profilerComponent = new ComponentProfiler(profiler, UploadQueueMetricsProvider.class);
        return new UploadQueueMetricsProvider(
                profilerComponent,
                uploadManagerProvider,
                authenticationManager,
                galleryUploadManagerProvider,
                logger
        );
    }
}
