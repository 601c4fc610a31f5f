/*
 * Banner state held during cold boot. It waits for a ready-completed cold boot event and then
 * moves to the disabled, off or empty banner state. Until then, intermediate upload statuses only
 * log a warning and final upload statuses are dropped.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;

/**
 * <p>Defines the behavior of the banner during cold boot.</p>
 */
public class ColdBootBannerState extends HomeUploadBannerStateBase {

    public static final String TAG = ColdBootBannerState.class.getName();

    public ColdBootBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.ColdBoot;
    }

    @Override
    public void onColdBootStateChanged(ColdBootStatusEvent newState) {
        // Any other cold boot event leaves the state unchanged, so the banner stays in cold boot
        // until ready completes.
        if (newState == ColdBootStatusEvent.READY_COMPLETED) {
            onReadyCompletedEvent();
        }
    }

    public final void onReadyCompletedEvent() {
        // Disabled is checked before off, so a disabled auto-save never reaches the off banner;
        // off also needs isAutoSaveOffShouldShown, or the empty banner is chosen.
        if (isAutoSaveDisabled()) {
            getStateMachine().setState(new AutoSaveDisabledBannerState(getStateContext()));
        } else if (isAutoSaveOff() && isAutoSaveOffShouldShown()) {
            getStateMachine().setState(new AutoSaveOffBannerState(getStateContext()));
        } else {
            getStateMachine().setState(new EmptyBannerState(getStateContext()));
        }
    }

    @Override
    public void onIntermediateUploadStatus(CommonUploadStatus commonUploadStatus) {
        // Intermediate upload status is not expected during cold boot; log a warning.
        GLogger.w(TAG, "Received unexpected intermediate upload status event");
    }

    /**
     * The body is empty, so final statuses during cold boot do not run the base class handling.
     */
    @Override
    public void onFinalUploadStatus(FinalUploadStatus finalUploadStatus) {

    }
}
