package com.amazon.gallery.framework.network.uploadservice;

/**
 * Statistics of the uploads, as written into the logs a customer sends: {@link #toString()}
 * describes them.
 */
public interface GalleryUploadStatistics {
}
