/*
 * Carries the result of an auto-save scan to upload banner listeners: how many items the scan
 * found and whether uploading is banned. It is tagged with the AutoSaveScanFinished event type.
 */
package com.amazon.gallery.thor.uploadbanner.events;

public class AutoSaveScanFinishedBannerEvent implements UploadBannerEvent {
    public int numItemsFound;
    public boolean isUploadBanned;

    public AutoSaveScanFinishedBannerEvent(final int numItemsFound, final boolean isUploadBanned) {
        this.numItemsFound = numItemsFound;
        this.isUploadBanned = isUploadBanned;
    }

    public int getNumItemsFound() {
        return numItemsFound;
    }

    public boolean isUploadBanned() {
        return isUploadBanned;
    }

    @Override
    public EventType getEventType() {
        return EventType.AutoSaveScanFinished;
    }
}
