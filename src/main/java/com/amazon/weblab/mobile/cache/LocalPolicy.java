package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.settings.Interval;

/**
 * Local policy that uses a TTL to determine when the cache will expire.
 */
public abstract class LocalPolicy extends CachePolicy {
    public Interval mTtl;

    /**
     * Constructs a new local policy to use the specified TTL to determine when the cached object
     * expires.
     *
     * @param ttl The time to live to use.
     */
    public LocalPolicy(final Interval ttl){
        // Rejected here so subclasses can use mTtl without a null check.
        if(ttl == null) {
            throw new IllegalArgumentException("ttl can't be null.");
        }

        mTtl = ttl;
    }
}
