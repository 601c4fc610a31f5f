package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

/**
 * Helper class to log metrics for actions taken within the Upload Banner Feature.
 */
public class UploadBannerMetricsHelper {
    /**
     * Wraps the given profiler under the "UploadBannerMetrics" component name, so every event
     * below is recorded under that component.
     */
    public final ComponentProfiler profiler;

    public UploadBannerMetricsHelper(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "UploadBannerMetrics");
    }

    /**
     * Tracks that the upload banner was shown.
     *
     * @param uploadBannerStatus the banner state.
     * @param bannerType         the type of banner.
     */
    public void trackUploadBannerShown(final UploadBannerStatus uploadBannerStatus, String bannerType) {
        // A null status is passed through as a null extra rather than failing, so the banner can
        // be reported before any state exists.
        this.profiler.trackEvent(
                MetricsEvent.UploadStatusBannerShown,
                MetricsHelper.createMetricsExtra(MetricsEvent.UploadStatusBannerShown.name(),
                        uploadBannerStatus == null ? null : uploadBannerStatus.name(),
                        bannerType));
    }

    /**
     * Engineering Metrics -
     * Track UploadBannerShown to triage issues that are occurring in the wild
     *
     * @param bannerType         is the metric source.
     * @param uploadBannerStatus is the Banner State: e.g., WaitingForWiFi.
     */
    public void trackUploadBannerShownEngineeringMetrics(UploadBannerStatus uploadBannerStatus, String bannerType) {
        // The summary reads "<event>:<bannerType>_<status>", for example
        // "UploadStatusBannerShown:Home_WaitingForWifi". A null status is formatted as the text
        // "null".
        String metricSummary = String.format("%s:%s_%s",
                MetricsEvent.UploadStatusBannerShown,
                bannerType,
                uploadBannerStatus == null ? null : uploadBannerStatus.name());

        this.profiler.trackEvent(metricSummary);
    }

    /**
     * Tracks that the call to action of the upload banner was pressed.
     *
     * @param uploadBannerStatus the banner state.
     * @param ctaType the call to action type.
     * @param bannerType the type of banner.
     */
    public void trackUploadBannerCTAPressed(final UploadBannerStatus uploadBannerStatus,
                                            final String ctaType,
                                            final String bannerType) {

        this.profiler.trackEvent(
                MetricsEvent.UploadStatusBannerCTAPressed,
                MetricsHelper.createMetricsExtra(MetricsEvent.UploadStatusBannerCTAPressed.name(),
                        uploadBannerStatus == null ? null : uploadBannerStatus.name(),
                        ctaType, bannerType));
    }

    /**
     * Engineering Metrics -
     * Tracks Notification CTA Pressed to track how many are being selected and from which
     * Banner State.
     *
     * @param uploadBannerStatus the banner state.
     * @param ctaType the call to action type.
     * @param bannerType the type of banner.
     */
    public void trackUploadBannerCTAPressedEngineeringMetrics(final UploadBannerStatus uploadBannerStatus,
                                                              final String ctaType,
                                                              final String bannerType) {
        // The CTA type comes before the status and the banner type after it, for example
        // "UploadStatusBannerCTAPressed:Retry_UploadPaused:Home". Dashboards that split on ':' and
        // '_' depend on this field order.
        String metricSummary = String.format("%s:%s_%s:%s",
                MetricsEvent.UploadStatusBannerCTAPressed,
                ctaType,
                uploadBannerStatus == null ? null : uploadBannerStatus.name(),
                bannerType);

        this.profiler.trackEvent(metricSummary);
    }

    /**
     * Maps a state to the status reported in metrics. A null state is reported as Empty. The
     * upgrade type is read even for banners that don't use it, so upgradeTypeProvider must not be
     * null.
     */
    public static UploadBannerStatus getUploadBannerStatusFromState(UploadBannerState state, UpgradeTypeProvider upgradeTypeProvider) {
        UploadBannerStatus uploadBannerStatus;
        final UploadBanner.BannerType bannerType = state == null ? UploadBanner.BannerType.Empty : state.getViewType();
        final UpgradeTypeProvider.UpgradeType upgradeType = upgradeTypeProvider.getUploadBannerUpgradeType();

        switch (bannerType) {
            case ColdBoot:
                uploadBannerStatus = UploadBannerStatus.ColdBoot;
                break;
            case UploadProgress:
                uploadBannerStatus = UploadBannerStatus.UploadProgress;
                break;
            case AutoSaveScan:
                uploadBannerStatus = UploadBannerStatus.AutoSaveScan;
                break;
            case UploadFinished:
                // Only UploadFinishedBannerState reports UploadFinished as its view type, so this
                // cast relies on that pairing.
                final UploadFinishedBannerState finishedState = (UploadFinishedBannerState) state;
                // Successful means neither blocked nor errored, so this check must come first. A
                // blocked status counts as paused even if it also carries an error.
                if (UploadFinishedBannerState.isUploadStateSuccessful(finishedState.getFinalUploadStatus())) {
                    uploadBannerStatus = UploadBannerStatus.UploadSucceed;
                } else if (UploadFinishedBannerState.isUploadStateBlocked(finishedState.getFinalUploadStatus())) {
                    uploadBannerStatus = UploadBannerStatus.UploadPaused;
                } else if (UploadFinishedBannerState.isUploadStateErrored(finishedState.getFinalUploadStatus())) {
                    uploadBannerStatus = UploadBannerStatus.UploadCompleteWithError;
                } else {
                    // This branch is unreachable, because any status that is not successful is
                    // either blocked or errored.
                    uploadBannerStatus = UploadBannerStatus.UploadCompleteWithError;
                }
                break;
            // The error banner is shown when sidelined uploads hit the retry limit, and it always
            // reports as an error.
            case UploadFinishedError:
                    uploadBannerStatus = UploadBannerStatus.UploadCompleteWithError;
                break;
            case WaitingForWifi:
                uploadBannerStatus = UploadBannerStatus.WaitingForWifi;
                break;
            case AutoSaveOff:
                uploadBannerStatus = UploadBannerStatus.AutoSaveOff;
                break;
            case VideoStorageFull:
                uploadBannerStatus = getDetailedVideoStorageFullBannerStatus(upgradeType);
                break;
            case StorageFull:
                uploadBannerStatus = getDetailedStorageFullBannerStatus(upgradeType);
                break;
            case AutoSaveDisabled:
                uploadBannerStatus = UploadBannerStatus.AutoSaveDisabled;
                break;
            case Empty:
                uploadBannerStatus = UploadBannerStatus.Empty;
                break;
            // Banner types with no mapping here are reported as Empty.
            default:
                uploadBannerStatus = UploadBannerStatus.Empty;
        }

        return uploadBannerStatus;
    }

    /**
     * Every upgrade type must be mapped. An unknown value throws an exception rather than being
     * logged under a wrong status. A null type throws NullPointerException from the switch.
     */
    public static UploadBannerStatus getDetailedStorageFullBannerStatus(UpgradeTypeProvider.UpgradeType upgradeType) {
        UploadBannerStatus status;

        switch(upgradeType) {
            case UP_SELL:
                status = UploadBannerStatus.StorageFullUpsell;
                break;
            case LEGACY_UPGRADE:
                status = UploadBannerStatus.StorageFull;
                break;
            case NO_UPGRADE:
                status = UploadBannerStatus.StorageFullNoUpsell;
                break;
            default:
                throw new IllegalArgumentException("Unrecognized upgrade type " + upgradeType);
        }

        return status;
    }

    /**
     * Mirrors the storage-full mapping for the video-only case. Add any new upgrade type to both
     * methods.
     */
    public static UploadBannerStatus getDetailedVideoStorageFullBannerStatus(UpgradeTypeProvider.UpgradeType upgradeType) {
        UploadBannerStatus status;

        switch(upgradeType) {
            case UP_SELL:
                status = UploadBannerStatus.VideoStorageFullUpsell;
                break;
            case LEGACY_UPGRADE:
                status = UploadBannerStatus.VideoStorageFull;
                break;
            case NO_UPGRADE:
                status = UploadBannerStatus.VideoStorageFullNoUpsell;
                break;
            default:
                throw new IllegalArgumentException("Unrecognized upgrade type " + upgradeType);
        }

        return status;
    }

    /**
     * The different status of the banner.
     */
    public enum UploadBannerStatus {
        /**
         * Auto save cannot run because the storage permission is missing.
         */
        AutoSaveDisabled,
        /**
         * The autoSave toggle is off.
         */
        AutoSaveOff,
        /**
         * No specific banner status.
         */
        Empty,
        /**
         * Upload finished while the upload queue is blocked.
         */
        UploadPaused,
        /**
         * Upload is finished but with an error.
         */
        UploadCompleteWithError,
        /**
         * Upload is finished successfully.
         */
        UploadSucceed,
        /**
         * Upload is in progress.
         */
        UploadProgress,
        /**
         * The videos in the autoSave folder exceed the user's limit.
         */
        VideoStorageFull,
        /**
         * Viewing the video storage full banner with an upsell.
         */
        VideoStorageFullUpsell,
        /**
         * Viewing the video storage full banner without an upsell.
         */
        VideoStorageFullNoUpsell,
        /**
         * The upload is waiting for WIFI.
         */
        WaitingForWifi,
        /**
         * The items in the autoSave folder are exceeding the user's limit.
         */
        StorageFull,
        /**
         * Viewing the storage full banner with an upsell.
         */
        StorageFullUpsell,
        /**
         * Viewing the storage full banner without an upsell.
         */
        StorageFullNoUpsell,
        /**
         * App was just opened and upload process is starting.
         */
        ColdBoot,
        /**
         * Scanning the auto save folder for new items.
         */
        AutoSaveScan,
    }

    /**
     * The name of the metrics event
     */
    public enum MetricsEvent {
        /**
         * Event names are written into the metrics extras with name(), so renaming a constant
         * changes the recorded data.
         */
        UploadStatusBannerShown,
        UploadStatusBannerCTAPressed
    }

}
