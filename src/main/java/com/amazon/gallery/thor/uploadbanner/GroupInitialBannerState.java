/*
 * Starting group banner state, which the group state machine returns from its evaluation. On entry
 * it looks up the group's tracker on an IO thread. Back on the main thread, it combines that
 * tracker with the current upload queue status to choose the empty, finished or progress state.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

public class GroupInitialBannerState extends GroupUploadBannerStateBase {

    public GroupInitialBannerState(GroupUploadBannerStateContext groupUploadBannerStateContext) {
        super(groupUploadBannerStateContext);
    }

    @Override
    public void onEnterState(UploadBannerState previousState) {
       // The base constructor already started a tracker query in this field; disposing it stops
       // that earlier subscription from overwriting the tracker after this one runs.
       if (groupUploadDisposable != null) {
           groupUploadDisposable.dispose();
       }
       groupUploadDisposable = queryGroupUploadStatusTracker().subscribe(tracker -> {
            // Find the current state
            FinalUploadStatus finalUploadStatus =
                    getStateContext().uploadStatusTracker.getCurrentUploadQueueStatus();

            // A null queue status makes all four flags false, so unless the group is finished, the
            // last branch picks the empty state.
            boolean statusPresent = finalUploadStatus != null;
            boolean isUploading = statusPresent && finalUploadStatus.commonUploadStatus.numItemsInQueue > 0;
            boolean isBlocked = statusPresent && UploadFinishedBannerState.isUploadStateBlocked(finalUploadStatus);
            boolean isErrored = statusPresent && UploadFinishedBannerState.isUploadStateErrored(finalUploadStatus);
            boolean isSuccessful = statusPresent && UploadFinishedBannerState.isUploadStateSuccessful(finalUploadStatus);
            int totalSize = tracker.totalSize();
            // Finished means the added count equals the total size: 4 added of 4 goes to the empty
            // state even if the queue is blocked or errored, because this check runs first.
            boolean isFinished = tracker.getAddedFilePaths().size() == totalSize;

            if (isFinished) {
                getStateMachine().setState(new GroupEmptyBannerState(getStateContext(), tracker));
            } else if (isBlocked || isErrored) {
                getStateMachine().setState(new GroupUploadFinishedBannerState(getStateContext(), finalUploadStatus, tracker));
            } else {
                if (isUploading) {
                    getStateMachine().setState(new GroupUploadProgressBannerState(getStateContext(), finalUploadStatus.commonUploadStatus, tracker));
                } else if (isSuccessful) {
                    getStateMachine().setState(new GroupUploadFinishedBannerState(getStateContext(), finalUploadStatus, tracker));
                } else {
                    getStateMachine().setState(new GroupEmptyBannerState(getStateContext(), tracker));
                }
           }
        });
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.Empty;
    }
}
