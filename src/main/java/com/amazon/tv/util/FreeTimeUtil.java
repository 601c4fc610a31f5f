/*
 * Reads two system settings through the given Context: a secure string compared with "SAFEMODE"
 * ignoring case, and a global integer tested for non-zero. Both methods are static and keep no
 * state.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.provider.Settings;

public class FreeTimeUtil {

    /**
     * Package-visible so that FreeTimeCompletionReceiver can log under the same tag.
     */
    static final String TAG = FreeTimeUtil.class.getSimpleName();
    private static Boolean sFreeTimeInstalled = null;

    /**
     * Checking whether device is in Free Time or not.
     *
     * @return true if device is in Free Time Mode, false otherwise.
     */
    public static boolean isInFreeTime(Context context) {
        boolean isInFreeTime = false;
        String freeTimeMode = Settings.Secure
                .getString(context.getContentResolver(), "SAFEMODE_STATE");

        // A missing setting reads as null and yields false.
        if (freeTimeMode != null && "SAFEMODE".equalsIgnoreCase(freeTimeMode)) {
            isInFreeTime = true;
        }
        return isInFreeTime;
    }

    /**
     * Checks whether the device was rebooted by Free Time.
     *
     * @return true if device was rebooted by free-time, false otherwise.
     */
    public static boolean isFreeTimeRebooted(Context context) {
        final String key = "LAST_KNOWN_USER_ID";
        // An absent setting defaults to 0, so only a stored non-zero value returns true.
        return Settings.Global.getInt(context.getContentResolver(), key, 0) != 0;
    }
}
