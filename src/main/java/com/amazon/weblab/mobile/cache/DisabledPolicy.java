package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Null cache policy entry that does nothing.
 */
public class DisabledPolicy implements ICachePolicy {

    /**
     * Ignores the treatment entirely, so a null treatment is accepted here, unlike the CachePolicy
     * subclasses.
     */
    @Override
    public void applyPolicy(final TreatmentAssignment treatment) {
        // Do nothing, caching has been disabled.
    }

    /**
     * The listener is dropped, so refresh is never called through this policy.
     */
    @Override
    public void setListener(final ICacheRefresher cachePolicyListener) {
        // Do nothing, caching has been disabled.
    }

}
