/*
 * Contract for download managers that accept requests keyed by a CustomDownloadId, start a
 * download that reports to a callback and returns a transaction of type T, and finish it by id.
 */
package com.amazon.gallery.framework.network.download;

public interface FileDownloadManager<T extends DownloadTransaction> {
    void addDownloadRequest$4d80a4e3(CustomDownloadId id);

    void addSingleItemDownloadRequest$1edc3c4c$34922b97(CustomDownloadId id);

    void addWhisperCacheDownloadRequest$66481745$34922b97(CustomDownloadId id);

    void finishDownload(CustomDownloadId id);

    T startDownload(CustomDownloadId id, FileDownloadCallback fileDownloadCallback);
}
