/*
 * Reports how a download ended, with its id: a file on completion, else a reason.
 */
package com.amazon.gallery.framework.network.download;

import java.io.File;

public interface FileDownloadCallback {

    public void onDownloadCompleted(CustomDownloadId downloadId, File file);

    public void onDownloadFail(CustomDownloadId downloadId, String reason);
}
