/*
 * Shows the out-of-storage banner on the More tab. The upgrade type is read once at inflation. It
 * chooses the layout: LEGACY_UPGRADE gets its own layout, while UP_SELL and NO_UPGRADE share the
 * warning-icon layout. It also chooses the action button's label and click target. Each click
 * records business and engineering metrics for the More page.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

/**
 * Banner to display out of storage errors on the More tab
 */
public class StorageFullBannerView extends UploadBannerViewBase {
    /**
     * Kept as the home-typed context because recordMetricsForCTA needs its stateMachine and
     * uploadBannerMetricsHelper.
     */
    public HomeUploadBannerStateContext stateContext;
    public final UpgradeTypeProvider upgradeTypeProvider;

    public StorageFullBannerView(final HomeUploadBannerStateContext stateContext,
                                 final UpgradeTypeProvider upgradeTypeProvider) {
        super(stateContext);
        this.stateContext = stateContext;
        this.upgradeTypeProvider = upgradeTypeProvider;
    }

    @Override
    public void inflateView(final LayoutInflater inflater, final ViewGroup contentView) {
        View warning_banner;
        // Both the layout switch and the button setup below depend on this single read, so the two
        // always agree.
        final UpgradeTypeProvider.UpgradeType upgradeType = upgradeTypeProvider.getUploadBannerUpgradeType();

        switch (upgradeType) {
            case LEGACY_UPGRADE:
                warning_banner = inflater.inflate(R.layout.upload_banner_storage_full, contentView);
                break;

            case UP_SELL:
            case NO_UPGRADE:
                warning_banner = inflater.inflate(R.layout.upload_banner_storage_full_warning_icon_style, contentView);
                break;
            default:
                throw new IllegalArgumentException("Unrecognized upgrade type " + upgradeType);
        }

        // Both layouts must contain a storageActionButton, or the calls below throw
        // NullPointerException.
        final Button actionButton = (Button) warning_banner.findViewById(R.id.storageActionButton);

        final Context context = getContext();

        // NO_UPGRADE opens the storage view. UP_SELL starts the upsell intent. LEGACY_UPGRADE
        // starts the storage plan upgrade. The two upgrade paths share a label and both record
        // "UPGRADE".
        if (upgradeType == UpgradeTypeProvider.UpgradeType.NO_UPGRADE) {
            actionButton.setText(R.string.adrive_gallery_view_storage_cta_short);
            actionButton.setOnClickListener(view -> {
                GalleryWebViewHelper.startViewStorage(context);
                recordMetricsForCTA("VIEW_STORAGE");
            });
        } else if (upgradeType == UpgradeTypeProvider.UpgradeType.UP_SELL) {
            actionButton.setText(R.string.adrive_gallery_upload_banner_videos_full_upgrade);
            actionButton.setOnClickListener((view -> {
                context.startActivity(GalleryWebViewHelper.getUpsellIntent(context));
                recordMetricsForCTA("UPGRADE");
            }));
        } else if (upgradeType == UpgradeTypeProvider.UpgradeType.LEGACY_UPGRADE) {
            actionButton.setText(R.string.adrive_gallery_upload_banner_videos_full_upgrade);
            actionButton.setOnClickListener(view -> {
                GalleryWebViewHelper.startStoragePlanUpgrade(context);
                recordMetricsForCTA("UPGRADE");
            });
        } else {
            throw new IllegalArgumentException("Unrecognized upgrade type " + upgradeType);
        }
    }

    /**
     * The status is derived from the state machine's current state at click time, not at
     * inflation. The same status, page and CTA name go to both the business tracker and the
     * engineering tracker.
     */
    public final void recordMetricsForCTA(String ctaName) {
        UploadBannerMetricsHelper.UploadBannerStatus status =
                UploadBannerMetricsHelper.getUploadBannerStatusFromState(stateContext.stateMachine.getCurrentState(), upgradeTypeProvider);
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(status,
                HomeUploadBannerStateContext.BannerPage.More.name(),
                ctaName);
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(status,
                HomeUploadBannerStateContext.BannerPage.More.name(),
                ctaName);
    }
}
