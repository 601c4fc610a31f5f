/*
 * Creates banner views for the More page. It maps each of eleven banner types to its view class
 * and passes the home state context to each view. The storage views also receive the upgrade type
 * provider.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBanner;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

/**
 * Implementation of UploadBannerViewManager for the More page
 */
public class MoreUploadBannerViewManagerImpl extends AbstractUploadBannerViewManager {
    /**
     * Given only to VideoStorageFullView and StorageFullBannerView, whose layouts and actions
     * depend on the upgrade type.
     */
    public final UpgradeTypeProvider upgradeTypeProvider;

    public MoreUploadBannerViewManagerImpl(final LayoutInflater inflater,
                                           final ViewGroup uploadBannerContentView,
                                           final UploadBannerStateContext stateContext,
                                           final UpgradeTypeProvider upgradeTypeProvider) {
        super(inflater, uploadBannerContentView, stateContext);
        this.upgradeTypeProvider = upgradeTypeProvider;
    }

    public HomeUploadBannerStateContext getHomeStateContext() {
        // The cast requires the state context passed to the constructor to be a
        // HomeUploadBannerStateContext. Otherwise every createViewInstance call throws
        // ClassCastException.
        return (HomeUploadBannerStateContext)super.getStateContext();
    }

    @Override
    public boolean shouldHideCardDivider(UploadBannerView uploadBannerView) {
        // Returns true whatever view is passed, so the card divider is hidden for every banner on
        // this page.
        return true;
    }

    @Override
    public UploadBannerView createViewInstance(final UploadBanner.BannerType uploadBannerType) {
        final HomeUploadBannerStateContext stateContext = getHomeStateContext();
        // A new instance is built on each call, so nothing is shared between the views returned.
        switch (uploadBannerType) {
            case AutoSaveDisabled:
                return new AutoSaveDisabledView(stateContext);

            case AutoSaveOff:
                return new AutoSaveOffView(stateContext);

            case AutoSaveScan:
                return new AutoSaveScanView(stateContext);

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
                return new WaitingForWifiView(stateContext);

            case StorageFull:
                return new StorageFullBannerView(stateContext, upgradeTypeProvider);

            case ColdBoot:
                return new ColdBootView(stateContext);

            default:
                // Any type without a case reaches this branch, such as a group banner type. The
                // exception message names the type and the context's banner page.
                throw new RuntimeException(String.format(
                        "No views to support an upload banner with type of %s on page %s",
                        uploadBannerType,
                        stateContext.bannerPage));
        }
    }

}
