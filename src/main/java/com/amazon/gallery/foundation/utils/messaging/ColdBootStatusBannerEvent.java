/*
 * Adapts a ColdBootStatusEvent to the UploadBannerEvent type that the upload banner state machines
 * consume, keeping the status for them to read back.
 */
package com.amazon.gallery.foundation.utils.messaging;

import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;

/**
 * A {@link ColdBootStatusEvent} wrapped for the upload banner state machines.
 */
public class ColdBootStatusBannerEvent implements UploadBannerEvent {
    private final ColdBootStatusEvent coldBootStatusEvent;

    public ColdBootStatusBannerEvent(ColdBootStatusEvent coldBootStatusEvent) {
        this.coldBootStatusEvent = coldBootStatusEvent;
    }

    public ColdBootStatusEvent getColdBootStatusEvent() {
        return coldBootStatusEvent;
    }

    @Override
    public EventType getEventType() {
        // Every wrapper reports the same type, whatever status it carries.
        return EventType.ColdBootStatusEvent;
    }
}
