/*
 * Marker event with no payload that reports an auto-save scan has started.
 */
package com.amazon.gallery.thor.uploadbanner.events;

public class AutoSaveScanStartedBannerEvent implements UploadBannerEvent {
    @Override
    public EventType getEventType() {
        return EventType.AutoSaveScanStarted;
    }
}
