/*
 * Service that starts the Photos background work once. On the first StartService command it either
 * runs a local media-store sync (demo mode), or registers profiling, starts and binds the
 * stock-photo manifest service, schedules cloud sync and sets a repeating video-URL refresh alarm.
 * In both modes a helper thread then waits on a latch. A later NotifyFirstSyncComplete command
 * releases it, or it gives up after five minutes, and outside demo mode the thread then starts the
 * cache service. Account registration re-reads demo status and restarts the components if it
 * flipped. Manifest callbacks end the manifest binding.
 */
package com.amazon.bueller.photos;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Messenger;

import com.amazon.bueller.photos.cache.WhisperCacheService;
import com.amazon.bueller.photos.data.AccountChangeListeners;
import com.amazon.bueller.photos.data.ManifestServiceConnection;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestChangeListener;
import com.amazon.bueller.photos.sync.LocalSyncHelper;
import com.amazon.bueller.photos.sync.StockPhotoDownloader;
import com.amazon.bueller.photos.sync.StockPhotoManifestSyncService;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.video.VideoUrlCacheBroadcastReceiver;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.metrics.ProfilerSession;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * A {@link Service} used to hold the references to the background components used by the Photos application.
 * The components are started only once, on the first start action.
 */
public class AppServiceHandler extends Service implements ManifestChangeListener, AccountChangeListener {

    static final String TAG = AppServiceHandler.class.getName();

    /**
     * Counted down by NotifyFirstSyncComplete; a latch never resets, so once open, every later
     * wait on it returns at once.
     */
    final CountDownLatch firstSennaSyncLatch = new CountDownLatch(1);
    /**
     * Refreshed in onCreate and onAccountRegistered; read by startServices and by its scheduler
     * thread.
     */
    boolean mIsInDemoMode;
    @Inject
    Context mContext;
    @Inject
    private StockPhotoDownloader mStockPhotoDownloader;
    @Inject
    private ProfilerSession mProfilerSession;
    @Inject
    private AlarmManager mAlarmManager;
    @Inject
    private SyncManager mSyncManager;
    @Inject
    private MediaStoreSyncProvider mMediaStoreSyncProvider;
    @Inject
    private RetailDemoIdentifier mDemoIdentifier;

    /**
     * Replaced on each normal-mode startServices run; unbindService releases whichever connection
     * is current.
     */
    private ManifestServiceConnection mServiceConnection;
    // Flag to track if the service's components have been started.
    private boolean serviceStarted = false;
    // Flag to track whether the first sync has completed.
    private static final AtomicBoolean firstSyncCompleted = new AtomicBoolean(false);
    private final AppServiceBinder binder = new AppServiceBinder();
    /**
     * True only while a manifest binding is held, so unbindService unbinds at most once per bind.
     */
    private boolean isBound = false;

    @Override
    public void onCreate() {
        super.onCreate();
        /* Inject the dependencies of this service. */
        ((GalleryApplication) getApplication()).inject(this);
        // Determine the demo status before any services are started.
        mDemoIdentifier.updateDemoStatus();
        mIsInDemoMode = mDemoIdentifier.isInDemoMode();
        // Registration makes onAccountRegistered and onAccountDeregistered fire for this instance.
        AccountChangeListeners.add(this, AccountChangeListeners.Priorities.APP_SERVICE_HANDLER);
    }

