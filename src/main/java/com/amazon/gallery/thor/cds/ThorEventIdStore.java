package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, per account, the id of the last metadata sync event that was handed on (the end time of
 * that sync), so the same sync is not reported twice.
 */
public class ThorEventIdStore {
    private static final String PREFERENCES_NAME = "thor_event_ids";

    private final SharedPreferences preferences;

    public ThorEventIdStore(final Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The id of the account's last event, or -1 when none was stored.
     */
    public long getLastEventId(final String accountId) {
        return preferences.getLong(accountId, -1L);
    }

    public void setLastEventId(final String accountId, final long eventId) {
        preferences.edit().putLong(accountId, eventId).apply();
    }
}
