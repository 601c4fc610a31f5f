/*
 * Runs the one-time cold boot sync for the active account as queued background work. The service
 * is asked to build a metadata database, its status is polled, and the result is streamed to a
 * temporary file and renamed into place. Family data is then filled in, locally synced media items
 * are merged into it, its newest checkpoint is copied to the sync provider, and the connection
 * manager switches databases. handleActionSync drives these steps in a fixed order and sends any
 * failure to handleColdBootError, which records metrics, deletes the server database file and
 * reports the error. Meanwhile two thread-pool tasks prefetch recent pages until
 * databaseHasDownloaded is set. Progress goes to observers as one weighted 0–100 figure, and state
 * goes to observers and a global bus.
 */
package com.amazon.gallery.thor.cds;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.configuration.ClientConfiguration;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.Forbidden;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseRequest;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseResponse;
import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusRequest;
import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusResponse;
import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.clouddrive.extended.model.SetupAccountRequest;
import com.amazon.clouddrive.model.ListNodesRequest;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.MediaItemKeys;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.store.DiskStorageUtils;
import com.amazon.gallery.framework.gallery.metrics.ProfilerSession;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.network.auth.AmazonHttpClientFactory;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.BlockingTokenAccessor;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.amazon.mixtape.persist.MixtapePersistClient;
import com.amazon.mixtape.provider.CloudNodesContract;
import com.amazon.mixtape.sync.SyncProgressObserver;
import com.amazon.mixtape.sync.SyncStateObserver;
import com.amazon.reactnative.utils.ActiveActivityTracker;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.apache.commons.io.IOUtils;

/**
 * This is a JobIntentService
 * This service will run coldboot. It will fetch a db from service, merge the local synced media items into
 * the service db, and switch to the service db.
 */
public class ColdBootSyncService extends JobIntentService {
    /**
     * The job id is derived from the class-name hash, so every enqueueWork call for this service
     * passes the same id, which JobIntentService expects for one service class.
     */
    public static final String TAG = ColdBootSyncService.class.getName();
    public static final int JOB_ID = TAG.hashCode();
    /**
     * Preferences file read only in debug builds, for the simulated sleep time and the simulated
     * error rate.
     */
    private static final String CB_SHARED_PREFS = "debug_shared_prefs";
    private static final String ACTION_FORCE_SYNC = "com.amazon.gallery.thor.app.service.coldboot.FORCE_SYNC_START";
    private static final String ACTION_BIND_OBSERVER = "com.amazon.gallery.thor.app.service.coldboot.BIND_FOR_OBSERVER";
    /**
     * Boolean extra carried from getForceSyncIntent to the force flag of
     * CreateMetadataDatabaseRequest.
     */
    private static final String EXTRA_KEY_FORCE_COLDBOOT = "ShouldForceColdboot";
    /**
     * Sent to the service as a string through String.valueOf in the create-database request and
     * logged with it.
     */
    private static final int METADATA_VERSION_ID = 104;

    // sync states reported to observers
    private static final int STATE_STOPPED = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_ERROR = 2;

    @Inject
    public ColdBootMetricsHelper metricsHelper;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public CloudDriveServiceClientManager clientManager;
    @Inject
    public ActiveActivityTracker activeActivityTracker;
    @Inject
    public GalleryDBConnectionManager dbConnectionManager;
    @Inject
    public SyncManager syncManager;
    @Inject
    public FamilyMembersCache familyMembersCache;
    @Inject
    public MediaStoreSyncProvider mediaStoreSyncProvider;
    @Inject
    public Profiler profiler;
    @Inject
    public Metrics minervaMetrics;
    @Inject
    public Logger logger;

    /**
     * Set only after the downloaded file has been renamed into place; both prefetch loops read it
     * on each page and stop paging and enqueueing metadata work once it is true.
     */
    public final AtomicBoolean databaseHasDownloaded = new AtomicBoolean(false);
    /**
     * Overall percentage from 0 to 100, last computed by notifyProgressUpdate; handed to each
     * newly added progress observer and reset to 0 by cleanupAfterFailure.
     */
    public double curProgress = 0;
    /**
     * Volatile because it is written on the work thread during a run and read elsewhere, in
     * onStartCommand and when a state observer is added through the binder.
     */
    public volatile int syncState = STATE_STOPPED;
    /**
     * Copy-on-write sets let the notify loops iterate while observers are added or removed through
     * the binder from another thread; adding the same observer twice keeps one entry.
     */
    public final CopyOnWriteArraySet<SyncProgressObserver> syncProgressObservers = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<SyncStateObserver> syncStateObservers = new CopyOnWriteArraySet<>();
    public final SyncServiceBinder serviceBinder = new SyncServiceBinder();
    /**
     * Used to publish bus events on the main thread, since state changes are raised from the work
     * thread.
     */
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Built in onCreate, because it needs the injected profiler, metrics and logger.
     */
    public ComponentProfiler componentProfiler;
    public ProfilerSession profilerSession;

