package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadError;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

/**
 * State to display information about final upload status for a group
 */
public class GroupUploadFinishedBannerState extends GroupUploadBannerStateBase {

    /**
     * Final status that onEnterState sorts into a more specific group state.
     */
    public FinalUploadStatus finalUploadStatus;

    public GroupUploadFinishedBannerState(final GroupUploadBannerStateContext stateContext, final FinalUploadStatus finalUploadStatus,
            final GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
        this.finalUploadStatus = finalUploadStatus;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.GroupFinished;
    }

    /**
     * Order matters: an error other than video waiting for Wi-Fi wins over any blocker, and the
     * Wi-Fi and user-pause blockers are checked before the general blocker test, which would
     * otherwise catch them too. A status with no error and no blocker leaves this finished state
     * in place.
     */
    @Override
    public void onEnterState(final UploadBannerState previousState) {
        if (isUploadStateErrored(finalUploadStatus) && finalUploadStatus.mainUploadError != UploadError.VIDEO_WAITING_FOR_WIFI) {
            getStateMachine().setState(new GroupUploadErrorBannerState(getStateContext(), finalUploadStatus, groupUploadStatusTracker));
        } else if (finalUploadStatus.mainQueueBlocker == UploadQueueBlocker.WAITING_FOR_WIFI ||
                finalUploadStatus.mainUploadError == UploadError.VIDEO_WAITING_FOR_WIFI) {
            getStateMachine().setState(new GroupWaitingForWifiBannerState(getStateContext(), groupUploadStatusTracker));
        } else if (finalUploadStatus.mainQueueBlocker == UploadQueueBlocker.USER_PAUSED_QUEUE) {
            getStateMachine().setState(new GroupPausedBannerState(getStateContext(), groupUploadStatusTracker));
        } else if (isUploadStateBlocked(finalUploadStatus)) {
            getStateMachine().setState(new GroupCommonBlockedBannerState(getStateContext(), finalUploadStatus.mainQueueBlocker,
                    groupUploadStatusTracker));
        } else if (shouldJumpToFatalState()) {
            // ignored for finished state - just return
        }
    }

    /**
     * True for any error other than NO_ERROR.
     */
    public static boolean isUploadStateErrored(final FinalUploadStatus finalUploadStatus) {
        return finalUploadStatus.mainUploadError != UploadError.NO_ERROR;
    }

    public static boolean isUploadStateBlocked(final FinalUploadStatus finalUploadStatus) {
        return finalUploadStatus.mainQueueBlocker != UploadQueueBlocker.NO_BLOCKER;
    }
}
