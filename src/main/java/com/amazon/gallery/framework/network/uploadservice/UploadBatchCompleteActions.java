/*
 * Subscribes to FinalUploadStatus events on the global bus as soon as it is constructed, and
 * handles each event in onUploadBatchComplete. That handler logs the main error, counts the batch
 * end in the profiler and passes the status to the customer metrics. The customer metrics step
 * decides for itself whether to record anything. The sync-status provider and consistency check
 * are kept in fields, but no code in this class uses them.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs what follows the end of a batch of uploads: each {@link FinalUploadStatus} posted on the
 * global bus is handed to the customer metrics.
 */
public class UploadBatchCompleteActions {
    private static final String TAG = UploadBatchCompleteActions.class.getSimpleName();

    public enum MetricsEvent {
        UploadBatchComplete
    }

    private final Logger logger;
    private final ComponentProfiler componentProfiler;
    private final AutoSaveSyncStatusProvider autoSaveSyncStatusProvider;
    private final AutoSaveUploadConsistencyCheck autoSaveUploadConsistencyCheck;
    private final UploadBatchCompleteCustomerMetrics uploadBatchCompleteCustomerMetrics;

    public UploadBatchCompleteActions(GlobalBusHelper globalBusHelper, Logger logger, ComponentProfiler componentProfiler,
                                      AutoSaveSyncStatusProvider autoSaveSyncStatusProvider,
                                      AutoSaveUploadConsistencyCheck autoSaveUploadConsistencyCheck,
                                      UploadBatchCompleteCustomerMetrics uploadBatchCompleteCustomerMetrics) {
        this.logger = logger;
        this.componentProfiler = componentProfiler;
        this.autoSaveSyncStatusProvider = autoSaveSyncStatusProvider;
        this.autoSaveUploadConsistencyCheck = autoSaveUploadConsistencyCheck;
        this.uploadBatchCompleteCustomerMetrics = uploadBatchCompleteCustomerMetrics;
        // Subscribing in the constructor means no event is handled before this object exists, and
        // every instance adds its own subscription. Schedulers.io() is passed with the handler for
        // delivery.
        globalBusHelper.subscribe(FinalUploadStatus.class, this::onUploadBatchComplete, Schedulers.io());
    }

    /**
     * This runs for every batch end, including batches that ended with an error. Only the delegate
     * below filters on the error.
     */
    public void onUploadBatchComplete(FinalUploadStatus status) {
        logger.d(TAG, "Upload batch complete: " + status.mainUploadError);
        componentProfiler.trackEvent(MetricsEvent.UploadBatchComplete);
        uploadBatchCompleteCustomerMetrics.onUploadBatchComplete(status);
    }
}
