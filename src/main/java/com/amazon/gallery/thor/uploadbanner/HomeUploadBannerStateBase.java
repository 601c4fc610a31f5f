/*
 * Base for home-screen banner states that turns incoming banner events into state changes through
 * per-event hooks that subclasses override. onUploadBannerEvent switches on the event type and
 * casts the event to the matching class. The hooks then build a new state from the shared
 * HomeUploadBannerStateContext and hand it to the state machine. By default, progress events lead
 * to the progress state, final statuses to the finished state and unfinished cold boot to the cold
 * boot state. Auto-save events do nothing at this level.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusBannerEvent;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;
import com.amazon.gallery.thor.uploadbanner.events.AutoSaveScanFinishedBannerEvent;
import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;

public abstract class HomeUploadBannerStateBase extends UploadBannerStateBase {

    /**
     * The same object is also passed to the superclass. It is stored here with the narrower type
     * so that getStateContext can return HomeUploadBannerStateContext without a cast.
     */
    public HomeUploadBannerStateContext stateContext;

    public HomeUploadBannerStateBase(final HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public void onUploadBannerEvent(final UploadBannerEvent event) {
        // Each cast relies on the event's reported type matching its class: an event that reports
        // one type but is another class throws ClassCastException. Types not listed fall to
        // default and are ignored.
        switch (event.getEventType()) {
            case IntermediateUploadStatus:
                IntermediateUploadStatus intermediateStatusEvent = (IntermediateUploadStatus) event;
                onIntermediateUploadStatus(intermediateStatusEvent.getCommonUploadStatus());
                break;
            case FinalUploadStatus:
                FinalUploadStatus finalStatusEvent = (FinalUploadStatus) event;
                onFinalUploadStatus(finalStatusEvent);
                break;
            case ColdBootStatusEvent:
                ColdBootStatusBannerEvent stateChangedEvent = (ColdBootStatusBannerEvent) event;
                onColdBootStateChanged(stateChangedEvent.getColdBootStatusEvent());
                break;
            case AutoSaveScanStarted:
                onAutoSaveScanStarted();
                break;
            case AutoSaveScanFinished:
                AutoSaveScanFinishedBannerEvent scanFinishedEvent = (AutoSaveScanFinishedBannerEvent) event;
                onAutoSaveScanFinished(scanFinishedEvent.getNumItemsFound(), scanFinishedEvent.isUploadBanned());
                break;
            case AutoSavePreferenceChanged:
                onAutoSavePreferenceChanged();
                break;
            default:
                break;
        }
    }

    public void onIntermediateUploadStatus(final CommonUploadStatus uploadStatusEvent) {
        getStateMachine().setState(new UploadProgressBannerState(getStateContext(), uploadStatusEvent));
    }

    public void onFinalUploadStatus(final FinalUploadStatus finalStatusEvent) {
        getStateMachine().setState(new UploadFinishedBannerState(getStateContext(), finalStatusEvent));
    }

    public void onColdBootStateChanged(final ColdBootStatusEvent stateChangedEvent) {
        // Any status other than READY_COMPLETED moves to the cold boot state. READY_COMPLETED
        // leaves the current state as it is here.
        if (stateChangedEvent != ColdBootStatusEvent.READY_COMPLETED) {
            getStateMachine().setState(new ColdBootBannerState(getStateContext()));
        }
    }

    public void onAutoSaveScanStarted() {
        // No-op by default; subclasses override
    }

    public void onAutoSaveScanFinished(final int numFoundItems, final boolean uploadBanned) {
        // No-op by default; subclasses override
    }

    public void onAutoSavePreferenceChanged() {
        // No-op by default; subclasses override
    }

    @Override
    public HomeUploadBannerStateContext getStateContext() {
        return stateContext;
    }
}
