/*
 * Runs metadata syncs and account clears on one background thread, started from onStartCommand or
 * onBind. A sync reads the newest stored checkpoint. Without one, it first pages through the app's
 * list requests, reporting up to 50. It then loops on the change feed, saving each page of nodes
 * through the account's metadata store and storing the next checkpoint after those nodes. An
 * atomic flag keeps one sync at a time, and each outcome is recorded as a timed metric before
 * observers hear 100 or onSyncFailed runs.
 */
package com.amazon.mixtape.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.Changes;
import com.amazon.clouddrive.service.model.ChangesRequest;
import com.amazon.clouddrive.service.model.ListNodeRequest;
import com.amazon.clouddrive.service.model.ListNodeResponse;
import com.amazon.mixtape.account.AccountContextFactory;
import com.amazon.mixtape.account.MetadataStore;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.provider.CloudNodesContract;
import com.amazon.mixtape.sync.MetadataSyncException;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Copies the cloud metadata of the signed-in account into the cloud nodes provider. The first sync of an
 * account lists the nodes the app asks for (partial sync) and then follows the service's change feed from
 * its start; later syncs follow the change feed from the stored checkpoint. A sync starts when the service
 * is started or bound; the CLEAR_ACCOUNT action deletes an account's metadata instead. Bound clients are
 * told the progress, ending with 100 when the sync succeeds.
 */
public abstract class MetadataSyncService extends Service {

    public static final String ACTION_CLEAR_ACCOUNT = "CLEAR_ACCOUNT";
    public static final String EXTRA_ACCOUNT_ID = "ACCOUNT_ID";

    private static final String TAG = MetadataSyncService.class.getSimpleName();
    /**
     * Progress share of the partial sync; the change feed reports nothing between this and the
     * final 100.
     */
    private static final double PARTIAL_SYNC_SHARE = 50.0;

    /**
     * Told the progress of the running sync, from 0 to 100.
     */
    public interface MetadataSyncProgressObserver {
        void onProgressChanged(double progress);
    }

    /**
     * What a bound client gets: it registers for the progress.
     */
    public class LocalBinder extends Binder {
        public void registerProgressObserver(MetadataSyncProgressObserver observer) {
            mProgressObservers.add(observer);
        }

        public void unregisterProgressObserver(MetadataSyncProgressObserver observer) {
            mProgressObservers.remove(observer);
        }
    }

    /**
     * A copy-on-write set, so observers can be added or removed from other threads while
     * notifyProgress iterates on the sync thread.
     */
    private final Set<MetadataSyncProgressObserver> mProgressObservers = new CopyOnWriteArraySet<>();
    private final LocalBinder mBinder = new LocalBinder();
    /**
     * Set by compareAndSet when a sync is queued and cleared when it ends, so starts or binds in
     * between do not queue a second sync.
     */
    private final AtomicBoolean mSyncRunning = new AtomicBoolean(false);
    private ExecutorService mExecutor;

    protected abstract CloudDriveServiceClient getCloudDriveServiceClient(String accountId);

    protected abstract List<ListNodeRequest> getPartialSyncListNodeRequests();

    protected abstract String getCloudNodesProviderAuthority();

    protected abstract String getCurrentAccountId();

    protected abstract MixtapeMetricRecorder getMixtapeMetricsRecorder();

    protected abstract boolean getSyncProgressEnabled();

