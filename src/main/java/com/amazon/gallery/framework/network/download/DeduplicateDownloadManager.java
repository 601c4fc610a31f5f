/*
 * Downloads cloud items into a folder under the public Pictures directory, merging requests for an
 * equal CustomDownloadId into one transaction. startDownload records the id in the shared inFlight
 * map and, for a new id, queues download on a two-thread pool. download looks up the item, gets
 * its URL through the RestClient, copies the HTTP body to a fresh file and passes the file to the
 * media scanner. Success and failure alike remove the id from inFlight before any callback runs,
 * so a callback may start the same id again as a new download.
 */
package com.amazon.gallery.framework.network.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetMediaItemURLOperation;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads cloud items into the device's Pictures folder, once for each item however often it is
 * asked for: a request for an item already downloading joins that download. A finished file is
 * handed to the media scanner, which tells the media store sync.
 */
public class DeduplicateDownloadManager implements FileDownloadManager<DeduplicateDownloadManager.Transaction> {
    private static final String TAG = DeduplicateDownloadManager.class.getName();
    private static final String DOWNLOAD_FOLDER = "Amazon Photos";

    /**
     * One download and the callbacks waiting for it.
     */
    public static final class Transaction implements DownloadTransaction {
        public final CustomDownloadId id;
        /**
         * Copy-on-write, so the download thread can walk the list while startDownload adds
         * callbacks from other threads without a ConcurrentModificationException.
         */
        private final List<FileDownloadCallback> callbacks = new CopyOnWriteArrayList<>();

        Transaction(CustomDownloadId id) {
            this.id = id;
        }
    }

    private final Context context;
    private final RestClient restClient;
    private final NetworkConnectivity networkConnectivity;
    private final MediaStoreSyncProvider mediaStoreSyncProvider;
    private final MediaItemDao mediaItemDao;
    private final DownloadNotificationHelper notificationHelper;
    private final Map<CustomDownloadId, Transaction> inFlight = new ConcurrentHashMap<>();
    /**
     * At most two downloads run at once; further ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public DeduplicateDownloadManager(Context context, RestClient restClient, NetworkConnectivity networkConnectivity,
                                      MediaStoreSyncProvider mediaStoreSyncProvider, MediaItemDao mediaItemDao,
                                      DownloadNotificationHelper notificationHelper) {
        this.context = context;
        this.restClient = restClient;
        this.networkConnectivity = networkConnectivity;
        this.mediaStoreSyncProvider = mediaStoreSyncProvider;
        this.mediaItemDao = mediaItemDao;
        this.notificationHelper = notificationHelper;
    }

    /**
     * All three request kinds are handled alike here: each starts or joins a download with no
     * callback.
     */
    @Override
    public void addDownloadRequest(CustomDownloadId id) {
        startDownload(id, null);
    }

    @Override
    public void addSingleItemDownloadRequest(CustomDownloadId id) {
        startDownload(id, null);
    }

    @Override
    public void addWhisperCacheDownloadRequest(CustomDownloadId id) {
        startDownload(id, null);
    }

    /**
     * Synchronized so two callers cannot both find no entry and start the same id twice. The
     * callback is added before the task is queued, so it is in the list before the download can
     * finish. A second caller with an equal id only adds its callback and gets back the same
     * transaction.
     */
    @Override
    public synchronized Transaction startDownload(CustomDownloadId id, FileDownloadCallback callback) {
        Transaction transaction = inFlight.get(id);
        final boolean isNew = transaction == null;
        if (isNew) {
            transaction = new Transaction(id);
            inFlight.put(id, transaction);
        }
        if (callback != null) {
            transaction.callbacks.add(callback);
        }
        if (isNew) {
            final Transaction started = transaction;
            executor.execute(() -> download(started));
        }
        return transaction;
    }

    /**
     * Drops the id, so the next request for it starts a new download instead of joining this one.
     */
    @Override
    public synchronized void finishDownload(CustomDownloadId id) {
        inFlight.remove(id);
    }

    private void download(Transaction transaction) {
        final CustomDownloadId id = transaction.id;
        final MediaItem mediaItem = mediaItemDao.getItemById(id.mediaItemObjectId);
        if (mediaItem == null) {
            fail(transaction, "No such media item " + id.mediaItemObjectId);
            return;
        }
        if (!networkConnectivity.isNetworkConnected()) {
            fail(transaction, "No network");
            return;
        }
        notificationHelper.showDownloadStarted(id, mediaItem.getName());
        HttpURLConnection connection = null;
        try {
            final GetMediaItemURLOperation urlOperation = restClient.getMediaItemURLOperation(id.mediaItemObjectId,
                    SennaMediaType.valueOf(id.mediaType), id.desiredWidth, id.desiredHeight, ScaleMode.SCALE_TO_FIT);
            // get runs the URL operation and yields the address, which is opened directly.
            // Whenever a connection was opened, the finally block disconnects it, including on the
            // early return for a non-200 status.
            connection = (HttpURLConnection) new URL(urlOperation.get()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                fail(transaction, "HTTP " + connection.getResponseCode());
                return;
            }
            final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    DOWNLOAD_FOLDER);
            final File file = createUniqueFile(folder, mediaItem.getName());
            try (InputStream in = connection.getInputStream()) {
                FileUtils.copyInputStreamToFile(in, file);
            }
            // The media store sync provider is passed as the scan-completed listener, so it hears
            // of the file once the scanner has indexed it.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, mediaStoreSyncProvider);
            notificationHelper.showDownloadCompleted(id, mediaItem.getName());
            finishDownload(id);
            for (FileDownloadCallback callback : transaction.callbacks) {
                callback.onDownloadCompleted(id, file);
            }
        } catch (Exception e) {
            GLogger.ex(TAG, "Download failed", e);
            // Every exception ends here, including a failed URL lookup; a null message becomes the
            // text "null".
            fail(transaction, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Creates the folder if needed, then claims the first free name; with a.jpg and 1_a.jpg taken,
     * it returns 2_a.jpg. createNewFile checks and creates in one step, so two downloads of
     * same-named items never get the same file.
     */
    private static File createUniqueFile(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(folder, i + "_" + name);
        }
        return file;
    }

    private void fail(Transaction transaction, String reason) {
        notificationHelper.showDownloadFailed(transaction.id, String.valueOf(transaction.id));
        finishDownload(transaction.id);
        for (FileDownloadCallback callback : transaction.callbacks) {
            callback.onDownloadFail(transaction.id, reason);
        }
    }

    /**
     * Forgets the downloads not yet finished, e.g. when the account changes.
     */
    public void clear() {
        inFlight.clear();
    }
}
