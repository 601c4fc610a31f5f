/*
 * Contract for download managers that accept requests keyed by a CustomDownloadId, start a
 * download that reports to a callback and returns a transaction of type T, and finish it by id.
 */
package com.amazon.gallery.framework.network.download;

public interface FileDownloadManager<T extends DownloadTransaction> {
    void addDownloadRequest(CustomDownloadId id);

    void addSingleItemDownloadRequest(CustomDownloadId id);

    void addWhisperCacheDownloadRequest(CustomDownloadId id);

    void finishDownload(CustomDownloadId id);

    T startDownload(CustomDownloadId id, FileDownloadCallback fileDownloadCallback);
}
