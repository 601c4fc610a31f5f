/*
 * Builds the app-wide objects other code depends on, one provider method per object, from the
 * application context, a sync listener and whatever other providers return. Providers feed each
 * other: the search store goes into the people and place prefetchers, and they go into the
 * PrefetchManager. The NodeVerifier becomes the sync-state listener list, which goes into the
 * synthesizer and then into SyncDoneObserver. Most methods build a new object on every call, so
 * whether a consumer gets one shared instance depends on how the caller of these providers caches
 * results. Several methods return SharedPreferences backed by different named files, so the
 * caller, not the return type, decides which file a consumer receives.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.view.LayoutInflater;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.AndroidLogger;
import com.amazon.clouddrive.android.core.logger.DefaultLogObfuscator;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.perf.TrafficReporter;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.GalleryStore;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.data.dao.DigestDeduplicater;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.deduplicate.CloudDeduplicater;
import com.amazon.gallery.framework.data.dao.deduplicate.CompositeDeduplicater;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.store.CacheDirectoryUtils;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.messaging.ViewContextFetcher;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.glide.GlideMemorySizeCalculator;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkMetrics;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManagerWrapper;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.LocationRepository;
import com.amazon.gallery.framework.kindle.provider.search.StoreSearchKeyFetcher;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.kindle.zordon.ZordonParserInfo;
import com.amazon.gallery.framework.network.auth.AmazonHttpClientFactory;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.bff.operations.base.TokenProvider;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.network.panda.PandaMetrics;
import com.amazon.gallery.framework.network.panda.factory.HttpClientFactory;
import com.amazon.gallery.framework.network.panda.http.TaggedSocketFactory;
import com.amazon.gallery.framework.network.panda.thread.ThreadApiImpl;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadConflictResolver;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.framework.slideshow.SlideshowMetricsHelper;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.FreeTimeCommon;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.ThorFeatureChecker;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.prints.PrintsLaunchMetricsHelper;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CDSSyncManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.cds.MetaDataSyncStateListener;
import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.cds.SyncDoneObserver;
import com.amazon.gallery.thor.cds.ThorEventIdStore;
import com.amazon.gallery.thor.cds.WhisperCacheContentChangeListener;
import com.amazon.gallery.thor.cleanup.AlarmBasedCleanupScheduler;
import com.amazon.gallery.thor.cleanup.Cleaner;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.exoplayer.PriorityCacheEvictor;
import com.amazon.gallery.thor.exoplayer.VideoSpanPriorityComparator;
import com.amazon.gallery.thor.facebook.FacebookHelperImpl;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep;
import com.amazon.gallery.thor.imgly.ImgLyLauncherFactory;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;
import com.amazon.gallery.thor.prefetch.PrefetchKey;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;
import com.amazon.gallery.thor.prefetch.Prefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.FamilyPrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.NoopPrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PeoplePrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PlacePrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.YoursPrefetcher;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.gallery.thor.upload.UploadRequestFetchExceptionResolver;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;
import com.amazon.gallery.thor.util.SystemUtil;
import com.amazon.gallery.thor.util.SystemUtilImpl;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.mixtape.upload.CaptiveNetworkDetector;
import com.amazon.mixtape.upload.UploadConflictResolver;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.reactnative.views.ReactErrorHelper;
import com.amazon.uitoolkit.GalleryReactPackage;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.RealStoreBuilder;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no mutable state of its own. The two final fields are the only values shared across
 * providers, and every other input arrives as a method parameter.
 */
public class ApplicationModule {

    /**
     * Holds whatever getApplicationContext returned, so it lives as long as the process.
     * provideContext hands out this same object. When that result is the Context passed to
     * provideReactInitializer, provideActiveActivityTracker or provideResumedActivityTracker,
     * their (Application) casts succeed only if this context is the Application object itself.
     */
    public final Context context;

    /**
     * Read only by provideSyncManager, which passes it into CDSSyncManager. None of the other
     * providers use it.
     */
    public final SennaSyncListener sennaSyncListener;

    /**
     * Swaps the given context for its application context, so an Activity passed in is not kept
     * alive for the life of the module.
     */
    public ApplicationModule(final Context context, final SennaSyncListener sennaSyncListener) {
        this.context = context.getApplicationContext();
        this.sennaSyncListener = sennaSyncListener;
    }

    /**
     * Returns the process-wide GlobalBusHelper instance rather than a new one, so every consumer
     * posts to and listens on the same bus.
     */
    public GlobalBusHelper provideGlobalBusHelper() {
        return GlobalBusHelper.getInstance();
    }

    public Context provideContext() {
        return context;
    }

    /**
     * getSystemService returns Object, hence the cast. A LayoutInflater built from the application
     * context has no Activity theme applied.
     */
    public LayoutInflater provideLayoutInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Resources provideResources() {
        return context.getResources();
    }

    /**
     * The preference file name is the key to stored data. Renaming it here would leave existing
     * values behind in the old file and start empty.
     */
    public SharedPreferences provideGalleryKindleSharedPreferences() {
        return context.getSharedPreferences("galleryKindleSharedPrefs",
                Context.MODE_PRIVATE);
    }

    /**
     * Account-related values live in this file, separate from the general gallery preferences
     * above.
     */
    public SharedPreferences provideAccountSharedPreferences() {
        return context
                .getSharedPreferences("accountpref", Context.MODE_PRIVATE);
    }

    /**
     * PreferenceManager's default file is shared with any preference screens that use the default
     * store, so keys written here can collide with those.
     */
    public SharedPreferences provideDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Uses the Context parameter rather than the field. SharedPreferences files are per
     * application, so either context opens the same "remote_config_prefs" file.
     */
    public SharedPreferences provideRemoteConfigSharedPreferences(Context context) {
        return context.getSharedPreferences("remote_config_prefs",
                Context.MODE_PRIVATE);
    }

    /**
     * Like the providers around it, this opens its own named file. Values stored here are never
     * visible through the other SharedPreferences providers.
     */
    public SharedPreferences provideCdaSdkSharedPreferences(Context context) {
        return context
                .getSharedPreferences("cdasdkpref", Context.MODE_PRIVATE);
    }

