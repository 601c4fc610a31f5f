package com.amazon.gallery.thor.cds;

import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.model.ListNodeRequest;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.service.MetadataSyncService;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's metadata sync: keeps the signed-in account's cloud nodes in the local store. While a
 * sync runs, and when it ends, the prefetcher and the sync-done observer are told; with the mixtape
 * cold boot method the first complete sync of an account completes its cold boot.
 */
public class GalleryMetadataSyncService extends MetadataSyncService {
    private static final String TAG = GalleryMetadataSyncService.class.getName();

    private static final int SYNC_STATE_IDLE = 0;
    private static final int SYNC_STATE_RUNNING = 1;
    private static final int SYNC_STATE_ABORTED = 2;

    @Inject
    public CloudDriveServiceClientManager cloudDriveServiceClientManager;
    @Inject
    public Profiler profiler;
    @Inject
    public Metrics minervaMetrics;
    @Inject
    public Logger logger;
    @Inject
    public SyncManager syncManager;
    @Inject
    public PrefetchSyncObserver prefetchSyncObserver;
    @Inject
    public SyncDoneObserver syncDoneObserver;

    private MixtapeMetricRecorder mixtapeMetricRecorder;
    private boolean syncRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
        mixtapeMetricRecorder = new ThorMixtapeMetricRecorder(profiler);
        new LocalBinder().registerProgressObserver(this::onSyncProgress);
    }

    private synchronized void onSyncProgress(final double progress) {
        if (progress < 100) {
            if (!syncRunning) {
                syncRunning = true;
                prefetchSyncObserver.onSyncStateChanged(SYNC_STATE_RUNNING);
            }
            return;
        }
        syncRunning = false;
        final long syncEndTimeInMillis = System.currentTimeMillis();
        logger.d(TAG, "Metadata sync done");
        // The synced nodes are written to the gallery database.
        MetadataProcessingService.enqueueWork(this, new Intent());
        // With the mixtape cold boot method, the first complete sync of the account is its cold boot.
        if (!syncManager.isColdBootCompleted()
                && syncManager.getColdBootMethod() == SyncManager.ColdBootMethod.COLD_BOOT_METHOD_MIXTAPE) {
            syncManager.setColdBootCompleted(true);
        }
        prefetchSyncObserver.onSyncStateChanged(SYNC_STATE_IDLE);
        prefetchSyncObserver.afterOneSyncDone(syncEndTimeInMillis);
        syncDoneObserver.afterOneSyncDone(syncEndTimeInMillis);
    }

    /**
     * A failed sync completes nothing: the prefetcher drops its queued requests.
     */
    @Override
    protected synchronized void onSyncFailed() {
        syncRunning = false;
        logger.w(TAG, "Metadata sync failed");
        prefetchSyncObserver.onSyncStateChanged(SYNC_STATE_ABORTED);
    }

    @Override
    protected CloudDriveServiceClient getCloudDriveServiceClient(final String accountId) {
        return cloudDriveServiceClientManager.getCloudDriveServiceClient(accountId);
    }

    /**
     * The first pass fetches the photos and videos, newest first.
     */
    @Override
    protected List<ListNodeRequest> getPartialSyncListNodeRequests() {
        final ListNodeRequest listNodeRequest = new ListNodeRequest();
        listNodeRequest.setSort("[\"contentProperties.contentDate DESC\"]");
        listNodeRequest.setFilters("kind:FILE AND contentProperties.contentType:(image* OR video*)");
        return Collections.singletonList(listNodeRequest);
    }

    @Override
    protected String getCloudNodesProviderAuthority() {
        return getResources().getString(R.string.mixtape_sync_authority);
    }

    @Override
    protected String getCurrentAccountId() {
        return PhotosApplication.getAppComponent().getAuthManager().getAccountId();
    }

    @Override
    protected MixtapeMetricRecorder getMixtapeMetricsRecorder() {
        return mixtapeMetricRecorder;
    }

    /**
     * Progress is shown only for the first sync, which is part of the cold boot.
     */
    @Override
    protected boolean getSyncProgressEnabled() {
        return !syncManager.isColdBootCompleted();
    }
}
