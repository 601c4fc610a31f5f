/*
 * Holds a length of time as a value plus a TimeUnit and converts it to seconds or minutes through
 * TimeUnit. Equality and hashing use both fields, so the same amount expressed in different units
 * counts as different.
 */
package com.amazon.gallery.thor.util;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A timed duration made of a value and a time unit.
 */
public class Duration {
    public final long value;

    public final TimeUnit timeUnit;

    public Duration(long value, TimeUnit timeUnit) {
        this.value = value;
        this.timeUnit = timeUnit;
    }

    public long toSeconds() {
        // TimeUnit conversion truncates toward zero and saturates at Long.MAX_VALUE or
        // Long.MIN_VALUE on overflow.
        return this.timeUnit.toSeconds(this.value);
    }

    public long toMinutes() {
        // Truncates as well, so 90 SECONDS gives 1 minute.
        return this.timeUnit.toMinutes(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || Duration.class != obj.getClass()) {
            return false;
        }

        Duration duration = (Duration) obj;
        // Units are compared as given, so 60 SECONDS does not equal 1 MINUTES.
        return this.value == duration.value && this.timeUnit == duration.timeUnit;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(this.value, this.timeUnit);
    }
}