    /**
     * The uploader migration state and the uploader module state below are kept in two distinct
     * files, so clearing one leaves the other intact.
     */
    public SharedPreferences provideUploaderMigrationSharedPreferences(Context context) {
        return context.getSharedPreferences("uploaderMigrationPrefs",
                Context.MODE_PRIVATE);
    }

    public SharedPreferences provideUploaderModuleSharedPreferences(Context context) {
        return context.getSharedPreferences("uploaderModulePrefs",
                Context.MODE_PRIVATE);
    }

    /**
     * Each call constructs a new AospPreferences over the given context.
     */
    public AospPreferences provideAospPreferences(Context context) {
        return new AospPreferences(context);
    }

    public PhotosAppDisablePreferences providePhotosAppDisablePreferences() {
        return new PhotosAppDisablePreferences();
    }

    /**
     * LocalBroadcastManager.getInstance returns one manager per process, so every consumer
     * broadcasts within the same in-process channel.
     */
    public LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * Each call creates a new single-thread executor whose thread outlives the call. Nothing here
     * shuts it down, and calling this more than once yields independent queues with no ordering
     * between them.
     */
    public ExecutorService provideSingleThreadedExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * Returns AsyncTask's process-wide pool rather than creating one. Tasks submitted here compete
     * with every other user of that pool.
     */
    public Executor provideThreadpoolExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /**
     * The method name lacks the provide prefix used elsewhere. It still builds a new
     * UiReadyExecutor from the injected Logger.
     */
    public UiReadyExecutor uiReadyExecutor(Logger logger) {
        return new UiReadyExecutor(logger);
    }

    public GalleryPermissionChecker provideGalleryPermissionChecker(final Context context) {
        return new GalleryPermissionChecker(context);
    }

    /**
     * Schedulers.io() is RxJava's shared, growing thread pool for blocking work. All consumers
     * share it.
     */
    public Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

    /**
     * The declared type is SyncManager, but the object built is CDSSyncManager. It is also the one
     * place the sennaSyncListener field is handed on. The AospTabletCommandHandler, NodeVerifier,
     * PrefetchManager and account-listener list all receive a SyncManager parameter.
     */
    public SyncManager provideSyncManager(final Context context, final MediaItemDao mediaItemDao, final UserManager userManager,
                                   final UiReadyExecutor uiReadyExecutor, final PhotosDemoManager photosDemoManager,
                                   final AuthenticationManager authManager, final MediaStoreSyncProvider mediaStoreSyncProvider,
                                   ColdBootMetricsHelper coldBootMetricsHelper, RemoteConfigurationPrefs remoteConfigurationPrefs) {
        return new CDSSyncManager(context, userManager, sennaSyncListener, mediaItemDao,
                uiReadyExecutor, photosDemoManager, authManager, mediaStoreSyncProvider, coldBootMetricsHelper,
                remoteConfigurationPrefs);
    }

