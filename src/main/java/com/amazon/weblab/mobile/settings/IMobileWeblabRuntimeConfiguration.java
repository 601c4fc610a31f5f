package com.amazon.weblab.mobile.settings;

/**
 * How a weblab client runs: its cache policy and lifetime, where it stores and fetches
 * assignments, and what it does when it starts.
 */
public interface IMobileWeblabRuntimeConfiguration {
    MobileWeblabCachePolicyType getCachePolicy();

    Interval getTtl();

    int getNetworkRetries();

    int getMaxDegreeOfParallelism();

    String getDirectory();

    MobileWeblabServiceEndpoint getEndpoint();

    boolean isCleanUpAtInitEnabled();

    boolean isUpdateAtInitEnabled();
}
