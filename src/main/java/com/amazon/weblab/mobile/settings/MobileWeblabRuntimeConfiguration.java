package com.amazon.weblab.mobile.settings;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * This class defines runtime configuration settings, including the location of the local database cache and the policy 
 * to be used with the local weblabs cache.
 */
public final class MobileWeblabRuntimeConfiguration implements IMobileWeblabRuntimeConfiguration {

    /**
     * 1440 minutes is 24 hours.
     */
    public static final Interval DEFAULT_TTL = new Interval(1440L, TimeUnit.MINUTES);
    public static final MobileWeblabCachePolicyType DEFAULT_CACHE_POLICY = MobileWeblabCachePolicyType.AUTO;
    public static final MobileWeblabServiceEndpoint DEFAULT_ENDPOINT = MobileWeblabServiceEndpoint.PROD;

    public String mDirectory;
    public MobileWeblabCachePolicyType mUpdatePolicy;
    public Interval mTtl;
    public int mRetries;
    public int mMaxDegree;
    public MobileWeblabServiceEndpoint mEndpoint;
    public boolean mCleanUpAtInit;
    public boolean mUpdateAtInit;
    
    /**
     * Class constructor.
     * 
     * @param directory Local cache directory file path.
     */
    public MobileWeblabRuntimeConfiguration(final String directory) {
        // Defaults: 24-hour TTL, 1 retry, 4 parallel requests, AUTO cache policy, production
        // endpoint, no cleanup at init, update at init enabled.
        this(DEFAULT_TTL, 1, 4, DEFAULT_CACHE_POLICY, DEFAULT_ENDPOINT, false, true, directory);
    }
    
    /**
     * Class constructor.
     * 
     * @param ttl Local cache TTL.
     * @param retries Number of retries.
     * @param degree Maximum concurrent requests during GroupAssignmentCall.
     * @param cachePolicy Local cache policy.
     * @param endpoint Weblab service endpoint.
     * @param cleanUpAtInit Determines if the cache is cleaned up on initialization.
     * @param updateAtInit Determines if weblabs are updated from the service on initialization.
     * @param directory Local cache directory file path.
     */
    public MobileWeblabRuntimeConfiguration(final Interval ttl, final int retries, final int degree, 
            final MobileWeblabCachePolicyType cachePolicy, final MobileWeblabServiceEndpoint endpoint, 
            final boolean cleanUpAtInit, final boolean updateAtInit, final String directory) {
        // TTL, cache policy and endpoint are stored without null checks here, unlike setEndpoint,
        // so this constructor can leave them null.
        mTtl = ttl;
        mRetries = retries;
        mMaxDegree = degree;
        mUpdatePolicy = cachePolicy;
        mEndpoint = endpoint;
        mCleanUpAtInit = cleanUpAtInit;
        mUpdateAtInit = updateAtInit;
        
        // Directory validation runs last and touches the file system, so construction fails if the
        // path is missing, not a directory, or lacks read and write access.
        setDirectory(directory);
    }
    
    /**
     * Class copy constructor.
     * 
     * @param cfg Configuration to be copied to initialize this instance.
     */
    public MobileWeblabRuntimeConfiguration(final MobileWeblabRuntimeConfiguration cfg) {
        // Copying revalidates the directory against the file system, so it throws if the directory
        // has since been removed or its permissions changed.
        this(cfg.mTtl, cfg.mRetries, cfg.mMaxDegree, cfg.mUpdatePolicy, cfg.mEndpoint, cfg.mCleanUpAtInit, 
                cfg.mUpdateAtInit, cfg.mDirectory);
    }
    
    /**
     * Sets the directory path to be used for the storage of the local weblabs cache. This needs to be a valid path of 
     * an existing directory to which the application should have read and write permissions.
     * 
     * @param directory The local weblabs cache directory file path.
     * @throws IllegalArgumentException Exception thrown when the directory path is invalid.
     */
    public void setDirectory(final String directory) throws IllegalArgumentException {
        // Null and empty are checked before File is built, so an empty string never resolves to a
        // relative path.
        if (directory == null || directory.isEmpty()) {
            throw new IllegalArgumentException("directory cannot be null or empty");
        }
        
        File f = new File(directory);
        
        if (!f.exists()) {
            throw new IllegalArgumentException(directory + " doesn't exist");
        }
        
        if (!f.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }
        
        // Both read and write access are required; either one alone is rejected.
        if (!f.canRead() || !f.canWrite()) {
            throw new IllegalArgumentException("Application needs read and write access to " + directory);
        }
        
        // Only assigned after every check passes, so a failed call keeps the previous directory.
        mDirectory = directory;
    }
    
    /**
     * Sets the Weblab service endpoint.
     * 
     * @param endpoint The Weblab service endpoint.
     */
    public void setEndpoint(final MobileWeblabServiceEndpoint endpoint) {
        if (endpoint == null) {
            throw new IllegalArgumentException("endpoint cannot be null.");
        }
        
        mEndpoint = endpoint;
    }
    
    /**
     * Enables/disables weblabs updates at initialization.
     * 
     * @param updateAtInit Enabler flag.
     */
    public void setUpdateAtInitEnabled(final boolean updateAtInit) {
        mUpdateAtInit = updateAtInit;
    }
    
    @Override
    public MobileWeblabCachePolicyType getCachePolicy() {
        return mUpdatePolicy;
    }
    
    @Override
    public Interval getTtl() {
        return mTtl;
    }
    
    @Override
    public int getNetworkRetries() {
        return mRetries;
    }
    
    @Override
    public int getMaxDegreeOfParallelism() {
        return mMaxDegree;
    }
    
    @Override
    public String getDirectory() {
        return mDirectory;
    }
    
    @Override
    public MobileWeblabServiceEndpoint getEndpoint() {
        return mEndpoint;
    }
    
    @Override
    public boolean isCleanUpAtInitEnabled() {
        return mCleanUpAtInit;
    }
    
    @Override
    public boolean isUpdateAtInitEnabled() {
        return mUpdateAtInit;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the boolean hash values that Boolean.hashCode uses.
        result = prime * result + (mCleanUpAtInit ? 1231 : 1237);
        result = prime * result + ((mDirectory == null) ? 0 : mDirectory.hashCode());
        result = prime * result + ((mEndpoint == null) ? 0 : mEndpoint.hashCode());
        result = prime * result + mMaxDegree;
        result = prime * result + mRetries;
        result = prime * result + ((mTtl == null) ? 0 : mTtl.hashCode());
        result = prime * result + (mUpdateAtInit ? 1231 : 1237);
        result = prime * result + ((mUpdatePolicy == null) ? 0 : mUpdatePolicy.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MobileWeblabRuntimeConfiguration)) {
            return false;
        }
        
        MobileWeblabRuntimeConfiguration other = (MobileWeblabRuntimeConfiguration)o;
        
        // Fields are dereferenced without null checks, so a configuration holding null TTL,
        // endpoint or policy throws here.
        return other.mDirectory.equals(this.mDirectory)
            && other.mEndpoint.equals(this.mEndpoint)
            && other.mMaxDegree == this.mMaxDegree
            && other.mRetries == this.mRetries
            && other.mTtl.equals(this.mTtl)
            && other.mUpdatePolicy.equals(this.mUpdatePolicy)
            && other.mCleanUpAtInit == this.mCleanUpAtInit
            && other.mUpdateAtInit == this.mUpdateAtInit;
    }
}
