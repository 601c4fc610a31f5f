/*
 * Maps each upload banner type to the view that draws it on the Yours page. The abstract base
 * class holds the inflater, content view and state context; this subclass supplies
 * createViewInstance, which reads the state context as a HomeUploadBannerStateContext and hands it
 * to every view it builds. Only the two storage views also get upgradeTypeProvider. A banner type
 * with no case here ends in a RuntimeException rather than a null view.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBanner;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

/**
 * Implementation of UploadBannerViewManager for the Yours page: the auto save, cold boot and
 * waiting-for-wifi states have Yours variants of their views; the other states share the views
 * of the More page.
 */
public class YoursUploadBannerViewManagerImpl extends AbstractUploadBannerViewManager {
    /**
     * Passed to the storage-related views so they can pick their layout and call-to-action.
     */
    public final UpgradeTypeProvider upgradeTypeProvider;

    public YoursUploadBannerViewManagerImpl(final LayoutInflater inflater,
                                            final ViewGroup uploadBannerContentView,
                                            final UploadBannerStateContext stateContext,
                                            final UpgradeTypeProvider upgradeTypeProvider) {
        // The base class keeps the state context that getHomeStateContext later reads back and
        // casts.
        super(inflater, uploadBannerContentView, stateContext);
        this.upgradeTypeProvider = upgradeTypeProvider;
    }

    /**
     * The cast assumes this manager was built with a HomeUploadBannerStateContext.
     */
    public HomeUploadBannerStateContext getHomeStateContext() {
        return (HomeUploadBannerStateContext) super.getStateContext();
    }

    @Override
    public UploadBannerView createViewInstance(final UploadBanner.BannerType uploadBannerType) {
        // The cast runs once, before the switch. A context of another type therefore fails here
        // with a ClassCastException before any view is built, even for a type that would reach the
        // default case.
        final HomeUploadBannerStateContext stateContext = getHomeStateContext();
        switch (uploadBannerType) {
            case AutoSaveDisabled:
                return new YoursAutoSaveDisabledView(stateContext);

            case AutoSaveOff:
                return new YoursAutoSaveOffView(stateContext);

            case AutoSaveScan:
                return new YoursAutoSaveScanView(stateContext);

            case Empty:
                return new EmptyView(stateContext);

            case UploadFinished:
                return new UploadFinishedView(stateContext);

            case UploadFinishedError:
                return new UploadFinishedErrorView(stateContext);

            case UploadProgress:
                return new UploadProgressView(stateContext);

            case VideoStorageFull:
                return new VideoStorageFullView(stateContext, upgradeTypeProvider);

            case WaitingForWifi:
                return new YoursWaitingForWifiView(stateContext);

            case StorageFull:
                return new StorageFullBannerView(stateContext, upgradeTypeProvider);

            case ColdBoot:
                return new YoursColdBootView(stateContext);

            // Reached for any BannerType not listed above. The message names both the type and the
            // context's bannerPage, so the page that asked for the banner can be told apart.
            default:
                throw new RuntimeException(String.format(
                        "No views to support an upload banner with type of %s on page %s",
                        uploadBannerType,
                        stateContext.bannerPage));
        }
    }
}
