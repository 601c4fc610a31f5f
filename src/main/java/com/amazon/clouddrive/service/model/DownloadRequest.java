/*
 * Carries a node id and view box; mViewBox starts at -1.
 */
package com.amazon.clouddrive.service.model;

public final class DownloadRequest {
    public String mNodeId;

    public int mViewBox;

    public DownloadRequest()
    {
        this.mViewBox = -1;
    }
}
