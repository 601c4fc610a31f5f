/*
 * Banner state for one group that carries the file paths that failed when photos were added to the
 * group. When a new list of failures arrives, it redraws itself in place instead of being replaced
 * by a new state.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

import java.util.List;

/**
 * State to display errors encountered when adding photos to a group
 */
public class GroupUploadFatalBannerState extends GroupUploadBannerStateBase {

    public List<String> errorFilePaths;

    public GroupUploadFatalBannerState(final GroupUploadBannerStateContext stateContext,
            final List<String> errorFilePaths, final GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
        this.errorFilePaths = errorFilePaths;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.GroupFatal;
    }

    public List<String> getErrorFilePaths() {
        return errorFilePaths;
    }

    @Override
    public void jumpToFatalState(final List<String> errorFilePaths) {
        this.errorFilePaths = errorFilePaths;
        populateView();
    }
}
