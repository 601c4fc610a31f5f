/*
 * Supplies the current UploadProgressBundle, which UploadStatusTracker reads on every query.
 */
package com.amazon.gallery.thor.uploader;

public interface UploadManagerProvider {

    UploadProgressBundle getUploadProgressBundle();

}