    @Override
    public void onDestroy() {
        ((Application)mContext).unregisterActivityLifecycleCallbacks(mProfilerSession);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent yields a null action; equals is called on the literals, so it matches
        // neither branch.
        final String action = (null == intent) ? null : intent.getAction();
        if ("StartService".equals(action)) {
            // Repeated StartService intents are ignored, but the flag is per instance, so a
            // recreated service starts everything again.
            if (!serviceStarted) {
                GLogger.i(TAG, "Starting services.");
                startServices();
                serviceStarted = true;
            } else {
                GLogger.i(TAG, "Services already started.");
            }
        } else if ("NotifyFirstSyncComplete".equals(action)) {
            // Sets the process-wide flag and releases this instance's scheduler thread before its
            // timeout.
            firstSyncCompleted.set(true);
            firstSennaSyncLatch.countDown();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onAccountRegistered() {
        boolean previousDemoMode = mIsInDemoMode; //Will change if demo status switches
        mDemoIdentifier.updateDemoStatus();
        mIsInDemoMode = mDemoIdentifier.isInDemoMode();

        //Demo status changed
        if (previousDemoMode != mIsInDemoMode) {
            //Leaving normal mode; stop services to reset alarms and network requests
            if (!previousDemoMode) {
                ((Application)mContext).unregisterActivityLifecycleCallbacks(mProfilerSession);
                // The profiler callbacks, downloader executor and sync belong to normal mode, so
                // they are stopped only when leaving it.
                mStockPhotoDownloader.stopExecutor();
                if (mSyncManager != null) {
                    mSyncManager.stopSync();
                }
            }
            // Runs without checking serviceStarted and launches another scheduler thread; if the
            // latch is already open, that thread goes on at once. Example: switching from normal
            // to demo runs the media-store sync and sets the first-sync flag.
            startServices();
        }
    }

    @Override
    public final void onAccountDeregistered() {
        // Only the flag is cleared; the latch stays open.
        firstSyncCompleted.set(false);
    }

    private void startServices() {

        // Demo mode skips all network work and marks the first sync complete as soon as the
        // media-store sync is requested.
        if(mIsInDemoMode) {
            GLogger.i(TAG, "Launching Photos in Retail-Demo mode.");
            LocalSyncHelper.init(mMediaStoreSyncProvider);
            LocalSyncHelper.syncMediaStoreAsync();
            firstSyncCompleted.set(true);
        } else {
            // Register the life cycle callbacks on the primary application.
            ((Application)mContext).registerActivityLifecycleCallbacks(mProfilerSession);

            final Intent downloader = new Intent(
                    mContext,
                    StockPhotoManifestSyncService.class);
            // Both intents target the same service and differ only in the action extra: 0 for the
            // started copy, 2 for the bound one.
            downloader.putExtra("com.amazon.bueller.photos.MANIFEST_ACTION", 0);
            final Intent downloaderForUpdate = new Intent(mContext, StockPhotoManifestSyncService.class);
            downloaderForUpdate.putExtra("com.amazon.bueller.photos.MANIFEST_ACTION", 2);
            // The handler is given this service, which implements ManifestChangeListener, so
            // manifest replies end in onManifestChange or onManifestUnchanged.
            final Messenger messenger = new Messenger(new ManifestServiceConnection.IncomingHandler(this));
            mServiceConnection = new ManifestServiceConnection(messenger);
            // Call bindService to get latest manifest.
            isBound = mContext.bindService(downloaderForUpdate, mServiceConnection, Context.BIND_AUTO_CREATE);
            mContext.startService(downloader);

            // A failed bind leaves isBound false, so the manifest callbacks then skip unbinding.
            if (!isBound) {
                // Unlikely scenario -- when bind service returns false
                GLogger.w(TAG, "Failed to bind to manifest download service");
            }

            mSyncManager.scheduleBackgroundSync();

            // Cancel any pending alarm.
            final Intent videoRefreshIntent = new Intent(mContext, VideoUrlCacheBroadcastReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT matches any earlier pending intent for this
            // receiver, so the cancel below removes an alarm set by a previous run.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, videoRefreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Cancelling first keeps a single repeating alarm; the new one fires now and then
            // about every 5000 ms on wall-clock time, without waking the device.
            mAlarmManager.cancel(pendingIntent);
            // Start alarm to refresh video URL cache
            mAlarmManager
                    .setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                            5000L, pendingIntent);

            // Determine which heartIcon we should display for favorites
            ((GalleryApplication)getApplication()).checkWhichFavoritesHeartIconToDisplay();
        }

        /**
         * Thread to start the caching of photos once the first sync has completed, or at most after a timeout of 5 mins.
         */
        final Thread secondaryServicesSchedulerThread = new Thread("Secondary Services Scheduler") {
            private final static String TAG = "SecondaryServicesScheduler";

            @Override
            public final void run() {
                try {
                    // Waits up to 300 seconds; a timeout only logs and still goes on to start
                    // caching.
                    if (!firstSennaSyncLatch.await(300, TimeUnit.SECONDS)) {
                        GLogger.w(TAG, "Haven't got first sync notification in %d seconds.", 300);
                    }
                } catch (InterruptedException e) {
                    GLogger.ex(AppServiceHandler.TAG, "Failed to wait for first sync.", e);
                    // Restores the interrupt status and skips the cache start entirely.
                    Thread.currentThread().interrupt();
                    return;
                }
                // Demo status is read when the wait ends, so a switch made meanwhile decides
                // whether caching starts.
                if (!mIsInDemoMode) {
                    // Start the WhisperCache services.
                    mContext.startService(new Intent(mContext, WhisperCacheService.class));
                }
            }
        };

        // Started on every startServices call, including restarts from onAccountRegistered.
        secondaryServicesSchedulerThread.start();
    }

    static boolean hasFirstSyncCompleted() {
        return firstSyncCompleted.get();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The returned binder declares no methods, so a bound client can call nothing through it.
        return binder;
    }

    private void unbindService() {
        // Clearing the flag first makes a repeated callback a no-op.
        if (isBound) {
            isBound = false;
            mContext.unbindService(mServiceConnection);
        }
    }

    @Override
    public final void onManifestChange() {
        // A changed manifest is passed to the downloader before unbinding; an unchanged one only
        // unbinds.
        mStockPhotoDownloader.onManifestChange();
        unbindService();
    }

    @Override
    public final void onManifestUnchanged() {
        unbindService();
    }

    /**
     * Empty Binder subclass; one instance is returned to every client.
     */
    public final class AppServiceBinder extends Binder {

    }
}