    /**
     * Wraps the shared Profiler in a ComponentProfiler keyed to this trigger's class, so its
     * timings are reported under that component.
     */
    public ReadyCompletedUploadCustomerMetricsTrigger provideReadyCompletedUploadCustomerMetricsTrigger(final UploadCustomerMetrics uploadCustomerMetrics,
                                                                                                 final GlobalBusHelper globalBusHelper,
                                                                                                 final Logger logger,
                                                                                                 final Profiler profiler) {
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler,
                ReadyCompletedUploadCustomerMetricsTrigger.class);
        return new ReadyCompletedUploadCustomerMetricsTrigger(uploadCustomerMetrics,
                globalBusHelper,
                logger,
                componentProfiler);
    }

    /**
     * The Family prefetcher is registered in provideFamilyPrefetcher's caller, provideManager, as
     * the only key whose prefetch depends on emptiness.
     */
    public FamilyPrefetcher provideFamilyPrefetcher(final Context context, final DataManager dataManager,
                                             final MediaItemDao mediaItemDao,
                                             final Profiler profiler) {
        return new FamilyPrefetcher(context, dataManager, mediaItemDao, profiler);
    }

    /**
     * Used for the YOURS key only when BuildFlavors.isFireTv() is false. Otherwise NoopPrefetcher
     * takes its slot.
     */
    public YoursPrefetcher provideYoursPrefetcher(final Context context, final DataManager dataManager,
                                           final MediaItemDao mediaItemDao, final Profiler profiler,
                                           final RemoteConfigurationPrefs remoteConfigurationPrefs,
                                           final ActiveActivityTracker activityTracker) {
        return new YoursPrefetcher(context, dataManager, mediaItemDao,
                profiler, remoteConfigurationPrefs, activityTracker);
    }

    /**
     * Stands in for the YOURS prefetcher on the isFireTv flavor. That keeps the YOURS key
     * registered without doing work there.
     */
    public NoopPrefetcher provideNoopPrefetcher() {
        return new NoopPrefetcher();
    }

    /**
     * Each call builds a new FacesRepository over the two metadata store providers and the search
     * store, so the repository is not shared with any other consumer. The
     * HeroImageMetadataStoreProvider is passed in the position the parameter name calls primary
     * faces.
     */
    public PeoplePrefetcher providePeoplePrefetcher(
            final AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
            final HeroImageMetadataStoreProvider primaryFacesMetadataStoreProvider,
            final Store<SearchKeyResponse, StoreSearchKey> searchStore,
            final Profiler profiler,
            final AuthenticationManager authenticationManager,
            final ImageRecFeaturesManager imageRecFeaturesManager,
            final Logger logger) {
        return new PeoplePrefetcher(new FacesRepository(aggregationMetadataStoreProvider,
                primaryFacesMetadataStoreProvider, searchStore,
                authenticationManager, imageRecFeaturesManager), profiler, logger);
    }

    /**
     * Same shape as the people prefetcher, but built on a LocationRepository that needs only the
     * location store provider, search store and authentication manager.
     */
    public PlacePrefetcher providePlacesPrefetcher(final LocationMetadataStoreProvider locationMetadataStoreProvider,
                                            final Store<SearchKeyResponse, StoreSearchKey> searchStore,
                                            final Profiler profiler,
                                            final AuthenticationManager authenticationManager,
                                            final Logger logger) {
        return new PlacePrefetcher(new LocationRepository(locationMetadataStoreProvider,
                searchStore, authenticationManager), profiler, logger);
    }

    /**
     * Both yoursPrefetcher and noopPrefetcher must be supplied even though only one is registered,
     * because the choice is made inside the method from the build flavor.
     */
    public PrefetchManager providePrefetchManager(final SyncManager syncManager,
                                           final NoopPrefetcher noopPrefetcher,
                                           final YoursPrefetcher yoursPrefetcher,
                                           final FamilyPrefetcher familyPrefetcher,
                                           final PeoplePrefetcher peoplePrefetcher,
                                           final PlacePrefetcher placePrefetcher) {

        // LinkedHashMap keeps insertion order, so anything iterating this map sees PEOPLE, PLACE,
        // FAMILY, then YOURS. Reordering these puts calls changes that sequence.
        final Map<PrefetchKey, Prefetcher> prefetchers = new LinkedHashMap<>();
        // Lookup-only set. Its order does not matter, unlike the prefetcher map.
        final Set<PrefetchKey> emptinessDependantKeys = new HashSet<>();
        prefetchers.put(PrefetchKey.PEOPLE, peoplePrefetcher);
        prefetchers.put(PrefetchKey.PLACE, placePrefetcher);
        prefetchers.put(PrefetchKey.FAMILY, familyPrefetcher);
        // FAMILY is the only key marked as emptiness-dependent. PEOPLE, PLACE and YOURS are left
        // out of this set.
        emptinessDependantKeys.add(PrefetchKey.FAMILY);
        // The YOURS key is registered on every flavor. Only its value changes, so code reading the
        // map by key finds an entry in both cases.
        if (BuildFlavors.isFireTv()) {
            prefetchers.put(PrefetchKey.YOURS, noopPrefetcher);
        } else {
            prefetchers.put(PrefetchKey.YOURS, yoursPrefetcher);
        }

        // The manager receives the SyncManager alongside both collections.
        // providePrefetchSyncObserver then wraps this manager.
        return new PrefetchManager(syncManager, prefetchers, emptinessDependantKeys);
    }

    /**
     * Takes the PrefetchManager built above, which links sync events to prefetching.
     */
    public PrefetchSyncObserver providePrefetchSyncObserver(final PrefetchManager prefetchManager) {
        return new PrefetchSyncObserver(prefetchManager);
    }

    /**
     * The fetcher loads search-key responses through the cloud service client manager on a cache
     * miss. Results are kept in memory under the policy below. The raw RealStoreBuilder and Store
     * types mean the generic types are not checked at this point.
     */
    public Store<SearchKeyResponse, StoreSearchKey> provideSearchStore(
            final CloudDriveServiceClientManager cdsClientManager, final Profiler profiler) {
        final RealStoreBuilder storeBuilder = StoreBuilder.key();
        storeBuilder.fetcher(new StoreSearchKeyFetcher(cdsClientManager, profiler));

        final MemoryPolicy.MemoryPolicyBuilder memoryPolicyBuilder = MemoryPolicy.builder();
        // With size 30 and 30 minutes after write, at most 30 keys stay cached. A response written
        // at minute 0 is served from memory until minute 30, after which the next get goes back to
        // the fetcher.
        memoryPolicyBuilder.setMemorySize(30L);
        memoryPolicyBuilder.setExpireAfterTimeUnit(TimeUnit.MINUTES);
        memoryPolicyBuilder.setExpireAfterWrite(30L);
        storeBuilder.memoryPolicy(memoryPolicyBuilder.build());

        // The opened raw Store is wrapped in GalleryStore. Consumers such as the people and place
        // prefetchers hold the wrapper, not the library store.
        final Store store = storeBuilder.open();
        return new GalleryStore<>(store);
    }

    /**
     * Each call builds a new ScheduledJobsManager for the given context.
     */
    public ScheduledJobsManager provideScheduledJobs(Context context) {
        return new ScheduledJobsManager(context);
    }

    /**
     * Each of the three Glide providers builds its own GlideMemorySizeCalculator from the context.
     * Bitmap pool, memory cache and disk cache sizes are therefore computed independently, each
     * taken from its own getter.
     */
    public LruBitmapPool provideGlideBitmapPool(Context context){
        GlideMemorySizeCalculator glideMemorySizeCalculator  = new GlideMemorySizeCalculator(context);
        return new LruBitmapPool(glideMemorySizeCalculator.getBitmapPoolSize());
    }

    /**
     * The LRU resource cache is bounded by getMemoryCacheSize, separately from the bitmap pool
     * above.
     */
    public LruResourceCache provideGlideResourceCache(Context context){
        GlideMemorySizeCalculator glideMemorySizeCalculator  = new GlideMemorySizeCalculator(context);
        return new LruResourceCache(glideMemorySizeCalculator.getMemoryCacheSize());
    }

    /**
     * InternalCacheDiskCacheFactory places Glide's disk cache in the app's internal cache
     * directory, capped at getDiskCacheSize bytes.
     */
    public DiskCache.Factory provideGlideDiskCacheFactory(Context context){
        GlideMemorySizeCalculator glideMemorySizeCalculator  = new GlideMemorySizeCalculator(context);
        return new InternalCacheDiskCacheFactory(context, glideMemorySizeCalculator.getDiskCacheSize());
    }

    /**
     * Thread count is twice the processor count, with max guaranteeing at least 2. For example, 4
     * processors give 8 source threads, and a reported 0 still gives 2.
     * UncaughtThrowableStrategy.DEFAULT lets Glide apply its default handling to errors thrown on
     * these threads.
     */
    public GlideExecutor provideGlideResizeService(){
        return GlideExecutor.newSourceExecutor(2 * Math.max(1, Runtime.getRuntime().availableProcessors()),
                "GlideExecutor", GlideExecutor.UncaughtThrowableStrategy.DEFAULT);
    }

    /**
     * Casts the Context to Application, so a non-Application context here fails with
     * ClassCastException when the provider runs.
     */
    public ReactInitializer provideReactInitializer(Context context,
                                             GalleryReactPackage galleryReactPackage,
                                             ReactErrorHelper reactErrorHelper,
                                             Logger logger,
                                             GlobalBusHelper globalBusHelper) {
        return new ReactInitializer((Application) context, galleryReactPackage, reactErrorHelper,
                logger, globalBusHelper);
    }

    /**
     * The same Application cast as above applies. The tracker built here is also what
     * provideYoursPrefetcher receives as its activityTracker.
     */
    public ActiveActivityTracker provideActiveActivityTracker(Context context) {
        return new ActiveActivityTracker((Application) context);
    }

    /**
     * Each call returns a new, argument-free options provider.
     */
    public NativeModuleOptionsProvider provideNativeModuleOptionsProvider() {
        return new NativeModuleOptionsProvider();
    }


    /**
     * FeatureChecker is built as ThorFeatureChecker from the user theme that FreeTimeCommon reads
     * from the context, plus the demo manager.
     */
    public FeatureChecker provideFeatureChecker(Context context, PhotosDemoManager photosDemoManager) {
        return new ThorFeatureChecker(FreeTimeCommon.getUserTheme(context), photosDemoManager);
    }

    public DialogManager provideDialogManager() {
        return new DialogManager();
    }

    /**
     * Delegates construction to ImgLyLauncherFactory, so the concrete launcher type is chosen
     * there, not here.
     */
    public ImgLyLauncher provideLaunchImgly(Context context) {
        return ImgLyLauncherFactory.createLaunchImgly(context);
    }

    /**
     * The parameter named unifiedStorageManager is a RemovableStorageManager, passed through
     * unchanged.
     */
    public AutoSaveDialogManager provideAutoSaveDialogManager(Context context, TagDao tagDao, RemovableStorageManager unifiedStorageManager) {
        return new AutoSaveDialogManager(context, tagDao, unifiedStorageManager);
    }

    /**
     * DigestTypeResolver takes the visual-digest helper as its only dependency.
     * provideAutoSaveManager then passes the resolver into its DigestDeduplicater.
     */
    public DigestTypeResolver provideDigestTypeResolver(VisualDigestWeblabHelper visualDigestWeblabHelper) {
        return new DigestTypeResolver(visualDigestWeblabHelper);
    }

    /**
     * The experiment is identified by the name() of its WeblabManager.MobileWeblabs constant.
     * Renaming that constant changes the string sent, so the enum name must stay in step with the
     * experiment. Timings go to a ComponentProfiler keyed to the resolver class.
     */
    public UploadRequestFetchExceptionResolver provideUploadRequestFetchExceptionResolver(WeblabManager weblabManager, Profiler profiler) {
        final GetWeblabAndRecordTriggerProvider weblabAndRecordTriggerProvider = new GetWeblabAndRecordTriggerProvider(
                weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_ANDROID_UPLOADS_REQUEST_FETCH_EXCEPTION_245765.name(),
                new ComponentProfiler(profiler, UploadRequestFetchExceptionResolver.class),
                false);
        return new UploadRequestFetchExceptionResolver(weblabAndRecordTriggerProvider);
    }

    /**
     * Builds a fresh CompositeDeduplicater on each call, adding a cloud deduplicater and then a
     * digest deduplicater. The digest one is tagged with the Autosave duplication source. Only the
     * composite is handed to AutoSaveManagerImpl, so these two are reachable only through it.
     */
    public AutoSaveManager provideAutoSaveManager(final Context context,
                                           final MediaItemDao mediaItemDao, final TagDao tagDao,
                                           final AuthenticationManager authenticationManager,
                                           final GalleryUploadManager galleryUploadManager,
                                           final AutoSaveDialogManager autoSaveDialogManager,
                                           final AutoSaveFolderSettingsMigrator migrator,
                                           final RemoteConfigurationPrefs remoteConfigurationPrefs,
                                           final UiReadyExecutor uiReadyExecutor,
                                           final Profiler profiler,
                                           final Logger logger,
                                           final DigestTypeResolver digestTypeResolver,
                                           final GlobalBusHelper globalBusHelper,
                                           final VisualDigestWeblabHelper visualDigestWeblabHelper) {
        final CompositeDeduplicater compositeDeduplicater = new CompositeDeduplicater();
        // Built from the context field rather than the Context parameter. Both deduplicaters below
        // share this one FamilySharedPrefs.
        final FamilySharedPrefs familySharedPrefs = new FamilySharedPrefs(this.context);
        compositeDeduplicater.addDeduplicater(new CloudDeduplicater(mediaItemDao, familySharedPrefs, profiler));
        // Reuses the injected digestTypeResolver and visualDigestWeblabHelper, so the deduplicater
        // and the resolver read the same experiment helper.
        compositeDeduplicater.addDeduplicater(new DigestDeduplicater(mediaItemDao, familySharedPrefs, profiler,
                digestTypeResolver, logger, visualDigestWeblabHelper, DigestDeduplicater.DuplicationSource.Autosave, true));
        return new AutoSaveManagerImpl(context, mediaItemDao, tagDao, authenticationManager, galleryUploadManager,
                autoSaveDialogManager, migrator, compositeDeduplicater, remoteConfigurationPrefs, uiReadyExecutor,
                profiler, logger, globalBusHelper);
    }

    public VisualDigestWeblabHelper provideVisualDigestWeblabHelper(WeblabManager weblabManager, Profiler profiler) {
        // The trigger provider and the helper share one component-scoped profiler.
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, VisualDigestWeblabHelper.class);
        // The experiment name again comes from an enum constant's name(). The variable name
        // mentions mixtape, but the constant passed is the visual digest one.
        final GetWeblabAndRecordTriggerProvider weblabMixTapeProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_ANDROID_VISUAL_DIGEST_221515.name(), componentProfiler , false);
        return new VisualDigestWeblabHelper(weblabMixTapeProvider, componentProfiler);
    }

    /**
     * The HTTP client comes from a static factory call rather than a parameter. The user agent is
     * built from the R.string.user_agent resource, so that string must exist in the app's
     * resources.
     */
    public BffClient provideBffClient(final Context context, final AuthenticationManager authenticationManager,
                               final Profiler profiler, final Metrics metrics, final Logger logger) {
        return new BffClient(context, AmazonHttpClientFactory.getOkHttpClient(), authenticationManager, profiler,
                new UserAgent(context, context.getString(R.string.user_agent)), metrics, logger);
    }

    /**
     * The MediaScannerConnection is created with mediaStoreSyncProvider as its client. Android
     * only scans after connect() is called, and this method does not connect it. The same provider
     * is also passed on separately as a constructor argument.
     */
    public ProcessImageEditsUtil provideImageEditUtil(final Context context,
            final MediaItemDao mediaItemDao, final DynamicAlbumDao dynamicAlbumDao,
            final MediaStoreSyncProvider mediaStoreSyncProvider, final GalleryUploadManager galleryUploadManager) {
        final MediaScannerConnection mediaScannerConnectionWrapper = new MediaScannerConnection(context,
                mediaStoreSyncProvider);
        return new ProcessImageEditsUtil(mediaItemDao, dynamicAlbumDao,  mediaScannerConnectionWrapper,
                mediaStoreSyncProvider, galleryUploadManager, context);
    }

    /**
     * Each call creates a new TokenProvider over the context. The HTTP client comes from the same
     * static factory used by provideBffClient.
     */
    public FacebookHelper provideFacebookHelper(Context context, AuthenticationManager authenticationManager, Profiler profiler) {
        final TokenProvider tokenProvider = new TokenProvider(context);
        return new FacebookHelperImpl(tokenProvider, AmazonHttpClientFactory.getOkHttpClient(), authenticationManager, profiler);
    }

    /**
     * Returns ForYouCardManagerWrapper as the ForYouCardManager. The SharedPreferences argument is
     * whichever preference file the caller binds for this type. The same manager is registered in
     * provideAccountChangeListeners.
     */
    public ForYouCardManager provideForYouCardManager(final Context context, final BffClient bffClient, final AuthenticationManager authenticationManager,
                                               final MediaItemDao mediaItemDao, final AssetLoader assetLoader,
                                               SharedPreferences sharedPreferences, final Profiler profiler,
                                               final RemoteConfigurationPrefs remoteConfigurationPrefs, final ScheduledJobsManager scheduledJobsManager,
                                               final FreeTime freeTime, final StartJobIntentServiceReceiver.IntentProvider intentProvider,
                                               final VisualDigestWeblabHelper visualDigestWeblabHelper) {
        return new ForYouCardManagerWrapper(context, bffClient, authenticationManager, mediaItemDao, assetLoader,
                sharedPreferences, profiler, remoteConfigurationPrefs, scheduledJobsManager, freeTime, intentProvider, visualDigestWeblabHelper);
    }

    /**
     * The method name omits the provide prefix. It builds a WhisperCacheContentChangeListener over
     * the given context.
     */
    public WhisperCacheContentChangeListener processorContentChangeListener(final Context context) {
        return new WhisperCacheContentChangeListener(context);
    }

    /**
     * Each call returns a new ThisDaySharedPrefsManager over the given context.
     */
    public ThisDaySharedPrefsManager provideThisDaySharedPrefsManager(final Context context) {
        return new ThisDaySharedPrefsManager(context);
    }


    /**
     * The cast is needed because getSystemService returns Object.
     */
    public ClipboardManager provideClipboardManager(final Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * Each call configures a new ObjectMapper. ACCEPT_SINGLE_VALUE_AS_ARRAY lets a JSON value "a"
     * bind to a List field as ["a"]. Turning FAIL_ON_UNKNOWN_PROPERTIES off makes fields absent
     * from the target class get skipped instead of failing deserialization.
     */
    public ObjectMapper providesObjectMapper() {
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }

    /**
     * The CleanupScheduler type is backed by AlarmBasedCleanupScheduler. The IntentProvider
     * supplies the intent it schedules for CleanupService.
     */
    public CleanupScheduler provideCleanupScheduler(final Context context,
                                             final Profiler profiler,
                                             final CleanupService.IntentProvider intentProvider) {
        return new AlarmBasedCleanupScheduler(context, profiler, intentProvider);
    }

    /**
     * Cleaner gets the same three metadata store providers the people and place repositories read,
     * plus remote configuration.
     */
    public Cleaner provideCleaner(final Context context,
                           final AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                           final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                           final LocationMetadataStoreProvider locationMetadataStoreProvider,
                           final Profiler profiler,
                           final RemoteConfigurationPrefs remoteConfigurationPrefs) {
        return new Cleaner(context, aggregationMetadataStoreProvider, heroImageMetadataStoreProvider,
                locationMetadataStoreProvider, profiler, remoteConfigurationPrefs);
    }

    /**
     * Caps the video cache at 1024 × 1024 × 256 = 268,435,456 bytes (256 MiB). Evictions follow
     * VideoSpanPriorityComparator's order. ExoPlayer's SimpleCache throws IllegalStateException
     * when another instance already holds the same folder, so a second call in one process returns
     * null. Consumers must accept a null Cache.
     */
    public Cache provideExoPlayerVideoCache(final Context context) {
        Cache simpleCache = null;
        try {
            // The cache folder sits under the directory CacheDirectoryUtils returns, in a fixed
            // subfolder name. Changing the name orphans previously cached video.
            final File exoPlayerVideoCacheDirectory = new File(CacheDirectoryUtils.getCacheDir(context), "exoPlayerVideoCache");
            simpleCache = new SimpleCache(exoPlayerVideoCacheDirectory ,
                    new PriorityCacheEvictor(new VideoSpanPriorityComparator(), 1024L * 1024 * 256));
        } catch (IllegalStateException e) {
            // The video cache is unavailable; null is returned instead
        }
        return simpleCache;
    }

    /**
     * This needs the Application cast like the other activity trackers. The
     * provideZordonActivityInfo provider reads its resumed activity on demand.
     */
    public ResumedActivityTracker provideResumedActivityTracker(final Context context) {
        return new ResumedActivityTracker((Application) context);
    }

    public ZordonParserInfo provideZordonActivityInfo(final ResumedActivityTracker activityTracker,
                                               final AccountStateManager accountStateManager) {
        // Both methods query their dependencies on each call, so answers follow the current
        // account state and resumed activity rather than a value captured at construction.
        return new ZordonParserInfo() {
            @Override
            public boolean enhancedSearchEnabled() {
                // Enhanced search counts as enabled in every account feature state except HIDDEN.
                return !accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.HIDDEN);
            }

            @Override
            public boolean resumedActivitySupportsContextualSlideshow() {
                // getResumedActivity can be null when no activity is resumed. The null check then
                // makes the result false before any cast.
                final Activity resumedActivity = activityTracker.getResumedActivity();
                // All three conditions must hold. The cast only runs after instanceof confirms the
                // activity implements ContextualSlideshowHandler.
                return resumedActivity != null
                        && resumedActivity instanceof ContextualSlideshowHandler
                        && ((ContextualSlideshowHandler) resumedActivity).contextualSlideshowIsValid();
            }
        };
    }

    /**
     * The parser gets the ZordonParserInfo built above, so its checks go through those two live
     * queries.
     */
    public ZordonDeepLinkParser provideZordonDeepLinkParser(final ZordonParserInfo zordonParserInfo,
                                                     final DeepLinkMetrics deepLinkMetrics) {
        return new ZordonDeepLinkParser(zordonParserInfo, deepLinkMetrics);
    }

    public ZordonLocalContentObserver provideZordonLocalContentObserver() {
        return new ZordonLocalContentObserver();
    }

    /**
     * The method name says AOSP tablet, and AospTabletCommandHandler is returned on every flavor.
     * This method does no flavor check.
     */
    public DeepLinkCommandHandler provideAospTabletCommandHandler(final SyncManager syncManager) {
        return new AospTabletCommandHandler(syncManager);
    }

    /**
     * Uses the context field, not a parameter, because this provider takes none.
     */
    public SimClientWrapper provideSimClientWrapper() {
        return new SimClientWrapper(context);
    }

    /**
     * The device context manager is built on the SimClientWrapper from the provider above.
     */
    public GalleryDeviceContextManager provideGalleryDeviceContextManager(final SimClientWrapper simClientWrapper) {
        return new GalleryDeviceContextManager(simClientWrapper);
    }

    public TrafficReporter provideTrafficReporter() {
        return new TrafficReporter();
    }

    /**
     * ThorEventIdStore is later passed to provideMetaDataSyncStateSynthesizer.
     */
    public ThorEventIdStore provideThorEventIdStore(Context context) {
        return new ThorEventIdStore(context);
    }

    /**
     * The SharedPreferences parameter is whichever preference file the caller binds for
     * NodeVerifier.
     */
    public NodeVerifier provideNodeVerifier(CloudDriveServiceClientManager cdsClientManager, MediaItemDao mediaItemDao,
                                     Profiler profiler, SharedPreferences sharedPrefs,
                                     SyncManager syncManager, GlobalBusHelper globalBusHelper,
                                     RemoteConfigurationPrefs remoteConfigurationPrefs) {
        return new NodeVerifier(cdsClientManager, mediaItemDao, profiler, sharedPrefs, syncManager, globalBusHelper,
                remoteConfigurationPrefs);
    }

    /**
     * Collections.singletonList is immutable and holds exactly the NodeVerifier. Adding another
     * sync-state listener means changing this method, not mutating the returned list.
     */
    public List<MetaDataSyncStateListener> provideMetaDataSyncStateListeners(NodeVerifier nodeVerifier) {
        return Collections.singletonList(nodeVerifier);
    }

    public MetaDataSyncStateSynthesizer provideMetaDataSyncStateSynthesizer(List<MetaDataSyncStateListener> metaDataSyncStateListeners,
                                                                     AuthenticationManager authenticationManager,
                                                                     ThorEventIdStore thorEventIdStore) {
        // The synthesizer receives the listener list above. As a result, NodeVerifier is currently
        // its only listener.
        return new MetaDataSyncStateSynthesizer(metaDataSyncStateListeners, authenticationManager, thorEventIdStore);
    }

    /**
     * SyncDoneObserver is the last link of the verifier, listener list, synthesizer, observer
     * chain.
     */
    public SyncDoneObserver provideSyncDoneObserver(MetaDataSyncStateSynthesizer metaDataSyncStateSynthesizer) {
        return new SyncDoneObserver(metaDataSyncStateSynthesizer);
    }

    /**
     * Each call builds a new SourceInfoRefreshProcessor for the given context.
     */
    public SourceInfoRefreshProcessor providesSourceInfoRefreshProcessor(Context context) {
        return new SourceInfoRefreshProcessor(context);
    }

    public AnimationUploadingBadgeEventHandler provideAnimationUploadingBadgeEventHandler() {
        return new AnimationUploadingBadgeEventHandler();
    }



    /**
     * Five minutes converts to 300,000 ms here. That value is what CaptiveNetworkDetector
     * receives.
     */
    public CaptiveNetworkDetector provideCaptiveNetworkDetector() {
        return new CaptiveNetworkDetector(TimeUnit.MINUTES.toMillis(5));
    }

    /**
     * This and the next two fetchers all get the shared GlobalBusHelper, so they exchange events
     * on the same bus.
     */
    public ViewContextFetcher provideViewContextFetcher(GlobalBusHelper globalBusHelper) {
        return new ViewContextFetcher(globalBusHelper);
    }

    public MediaItemConfigurationContentFetcher provideMediaItemConfigurationContentFetcher(GlobalBusHelper globalBusHelper) {
        return new MediaItemConfigurationContentFetcher(globalBusHelper);
    }

    public CurrentGroupContextFetcher provideCurrentGroupContextFetcher(GlobalBusHelper globalBusHelper) {
        return new CurrentGroupContextFetcher(globalBusHelper);
    }

    /**
     * Depends on the ReactInitializer, which needs the context to be the Application.
     */
    public PrintsCheckoutWebViewHelper providePrintsCheckoutWebViewHelper(PrintsCheckoutConfig printsCheckoutConfig,
                                                                   ReactInitializer reactInitializer) {
        return new PrintsCheckoutWebViewHelper(printsCheckoutConfig, reactInitializer);
    }

    public PrintsCheckoutConfig providePrintsCheckoutConfig() {
        return new PrintsCheckoutConfig();
    }

    /**
     * Uses the context field. The PrintsLaunchHelper constructor takes the context last.
     */
    public PrintsLaunchHelper providePrintsLaunchHelper(AccountStateManager accountStateManager,
                                                 PrintsLaunchMetricsHelper printsLaunchMetricsHelper) {
        return new PrintsLaunchHelper(accountStateManager, printsLaunchMetricsHelper, context);
    }

    /**
     * All seven step objects are required even though at most four are used. Which ones are used
     * depends on the build flavor checked inside.
     */
    public List<GettingStartedGuidanceStep> provideGettingStartedGuidanceSteps(final GettingStartedSignInStep gettingStartedSignInStep,
                                                                        final GettingStartedStorageAccessStep gettingStartedStorageAccessStep,
                                                                        final GettingStartedUploadMoreStep gettingStartedUploadMoreStep,
                                                                        final GettingStartedAutoSaveStep gettingStartedAutoSaveStep,
                                                                        final GettingStartedWallpaperStep gettingStartedWallpaperStep,
                                                                        final GettingStartedHasUploadedStep gettingStartedHasUploadedStep,
                                                                        final GettingStartedNewToTabletStep gettingStartedNewToTabletStep) {
        // The list is filled in display order per flavor. The autosave step comes last on both
        // flavors that add steps.
        final List<GettingStartedGuidanceStep> gettingStartedSteps = new ArrayList<>();
        // AOSP builds get sign-in, storage access, upload more, then autosave. Fire-tablet builds
        // get wallpaper, has-uploaded, new-to-tablet, then autosave. Any other flavor gets an
        // empty list.
        if (BuildFlavors.isAosp()) {
            gettingStartedSteps.add(gettingStartedSignInStep);
            gettingStartedSteps.add(gettingStartedStorageAccessStep);
            gettingStartedSteps.add(gettingStartedUploadMoreStep);
            gettingStartedSteps.add(gettingStartedAutoSaveStep);
        } else if (BuildFlavors.isFireTablet()) {
            gettingStartedSteps.add(gettingStartedWallpaperStep);
            gettingStartedSteps.add(gettingStartedHasUploadedStep);
            gettingStartedSteps.add(gettingStartedNewToTabletStep);
            gettingStartedSteps.add(gettingStartedAutoSaveStep);
        }
        // Returned unmodifiable, so consumers cannot add or reorder steps. An empty list is
        // returned rather than null when no flavor branch matches.
        return Collections.unmodifiableList(gettingStartedSteps);
    }


    /**
     * Multi-factor state has its own file, "mfa_prefs", kept apart from the account preferences.
     */
    public SharedPreferences provideMfaPreferences() {
        return context.getSharedPreferences("mfa_prefs", Context.MODE_PRIVATE);
    }


    /**
     * The getting-started state lives in its own named file.
     */
    public SharedPreferences provideGettingStartedSharedPreferences() {
        return context.getSharedPreferences("getting_started_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the SystemUtilImpl singleton rather than a new object.
     */
    public SystemUtil provideSystemUtil() {
        return SystemUtilImpl.getInstance();
    }

    /**
     * The method reference implements BuildFlavorUtil's single abstract method. Each call re-runs
     * BuildFlavors.isAosp rather than using a value captured here.
     */
    public BuildFlavorUtil provideBuildFlavorUtil() {
        return BuildFlavors::isAosp;
    }

    /**
     * The upload banner state lives in its own named file.
     */
    public SharedPreferences provideYoursUploadBannerPreferences() {
        return context.getSharedPreferences("yours_upload_banner_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The cast is needed because getSystemService returns Object.
     */
    public AlarmManager provideAlarmManager() {
        return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The declared type is UploadConflictResolver, but GalleryUploadConflictResolver is built,
     * using the upload metrics tracker and the media item DAO.
     */
    public UploadConflictResolver provideUploadConflictResolver(Profiler profiler,
                                                         GalleryUploadMetricsTracker galleryUploadMetricsTracker,
                                                         MediaItemDao mediaItemDao) {
        return new GalleryUploadConflictResolver(profiler, galleryUploadMetricsTracker, mediaItemDao);
    }

    /**
     * SlideshowMetricsHelper is handed out as the SlideshowPreferenceTracker. It receives the
     * Metrics object from provideMetrics below.
     */
    public SlideshowPreferenceTracker provideSlideshowPreferenceTracker(final Profiler profiler, final Metrics metrics,
                                                                        final Logger logger) {
        return new SlideshowMetricsHelper(profiler, metrics, logger);
    }

    /**
     * All three overrides do nothing. Any consumer given this Metrics, including BffClient, the
     * log wrapper passed to provideLogger, AmazonMobileAdsHelper and SlideshowMetricsHelper,
     * records nothing through it.
     */
    public Metrics provideMetrics() {
        return new Metrics() {
            @Override
            public void recordCustomMetric(String tag, ClientMetric clientMetric, MetricRecordingType... metricRecordingTypes) {
                // Intentionally blank
            }

            @Override
            public void recordSimpleDuration(String tag, MetricName metricName, double duration) {
                // Intentionally blank
            }

            @Override
            public void recordSimpleEvent(String tag, MetricName metricName, MetricRecordingType... metricRecordingTypes) {
                // Intentionally blank
            }
        };
    }

    /**
     * Wraps the Metrics instance in the default implementation that provideLogger takes.
     */
    public LogObfuscator provideLogObfuscator(Metrics metrics) {
        return new DefaultLogObfuscator(metrics);
    }

    /**
     * Besides returning the logger, this installs it as GLogger's static logger. GLogger calls
     * made before this provider runs do not go through it, and calling it again replaces the
     * installed logger.
     */
    public Logger provideLogger(LogObfuscator logObfuscator) {
        AndroidLogger logger = new AndroidLogger("AmznGallery_", logObfuscator);
        GLogger.setLogger(logger);
        return logger;
    }

    /**
     * The ads helper passed in comes from provideAmazonMobileAdsHelper below, which takes the same
     * Metrics.
     */
    public GooglePlayAdsInstallReferrer provideGooglePlayAdsInstallReferrer(Context context, Logger logger,
                                                                            Profiler profiler, AmazonMobileAdsHelper amazonMobileAdsHelper) {
        return new GooglePlayAdsInstallReferrer(context, logger, profiler, amazonMobileAdsHelper);
    }

    /**
     * Each call returns a new helper over the given Metrics, context and logger.
     */
    public AmazonMobileAdsHelper provideAmazonMobileAdsHelper(Metrics metrics, Context context, Logger logger) {
        return new AmazonMobileAdsHelper(metrics, context, logger);
    }

    /**
     * Please use this to provide individual components that implement the AccountChangeListener interface.
     */
    public List<AccountChangeListener> provideAccountChangeListeners(HttpFactory httpFactory, GalleryDBConnectionManager dbConnectionManager,
                                                              MediaStoreSyncProvider mediaStoreSyncProvider,
                                                              GalleryDownloadManager galleryDownloadManager,
                                                              CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                                              SyncManager syncManager,
                                                              GalleryUploadManager galleryUploadManager,
                                                              GalleryUploadStatusTracker galleryUploadStatusTracker,
                                                              MediaItemDao mediaItemDao,
                                                              DynamicAlbumDao dynamicAlbumDao,
                                                              ThisDayAlarmManager thisDayAlarmManager,
                                                              RestClient restClient,
                                                              GalleryFacesCache galleryFacesCache,
                                                              FamilyMembersCache familyMembersCache,
                                                              ForYouCardManager forYouCardManager,
                                                              SignInReminderExperiment signInReminderExperiment,
                                                              ReadyCompletedUploadCustomerMetricsTrigger readyCompletedUploadCustomerMetricsTrigger,
                                                              CdaSdkBridge cdaSdkBridge,
                                                              WeblabManager weblabManager,
                                                              UploaderModuleBridge uploaderModuleBridge) {
        // A new mutable list is built on each call, with listeners in the order they are added.
        // Anything notifying them in list order reaches the HTTP factory and database connection
        // manager first and the uploader bridge last.
        List<AccountChangeListener> accountChangeListeners = new ArrayList<>();
        accountChangeListeners.add(httpFactory);
        accountChangeListeners.add(dbConnectionManager);
        accountChangeListeners.add(mediaStoreSyncProvider);
        accountChangeListeners.add(galleryDownloadManager);
        accountChangeListeners.add(cloudDriveServiceClientManager);
        accountChangeListeners.add(syncManager);
        accountChangeListeners.add(galleryUploadManager);
        accountChangeListeners.add(galleryUploadStatusTracker);
        accountChangeListeners.add(mediaItemDao);
        accountChangeListeners.add(dynamicAlbumDao);
        accountChangeListeners.add(thisDayAlarmManager);
        // Registers the RestClient's endpoint manager, not the RestClient itself, as the listener.
        accountChangeListeners.add(restClient.getEndpointManager());
        accountChangeListeners.add(galleryFacesCache);
        accountChangeListeners.add(familyMembersCache);
        accountChangeListeners.add(forYouCardManager);
        accountChangeListeners.add(signInReminderExperiment);
        accountChangeListeners.add(readyCompletedUploadCustomerMetricsTrigger);
        accountChangeListeners.add(cdaSdkBridge);
        accountChangeListeners.add(weblabManager);
        accountChangeListeners.add(uploaderModuleBridge);
        return accountChangeListeners;
    }

    public FTUEPermissionAutoResetHelper provideFTUEPermissionAutoResetHelper(SharedPreferences preferences,
                                                                              AutoSaveManager autoSaveManager) {
        // Passes the context field as the last argument, alongside the injected preferences and
        // the AutoSaveManager.
        return new FTUEPermissionAutoResetHelper(preferences, autoSaveManager, context);
    }

    /**
     * Each call builds its own TokenProvider and HttpClientFactory. The HTTP factory is assembled
     * from a new TaggedSocketFactory and ThreadApiImpl with the injected logger, so none of these
     * are shared with other providers.
     */
    public PandaCalls providePandaCalls(Context context, AuthenticationManager authenticationManager,
                                        PandaMetrics pandaMetrics, Logger logger, SystemUtil systemUtil) {
        return new PandaCalls(context,
                new TokenProvider(context),
                new HttpClientFactory(new TaggedSocketFactory(), new ThreadApiImpl(), logger),
                authenticationManager,
                pandaMetrics,
                logger,
                systemUtil);
    }

    /**
     * PandaMetrics wraps the shared Profiler. providePandaCalls takes it as a parameter.
     */
    public PandaMetrics providePandaMetrics(Profiler profiler) {
        return new PandaMetrics(profiler);
    }

    /**
     * Returns the package's integer versionCode as a string; for example, 1234 becomes "1234". Any
     * exception is logged through GLogger and null is returned, so consumers must handle a null
     * version.
     */
    public String provideAppVersionCode(Context context) {
        String versionCode = null;
        try {
            versionCode = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            GLogger.ex("ApplicationModule", "Error retrieving version code", e);
        }
        return versionCode;
    }
}
