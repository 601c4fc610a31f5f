package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.settings.Interval;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Cache expiration policy that uses a TTL to determine when the cached object should expire.
 */
public class OnFirstPolicy extends LocalPolicy {
    /**
     * Constructs a new OnFirstPolicy to use the specified TTL to determined when the cached object
     * expires.
     * @param interval The time to live to use.
     */
    public OnFirstPolicy(final Interval interval) {
        // LocalPolicy rejects a null interval before mTtl is set.
        super(interval);
    }

    @Override
    public boolean hasExpired(final TreatmentAssignment treatment) {
        if(treatment == null) {
            throw new IllegalArgumentException("treatment can't be null");
        }

        // Expiry counts from the last modification, not from creation. Example: modified at 1,000
        // ms with a 60,000 ms TTL expires at 61,000 ms. A null modification date would throw.
        final Date expiration = new Date(treatment.getDateModified().getTime()
                + mTtl.convertTo(TimeUnit.MILLISECONDS));
        // Strict comparison: at exactly the expiration millisecond the entry is still valid.
        return expiration.before(Calendar.getInstance().getTime());
    }
}
