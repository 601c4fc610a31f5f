/*
 * Keeps one user id in a multi-process SharedPreferences file under a key read from a string
 * resource, plus a cached copy in memory. readValue loads the stored id into the cache, setUserId
 * updates both, and getUserId only returns the cache, so it gives an empty string until one of
 * those has run.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.amazon.bueller.photos.R;

public class UserIdPreference {

    private static final String TAG = UserIdPreference.class.getName();

    private String userIdKey = "";

    protected SharedPreferences sharedPreferences;

    private String userId = "";
    private final Context context;

    /**
     * This class is responsible for reading/writing to a shared preference object for the userId.
     */
    public UserIdPreference(Context context) {
        this.context = context;
        sharedPreferences = this.context.getSharedPreferences(
                "com.amazon.bueller.photos.USER_ID_PREFERENCE",
                Context.MODE_MULTI_PROCESS);
        userIdKey = context.getString(R.string.user_id_key);
    }

    public final void readValue() {
        // The read may touch disk, so StrictMode is relaxed for the call and the caller's policy
        // is put back afterward.
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        userId = sharedPreferences.getString(userIdKey, "");

        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Clears only the stored id; the cached userId keeps its value until the next readValue.
     */
    public final void resetValues() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(userIdKey, "");
        editor.apply();
    }

    public final void setUserId(final String userId) {
        // Null or empty ids are ignored, leaving both the cache and the stored value unchanged.
        if (userId != null && !userId.isEmpty()) {
            this.userId = userId;
            sharedPreferences.edit().putString(userIdKey, userId).apply();
        }
    }

    public final String getUserId() {
        return userId;
    }
}