    /**
     * Called instead of the progress of 100 when a sync fails; the next start syncs again.
     */
    protected void onSyncFailed() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One thread runs syncs and account clears in submission order, so a clear waits for a
        // queued or running sync to finish.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts the running sync, which its loops check; that sync then counts as
        // failed.
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // -1 marks a bind, so startSync never calls stopSelf for it.
        startSync(-1);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && ACTION_CLEAR_ACCOUNT.equals(intent.getAction())) {
            final String accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
            // Runs on the executor, so the delete waits behind any queued sync. With no account id
            // extra, the service just stops for this start.
            mExecutor.execute(() -> {
                if (accountId != null) {
                    AccountContextFactory.deleteAccount(this, accountId);
                }
                stopSelf(startId);
            });
        } else {
            startSync(startId);
        }
        return START_NOT_STICKY;
    }

    private void startSync(final int startId) {
        if (!mSyncRunning.compareAndSet(false, true)) {
            // The stopSelf for a start that found a sync already running is queued on the
            // executor, so it runs only after that sync's task.
            if (startId >= 0) {
                mExecutor.execute(() -> stopSelf(startId));
            }
            return;
        }
        mExecutor.execute(() -> {
            final MixtapeMetric.Timer timer = new MixtapeMetric.Timer("MetadataSync");
            timer.start();
            try {
                sync();
                // A sync that returned because of an interrupt counts as failed, so it does not
                // report 100.
                if (Thread.currentThread().isInterrupted()) {
                    timer.mIsError = true;
                }
            } catch (CloudDriveException | MetadataSyncException | RuntimeException e) {
                Log.e(TAG, "Metadata sync failed", e);
                timer.mIsError = true;
            } finally {
                timer.finished();
                MixtapeMetricRecorder recorder = getMixtapeMetricsRecorder();
                if (recorder != null) {
                    recorder.addMetric(timer);
                }
                // Cleared before the callbacks, so a start made from onSyncFailed or from an
                // observer can queue a new sync.
                mSyncRunning.set(false);
                if (timer.mIsError) {
                    onSyncFailed();
                } else {
                    notifyProgress(100);
                }
                if (startId >= 0) {
                    stopSelf(startId);
                }
            }
        });
    }

    private void sync() throws CloudDriveException, MetadataSyncException {
        final String accountId = getCurrentAccountId();
        // With no signed-in account, the sync ends without error, so observers still get 100.
        if (accountId == null) {
            return;
        }
        final String authority = getCloudNodesProviderAuthority();
        final CloudDriveServiceClient client = getCloudDriveServiceClient(accountId);
        final MetadataStore store =
                AccountContextFactory.getContextForAccountId(this, accountId).createMetadataStore(authority);
        final Uri checkpoints = CloudNodesContract.Checkpoints.getContentUri(authority, accountId);

        String checkpoint = readCheckpoint(checkpoints);
        if (checkpoint == null) {
            // A missing checkpoint means a first sync: the partial listing runs, then the loop
            // below asks for changes with a null checkpoint.
            partialSync(client, store);
        }
        notifyProgress(PARTIAL_SYNC_SHARE);

        while (!Thread.currentThread().isInterrupted()) {
            final ChangesRequest request = new ChangesRequest();
            request.setCheckpoint(checkpoint);
            final Changes changes = client.getChanges(request).call();
            if (changes == null) {
                break;
            }
            if (changes.getNodes() != null && !changes.getNodes().isEmpty()) {
                store.saveNodes(NodeExtractors.toNodes(changes.getNodes()));
            }
            final String next = changes.getCheckpoint();
            // The feed is done when it returns no checkpoint or the same one again.
            if (next == null || next.equals(checkpoint)) {
                break;
            }
            checkpoint = next;
            // Written only after the page's nodes were saved, so if saving throws, the old
            // checkpoint stays and the next sync fetches that page again. From checkpoint A, a
            // page with three nodes and checkpoint B stores the nodes, writes B and loops. A
            // following page with no nodes and checkpoint C writes C and stops.
            writeCheckpoint(checkpoints, checkpoint);
            if (changes.getNodes() == null || changes.getNodes().isEmpty()) {
                break;
            }
        }
    }

    /**
     * Lists the nodes the app asks for first, page by page, so that they show before the change feed is done.
     */
    private void partialSync(CloudDriveServiceClient client, MetadataStore store)
            throws CloudDriveException, MetadataSyncException {
        final List<ListNodeRequest> requests = getPartialSyncListNodeRequests();
        if (requests == null) {
            return;
        }
        for (ListNodeRequest request : requests) {
            // Counts only this request's nodes, so progress starts over from 0 for each request.
            long saved = 0;
            String nextToken = null;
            do {
                // Set to null for the first page, so a request object handed back again starts
                // from the first page.
                request.setStartToken(nextToken);
                final ListNodeResponse response = client.listNodes(request).call();
                if (response == null || response.getData() == null) {
                    break;
                }
                store.saveNodes(NodeExtractors.toNodes(response.getData()));
                saved += response.getData().size();
                if (getSyncProgressEnabled() && response.getCount() > 0) {
                    // With count 400 and 100 nodes saved, progress is 50 * 100 / 400 = 12.5. The
                    // min keeps it at 50 if more nodes come than the count said.
                    notifyProgress(Math.min(PARTIAL_SYNC_SHARE, PARTIAL_SYNC_SHARE * saved / response.getCount()));
                }
                nextToken = response.getNextToken();
            } while (nextToken != null && !Thread.currentThread().isInterrupted());
        }
    }

    private String readCheckpoint(Uri checkpoints) {
        Cursor cursor = getContentResolver().query(checkpoints, new String[] {"checkpoint_id"}, null, null,
                "_id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void writeCheckpoint(Uri checkpoints, String checkpoint) {
        ContentValues values = new ContentValues();
        values.put("checkpoint_id", checkpoint);
        getContentResolver().insert(checkpoints, values);
    }

    private void notifyProgress(double progress) {
        for (MetadataSyncProgressObserver observer : mProgressObservers) {
            // Observers are called on the caller's thread, which is the sync thread here.
            observer.onProgressChanged(progress);
        }
    }
}
