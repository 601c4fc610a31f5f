/*
 * Represents a finished upload run and usually hands off at once to a more specific banner state
 * derived from the FinalUploadStatus. A status counts as successful only when the queue has no
 * blocker and there is no upload error. onEnterState runs doStateTransition immediately unless a
 * successful result arrives straight from UploadProgressBannerState; in that case the finished
 * banner stays up until a runnable posted to the handler fires, and onExitState cancels that
 * pending runnable. doStateTransition checks conditions in priority order and leaves this state
 * current if none of them matches.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadError;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;

public class UploadFinishedBannerState extends HomeUploadBannerStateBase {
    public FinalUploadStatus finalUploadStatus;

    /**
     * Kept in a field so that onExitState can remove exactly the instance that was posted.
     */
    public Runnable statusTransitionRunnable = () -> doStateTransition();

    public UploadFinishedBannerState(HomeUploadBannerStateContext stateContext, FinalUploadStatus finalUploadStatus) {
        super(stateContext);
        this.finalUploadStatus = finalUploadStatus;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        if (finalUploadStatus.mainUploadError == UploadError.MAX_RETRY_LIMIT_REACHED && finalUploadStatus.sidelinedCount > 0) {
            // Some uploads have been sidelined after reaching the retry limit, so show the
            // banner that indicates there was an error.
            return UploadBanner.BannerType.UploadFinishedError;
        }

        // In all other cases show the normal upload finished banner.
        return UploadBanner.BannerType.UploadFinished;
    }

    @Override
    public void onEnterState(UploadBannerState previousState) {
        // A successful status that follows an Upload Progress state transitions after a short delay;
        // every other status transitions immediately.
        if (!isUploadStateSuccessful(finalUploadStatus) || !isNewSuccessState(previousState)) {
            doStateTransition();
        } else {
            getStateContext().uiHandler.postDelayed(statusTransitionRunnable, 1500);
        }
    }

    /**
     * Return {@code true} if UploadFinished.onEnterState is called from UploadProgress.
     */
    public final boolean isNewSuccessState(UploadBannerState previousState) {
        return previousState != null && previousState instanceof UploadProgressBannerState;
    }

    public final void doStateTransition() {
        boolean isStorageLimitExceeded = (finalUploadStatus.mainUploadError == UploadError.NO_SPACE);
        boolean isUserWithoutSubscription = (finalUploadStatus.mainUploadError == UploadError.NO_ACTIVE_SUBSCRIPTION);

        final FinalUploadStatus.OutOfStorageErrorDetails outOfStorageErrorDetails = finalUploadStatus.outOfStorageErrorDetails;

        boolean onlyVideosBlocked = outOfStorageErrorDetails != null && outOfStorageErrorDetails.areOnlyVideosBlocked;

        // The video-only case must be tested first, because the broader storage check below would
        // otherwise catch it. For example, NO_SPACE with areOnlyVideosBlocked true leads to
        // VideoStorageFull, and with it false leads to StorageFull.
        if ((isStorageLimitExceeded || isUserWithoutSubscription) && onlyVideosBlocked) {
            getStateMachine().setState(new VideoStorageFullBannerState(getStateContext()));
            return;
        }

        if (isStorageLimitExceeded || isUserWithoutSubscription) { // If Storage Limit Exceeded or User doesn't have subscription return Storage Full
            getStateMachine().setState(new StorageFullBannerState(getStateContext()));
            return;
        }

        // Check if we're waiting for wifi
        boolean isWaitingForWifi = (finalUploadStatus.mainQueueBlocker == UploadQueueBlocker.WAITING_FOR_WIFI);
        if (isWaitingForWifi) {
            getStateMachine().setState(new WaitingForWifiBannerState(getStateContext()));
            return;
        }

        // Reached for every remaining status, including errors other than storage and
        // subscription; the scan and auto-save-off checks below apply only to successful results.
        if (isAutoSaveDisabled()) {
            getStateMachine().setState(new AutoSaveDisabledBannerState(getStateContext()));
            return;
        }

        // Check if AutoSave Scan is Running
        if (isUploadStateSuccessful(finalUploadStatus) && isAutoSaveScanRunning()) {
            getStateMachine().setState(new AutoSaveScanBannerState(getStateContext()));
            return;
        }

        // If this last check also fails, no setState happens and the finished banner remains
        // current.
        if (isUploadStateSuccessful(finalUploadStatus) && isAutoSaveOff() && isAutoSaveOffShouldShown()) {
            getStateMachine().setState(new AutoSaveOffBannerState(getStateContext()));
        }
    }

    @Override
    public void onExitState() {
        // Removes the pending delayed transition so it cannot switch the machine after another
        // state has taken over.
        if (getStateContext().uiHandler != null) {
            getStateContext().uiHandler.removeCallbacks(statusTransitionRunnable);
        }
    }

    @Override
    public void onAutoSaveScanStarted() {
        // A scan start replaces only a successful result; blocked or errored banners stay visible.
        if (isUploadStateSuccessful(finalUploadStatus)) {
            getStateMachine().setState(new AutoSaveScanBannerState(getStateContext()));
        }
    }

    public FinalUploadStatus getFinalUploadStatus() {
        return finalUploadStatus;
    }

    public static boolean isUploadStateSuccessful(FinalUploadStatus finalUploadStatus) {
        return !isUploadStateBlocked(finalUploadStatus) && !isUploadStateErrored(finalUploadStatus);
    }

    public static boolean isUploadStateBlocked(FinalUploadStatus finalUploadStatus) {
        return finalUploadStatus.mainQueueBlocker != UploadQueueBlocker.NO_BLOCKER;
    }

    public static boolean isUploadStateErrored(FinalUploadStatus finalUploadStatus) {
        return finalUploadStatus.mainUploadError != UploadError.NO_ERROR;
    }
}
