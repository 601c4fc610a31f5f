/*
 * Banner event that carries a CommonUploadStatus snapshot as given and reports itself as the
 * IntermediateUploadStatus type, so listeners can tell it apart from other banner events.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;

/**
 * Posted on the global bus while uploads run.
 */
public class IntermediateUploadStatus implements UploadBannerEvent {

    private final CommonUploadStatus commonUploadStatus;

    public IntermediateUploadStatus(CommonUploadStatus commonUploadStatus) {
        this.commonUploadStatus = commonUploadStatus;
    }

    public CommonUploadStatus getCommonUploadStatus() {
        return commonUploadStatus;
    }

    @Override
    public EventType getEventType() {
        return EventType.IntermediateUploadStatus;
    }
}
