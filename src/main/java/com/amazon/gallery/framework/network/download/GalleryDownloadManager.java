/*
 * Wraps another FileDownloadManager and passes each call through, adding retries only to
 * startDownload. There the caller's callback is wrapped, so each failure goes to the retry
 * watchdog before the caller hears of it. Sign-in resets the watchdog. Sign-out also resets it,
 * forgets pending downloads of a DeduplicateDownloadManager and cancels notifications.
 */
package com.amazon.gallery.framework.network.download;

import android.content.Context;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;

import java.io.File;

/**
 * The gallery's download manager: hands the downloads to the manager underneath, tries a failed
 * download again while the retry watchdog allows, and clears what is pending when the account
 * changes.
 */
public class GalleryDownloadManager<T extends DownloadTransaction> implements FileDownloadManager<T>, AccountChangeListener {

    private final FileDownloadManager<T> downloadManager;
    private final DownloadIconHelper iconHelper;
    private final DownloadManagerRetryWatchdog retryWatchdog;
    private final DownloadNotificationHelper notificationHelper;

    /**
     * Uses a fresh watchdog and no notification helper, so sign-out cancels no notifications with
     * this constructor. The longer constructor accepts a context but does not keep it.
     */
    public GalleryDownloadManager(FileDownloadManager<T> downloadManager, DownloadIconHelper iconHelper) {
        this(null, downloadManager, iconHelper, new DownloadManagerRetryWatchdog(), null);
    }

    public GalleryDownloadManager(Context context, FileDownloadManager<T> downloadManager, DownloadIconHelper iconHelper,
                                  DownloadManagerRetryWatchdog retryWatchdog, DownloadNotificationHelper notificationHelper) {
        this.downloadManager = downloadManager;
        this.iconHelper = iconHelper;
        this.retryWatchdog = retryWatchdog;
        this.notificationHelper = notificationHelper;
    }

    public DownloadIconHelper getIconHelper() {
        return iconHelper;
    }

    /**
     * These request kinds skip the retry wrapping, since they reach the inner manager with no
     * callback.
     */
    @Override
    public void addDownloadRequest(CustomDownloadId id) {
        downloadManager.addDownloadRequest(id);
    }

    @Override
    public void addSingleItemDownloadRequest(CustomDownloadId id) {
        downloadManager.addSingleItemDownloadRequest(id);
    }

    @Override
    public void addWhisperCacheDownloadRequest(CustomDownloadId id) {
        downloadManager.addWhisperCacheDownloadRequest(id);
    }

    @Override
    public void finishDownload(CustomDownloadId id) {
        downloadManager.finishDownload(id);
    }

    @Override
    public T startDownload(final CustomDownloadId id, final FileDownloadCallback callback) {
        // The inner manager stores and calls only the wrapper, never the caller's callback
        // directly; a null caller callback still gets a wrapper.
        return downloadManager.startDownload(id, new FileDownloadCallback() {
            @Override
            public void onDownloadCompleted(CustomDownloadId downloadId, File file) {
                retryWatchdog.onDownloadSucceeded(downloadId);
                if (callback != null) {
                    callback.onDownloadCompleted(downloadId, file);
                }
            }

            @Override
            public void onDownloadFail(CustomDownloadId downloadId, String reason) {
                // While the watchdog allows another try, the download is started again with the
                // original callback, which is wrapped anew, so retries repeat until the watchdog
                // refuses. Only then is the failure passed on. With DeduplicateDownloadManager the
                // id is already out of inFlight here, so this starts a new download.
                if (retryWatchdog.onDownloadFailed(downloadId)) {
                    startDownload(downloadId, callback);
                } else if (callback != null) {
                    callback.onDownloadFail(downloadId, reason);
                }
            }
        });
    }

    @Override
    public void onAccountRegistered() {
        retryWatchdog.reset();
    }

    @Override
    public void onAccountDeregistered() {
        retryWatchdog.reset();
        if (downloadManager instanceof DeduplicateDownloadManager) {
            ((DeduplicateDownloadManager) downloadManager).clear();
        }
        if (notificationHelper != null) {
            notificationHelper.cancelAll();
        }
    }
}
