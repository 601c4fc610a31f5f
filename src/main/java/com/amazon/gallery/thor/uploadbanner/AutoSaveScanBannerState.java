package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadError;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;

/**
 * Banner state while AutoSave scans. After a scan that found items, it holds until upload events
 * settle the outcome.
 */
public class AutoSaveScanBannerState extends HomeUploadBannerStateBase {

    /**
     * Set once a finished scan reports items, and never cleared in this class; it makes an empty,
     * error-free final status be ignored.
     */
    public boolean waitingForUploadEvents = false;

    public AutoSaveScanBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.AutoSaveScan;
    }

    /**
     * A cancelled scan always re-evaluates. A scan with no items re-evaluates only if no uploads
     * are awaited and no further scan is running. Otherwise the banner stays put.
     */
    @Override
    public void onAutoSaveScanFinished(int itemsFoundCount, boolean scanWasCancelled) {
        if (scanWasCancelled) {
            getStateMachine().setState(getStateMachine().evaluateCurrentState());
        } else if (itemsFoundCount <= 0 && !waitingForUploadEvents && !getStateContext().autoSaveManager.isScanningForNewAutoSaveItems()) {
            getStateMachine().setState(getStateMachine().evaluateCurrentState());
        } else if (itemsFoundCount > 0) {
            // We are expecting upload events with items to upload, but give a while for the items to arrive.
            waitingForUploadEvents = true;
        }
    }

    @Override
    public void onFinalUploadStatus(FinalUploadStatus finalUploadStatus) {
        // Only ignore the FinalUploadStatus event if:
        // - This event has no error
        // - The event indicates there are no more elements in the queue
        // - The state machine is awaiting upload event after scan has finished
        // else proceed to evaluate the current status.
        if (shouldIgnoreFinalUploadStatus(finalUploadStatus)) {
            return;
        }
        super.onFinalUploadStatus(finalUploadStatus);
    }

    /**
     * All three conditions must hold. For example, with waitingForUploadEvents true, no error, no
     * blocker and zero items queued, this returns true; a single queued item makes it false.
     */
    public final boolean shouldIgnoreFinalUploadStatus(final FinalUploadStatus finalUploadStatus) {
        boolean statusHasNoErrorOrBlocker = finalUploadStatus.mainUploadError == UploadError.NO_ERROR
                && finalUploadStatus.mainQueueBlocker == UploadQueueBlocker.NO_BLOCKER;
        boolean itemQueueStatusIsEmpty = finalUploadStatus.commonUploadStatus.numItemsInQueue == 0;

        return waitingForUploadEvents && statusHasNoErrorOrBlocker && itemQueueStatusIsEmpty;
    }
}
