/*
 * Persists the acquired status under "acquired_status" as the enum's name. "acquired_time" is kept
 * only while the status is ACQUIRED, and "last_determined_acquired_status_time" is written on
 * every set. Each setter writes its keys through one editor and applies them asynchronously, and
 * getters read the same keys back.
 */
package com.amazon.gallery.thor.util;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * All shared preference operations related to determining customer acquired status
 */
public class DetermineCustomerStatusSharedPreferences {
    @Inject
    public SharedPreferences accountPreferences;

    public DetermineCustomerStatus.AcquiredStatus getCustomerAcquiredStatus() {
        // A missing key defaults to UNKNOWN; a stored string that matches no enum name makes
        // valueOf throw IllegalArgumentException.
        final String acquiredStatusString = accountPreferences.getString("acquired_status", DetermineCustomerStatus.AcquiredStatus.UNKNOWN.name());
        return DetermineCustomerStatus.AcquiredStatus.valueOf(acquiredStatusString);
    }

    public void setCustomerAcquired(final long currentTimeMillis) {
        accountPreferences
                .edit()
                .putString("acquired_status", DetermineCustomerStatus.AcquiredStatus.ACQUIRED.name())
                .putLong("acquired_time", currentTimeMillis)
                .putLong("last_determined_acquired_status_time", currentTimeMillis)
                .apply();
    }

    public void setCustomerNotAcquired(final long currentTimeMillis) {
        // Removing acquired_time keeps it present only while the status is ACQUIRED.
        accountPreferences
                .edit()
                .putString("acquired_status", DetermineCustomerStatus.AcquiredStatus.NOT_ACQUIRED.name())
                .remove("acquired_time")
                .putLong("last_determined_acquired_status_time", currentTimeMillis)
                .apply();
    }

    public void setCustomerUnknownAcquired(final long currentTimeMillis) {
        // Stored like NOT_ACQUIRED, so an unknown result still counts as a fresh determination.
        accountPreferences
                .edit()
                .putString("acquired_status", DetermineCustomerStatus.AcquiredStatus.UNKNOWN.name())
                .remove("acquired_time")
                .putLong("last_determined_acquired_status_time", currentTimeMillis)
                .apply();
    }

    public long getLastTimeCustomerStatusDetermined() {
        // Yields 0 when the status was never determined, which isCustomerStatusFresh then treats
        // as the epoch.
        return accountPreferences.getLong("last_determined_acquired_status_time", 0L);
    }
}
