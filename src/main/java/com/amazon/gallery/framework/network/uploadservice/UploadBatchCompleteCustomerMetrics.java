/*
 * Records local and backup count metrics with the BACKUP_COMPLETE status, but only for batches
 * whose main error is NO_ERROR. A profiler event marks each recording.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsStatus;

/**
 * When a batch of uploads ends without error, records how much of the device is backed up.
 */
public class UploadBatchCompleteCustomerMetrics {
    private static final String TAG = UploadBatchCompleteCustomerMetrics.class.getSimpleName();

    public enum MetricsEvent {
        UploadBatchCompleteMetricsRecorded
    }

    private final UploadCustomerMetrics uploadCustomerMetrics;
    private final Logger logger;
    private final ComponentProfiler componentProfiler;

    public UploadBatchCompleteCustomerMetrics(UploadCustomerMetrics uploadCustomerMetrics, Logger logger,
                                              ComponentProfiler componentProfiler) {
        this.uploadCustomerMetrics = uploadCustomerMetrics;
        this.logger = logger;
        this.componentProfiler = componentProfiler;
    }

    public void onUploadBatchComplete(FinalUploadStatus status) {
        // Any other error value, such as NO_SPACE or VIDEO_WAITING_FOR_WIFI, returns here without
        // logging or recording anything.
        if (status.mainUploadError != UploadError.NO_ERROR) {
            return;
        }
        logger.d(TAG, "Upload batch complete; recording backup metrics");
        uploadCustomerMetrics.recordLocalAndBackupCountMetrics(UploadCustomerMetricsStatus.BACKUP_COMPLETE);
        componentProfiler.trackEvent(MetricsEvent.UploadBatchCompleteMetricsRecorded);
    }
}
