/*
 * Group banner state with the empty view type; on entry it removes the group's uploads destination
 * once the tracker reports that every file was added.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

public class GroupEmptyBannerState extends GroupUploadBannerStateBase {

    public GroupEmptyBannerState(GroupUploadBannerStateContext stateContext, GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
    }

    @Override
    public void onEnterState(UploadBannerState previousState) {
        // When some files are still not added, the destination stays in place for this group id.
        if (groupUploadStatusTracker.isAllFilesAdded()) {
            GroupUploadBannerStateContext context = getStateContext();
            context.uploadsDestinationUtil.removeUploadsDestination(context.group.getGroupId());
        }
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.Empty;
    }
}
