package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Decides when a cached treatment is stale and asks the listener to refresh it.
 */
public interface ICachePolicy {
    void applyPolicy(TreatmentAssignment treatment);

    void setListener(ICacheRefresher cachePolicyListener);
}
