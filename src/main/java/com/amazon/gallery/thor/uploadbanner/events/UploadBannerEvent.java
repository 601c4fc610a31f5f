/*
 * Common contract for upload banner events, each of which reports one EventType constant naming
 * its kind to receivers.
 */
package com.amazon.gallery.thor.uploadbanner.events;

public interface UploadBannerEvent {
    EventType getEventType();

    enum EventType {
        IntermediateUploadStatus,
        FinalUploadStatus,
        ColdBootStatusEvent,
        GroupUploadProgressChangeEvent,
        AutoSaveScanStarted,
        AutoSaveScanFinished,
        AutoSavePreferenceChanged
    }
}
