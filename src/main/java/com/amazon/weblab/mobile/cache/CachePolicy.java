package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Abstract class defining expiration policies for the cached object and how the cached object can
 * be updated.
 */
public abstract class CachePolicy implements ICachePolicy {

    /**
     * Holds at most one listener; a second setListener call replaces the first rather than adding
     * to it.
     */
    public ICacheRefresher mCachePolicyListener;

    @Override
    public void setListener(final ICacheRefresher cachePolicyListener) {
        mCachePolicyListener = cachePolicyListener;
    }

    /**
     * Gets the listener used for notifying cache updates.
     * @return The listener used for notifying cache updates.
     */
    public ICacheRefresher getListener() {
        return mCachePolicyListener;
    }

    /**
     * Tests the CacheStrategy using the provided treatment and applies the
     * appropriate action
     *
     * @param treatment The treatment to check for expiration.
     */
    @Override
    public void applyPolicy(final TreatmentAssignment treatment) {

        // Read once so the null check and the refresh call see the same listener.
        final ICacheRefresher listener = getListener();

        // The listener is checked first, so with no listener hasExpired is never called and a null
        // treatment does not throw.
        if(listener != null && hasExpired(treatment)) {
            listener.refresh();
        }
    }

    /**
     * Determines whether the provided treatment has expired.
     *
     * @param treatment The treatment to verify.
     * @return False if the treatment hasn't expired, true if it has.
     */
    public abstract boolean hasExpired(TreatmentAssignment treatment);
}
