package com.amazon.weblab.mobile.settings;

import java.util.concurrent.TimeUnit;

/**
 * This class defines a time interval value.
 */
public class Interval {
    
    /**
     * The duration value in milliseconds.
     */
    public long durationInMillis = 0;
    
    /**
     * Class constructor specifying the duration and unit of measure.
     * 
     * @param duration The duration value.
     * @param unit The duration unit of measure.
     */
    public Interval(long duration, TimeUnit unit) {
        // A zero duration is accepted; only negative values are rejected.
        if (duration < 0) {
            throw new IllegalArgumentException("duration can't be less than 0.");
        }
        
        if (unit == null) {
            throw new IllegalArgumentException("unit can't be null.");
        }
        
        // Stored in milliseconds, so sub-millisecond units truncate: 1500 microseconds becomes 1
        // ms, and TimeUnit saturates at Long.MAX_VALUE on overflow.
        durationInMillis = unit.toMillis(duration);
    }
    
    /**
     * Converts the time interval to the specified unit of measure.
     * 
     * @param unit The destination unit of measure.
     * @return The time interval value in the specified unit of measure.
     */
    public long convertTo(TimeUnit unit) {
        // Conversion truncates toward zero, so 90000 ms in MINUTES gives 1.
        return unit.convert(durationInMillis, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Returns the time interval string with the specified unit of measure.
     * 
     * @param unit The unit of measure.
     * @return The time interval string.
     */
    public String toString(TimeUnit unit) {
        // Produces text such as "1440 minutes" for the default TTL.
        String durationStr = String.format("%d %s", convertTo(unit), unit.toString().toLowerCase());
        
        return durationStr;
    }

    /**
     * Returns the time interval string in minutes.
     * 
     * @return The time interval string in minutes.
     */
    @Override
    public String toString() {
        return toString(TimeUnit.MINUTES);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high 32 bits into the low ones, the usual hash for a long value.
        result = prime * result + (int) (durationInMillis ^ (durationInMillis >>> 32));
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Interval)) {
            return false;
        }
        
        Interval other = (Interval) o;
        
        // Intervals built from different units compare equal when their millisecond totals match,
        // e.g. 60 SECONDS and 1 MINUTES.
        return other.durationInMillis == durationInMillis;
    }
}
