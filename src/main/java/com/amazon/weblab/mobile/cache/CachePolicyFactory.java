package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.settings.Interval;
import com.amazon.weblab.mobile.settings.MobileWeblabCachePolicyType;

/**
 * Makes the cache policy of a configured type: none, expiry a fixed time after the first fetch, or
 * the expiry the service suggests.
 */
public final class CachePolicyFactory {
    private CachePolicyFactory() {
    }

    public static ICachePolicy createCachePolicy(MobileWeblabCachePolicyType type, Interval ttl) {
        switch (type) {
            case DISABLED:
                return new DisabledPolicy();
            case ON_FIRST:
                return new OnFirstPolicy(ttl);
            case AUTO:
                return new AutoPolicy();
            default:
                throw new IllegalArgumentException("Unknown cache policy type " + type);
        }
    }
}
