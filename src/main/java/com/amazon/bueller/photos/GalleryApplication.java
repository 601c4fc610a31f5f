/*
 * Sets up process-wide state when the app starts. onCreate sizes the texture cache by device
 * memory, then runs init once to choose debug or release logging, turn on feature flags and build
 * the dependency graph, and then fills the fields below from that graph. After injection it wires
 * customer metrics, registers screen and account listeners, starts the app service and hooks
 * sort-order metrics into the sort and filter managers. Other components reach shared objects
 * through the getters, and onTrimMemory frees image and texture memory in steps that depend on the
 * pressure level.
 */
package com.amazon.bueller.photos;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.dagger.ApplicationModule;
import com.amazon.bueller.photos.data.AccountChangeListeners;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metrics.ElizaCusomerMetricsInfo;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.bueller.photos.metrics.PhotosSortOrderMetrics;
import com.amazon.bueller.photos.metrics.RetailDemoCustomerMetricsInfo;
import com.amazon.bueller.photos.preference.PreferenceMigrator;
import com.amazon.bueller.photos.preference.UserIdPreference;
import com.amazon.bueller.photos.preference.WhisperConnectPreferences;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.ui.FavoritesHeartIconABClient;
import com.amazon.bueller.photos.ui.FavoritesHeartIconABClient$1;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.video.MediaPlayerManager;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsProfiler;
import com.amazon.gallery.foundation.metrics.customer.EmptyMetricsPublisher;
import com.amazon.gallery.foundation.metrics.customer.ForesterPublisher;
import com.amazon.gallery.foundation.metrics.customer.MetricsPublisher;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.tv.LauncherLibrary;
import com.amazon.tv.config.DeviceInfo;
import com.amazon.tv.sics.ImageManager;

import dagger.ObjectGraph;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Custom application class for GalleryApp.
 */
public class GalleryApplication extends Application {
    private static final String TAG = GalleryApplication.class.getName();

    private ObjectGraph objectGraph;

    @Inject
    private DiskStore diskStore;

    @Inject
    private ContentCursorFactory contentCursorFactory;

    @Inject
    protected VideoUrlCache videoUrlCache;

    @Inject
    private MediaPlayerManager mediaPlayerManager;

    @Inject
    private Profiler profiler;

    @Inject
    private PhotosSortOrderManager photosSortOrderManager;

    @Inject
    private FilterManager filterManager;

    @Inject
    private AmazonInsightsHelper amazonInsightsHelper;

    @Inject
    private MetadataModificationManager metadataModificationManager;

    @Inject
    private UserManager userManager;

    @Inject
    private ScreenSaverAlbumProvider screenSaverAlbumProvider;

    @Inject
    private RestClient restClient;

    @Inject
    private WhisperConnectPreferences whisperConnectPreferences;

    @Inject
    private LaunchTimeMetrics launchTimeMetrics;

    @Inject
    private FavoritesHeartIconABClient favoritesHeartIconABClient;

    @Inject
    private RetailDemoIdentifier retailDemoIdentifier;

    @Inject
    private NetworkConnectivity networkConnectivity;

    @Inject
    private ImageManager imageManager;

    @Inject
    private AuthenticationManager authenticationManager;

    @Inject
    private HttpFactory mHttpFactory;

    /**
     * Created only near the end of onCreate; startSortOrderMetrics and stopSortOrderMetrics do
     * nothing while it is null.
     */
    private PhotosSortOrderMetrics photosSortOrderMetrics = null;

    /**
     * One-shot guard for init; nothing in this class sets it back to false, so every later init
     * call is a no-op.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private String favoritesHeartIcon = "";

    /**
     * Set by the first checkWhichFavoritesHeartIconToDisplay call so the icon lookup is started at
     * most once per process.
     */
    private AtomicBoolean finishedCheckingForHeartIcon = new AtomicBoolean(false);

    private AppConfig appConfig;

