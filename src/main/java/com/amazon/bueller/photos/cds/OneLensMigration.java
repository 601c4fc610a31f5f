/*
 * A service that, on the "StartMigration" action, runs a one-time background job moving disk-cache
 * entries from a key derived from each node id to that node id and its asset hash. The job waits
 * until the disk store reports its cache rebuilt, then migrates every node from the content cursor
 * (part one) and every stock album photo (part two). Progress goes to observers registered on the
 * LocalBinder. Finally it sets "oneLensMigrationNotNeeded" and stops the service. onCreate
 * injection must happen before onStartCommand, because the job uses the injected store, DAO and
 * cursor factory.
 */
package com.amazon.bueller.photos.cds;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.screensaver.album.StockAlbum;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.mixtape.utils.IdUtils;
import com.amazon.mixtape.utils.MixtapeCursorUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;

public class OneLensMigration extends Service {

    private static final String TAG = OneLensMigration.class.getName();
    /**
     * A single binder per service instance; it holds the progress observers for every bound
     * client.
     */
    private final LocalBinder binder;
    @Inject
    private DiskStore diskStore;
    @Inject
    private StockMediaItemDao stockMediaItemDao;
    @Inject
    private ContentCursorFactory contentCursorFactory;

    public OneLensMigration() {
        binder = new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills diskStore, stockMediaItemDao and contentCursorFactory; they stay null until this
        // runs.
        KindleFrameworkDependencyInjector.inject(this);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Every client gets the same binder, so they all share one observer set.
        return binder;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent or any other action skips the migration but still returns the superclass
        // result.
        if ("StartMigration".equals(intent == null ? null : intent.getAction())) {
            // Runs on the shared thread pool rather than the default serial AsyncTask executor.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(final Void... params) {
                    GLogger.i(TAG, "Start one lens migration");

                    /** Wait for the cache to be rebuilt */
                    while (!diskStore.isCacheRebuilt()) {
                        // Polls once a second and has no time limit.
                        SystemClock.sleep(1000);
                    }

                    Cursor cursor = null;

                    final TwoPartProgress progress = new TwoPartProgress(0.8);
                    // Observers are notified only when overall progress has risen by more than 10
                    // since the last notification. For example, a jump from 0 to 10.5 notifies,
                    // but a jump to exactly 10 does not.
                    double lastNotifiedProgress = 0;
                    {
                        /** Migrate the objectIds of the media items.
                         * This query will fetch ALL the media items */
                        try {
                            // Covers every node, oldest first, reading only the node id and
                            // content version columns.
                            cursor = contentCursorFactory.buildCursorForAllNodeIdsAndAssetHash(
                                    SortOrderManager.MediaSortOrder.DATE_ASCENDING.getSortOrder());
                            // A null cursor skips part one entirely; an empty cursor is already
                            // after the last row, so its loop never runs.
                            if (cursor != null) {
                                final int migrationCount = cursor.getCount();
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {

                                    migrateObjectIdToNodeId(
                                            MixtapeCursorUtils.getStringFromCursor(cursor, "node_id"),
                                            MixtapeCursorUtils.getStringFromCursor(cursor, "content_version"));

                                    /**
                                     * All the items from mixtape loop will be range [0,100)
                                     */
                                    progress.update(((double) cursor.getPosition()) / migrationCount * 100, TwoPartProgress.Part.ONE);
                                    // The part-one value is position / count * 100. For example,
                                    // position 50 of 200 gives 25, and the last row gives just
                                    // under 100, which is why part one is completed explicitly
                                    // after the loop.
                                    double currentProgress = progress.currentProgress;
                                    if (currentProgress - lastNotifiedProgress > 10) {
                                        binder.notifyProgress(currentProgress);
                                        lastNotifiedProgress = currentProgress;
                                    }

                                    cursor.moveToNext();
                                }
                            }
                        } finally {
                            // The cursor is closed even if a migration step throws.
                            if (cursor != null) {
                                cursor.close();
                                cursor = null;
                            }
                        }
                    }

                    /** Complete part one of the progress */
                    progress.update(100, TwoPartProgress.Part.ONE);


                    {
                        /** Migrate the objectId that are available only at stock album level. */
                        List<StockAlbum> albums = stockMediaItemDao.getAlbums();

                        int migratedCount = 0;

                        for (int i = 0; i < albums.size(); i++) {
                            // Albums with no photos add no progress updates.
                            List<MediaItem> photos = albums.get(i).stockPhotos;
                            for (int j = 0; j < photos.size(); j++) {
                                MediaItem photo = photos.get(j);
                                migrateObjectIdToNodeId(photo.getNodeId(), String.valueOf(photo.getAssetHash()));

                                migratedCount++;
                                // For example, with the second of four albums holding 10 photos, j
                                // = 5 gives (1 + 5/10) / 4 * 100 = 37.5 for part two.
                                progress.update((i + ((double) j) / photos.size()) / albums.size() * 100, TwoPartProgress.Part.TWO);
                                double currentProgress = progress.currentProgress;
                                if (currentProgress - lastNotifiedProgress > 10) {
                                    binder.notifyProgress(currentProgress);
                                    lastNotifiedProgress = currentProgress;
                                }
                            }
                        }
                    }

                    // A final 100 is always sent, even if the throttle skipped the last steps.
                    binder.notifyProgress(100.0D);

                    SharedPreferences prefsDb = getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
                    // The flag is written only after both parts have run; apply commits it
                    // asynchronously.
                    prefsDb.edit().putBoolean("oneLensMigrationNotNeeded", true).apply();

                    GLogger.i(TAG, "Finished one lens migration");
                    // The service stops itself once the job ends, whether or not clients are still
                    // bound.
                    OneLensMigration.this.stopSelf();
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void migrateObjectIdToNodeId(final String oldNodeId, final String assetHash) {
        // The old cache key is the UUID form of the node id produced by IdUtils.
        final String cacheKeyFavourite = IdUtils.nodeIdToUUID(oldNodeId).toString();
        /**
         * Re-key the cached object stored under the UUID derived from the node id
         */
        diskStore.changeObjectKey(cacheKeyFavourite, oldNodeId, assetHash);
    }

    /**
     * Gives bound clients a way to subscribe to migration progress. Observers sit in a
     * copy-on-write set, so the background job can notify them while others register or
     * unregister.
     */
    public final class LocalBinder extends Binder {

        private final Set<MigrationProgressObserver> progressObservers = new CopyOnWriteArraySet<MigrationProgressObserver>();

        /**
         * Package-private; only the migration job calls it, from its background thread.
         */
        final void notifyProgress(final double progress) {
            for (MigrationProgressObserver observer : progressObservers) {
                observer.onProgressChanged(progress);
            }
        }

        public final void registerProgressObserver(final MigrationProgressObserver observer) {
            progressObservers.add(observer);
        }

        public final void unregisterProgressObserver(final MigrationProgressObserver observer) {
            progressObservers.remove(observer);
        }
    }

    /**
     * Receives the overall progress value on the migration's background thread, not on the main
     * thread.
     */
    public interface MigrationProgressObserver {
        void onProgressChanged(final double progress);
    }

}
