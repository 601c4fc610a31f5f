package com.amazon.clouddrive.internal;

import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;

/**
 * The source (this app on this device) the service knows the client as.
 */
public class BasicSourceInfo {
    private final String sourceId;

    public BasicSourceInfo(String sourceId) {
        this.sourceId = sourceId;
    }

    public BasicSourceInfo(SourceInfoExtendedResponse response) {
        this(response.getId());
    }

    public String getSourceId() {
        return sourceId;
    }
}