    /**
     * The body runs at most once: synchronized serializes callers and compareAndSet lets only the
     * first one through. The debug flag is decided first because it selects which logging
     * properties file is loaded.
     */
    public final synchronized void init(Context ctxt) {
        if (initialized.compareAndSet(false, true)) {
            final PackageManager packageManager = getPackageManager();
            // If the package manager is null or the package lookup throws, isDebugBuild keeps
            // whatever value it already had.
            if(packageManager != null) {
                try {
                    // Debug mode needs both a versionCode of 0 and an incremental build string
                    // containing "userdebug". For example, versionCode 0 with "eng.userdebug.7"
                    // gives true, while versionCode 12 gives false whatever the build string is.
                    int versionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
                    final String version = Build.VERSION.INCREMENTAL;
                    DebugAssert.isDebugBuild = (versionCode == 0
                            && (version != null && version.contains("userdebug")));
                } catch (PackageManager.NameNotFoundException e) {
                }
            }

            if(DebugAssert.isDebugBuild) {
                GLogger.initLogProperties(this, "dev-logging.properties");
            }
            else {
                GLogger.initLogProperties(this, "logging.properties");
            }
            // Stored settings are loaded first, and then each feature below is switched on
            // unconditionally.
            FeatureManager.loadSetting(ctxt);
            FeatureManager.setFeatureEnabled(ctxt, Features.VIDEO);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.PRE_BUFFER_VIDEOS);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.CMS);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.ADD_VIDEOS_TO_RECENT);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.ADD_FAVORITES_TO_RECENT);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.WHISPERPLAY_GUEST_MODE);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.CAMPAIGN_MESSAGING);
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.FAVORITES);

            // always clear mixtape on deregistration for Bueller.
            FeatureManager.setFeatureEnabled(ctxt, ElizaFeatureName.CLEAR_MIXTAPE_ON_DEREG);

            // ApplicationModule receives the caller's context; from onCreate this is the
            // application context.
            objectGraph = ObjectGraph.create(new ApplicationModule(ctxt));
        }
    }
    
    /**
     * Starts an asynchronous lookup of which heart icon to show and stores the answer when the
     * listener fires. Only the first call does anything, and getFavoritesHeartIcon returns the
     * field's initial value until the result arrives.
     */
    public final void checkWhichFavoritesHeartIconToDisplay() {
        if (finishedCheckingForHeartIcon.compareAndSet(false, true)) {
            FavoritesHeartIconABClient abClient = favoritesHeartIconABClient;
            FavoritesHeartIconABClient.OnABClientResultListener listener = new FavoritesHeartIconABClient.OnABClientResultListener() {
                @Override
                public final void onResultLoaded(String result) {
                    // A result of "empty" is stored as the field's initial empty string, so
                    // callers can't tell it apart from a lookup that hasn't finished.
                    if (result.equals("empty")) {
                        GalleryApplication.this.favoritesHeartIcon = "";
                    } else {
                        GalleryApplication.this.favoritesHeartIcon = result;
                    }
                }
            };
            // Runs on AsyncTask's shared background executor, so onResultLoaded may fire on
            // another thread after this method has returned.
            AsyncTask.execute(new FavoritesHeartIconABClient$1(abClient, listener));
        }
    }

    /**
     * The order of steps matters. The texture cache is configured before anything uses it, init
     * builds the graph before inject(this) fills the fields, and every step after inject needs
     * those fields to be non-null.
     */
    @Override
    public void onCreate() {
        GLogger.i(TAG, "#onCreate() invoked");
        super.onCreate();

        // Init launcher library
        LauncherLibrary.init(this);

        // Low-memory devices get maxCacheSize 50 and capacity 75 × 1024 × 1024 = 78,643,200; other
        // devices get 384 and 100 × 1024 × 1024 = 104,857,600. The 1024L literal makes each
        // product a long.
        if (DeviceInfo.getInstance().isLowMemory()) {
            // If the device is low memory, make the cache smaller
            AppConfig.Builder builder = new AppConfig.Builder();
            builder.maxCacheSize = 50;
            builder.cacheCapacity = 1024L * 1024 * 75;
            appConfig = builder.build();
        } else {
            AppConfig.Builder builder = new AppConfig.Builder();
            builder.maxCacheSize = 384;
            builder.cacheCapacity = 1024L * 1024 * 100;
            appConfig = builder.build();
        }
        TextureLibrary.getInstance().configureCache(appConfig.maxCacheSize, appConfig.cacheCapacity);
        Context ctxt = getApplicationContext();
        PreferenceMigrator.updatePreferences(ctxt);
        init(ctxt);
        inject(this);

        // Provide dependency objectGraph to framework modules
        KindleFrameworkDependencyInjector.og = objectGraph;

        /* initialize customer metrics profiler for the entire experience (retail/general) */
        retailDemoIdentifier.updateDemoStatus();

        MetricsPublisher metricsPublisher;
        ElizaCusomerMetricsInfo deviceInfo;

        // Checked right after updateDemoStatus so the publisher matches the current mode; the
        // choice is made once per process and this class never revisits it.
        if (retailDemoIdentifier.isInDemoMode()) {
            metricsPublisher = new EmptyMetricsPublisher(); // swallow all events in case of retail demo mode.
            deviceInfo = new RetailDemoCustomerMetricsInfo(this, authenticationManager, restClient); // but still need to fill profilerMetadata with demo-mode info.
        } else {
            metricsPublisher = new ForesterPublisher(restClient.getEndpointManager(), networkConnectivity);
            deviceInfo = new ElizaCusomerMetricsInfo(this, authenticationManager, restClient); // fill profilerMetadata with default mode info.
        }

        CustomerMetricsProfiler customerMetricsProfiler = new CustomerMetricsProfiler(metricsPublisher, deviceInfo);
        // The cast requires the graph to bind Profiler to an ElizaProfiler; any other binding
        // throws ClassCastException here, and MetricsIntentReceiver makes the same cast.
        ElizaProfiler elizaProfiler = (ElizaProfiler)profiler;
        elizaProfiler.setCustomerMetricsProfiler(customerMetricsProfiler);

        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // MetricsIntentReceiver is registered here for those two actions.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getBaseContext().registerReceiver(new MetricsIntentReceiver(), filter);

        DebugAssert.enableStrictMode();

        // These registrations must come after injection, since the fields are null before it; each
        // listener is paired with its own priority constant.
        AccountChangeListeners.add(userManager, AccountChangeListeners.Priorities.USER_MANAGER);
        AccountChangeListeners.add(screenSaverAlbumProvider, AccountChangeListeners.Priorities.OTHER);
        AccountChangeListeners.add(restClient, AccountChangeListeners.Priorities.REST_CLIENT);
        AccountChangeListeners.add(mHttpFactory, AccountChangeListeners.Priorities.HTTP_FACTORY);
        // Load all albums and cache in memory.
        screenSaverAlbumProvider.loadAllAlbums();

        // Start the app service handler
        final Intent appServiceHandler = new Intent(ctxt, AppServiceHandler.class);
        appServiceHandler.setAction("StartService");
        // Starts AppServiceHandler with the "StartService" action; isFirstSyncCompleted later
        // reads that class's sync state.
        ctxt.startService(appServiceHandler);

        // Must be created before startSortOrderMetrics, whose null check would otherwise skip
        // every registration.
        photosSortOrderMetrics = new PhotosSortOrderMetrics(profiler);
        startSortOrderMetrics();

        // Stores the authentication manager's current account id through UserIdPreference on every
        // process start.
        new UserIdPreference(ctxt).setUserId(authenticationManager.getAccountId());
    }

    /**
     * Delegates to the object graph, so calling it before init has run dereferences a null
     * objectGraph and throws NullPointerException.
     */
    public final void inject(Object object) {
        objectGraph.inject(object);
    }

    public final DiskStore getDiskStore() {
        return diskStore;
    }

    public final ContentCursorFactory getContentCursorFactory() {
        return contentCursorFactory;
    }

    public final MetadataModificationManager getMetadataModificationManager() {
        return metadataModificationManager;
    }

    public final VideoUrlCache getVideoUrlCache() {
        return videoUrlCache;
    }

    public final MediaPlayerManager getMediaPlayerManager() {
        return mediaPlayerManager;
    }

    public final Profiler getProfiler() {
        return profiler;
    }

    public final PhotosSortOrderManager getSortOrderManager() {
        return photosSortOrderManager;
    }

    public final FilterManager getFilterManager() {
        return filterManager;
    }

    /**
     * Returns the value stored by the heart-icon lookup, or the initial empty string if
     * checkWhichFavoritesHeartIconToDisplay was never called or hasn't finished.
     */
    public final String getFavoritesHeartIcon() {
        return favoritesHeartIcon;
    }

    public final AmazonInsightsHelper getAmazonInsightsHelper() {
        return amazonInsightsHelper;
    }

    /**
     * Maps the platform trim level to a fraction for imageManager and an eviction level for
     * TextureLibrary. Levels not in the switch leave the fraction at 0 and the texture level null,
     * so nothing is trimmed. For example, TRIM_MEMORY_RUNNING_CRITICAL on a normal device trims
     * images by 0.80 and leaves textures alone, while on a low-memory device it also evicts half
     * the textures.
     */
    @Override
    public void onTrimMemory(int level) {
        float trimLevel = 0.0f;
        TextureLibrary.TrimLevel trimTextureLibraryLevel = null;

        super.onTrimMemory(level);
        switch (level) {
        case TRIM_MEMORY_RUNNING_CRITICAL:
            trimLevel = 0.80f;
            GLogger.i(TAG, "TRIM_MEMORY_RUNNING_CRITICAL|TRIM_MEMORY_BACKGROUND SICS trimming %.3f", trimLevel);
            if (DeviceInfo.getInstance().isLowMemory()) {
                trimTextureLibraryLevel = TextureLibrary.TrimLevel.HALF;
                GLogger.i(TAG, "TRIM_MEMORY_RUNNING_CRITICAL trimTextureLibrary %s on Application " +
                        "on a low memory device, evict half", trimTextureLibraryLevel);
            }
            break;
        case TRIM_MEMORY_COMPLETE:
            trimLevel = 0.98f;
            GLogger.i(TAG, "TRIM_MEMORY_COMPLETE SICS trimming %.3f", trimLevel);
            trimTextureLibraryLevel = TextureLibrary.TrimLevel.ALL;
            GLogger.i(TAG, "TRIM_MEMORY_COMPLETE trimTextureLibrary %s on Application , evict all", trimTextureLibraryLevel);
            break;
        case TRIM_MEMORY_BACKGROUND:
            trimLevel = 0.80f;
            GLogger.i(TAG, "TRIM_MEMORY_BACKGROUND SICS trimming %.3f on a low memory device", trimLevel);
            trimTextureLibraryLevel = TextureLibrary.TrimLevel.HALF;
            GLogger.i(TAG, "TRIM_MEMORY_BACKGROUND trimTextureLibrary %s on Application " +
                    "on a low memory device, evict half", trimTextureLibraryLevel);
            break;
        // MODERATE trims images less than BACKGROUND (0.50 against 0.80) but evicts all textures
        // instead of half.
        case TRIM_MEMORY_MODERATE:
            trimLevel = 0.50f;
            GLogger.i(TAG, "TRIM_MEMORY_MODERATE SICS trimming %.3f", trimLevel);
            trimTextureLibraryLevel = TextureLibrary.TrimLevel.ALL;
            GLogger.i(TAG, "TRIM_MEMORY_MODERATE trimTextureLibrary %s on Application , evict all", trimTextureLibraryLevel);
            break;
        }

        // Zero means no case matched, so the image manager isn't asked to trim.
        if (trimLevel > 0.0f) {
            imageManager.trimMemory(trimLevel);
        }

        if (trimTextureLibraryLevel != null) {
            TextureLibrary.getInstance().trimMemory(trimTextureLibraryLevel);
        }
    }

    /**
     * Static delegation to AppServiceHandler, so callers don't need the application instance.
     */
    public static boolean isFirstSyncCompleted() {
        return AppServiceHandler.hasFirstSyncCompleted();
    }

    /**
     * Adds the same metrics object to all five sort-order listener lists and to the filter
     * manager. stopSortOrderMetrics undoes exactly these six registrations, so keep the two
     * methods in step when a list is added.
     */
    public final void startSortOrderMetrics() {
        if (photosSortOrderMetrics != null) {
            SortOrderManager sortOrderManager = photosSortOrderManager;
            sortOrderManager.tagChangeListeners.add(photosSortOrderMetrics);
            sortOrderManager.favoritesChangeListeners.add(photosSortOrderMetrics);
            sortOrderManager.mediaChangeListeners.add(photosSortOrderMetrics);
            sortOrderManager.videoChangeListeners.add(photosSortOrderMetrics);
            sortOrderManager.withinAlbumChangeListeners.add(photosSortOrderMetrics);
            filterManager.registerMetricsChangeListener(photosSortOrderMetrics);
        }
    }

    /**
     * Mirror of startSortOrderMetrics; like it, it does nothing before onCreate has created
     * photosSortOrderMetrics.
     */
    public final void stopSortOrderMetrics() {
        if (photosSortOrderMetrics != null) {
            SortOrderManager sortOrderManager = photosSortOrderManager;
            sortOrderManager.tagChangeListeners.remove(photosSortOrderMetrics);
            sortOrderManager.favoritesChangeListeners.remove(photosSortOrderMetrics);
            sortOrderManager.mediaChangeListeners.remove(photosSortOrderMetrics);
            sortOrderManager.videoChangeListeners.remove(photosSortOrderMetrics);
            sortOrderManager.withinAlbumChangeListeners.remove(photosSortOrderMetrics);
            filterManager.unregisterMetricsChangeListener(photosSortOrderMetrics);
        }
    }

    public final WhisperConnectPreferences getWhisperConnectPreferences() {
        return whisperConnectPreferences;
    }

    public final LaunchTimeMetrics getLaunchTimeMetrics() {
        return launchTimeMetrics;
    }
}