    public ColdBootSyncService() {
        super();
        GLogger.i(TAG, "Constructor");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before the profiler is built two lines below, since the profiler
        // needs the injected profiler, minervaMetrics and logger.
        PhotosApplication.getAppComponent().inject(this);
        notifyStateObserver(STATE_STOPPED);
        profilerSession = BeanAwareApplication.getBean(Keys.PROFILER_SESSION);
        componentProfiler = new MinervaComponentProfiler(profiler, "ColdBootSyncService", minervaMetrics, logger);
        GLogger.i(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is passed to JobIntentService in both branches, so a start during a run is
        // still queued; the check only decides whether STOPPED is announced again, which would
        // overwrite the running state.
        if (syncState == STATE_RUNNING) {
            GLogger.i(TAG, "Service is running, ignore this start request");
        } else {
            notifyStateObserver(STATE_STOPPED);
            GLogger.i(TAG, "onStartCommand");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Runs on the JobIntentService worker thread and blocks it for the whole cold boot. Work
        // is skipped once cold boot has completed or when no account is active. Intents with any
        // other action fall through without work.
        if (syncManager.isColdBootCompleted()) {
            GLogger.i(TAG, "Coldboot has already completed");
            return;
        }

        if (!authenticationManager.hasActiveAccount()) {
            GLogger.i(TAG, "No active account, ignore the intent.");
            return;
        }

        if (null != intent && ACTION_FORCE_SYNC.equals(intent.getAction())) {
            GLogger.i(TAG, "onHandleIntent");
            final boolean forceColdboot = intent.getBooleanExtra(EXTRA_KEY_FORCE_COLDBOOT, false);
            // The session brackets the synchronous run; onServiceStopped is reached after every
            // handled failure as well, because handleActionSync returns instead of throwing for
            // the steps it wraps.
            profilerSession.onServiceStarted();
            metricsHelper.onColdBootStartedWithDownloadStrategy();
            handleActionSync(forceColdboot);
            profilerSession.onServiceStopped();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Only the observer action returns SyncServiceBinder; every other bind goes to
        // JobIntentService's own onBind.
        if (null != intent && ACTION_BIND_OBSERVER.equals(intent.getAction())) {
            return serviceBinder;
        }
        return super.onBind(intent);
    }

    /**
     * The intent carries only an action and no component, so it is meant to be passed to
     * enqueueWork below, which supplies the service class.
     */
    public static Intent getForceSyncIntent(final boolean forceColdboot) {
        final Intent intent = new Intent(ACTION_FORCE_SYNC);
        intent.putExtra(EXTRA_KEY_FORCE_COLDBOOT, forceColdboot);
        return intent;
    }

    public static void enqueueWork(@NonNull final Context context, @NonNull final Intent intent) {
        enqueueWork(context, ColdBootSyncService.class, JOB_ID, intent);
    }

    /**
     * The explicit component plus the observer action makes onBind return SyncServiceBinder; the
     * flags are passed to bindService unchanged.
     */
    public static void bindObserver(@NonNull final Context context, @NonNull final ServiceConnection observer, final int flags) {
        final Intent intent = new Intent(context, ColdBootSyncService.class);
        intent.setAction(ACTION_BIND_OBSERVER);
        context.bindService(intent, observer, flags);
    }

    /**
     * Steps run strictly in order, each in its own try block. A failure calls handleColdBootError
     * with that step's metric and returns, so no later step runs. The download must precede
     * validation, the update and checkpoint copy must precede switchDatabase, and the steps after
     * the switch are not wrapped.
     */
    public final void handleActionSync(final boolean forceColdboot) {
        // RUNNING is announced before any network call, so onStartCommand and observers see a run
        // in progress.
        notifyStateObserver(STATE_RUNNING);

        final String accountId = authenticationManager.getAccountId();

        // No user agent, and the shared OkHttpClient.
        final ClientConfiguration.Builder cdsClientConfig = new ClientConfiguration.Builder();
        cdsClientConfig.setUserAgent("");
        cdsClientConfig.setHttpClient(AmazonHttpClientFactory.getOkHttpClient());
        cdsClientConfig.setMaxErrorRetry(0); // disable retry
        // With retries set to 0, a failed request reaches the step's catch at once and ends the
        // cold boot instead of being repeated.
        ClientConfiguration clientConfig = cdsClientConfig.build();

        // One background client is shared by every step below and by both prefetch tasks.
        MixtapePersistClient cdsClient = clientManager.newBackgroundCdsClient(clientConfig);

        // Set up account at the beginning of cold boot.
        try {
            setupCdsAccount(cdsClient);
        } catch (Exception e) {
            handleColdBootError("Service request to create CDS account failed.", MetricsEvent.CdsAccountCreationFailed, e, false);
            return;
        }

        try {
            persistAndCacheGetFamilyResponse(cdsClient);
        } catch (Exception e) {
            handleColdBootError("Service request to get family failed.", MetricsEvent.GetFamilyPrefetchFailed, e, false);
            return;
        }

        try {
            // startAsyncPrefetch only submits tasks, and errors inside them are logged there, so
            // this catch sees only errors raised while submitting.
            startAsyncPrefetch(cdsClient, accountId);
        } catch (Exception e) {
            handleColdBootError("Async prefetch failed.", MetricsEvent.AsyncPrefetchFailed, e, false);
            return;
        }

        final String statusUri;

        try {
            // The method is checked after the prefetch tasks have been submitted, so with the
            // Mixtape method they keep running after this return.
            final SyncManager.ColdBootMethod coldBootMethod = syncManager.getColdBootMethod();

            if (coldBootMethod == SyncManager.ColdBootMethod.COLD_BOOT_METHOD_MIXTAPE) {
                GLogger.i(TAG, "Coldboot method is set to Mixtape. Aborting coldboot server method attempt.");
                return;
            }

            GLogger.i(TAG, "Requesting metadata database from service, dbVersion=%d", METADATA_VERSION_ID);
            // The response supplies the status URI that is polled next and that later decides
            // whether the download gets the access token.
            final CreateMetadataDatabaseResponse response = cdsClient.createMetadataDatabase(
                    new CreateMetadataDatabaseRequest("android-photos", String.valueOf(METADATA_VERSION_ID), forceColdboot));
            GLogger.i(TAG, "Successfully requested metadata database from service");
            statusUri = response.getStatusUri();
        } catch (final Exception e) {
            handleColdBootError("Service request to create metadata database failed.", MetricsEvent.CreateDbRequestFailed, e, false);
            return;
        }

        // Debug builds can pause for the configured number of seconds, for example 5 becomes 5000
        // ms; the default of 0 adds no delay.
        if (BuildFlavors.isDebug()) {
            final int sleepTimeInSec = getSharedPreferences(CB_SHARED_PREFS, Context.MODE_PRIVATE)
                    .getInt("ColdBootSyncService.debugOptionSleepTime", 0);
            SystemClock.sleep(sleepTimeInSec * 1000);
        }

        final String statusPath;
        try {
            // Blocks until the service reports COMPLETED and returns the location to download
            // from.
            statusPath = monitorDatabaseStatus(cdsClient, statusUri);
        } catch (final Exception e) {
            handleColdBootError("Monitoring of metadata database creation failed.", MetricsEvent.CreateDbMonitoringFailed, e, false);
            return;
        }

        try {
            downloadDatabase(statusPath, accountId, statusUri);
        } catch (final ColdBootInsufficientInternalMemoryException e) {
            // Only this path passes isMemoryError true, so the low-memory broadcast is sent
            // instead of the ERROR state.
            handleColdBootError("Metadata database download failed.", MetricsEvent.DbDownloadFailed, e, true);
            return;
        } catch (final Exception e) {
            handleColdBootError("Metadata database download failed.", MetricsEvent.DbDownloadFailed, e, false);
            return;
        }

        final long totalNodesInServiceDb;
        try {
            // -1 means the count query returned no row; the run continues, and the difference
            // below is then computed against -1.
            totalNodesInServiceDb = validateServerDatabaseAndGetTotalNodeCount();
            if (totalNodesInServiceDb != -1) {
                GLogger.i(TAG, "Server DB contains %d nodes.", totalNodesInServiceDb);
            } else {
                GLogger.w(TAG, "Could not determine number of nodes in server DB.");
            }
        } catch (final Exception e) {
            handleColdBootError("Server database validation failed.", MetricsEvent.DbValidationFailed, e, false);
            return;
        }

        try {
            // With more than one family member, search ALL so that the family archive nodes are counted too.
            final SearchContext searchContext = CDSSyncHandler.getNumFamilyMembers(cdsClient) > 1
                    ? SearchContext.ALL : SearchContext.CUSTOMER;
            // Get number of nodes in cloud.
            final long totalNodesInCloud = CDSSyncHandler.getNodeCountBySearchKey(cdsClient, searchContext);
            GLogger.i(TAG, "Number of cloud nodes: %d", totalNodesInCloud);
            // Get difference of cloud nodes count and service db nodes count.
            final int cloudNodeCountDiff = (totalNodesInCloud - totalNodesInServiceDb) > Integer.MAX_VALUE ?
                    Integer.MAX_VALUE : (int) (totalNodesInCloud - totalNodesInServiceDb);
            // Only the upper side is clamped to Integer.MAX_VALUE. For example, 1,500 cloud nodes
            // against 1,480 in the service database gives 20, and against a count of -1 it gives
            // 1,501.
            GLogger.i(TAG, "Difference between number of nodes in cloud and pre-generated DB is: %d.", cloudNodeCountDiff);
            // The difference is recorded as the numeric value of the LocalCloudNodeCountDiff
            // event.
            componentProfiler.trackEvent(MetricsEvent.LocalCloudNodeCountDiff, null, cloudNodeCountDiff);
        } catch (final Exception e) {
            handleColdBootError("Failed getting cloud nodes count.", MetricsEvent.GetCloudNodeCountFailed, e, false);
            return;
        }

        try {
            // Fills family data and merges local items into the downloaded file; only merge
            // failures propagate, because the family steps catch their own errors.
            updateServerDatabase(cdsClient, accountId);
        } catch (final Exception e) {
            handleColdBootError("Server database update failed.", MetricsEvent.DbUpdateFailed, e, false);
            return;
        }

        // Simulate failures at the configured debug error rate.
        if (BuildFlavors.isDebug()) {
            final int errorRate = getSharedPreferences(CB_SHARED_PREFS, Context.MODE_PRIVATE)
                    .getInt("ColdBootSyncService.debugOptionErrorRate", 0);

            // Math.random() is in [0, 1), so a rate of 25 fails about a quarter of runs, 0 never
            // fails and 100 always fails; the null reason and exception mean no metric is tracked
            // and the message is logged as an error.
            if (Math.random() < (errorRate / 100.0)) {
                handleColdBootError("Failed per debug config setting.", null, null, false);
                return;
            }
        }

        try {
            // Copies the newest checkpoint row of the downloaded database to the sync provider; an
            // empty checkpoint table only logs a warning, while a database that cannot be opened
            // throws here.
            updateMixtape();
        } catch (final Exception e) {
            handleColdBootError("Mixtape update failed.", MetricsEvent.MixtapeUpdateFailed, e, false);
            return;
        }

        try {
            // Comes after the merge, which reads the current local database through its writable
            // connection.
            switchDatabase();
        } catch (Exception e) {
            handleColdBootError("Switching databases failed.", MetricsEvent.SwitchingDbFailed, e, false);
            return;
        }

        final Intent resetEventRangeIntent = MetadataProcessingService.getResetEventRangeIntent();
        MetadataProcessingService.enqueueWork(this, resetEventRangeIntent);

        // Set before the follow-up syncs are scheduled, so later onHandleWork calls return at
        // once.
        syncManager.setColdBootCompleted(true);

        // Update step at 100 of 100 gives its completed ratio plus its full weight, which is 0.9 +
        // 0.1 = 1.0 with both the default weights and the pregenerated weights, so observers see
        // 100.
        notifyProgressUpdate(100, 100, ProgressStep.DATABASE_UPDATE);

        // Foreground means the activity tracker currently holds an active activity.
        if (isInForeground()) {
            syncManager.scheduleForegroundSync(SyncManager.SyncRequestSource.ColdBoot);
        } else {
            syncManager.scheduleBackgroundSync(SyncManager.SyncRequestSource.ColdBoot);
        }

        // The media store provider is enabled only now, after the switch, and then a full
        // reconcile is started asynchronously.
        mediaStoreSyncProvider.setEnabled(true);
        mediaStoreSyncProvider.syncMediaStoreAsync(MediaStoreSyncProvider.ReconcileMode.FullReconcile, null);

        // Signals media item content observers to re-query after the switch.
        getContentResolver().notifyChange(GalleryInternalContentProvider.MediaItem.CONTENT_URI, null);

        notifyStateObserver(STATE_STOPPED);
    }

    /**
     * Order: metric, log, crash upload, cleanup, sync manager, then signal. With an exception the
     * metric gets the exception's simple class name as its FailureReason suffix, for example
     * TimeoutException; without one the plain event is tracked. A null reason tracks nothing.
     */
    public final void handleColdBootError(final String errorMessage, final MetricsEvent reason, final Exception e,
                                          final boolean isMemoryError) {
        if (reason != null) {
            if (e != null) {
                componentProfiler.trackEventWithSuffix(reason, "FailureReason", e.getClass().getSimpleName());
            } else {
                componentProfiler.trackEvent(reason);
            }
        }

        if (e != null) {
            GLogger.wtf(TAG, errorMessage, e);
        } else {
            GLogger.e(TAG, errorMessage);
        }

        // Uploaded on every failure, wrapping the message and the cause, which may be null.
        CrashDetectionManager.uploadCaughtException(new Exception(errorMessage, e));

        // Deletes the server database file and resets progress before the sync manager is told
        // about the failure.
        cleanupAfterFailure();

        // Forbidden is derived only from the exception type, so a null exception counts as not
        // forbidden.
        final boolean forbidden = e instanceof Forbidden;
        syncManager.handleColdBootError(isInForeground(), isMemoryError, forbidden);

        // On a memory error the state is not set to ERROR; only the low-memory intent is
        // broadcast.
        if (isMemoryError) {
            sendBroadcast(IntentUtil.getDeviceHasAvailableInternalMemoryIntent(false, "ColdBoot"));
        } else {
            notifyStateObserver(STATE_ERROR);
        }
    }

    /**
     * CloudDriveException and InterruptedException are logged and swallowed, so cold boot
     * continues after a failed setup; other runtime exceptions reach the caller's catch.
     */
    public final void setupCdsAccount(AmazonCloudDriveExtendedClient client) {
        try {
            client.setupAccount(new SetupAccountRequest());
        } catch (CloudDriveException | InterruptedException e) {
            GLogger.ex(TAG, "Exception when setupAccount", e);
        }
    }

    /**
     * Every exception is logged and swallowed, so cold boot continues either way.
     */
    public final void persistAndCacheGetFamilyResponse(MixtapePersistClient client) {
        try {
            familyMembersCache.persistAndCacheGetFamilyResponse(client);
        } catch (Exception e) {
            GLogger.ex(TAG, "Error getting family", e);
        }
    }

    /**
     * Submits two independent tasks to AsyncTask's shared thread pool and returns without waiting
     * for them.
     */
    public final void startAsyncPrefetch(MixtapePersistClient client, String accountId) {
        startYourPhotosPrefetch(client, accountId);
        startFamilyArchivePrefetch(client);
    }

    /**
     * Partial sync for your photos, while coldboot is in progress.
     */
    public final void startYourPhotosPrefetch(MixtapePersistClient client, String accountId) {
        // Pages through the newest image and video files, 20 at a time. Paging stops when there is
        // no next token, the count reaches 2000, or the download has finished. The limit is
        // checked after each page, so 1,990 counted plus a full page ends at 2,010.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            GLogger.i(TAG, "startYourPhotosPrefetch: run");
            boolean coldboot = false;
            // PARTIAL_SYNC is written first; writeAccountMetadataState ignores it if the account
            // is already in COLDBOOT.
            writeAccountMetadataState("PARTIAL_SYNC", accountId);
            String nextToken = null;

            try {
                int prefetchLimit = 20;
                String pageSort = "[\"contentProperties.contentDate DESC\"]";
                String filters = "kind:FILE AND contentProperties.contentType:(image* OR video*)";
                long nodeCount = 0;

                ListNodesRequest listRequest = new ListNodesRequest();
                listRequest.setLimit(prefetchLimit);
                listRequest.setSort(pageSort);
                listRequest.setFilters(filters);

                do {
                    listRequest.setStartToken(nextToken);
                    ListNodesExtendedResponse response = client.listNodesPersist(listRequest);
                    nodeCount += response.getData().size();
                    nextToken = response.getNextToken();
                    GLogger.i(TAG, "startYourPhotosPrefetch: nodeCount=%d", nodeCount);

                    // The first non-empty page moves the account to COLDBOOT once, guarded by the
                    // local flag. Each such page before the download enqueues metadata processing
                    // with an empty intent. The flag is read again because the work thread can set
                    // it between the two reads.
                    if (nodeCount > 0 && !databaseHasDownloaded.get()) {
                        if (!coldboot && !databaseHasDownloaded.get()) {
                            writeAccountMetadataState("COLDBOOT", accountId);
                            coldboot = true;
                        }
                        MetadataProcessingService.enqueueWork(this, new Intent());
                    }
                } while (nextToken != null && nodeCount < 2000 && !databaseHasDownloaded.get());

            } catch (Exception e) {
                GLogger.ex(TAG, "Encountered error while performing partial sync for your photos.", e);
            }
        });
    }

    /**
     * Same paging and limits as the photo prefetch, but it searches the family context and writes
     * no account state.
     */
    public final void startFamilyArchivePrefetch(MixtapePersistClient client) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            GLogger.i(TAG, "startFamilyArchivePrefetch: run");
            String nextToken = null;

            try {
                int prefetchLimit = 20;
                String pageSort = "[\"contentProperties.contentDate DESC\"]";
                String familyName = "family";
                long nodeCount = 0;

                SearchKeyRequest searchRequest = new SearchKeyRequest();
                searchRequest.setLimit(prefetchLimit);
                searchRequest.setSort(pageSort);
                searchRequest.setSearchContext(familyName);

                do {
                    searchRequest.setStartToken(nextToken);
                    SearchKeyResponse response = client.searchKeyPersist(searchRequest);
                    nodeCount += response.getData().size();
                    nextToken = response.getNextToken();
                    GLogger.i(TAG, "startFamilyArchivePrefetch: nodeCount=%d", nodeCount);

                    if (nodeCount > 0 && !databaseHasDownloaded.get()) {
                        MetadataProcessingService.enqueueWork(this, new Intent());
                    }
                } while (nextToken != null && nodeCount < 2000 && !databaseHasDownloaded.get());

            } catch (Exception e) {
                GLogger.ex(TAG, "Encountered error while performing partial sync for family archive.", e);
            }
        });
    }

    /**
     * Returns without writing when the state is unchanged and never moves from COLDBOOT back to
     * PARTIAL_SYNC. Otherwise it inserts a row with the new state, the current time in
     * milliseconds and a metadata version of 5 into the account's metadata-state URI.
     */
    public final void writeAccountMetadataState(final String newState, final String accountId) {
        final String currentState = CDSUtil.getAccountState(this, accountId);
        if (newState.equals(currentState)) {
            return;
        }
        if ("PARTIAL_SYNC".equals(newState) && "COLDBOOT".equals(currentState)) {
            return;
        }

        final ContentValues values = new ContentValues(3);
        values.put("state", newState);
        values.put("change_date", new Date().getTime());
        values.put("metadata_version", 5);
        final String authority = getResources().getString(R.string.mixtape_sync_authority);
        final Uri uri = CloudNodesContract.AccountMetadataStates.getContentUri(authority, accountId);
        getContentResolver().insert(uri, values);
    }

    /**
     * Polls every 500 ms until COMPLETED. Both timeouts count from the first poll, so PENDING may
     * last 30 s and IN_PROGRESS may last up to 20 minutes after the start. Any status other than
     * the three handled ones throws ColdBootServiceFailedException.
     */
    public final String monitorDatabaseStatus(AmazonCloudDriveExtendedClient client, String statusUri) throws
            CloudDriveException, InterruptedException, TimeoutException, ColdBootServiceFailedException {
        GLogger.i(TAG, "statusUri=" + statusUri);

        final long pendingTimeoutInMillis = TimeUnit.SECONDS.toMillis(30);
        final long inProgressTimeoutInMillis = TimeUnit.MINUTES.toMillis(20);

        double percentComplete = 0.0;
        final long startTime = SystemClock.elapsedRealtime();
        String statusPath = null;

        final GetMetadataDatabaseStatusRequest request = new GetMetadataDatabaseStatusRequest(statusUri);
        GetMetadataDatabaseStatusResponse.Status status;

        do {
            GLogger.i(TAG, "Requesting metadata database status from service");
            final GetMetadataDatabaseStatusResponse response = client.getMetadataDatabaseStatus(request);
            status = response.getStatus();
            final double currentPercent;

            switch (status) {
                case PENDING:
                    currentPercent = 0;
                    if (SystemClock.elapsedRealtime() - startTime > pendingTimeoutInMillis) {
                        metricsHelper.onColdBootVelocityError();
                        throw new TimeoutException("Timeout while database creation is in PENDING state.");
                    }
                    break;
                case IN_PROGRESS:
                    if (SystemClock.elapsedRealtime() - startTime > inProgressTimeoutInMillis) {
                        metricsHelper.onColdBootVelocityError();
                        throw new TimeoutException("Timeout while database creation is in IN_PROGRESS state.");
                    }
                    currentPercent = response.getPercentComplete() * 100.0 / 100.0;
                    break;
                case COMPLETED:
                    currentPercent = 100;
                    statusPath = response.getLocation();
                    // completed on the first poll: the database was pre-generated
                    if (percentComplete == 0) {
                        // setRatio recomputes the completed ratios: creation 0, download starting
                        // at 0 and update starting at 0.9. These maps are static, so the new
                        // weights stay for the rest of the process.
                        ProgressStep.DATABASE_CREATION.setRatio(0);
                        ProgressStep.DATABASE_DOWNLOAD.setRatio(0.9);
                        ProgressStep.DATABASE_UPDATE.setRatio(0.1);
                        metricsHelper.onColdBootDBPregenerated();
                    } else {
                        metricsHelper.onColdBootDBOnDemand();
                    }
                    break;
                default:
                    throw new ColdBootServiceFailedException();
            }

            GLogger.i(TAG, "Retrieved metadata database from service: percent=%f%%, status=%s", response.getPercentComplete(), response.getStatus());

            percentComplete = currentPercent;
            // With default weights, an IN_PROGRESS poll reporting 50 gives (0 + 0.5 × 0.45) × 100
            // = 22.5 overall.
            notifyProgressUpdate(percentComplete, 100.0, ProgressStep.DATABASE_CREATION);

            if (status != GetMetadataDatabaseStatusResponse.Status.COMPLETED) {
                SystemClock.sleep(500);
            }
        } while (status != GetMetadataDatabaseStatusResponse.Status.COMPLETED);

        return statusPath;
    }

    /**
     * A null token returns without downloading and without setting databaseHasDownloaded.
     */
    public final void downloadDatabase(final String location, final String accountId, final String statusUri) throws IOException,
            InterruptedException, BlockingTokenAccessor.IdentityException, ColdBootInsufficientInternalMemoryException {

        final String accessToken = new BlockingTokenAccessor(this).getAccessToken();
        if (accessToken == null) return;

        // the access token is only sent to the service's own stream endpoint
        final String downloadPrefix = statusUri.toLowerCase().replace("/status", "/stream");
        Request archiveRequest;
        if (location.toLowerCase().contains(downloadPrefix)) {
            final Request.Builder builder = new Request.Builder();
            builder.url(location);
            builder.addHeader("x-amz-access-token", accessToken);
            archiveRequest = builder.build();
        } else {
            final Request.Builder builder = new Request.Builder();
            builder.url(location);
            archiveRequest = builder.build();
        }

        // The temporary name is the server database name plus ".download", deleted so each
        // download starts from no file.
        final File tempDbFile = getDatabasePath(getTempDbFileName());
        tempDbFile.delete();

        GLogger.i(TAG, "Downloading metadata database from service");
        // newBuilder derives a client that keeps the shared client's settings and connection pool
        // but uses 60 s timeouts for this large transfer.
        final OkHttpClient.Builder okHttpBuilder = AmazonHttpClientFactory.getOkHttpClient().newBuilder();
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
        final Response archiveResponse = okHttpBuilder.build().newCall(archiveRequest).execute();

        final long lengthOfFile;
        try {
            // A size parse failure, such as a NumberFormatException from a bad header, closes the
            // response before rethrowing.
            lengthOfFile = getDatabaseSize(archiveResponse);
        } catch (IOException | RuntimeException e) {
            IOUtils.closeQuietly(archiveResponse);
            throw e;
        }

        // Space is checked against the expected size before anything is written to disk.
        boolean hasEnoughSpace = DiskStorageUtils.deviceHasAvailableInternalMemory(lengthOfFile);

        if (!hasEnoughSpace) {
            IOUtils.closeQuietly(archiveResponse);
            throw new ColdBootInsufficientInternalMemoryException();
        }

        Source source = null;
        BufferedSink sink = null;

        try {
            // the Okio sink is backed by the provided file.
            sink = Okio.buffer(Okio.sink(tempDbFile));
            // the source reads the response body.
            source = archiveResponse.body().source();

            long totalBytesRead = 0;
            long bytesRead;
            // each loop transfers at most 4KiB.
            while ((bytesRead = source.read(sink.buffer(), 4096L)) != -1) {
                sink.emit();
                totalBytesRead += bytesRead;
                notifyProgressUpdate(totalBytesRead * 100.0 / lengthOfFile, 100.0, ProgressStep.DATABASE_DOWNLOAD);
            }
        } catch (Exception e) {
            GLogger.e(TAG, e.getMessage());
            tempDbFile.delete();
            throw e;
        } finally {
            IOUtils.closeQuietly(source);
            IOUtils.closeQuietly(sink);
            IOUtils.closeQuietly(archiveResponse);
        }

        // The old server database is deleted before the rename, and the flag is set last, so the
        // prefetch stops only after the file is in place.
        final String localDbFileName = GalleryDBConnectionManager.getServerDbName(accountId);
        deleteDatabase(localDbFileName);
        tempDbFile.renameTo(getDatabasePath(localDbFileName));

        GLogger.i(TAG, "Downloaded metadata database from service: %d bytes, %s", lengthOfFile, localDbFileName);
        databaseHasDownloaded.set(true);
    }

    /**
     * Prefers the uncompressed-length header and falls back to the body's content length, so a
     * header of "5000" gives 5000 whatever the transfer size.
     */
    public final long getDatabaseSize(final Response response) throws IOException {
        final String unCompressedContentLength = response.header("x-amz-meta-uncompressed-content-length");
        final long lengthOfFile = unCompressedContentLength != null ? Long.parseLong(unCompressedContentLength)
                : response.body().contentLength();

        GLogger.i(TAG, "unCompressedContentLength=%s lengthOfFile=%d", unCompressedContentLength, lengthOfFile);
        return lengthOfFile;
    }

    public final String getTempDbFileName() {
        return GalleryDBConnectionManager.getServerDbName(authenticationManager.getAccountId()) + ".download";
    }

    /**
     * @return the total number of nodes in the server database or -1 if it failed to determine.
     * @throws RuntimeException if fail to read server database
     */
    public final long validateServerDatabaseAndGetTotalNodeCount() {
        // The connection and cursor are closed by try-with-resources. A missing file or a failed
        // query throws to the caller, and -1 is returned only when the count returns no row.
        try (final SQLiteDatabase database = getWriteableServerDatabaseConnection()) {
            final String query = "SELECT COUNT(*) FROM media_item";
            try (final Cursor cursor = database.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            }
        }

        return -1;
    }

    /**
     * The family steps swallow their own errors, so only merge errors propagate. Progress moves to
     * one third and then two thirds of the update step, for example (0.9 + 0.3333 × 0.1) × 100 ≈
     * 93.3 with the default weights.
     */
    public final void updateServerDatabase(final MixtapePersistClient client, final String accountId) {
        // populate family_members table
        populateFamilyMembers(client);
        // call once all nodes have been inserted.
        populateMediaItemOwners();
        notifyProgressUpdate(33.333333333333336, 100, ProgressStep.DATABASE_UPDATE);

        mergeLocalToServerDatabase(accountId);
        notifyProgressUpdate(66.66666666666667, 100, ProgressStep.DATABASE_UPDATE);
    }

    // Inserts the synced media items of the local database into the service generated database.
    public final void mergeLocalToServerDatabase(final String accountId) {
        final String localDbName = GalleryDBConnectionManager.getServerDbName(accountId);
        final String localDbAlias = "server_db";

        final SQLiteDatabase localDatabase = dbConnectionManager.getWritableConnection().getDatabase();

        GLogger.i(TAG, "Merging to service generated cold boot database");
        try {
            // Attach the meta data database so that we can read from and write to it in
            // subsequent queries.
            String sqlAttach = String.format(Locale.US, "ATTACH '%s' AS '%s'",
                    getDatabasePath(localDbName).getPath(),
                    localDbAlias);
            localDatabase.execSQL(sqlAttach);

            // Delete from the local database any MediaItems that contain node IDs that exist in the
            // server database.
            String sqlDeleteExisting = String.format(Locale.US, "DELETE FROM '%s' WHERE %s IN (SELECT %s FROM '%s'.'%s')",
                    "media_item", "node_id", "node_id", localDbAlias, "media_item");
            localDatabase.execSQL(sqlDeleteExisting);

            // Insert the local database MediaItems into the server database.
            final String migratingColumns = getMigratingColumns();
            String sqlInsertNew = String.format(Locale.US, "INSERT OR IGNORE INTO '%s'.'%s' (%s) SELECT %s FROM '%s' where %s = %d",
                    localDbAlias, "media_item", migratingColumns, migratingColumns,
                    "media_item", "sync_state", SyncState.SYNCED.value);
            localDatabase.execSQL(sqlInsertNew);

            // Detach the meta data database
            String sqlDetach = String.format(Locale.US, "DETACH '%s'", localDbAlias);
            localDatabase.execSQL(sqlDetach);
        } catch (Exception e) {
            GLogger.ex(TAG, "Exception while merging server database", e);
            try {
                localDatabase.execSQL(String.format(Locale.US, "DETACH '%s'", localDbAlias));
            } catch (Exception ignored) {
                // not attached
            }
            throw new RuntimeException(e);
        }
    }

    // Columns of media_item to copy into the service generated database, leaving out id and local_path.
    public final String getMigratingColumns() {
        StringBuilder stringBuilder = new StringBuilder();
        final String[] columns = MediaItemKeys.ALL_COLUMNS;
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            if (!"id".equals(column) && !"local_path".equals(column)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(column);
            }
        }

        return stringBuilder.toString();
    }

    public final void switchDatabase() {
        dbConnectionManager.switchDatabase();
    }

    /**
     * Clears family_members in the downloaded database before the helper refills it; errors are
     * logged and swallowed, and the connection is closed in every case.
     */
    public final void populateFamilyMembers(MixtapePersistClient client) {
        GLogger.i(TAG, "Populating table family_members");
        SQLiteDatabase db = null;
        try {
            db = getWriteableServerDatabaseConnection();
            db.execSQL(String.format(Locale.US, "DELETE FROM %s", "family_members"));
            ColdBootFamilyHelper.populateFamilyMembers(client, familyMembersCache, db, new FamilySharedPrefs(this));
        } catch (Exception e) {
            GLogger.ex(TAG, "Exception while populateFamilyMembers", e);
        } finally {
            IOUtils.closeQuietly(db);
        }
    }

    /**
     * Must run after populateFamilyMembers; errors are logged and swallowed, and the connection is
     * always closed.
     */
    public final void populateMediaItemOwners() {
        GLogger.i(TAG, "Populating column family_archive_owner");
        SQLiteDatabase db = null;
        try {
            db = getWriteableServerDatabaseConnection();
            ColdBootFamilyHelper.populateMediaItemOwners(db);
        } catch (Exception e) {
            GLogger.ex(TAG, "Exception while populateMediaItemOwners", e);
        } finally {
            IOUtils.closeQuietly(db);
        }
    }

    /**
     * The overall value is (completed ratio + current / max × step weight) × 100, always reported
     * out of 100. With default weights, 50 of 100 in DATABASE_DOWNLOAD gives (0.45 + 0.5 × 0.45) ×
     * 100 = 67.5.
     */
    public final void notifyProgressUpdate(final double current, final double max, final ProgressStep progressStep) {
        curProgress = (progressStep.getCompletedRatio() + current / max * progressStep.getRatio()) * 100.0;
        for (SyncProgressObserver callback : syncProgressObservers) {
            callback.onProgressUpdate(curProgress, 100.0);
        }
    }

    /**
     * Observers are called synchronously on the caller's thread, and then the bus event is posted
     * to the main thread.
     */
    public final void notifyStateObserver(int newState) {
        syncState = newState;
        for (SyncStateObserver callback : syncStateObservers) {
            callback.onSyncStateChanged(syncState);
        }
        final ColdBootStateChangeEvent event = new ColdBootStateChangeEvent(newState);
        broadcastColdBootStateChange(event);
    }

    // Publishes the cold boot state change event using the mainthreadhandler since it is called from a background thread.
    public final void broadcastColdBootStateChange(final ColdBootStateChangeEvent event) {
        mainThreadHandler.post(() -> GlobalBusHelper.getInstance().publish(event));
    }

    /**
     * Update checkpoint with latest version in service db
     */
    public final void updateMixtape() {
        final String accountId = authenticationManager.getAccountId();

        Cursor checkpoint = null;
        SQLiteDatabase db = null;
        try {
            db = getReadOnlyServerDatabaseConnection();
            checkpoint = db.query("checkpoints",
                    new String[]{"checkpoint_id", "checkpoint_type"},
                    null, null, null, null, "_id DESC", "1");

            if (!checkpoint.moveToFirst()) {
                GLogger.w(TAG, "checkpoints in service database is empty");
                return;
            }

            final ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(checkpoint, values);
            final String authority = getResources().getString(R.string.mixtape_sync_authority);
            getContentResolver().insert(CloudNodesContract.Checkpoints.getContentUri(authority, accountId), values);

            GLogger.i(TAG, "checkpoint has been inserted to table %s", "checkpoints");
        } finally {
            IOUtils.closeQuietly(checkpoint);
            IOUtils.closeQuietly(db);
        }
    }

    public final SQLiteDatabase getReadOnlyServerDatabaseConnection() {
        return getServerDatabaseConnection(SQLiteDatabase.OPEN_READONLY);
    }

    public final SQLiteDatabase getWriteableServerDatabaseConnection() {
        return getServerDatabaseConnection(SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Opens a new connection each call to the current account's server database file; without a
     * create flag, a missing file makes openDatabase throw. Callers must close the connection.
     */
    public final SQLiteDatabase getServerDatabaseConnection(int flags) {
        final String serverDbName = GalleryDBConnectionManager.getServerDbName(authenticationManager.getAccountId());
        final File databasePath = getDatabasePath(serverDbName);
        return SQLiteDatabase.openDatabase(databasePath.getPath(), null, flags);
    }

    public final boolean isInForeground() {
        return activeActivityTracker.getActiveActivity() != null;
    }

    /**
     * Deletes only the server database file for the current account and resets progress to 0.
     */
    public final void cleanupAfterFailure() {
        curProgress = 0;
        deleteDatabase(GalleryDBConnectionManager.getServerDbName(authenticationManager.getAccountId()));
    }

    /**
     * Adding an observer at once pushes the current progress or state, so a newly bound observer
     * does not wait for the next change.
     */
    public class SyncServiceBinder extends Binder {
        public void addSyncProgressObserver(SyncProgressObserver observer) {
            syncProgressObservers.add(observer);
            observer.onProgressUpdate(curProgress, 100.0);
        }

        public void removeSyncProgressObserver(SyncProgressObserver observer) {
            syncProgressObservers.remove(observer);
        }

        public void addSyncStateObserver(SyncStateObserver observer) {
            syncStateObservers.add(observer);
            observer.onSyncStateChanged(syncState);
        }

        public void removeSyncStateObserver(SyncStateObserver observer) {
            syncStateObservers.remove(observer);
        }
    }

    /**
     * The private constructor means only this class creates it, and only downloadDatabase throws
     * it.
     */
    public static class ColdBootInsufficientInternalMemoryException extends Exception {
        private ColdBootInsufficientInternalMemoryException() {
        }
    }

    /**
     * The message is fixed, and it is thrown for any status other than PENDING, IN_PROGRESS or
     * COMPLETED.
     */
    public static class ColdBootServiceFailedException extends Exception {
        @Override
        public String getMessage() {
            return "Coldboot service returns ERROR.";
        }
    }

    /**
     * Failure events go to the component profiler, with the exception class as a FailureReason
     * suffix when there is one.
     */
    public enum MetricsEvent {
        CdsAccountCreationFailed,
        GetFamilyPrefetchFailed,
        AsyncPrefetchFailed,
        CreateDbRequestFailed,
        CreateDbMonitoringFailed,
        DbDownloadFailed,
        DbValidationFailed,
        DbUpdateFailed,
        MixtapeUpdateFailed,
        SwitchingDbFailed,
        /**
         * Failed to get the number of nodes in cloud.
         */
        GetCloudNodeCountFailed,
        /**
         * Records the difference of cloud nodes count and pre-generated db nodes count.
         */
        LocalCloudNodeCountDiff
    }

    // weight for each step in terms of whole coldboot
    public enum ProgressStep {
        DATABASE_CREATION,
        DATABASE_DOWNLOAD,
        DATABASE_UPDATE;

        /**
         * ratioMap holds each step's share of the whole bar (default 0.45, 0.45, 0.1);
         * completedRatioMap holds the sum of the weights of earlier steps in enum order (0, 0.45,
         * 0.9), because EnumMap iterates by ordinal.
         */
        public static final EnumMap<ProgressStep, Double> ratioMap = new EnumMap<>(ProgressStep.class);
        public static final EnumMap<ProgressStep, Double> completedRatioMap = new EnumMap<>(ProgressStep.class);
        static {
            ratioMap.put(DATABASE_CREATION, 0.45);
            ratioMap.put(DATABASE_DOWNLOAD, 0.45);
            ratioMap.put(DATABASE_UPDATE, 0.1);
            computeCompletedRatio();
        }

        public double getRatio() {
            return ratioMap.get(this);
        }

        public double getCompletedRatio() {
            return completedRatioMap.get(this);
        }

        /**
         * Changes one step's weight and recomputes every completed ratio; the maps are static and
         * shared by all instances.
         */
        public void setRatio(double v) {
            ratioMap.put(this, v);
            computeCompletedRatio();
        }

        public static void computeCompletedRatio() {
            double sum = 0;
            for (ProgressStep step : ratioMap.keySet()) {
                completedRatioMap.put(step, sum);
                sum += ratioMap.get(step);
            }
        }
    }
}
