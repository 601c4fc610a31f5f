package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Calendar;

/**
 * Cache expiration policy that determines the expiration date based on the treatment. 
 * If the expiration date has passed the cache will be updated.
 */
public class AutoPolicy extends CachePolicy {

    @Override
    public boolean hasExpired(TreatmentAssignment treatment) {

        if(treatment == null) {
            throw new IllegalArgumentException("treatment can't be null");
        }

        // Expiry is strict: a suggested expiration equal to the current millisecond has not
        // expired yet. A null suggested expiration would throw here.
        return treatment.getSuggestedExpiration().before(Calendar.getInstance().getTime());
    }

}
