/*
 * Group banner with nothing to show, used for finished and empty states.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

public class GroupEmptyView extends GroupUploadBannerViewBase {
    public GroupEmptyView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        super.populateView(context, uploadBannerState);
        // The base populateView has already hidden the bar because displaysContent is false; the
        // base call also stores the tracker.
        uploadStatusBar.setVisibility(View.GONE);
    }

    @Override
    public boolean displaysContent() {
        return false;
    }
}
