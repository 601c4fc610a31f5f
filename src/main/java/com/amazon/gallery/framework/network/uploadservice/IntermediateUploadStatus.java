package com.amazon.gallery.framework.network.uploadservice;

/**
 * Posted on the global bus while uploads run.
 */
public class IntermediateUploadStatus {

    private final CommonUploadStatus commonUploadStatus;

    public IntermediateUploadStatus(CommonUploadStatus commonUploadStatus) {
        this.commonUploadStatus = commonUploadStatus;
    }

    public CommonUploadStatus getCommonUploadStatus() {
        return commonUploadStatus;
    }
}
