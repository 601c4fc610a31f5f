/*
 * Two values are fixed at construction and three start at defaults. The copy constructor carries
 * over all five, so an operation can hold its own configuration apart from the one it was copied
 * from.
 */
package com.amazon.clouddrive.service.android.client;

/**
 * Settings shared by the operations of one client: the user agent sent with every call, the master
 * endpoint that tells an account its own endpoints, and the connection timeouts.
 */
public final class CloudDriveConfiguration {

    /**
     * Defaults: 30 seconds to connect, 60 seconds to read, and 3 retries after the first attempt,
     * so a call makes up to 4 attempts.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 30000;
    private static final int DEFAULT_READ_TIMEOUT_MILLIS = 60000;
    private static final int DEFAULT_MAX_RETRIES = 3;

    private final String mUserAgent;
    private final String mMasterEndpoint;
    private int mConnectTimeoutMillis = DEFAULT_CONNECT_TIMEOUT_MILLIS;
    private int mReadTimeoutMillis = DEFAULT_READ_TIMEOUT_MILLIS;
    private int mMaxRetries = DEFAULT_MAX_RETRIES;

    public CloudDriveConfiguration(String userAgent, String masterEndpoint) {
        mUserAgent = userAgent;
        // When the clouddrive.master.endpoint system property is set, it replaces the endpoint
        // passed in, so the endpoint can be switched at launch without changing callers.
        mMasterEndpoint = System.getProperty("clouddrive.master.endpoint", masterEndpoint);
    }

    public CloudDriveConfiguration(CloudDriveConfiguration other) {
        mUserAgent = other.mUserAgent;
        mMasterEndpoint = other.mMasterEndpoint;
        mConnectTimeoutMillis = other.mConnectTimeoutMillis;
        mReadTimeoutMillis = other.mReadTimeoutMillis;
        mMaxRetries = other.mMaxRetries;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public String getMasterEndpoint() {
        return mMasterEndpoint;
    }

    public int getConnectTimeoutMillis() {
        return mConnectTimeoutMillis;
    }

    public int getReadTimeoutMillis() {
        return mReadTimeoutMillis;
    }

    public int getMaxRetries() {
        return mMaxRetries;
    }
}
