package com.amazon.clouddrive.extended.configuration;

import com.amazon.clouddrive.extended.model.SetupSourceExtendedRequest;
import com.amazon.clouddrive.internal.BasicSourceInfo;

/**
 * Keeps the source an account set up on the service, and knows the request that sets it up.
 */
public interface SourceInfoExtendedCache {
    boolean isSourceInfoCached();

    BasicSourceInfo getSourceInfo();

    void cacheSourceInfo(BasicSourceInfo sourceInfo);

    SetupSourceExtendedRequest getSetupSourceRequest();
}
