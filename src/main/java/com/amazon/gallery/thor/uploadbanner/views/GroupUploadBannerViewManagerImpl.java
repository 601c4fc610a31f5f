/*
 * Manager for the banner in a group's view: it maps each BannerType to a group banner view built
 * with the group state context, and always hides the card divider. The state context passed in
 * must be a GroupUploadBannerStateContext, because getGroupStateContext casts it on every view
 * creation.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBanner;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;

public class GroupUploadBannerViewManagerImpl extends AbstractUploadBannerViewManager {

    public GroupUploadBannerViewManagerImpl(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final UploadBannerStateContext stateContext) {
        super(layoutInflater, viewGroup, stateContext);
    }

    public GroupUploadBannerStateContext getGroupStateContext() {
        return (GroupUploadBannerStateContext) super.getStateContext();
    }

    @Override
    public boolean shouldHideCardDivider(final UploadBannerView bannerView) {
        // Group headers always hide the divider
        return true;
    }

    @Override
    public UploadBannerView createViewInstance(final UploadBanner.BannerType bannerType) {
        // Apart from the Group-prefixed types, only WaitingForWifi gets a view with content.
        // GroupFinished, Empty and any other type become GroupEmptyView, which hides the status
        // bar, so a new banner type shows nothing here until it gets its own case.
        switch (bannerType) {
            case GroupUploadProgress:
                return new GroupUploadProgressView(getGroupStateContext());
            case GroupError:
                return new GroupUploadErrorView(getGroupStateContext());
            case WaitingForWifi:
                return new GroupWaitingForWifiView(getGroupStateContext());
            case GroupBlocked:
                return new GroupCommonBlockedView(getGroupStateContext());
            case GroupPaused:
                return new GroupUploadPausedView(getGroupStateContext());
            case GroupFatal:
                return new GroupUploadFatalView(getGroupStateContext());
            case GroupFinished:
            case Empty:
                return new GroupEmptyView(getGroupStateContext());
            default:
                return new GroupEmptyView(getGroupStateContext());
        }
    }
}
