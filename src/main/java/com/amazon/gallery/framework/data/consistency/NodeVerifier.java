/*
 * Compares the server's media item count with the local count of SYNCED items and reports the
 * absolute difference as a metric. The server count comes from a one-result CDS search across all
 * media. blockingVerify waits on a one-shot latch that onMetaDataSyncComplete releases, so
 * verification must already be waiting when metadata sync completes; a completion signal before
 * the latch exists is dropped. scheduleVerify runs that wait on a new thread and only logs the
 * outcome. A forced cold-boot path would record the attempt in shared preferences and publish a
 * sync trigger, but shouldForceColdboot returns false, so that path is never taken.
 */
package com.amazon.gallery.framework.data.consistency;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MetricPivot;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.TriggerSyncEvent;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.MetaDataSyncStateListener;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Used to verify downloaded media items aren't missing any nodes
 * from returned MetaDataUpdate responses from the CDS cache
 */
public class NodeVerifier implements MetaDataSyncStateListener {
    public static final String TAG = NodeVerifier.class.getName();

    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final MediaItemDao mediaItemDao;
    public final ComponentProfiler componentProfiler;
    public final SharedPreferences sharedPrefs;
    public final SyncManager syncManager;
    public final GlobalBusHelper globalBusHelper;

    /**
     * This stays null until blockingVerify starts. It is replaced on every verification and read
     * by the metadata sync callback.
     */
    public CountDownLatch mediaItemsReadyLatch;

    public NodeVerifier(final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                        final MediaItemDao mediaItemDao,
                        final Profiler profiler,
                        final SharedPreferences sharedPrefs,
                        final SyncManager syncManager,
                        final GlobalBusHelper globalBusHelper,
                        final RemoteConfigurationPrefs remoteConfigurationPrefs) {
        mediaItemsReadyLatch = null;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.mediaItemDao = mediaItemDao;
        this.componentProfiler = new ComponentProfiler(profiler, NodeVerifier.class);
        this.sharedPrefs = sharedPrefs;
        this.syncManager = syncManager;
        this.globalBusHelper = globalBusHelper;
    }

    /**
     * A new thread is used because blockingVerify can block indefinitely on the latch.
     */
    public void scheduleVerify() {
        getVerifyCompletable()
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        () -> {
                            GLogger.i(TAG, "Node verification completed");
                        },
                        e -> {
                            GLogger.ex(TAG, "Node verification failed", e);
                        }
                );
    }

    public Completable getVerifyCompletable() {
        return Completable.fromRunnable(this::blockingVerify);
    }

    public final void blockingVerify() {
        try {
            // A count of 1 means a single onMetaDataSyncComplete call releases the wait.
            mediaItemsReadyLatch = new CountDownLatch(1);
            mediaItemsReadyLatch.await();

            final long serverMediaItemCount = getMediaItemCountFromServer();
            final long localMediaItemCount = getMediaItemCountFromLocal();

            // A value of -1 is treated as a failed local query, and in that case nothing is
            // reported.
            if (localMediaItemCount == -1) {
                GLogger.e(TAG, "Failed to query local media item count");
                return;
            }

            // For example, 1,000 server items and 990 local items give 10, reported as 10 with the
            // service pivot. 990 server items and 1,000 local items give -10, reported as 10 with
            // the local pivot. A difference of 0 uses the service pivot.
            final long mismatchNodeCount = serverMediaItemCount - localMediaItemCount;
            final MetricPivot metricPivot = mismatchNodeCount >= 0
                    ? MetricPivot.NODE_VERIFIER_GREATER_VALUE_LOCATION_SERVICE
                    : MetricPivot.NODE_VERIFIER_GREATER_VALUE_LOCATION_LOCAL;
            report(Math.abs(mismatchNodeCount), metricPivot);
            // The signed difference is logged at error level even when it is 0.
            GLogger.e(TAG, String.format(Locale.US, "%d nodes mis-matched", mismatchNodeCount));

            if (shouldForceColdboot(Math.abs(mismatchNodeCount), serverMediaItemCount)) {
                // This stores the current time and increments the stored attempt count, starting
                // from 0 when the count is absent.
                sharedPrefs.edit().putLong("LastForcedColdBootTimestamp", System.currentTimeMillis()).putInt("ForceColdBootAttemptsCount", sharedPrefs.getInt("ForceColdBootAttemptsCount", 0) + 1).apply();
                syncManager.prepareColdBootIfNeeded(true);
                globalBusHelper.publish(new TriggerSyncEvent(SyncManager.SyncRequestSource.MissingNodesDetected));
            }
        } catch (InterruptedException | CloudDriveException e) {
            // The exception is swallowed here, so the Completable still completes and
            // scheduleVerify also logs completion.
            GLogger.ex(TAG, "Node verification failed", e);
        }
    }

    public final boolean shouldForceColdboot(final long mismatchNodeCount, final long totalServerNodeCount) {
        // Forced cold boot is currently disabled
        return false;
    }

    public long getMediaItemCountFromServer() throws InterruptedException, CloudDriveException {
        final SearchKeyRequest searchRequest = new SearchKeyRequest();
        searchRequest.withSearchContext(SearchContext.ALL.name().toLowerCase());
        // Only the response's count is used, so one result is enough.
        searchRequest.withLimit(1);

        final SearchConfiguration searchConfiguration = new SearchConfiguration.Builder().build();
        searchRequest.withFilters(CdsSearchApiUtils.getMediaSearchRequestFilter(searchConfiguration));

        return cloudDriveServiceClientManager.getForegroundCdsClient().searchKey(searchRequest).getCount();
    }

    public long getMediaItemCountFromLocal() {
       // Only SYNCED items are counted, so pending or failed local items do not offset server
       // nodes.
       return mediaItemDao.getItemsCountBySyncState(SyncState.SYNCED);
    }

    public void report(final long mismatchNodeCount, final MetricPivot metricPivot) {
        String metricId;
        // The success metric is used only for an exact match; either way, the tracked value is the
        // absolute mismatch.
        if (mismatchNodeCount == 0) {
            metricId = "SyncValidationSuccessTotal";
        } else {
            metricId = "SyncValidationFailureTotal";
        }

        componentProfiler.trackEvent(metricId, Collections.singleton(metricPivot), mismatchNodeCount);
    }

    @Override
    public void onMetaDataSyncComplete() {
        // The latch is copied locally so that a replacement of the field between the null check
        // and countDown cannot cause a null dereference.
        final CountDownLatch latch = mediaItemsReadyLatch;
        if (latch == null) {
            return;
        }
        latch.countDown();
    }
}
