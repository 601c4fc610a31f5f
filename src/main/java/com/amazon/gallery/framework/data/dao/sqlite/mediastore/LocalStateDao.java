package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state of the device's media store sync: the time of the newest media store item the
 * gallery holds.
 */
public class LocalStateDao {
    private static final String PREFERENCES_NAME = "com.amazon.gallery.LOCAL_STATE";
    private static final String LAST_SYNC_TIME_KEY = "media_store_last_date_added";

    private final SharedPreferences preferences;

    public LocalStateDao(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the date added (ms) of the newest media store item synced, 0 when none
     */
    public long getLastSyncTime() {
        return preferences.getLong(LAST_SYNC_TIME_KEY, 0L);
    }

    public void setLastSyncTime(long dateAddedMs) {
        preferences.edit().putLong(LAST_SYNC_TIME_KEY, dateAddedMs).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
