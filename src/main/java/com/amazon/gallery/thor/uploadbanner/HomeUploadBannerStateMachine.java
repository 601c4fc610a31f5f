/*
 * Picks the home banner state to show from the current upload queue status and from account,
 * readiness and auto-save checks. setStateContext must be called before evaluateCurrentState,
 * because evaluation reads the upload tracker through the stored context.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;

public class HomeUploadBannerStateMachine extends UploadBannerStateMachine {

    public HomeUploadBannerStateContext stateContext;

    /**
     * Stores the context in the superclass and again in a field of the narrower type, so
     * getStateContext can return it without a cast.
     */
    public void setStateContext(final HomeUploadBannerStateContext stateContext) {
        super.setStateContext(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public HomeUploadBannerStateContext getStateContext() {
        return stateContext;
    }

    @Override
    public UploadBannerState evaluateCurrentState() {
        FinalUploadStatus finalUploadStatus = getStateContext().uploadStatusTracker.getCurrentUploadQueueStatus();
        // A null status makes every derived flag false, so evaluation falls through to the
        // auto-save-off check or to the empty state.
        boolean uploadStatusAvailable = finalUploadStatus != null;
        boolean uploadInProgress = uploadStatusAvailable && finalUploadStatus.commonUploadStatus.numItemsInQueue > 0;
        boolean uploadHasBlockers = uploadStatusAvailable && UploadFinishedBannerState.isUploadStateBlocked(finalUploadStatus);
        boolean uploadHasErrors = uploadStatusAvailable && UploadFinishedBannerState.isUploadStateErrored(finalUploadStatus);
        boolean successfulUploadhappened = uploadStatusAvailable && UploadFinishedBannerState.isUploadStateSuccessful(finalUploadStatus);


        // The branch order sets the priority. For example, a status with 3 items queued and a
        // blocker returns UploadFinishedBannerState, not the progress state. Without an active
        // account, or in demo mode, the result is the empty state.
        if (hasActiveAccount() && !isDemoMode()) {
            if (!isUploadReady()) {
                return new ColdBootBannerState(getStateContext());
            } else if (isAutoSaveDisabled()) {
                return new AutoSaveDisabledBannerState(getStateContext());
            } else if (uploadHasBlockers) {
                return new UploadFinishedBannerState(getStateContext(), finalUploadStatus);
            } else if (uploadHasErrors) {
                return new UploadFinishedBannerState(getStateContext(), finalUploadStatus);
            } else if (uploadInProgress) {
                return new UploadProgressBannerState(getStateContext(), finalUploadStatus.commonUploadStatus);
            } else if (successfulUploadhappened) {
                return new UploadFinishedBannerState(getStateContext(), finalUploadStatus);
            } else if (isAutoSaveOff() && isAutoSaveOffShouldShown()) {
                return new AutoSaveOffBannerState(getStateContext());
            }
        }

        return new EmptyBannerState(getStateContext());
    }
}
