/*
 * Shows the banner for when video storage is full. At inflate time, the upgrade type from the
 * provider picks both the layout and what the main button does. The secondary control is either a
 * turn-off-video button or a dismiss button, chosen by whether video auto-save is on. Every click
 * handler reports through recordMetricsForCTA, which works out the banner status at click time.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.framework.network.uploadservice.QueueType;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.activity.ReferralActivity;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.mixtape.upload.UploadRequest;

public class VideoStorageFullView extends UploadBannerViewBase {

    public HomeUploadBannerStateContext stateContext;
    /**
     * Taken from the application component in the constructor, not passed in like the upgrade type
     * provider.
     */
    public final ReferralEligibilityManager referralEligibilityManager;
    public final UpgradeTypeProvider upgradeTypeProvider;

    public VideoStorageFullView(final HomeUploadBannerStateContext stateContext, UpgradeTypeProvider upgradeTypeProvider) {
        super(stateContext);
        this.stateContext = stateContext;
        referralEligibilityManager = PhotosApplication.getAppComponent().getReferralEligibilityManager();
        this.upgradeTypeProvider = upgradeTypeProvider;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        final View view;
        UpgradeTypeProvider.UpgradeType upgradeTypeForUploadBanner = upgradeTypeProvider.getUploadBannerUpgradeType();
        // LEGACY_UPGRADE gets its own layout, UP_SELL and NO_UPGRADE share the warning-icon
        // layout, and any other value throws.
        switch (upgradeTypeForUploadBanner) {
            case LEGACY_UPGRADE:
                view = inflater.inflate(R.layout.upload_banner_videos_full, container);
                break;
            case UP_SELL:
            case NO_UPGRADE:
                view = inflater.inflate(R.layout.upload_banner_videos_full_warning_icon_style, container);
                break;
            default:
                throw new IllegalArgumentException("Unrecognized upgrade type " + upgradeTypeForUploadBanner);
        }

        final Button upgradeButton = view.findViewById(R.id.storageActionButton);
        final Context context = getContext();
        // Read once per inflate. A later change in referral eligibility shows only after the view
        // is inflated again.
        boolean isReferralEnable = referralEligibilityManager.isReferAFriendEnabled();

        // Priority order: NO_UPGRADE always gets the view-storage button, then referral beats both
        // upgrade types. For example, UP_SELL with referral enabled shows the get-storage referral
        // button, not the upsell one.
        if (upgradeTypeForUploadBanner == UpgradeTypeProvider.UpgradeType.NO_UPGRADE) {
            upgradeButton.setText(R.string.adrive_gallery_view_storage_cta_short);
            upgradeButton.setOnClickListener(v -> {
                GalleryWebViewHelper.startViewStorage(context);
                recordMetricsForCTA("VIEW_STORAGE");
            });
        } else if (isReferralEnable) {
            upgradeButton.setText(R.string.adrive_gallery_get_storage_title);
            upgradeButton.setOnClickListener(v -> {
                context.startActivity(ReferralActivity.newInstance(context, R.string.adrive_gallery_get_storage_title));
                recordMetricsForCTA("REFERRAL");
            });
        } else if (upgradeTypeForUploadBanner == UpgradeTypeProvider.UpgradeType.UP_SELL) {
            upgradeButton.setText(R.string.adrive_gallery_upload_banner_videos_full_upgrade);
            upgradeButton.setOnClickListener(v -> {
                context.startActivity(GalleryWebViewHelper.getUpsellIntent(context));
                recordMetricsForCTA("UPGRADE");
            });
        } else if (upgradeTypeForUploadBanner == UpgradeTypeProvider.UpgradeType.LEGACY_UPGRADE) {
            upgradeButton.setText(R.string.adrive_gallery_upload_banner_videos_full_upgrade);
            upgradeButton.setOnClickListener(v -> {
                GalleryWebViewHelper.startStoragePlanUpgrade(context);
                recordMetricsForCTA("UPGRADE");
            });
        } else {
            throw new IllegalArgumentException("Unrecognized upgrade type " + upgradeTypeForUploadBanner);
        }

        // Only one of these two buttons is made visible here. The other keeps whatever visibility
        // the layout gives it.
        final Button turnOffVideoButton = view.findViewById(R.id.turnOffVideoButton);
        Button dismissButton = view.findViewById(R.id.dismissButton);
        if (getStateContext().autoSaveManager.isAutoSaveEnabled(MediaType.VIDEO)) {
            turnOffVideoButton.setVisibility(View.VISIBLE);
            turnOffVideoButton.setOnClickListener(v -> {
                // Turns off auto-save for videos only, and records the banner as the source.
                getStateContext().autoSaveManager.setAutoSaveEnabled(MediaType.VIDEO, false, AutoSaveSource.UploadBanner);
                recordMetricsForCTA("TURN_OFF_VIDEO");
            });
        } else {
            dismissButton.setVisibility(View.VISIBLE);
            dismissButton.setOnClickListener(v -> {
                // Drops only the BLOCKED requests, and only from the manual queues.
                getStateContext().uploadManager.removeRequestsFromQueuesWithState(
                        QueueType.getManualQueues(),
                        UploadRequest.State.BLOCKED);
                recordMetricsForCTA("DISMISS");
            });
        }
    }

    public final void recordMetricsForCTA(String ctaName) {
        // The status is looked up when the button is tapped, so it reflects the state machine's
        // state at that moment rather than at inflate. The same status, page and name go to both
        // trackers.
        UploadBannerMetricsHelper.UploadBannerStatus currentState = UploadBannerMetricsHelper.getUploadBannerStatusFromState(stateContext.stateMachine.getCurrentState(), upgradeTypeProvider);
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(currentState, HomeUploadBannerStateContext.BannerPage.More.name(), ctaName);
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(currentState, HomeUploadBannerStateContext.BannerPage.More.name(), ctaName);
    }
}
