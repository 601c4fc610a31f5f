/*
 * Group banner state shown while the upload queue is blocked. It stores the blocker it was given,
 * exposes it through a getter, keeps the group's status tracker and reports the group-blocked view
 * type.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

public class GroupCommonBlockedBannerState extends GroupUploadBannerStateBase {

    /**
     * Holds whatever blocker the constructor received, with no null check; it is public and not
     * final, so it can be reassigned later.
     */
    public UploadQueueBlocker uploadQueueBlocker;

    public GroupCommonBlockedBannerState(GroupUploadBannerStateContext stateContext,
                                         UploadQueueBlocker uploadQueueBlocker,
                                         GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
        this.uploadQueueBlocker = uploadQueueBlocker;
    }

    public UploadQueueBlocker getUploadQueueBlocker() {
        return uploadQueueBlocker;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.GroupBlocked;
    }
}
