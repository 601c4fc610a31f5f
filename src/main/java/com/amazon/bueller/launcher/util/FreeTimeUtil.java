/*
 * Reads two device settings through the content resolver to answer whether a restricted profile
 * mode is active and whether a non-zero user id is recorded.
 */
package com.amazon.bueller.launcher.util;

import android.content.Context;
import android.provider.Settings;

public class FreeTimeUtil {

    static final String TAG = FreeTimeUtil.class.getSimpleName();

    public static boolean isInFreeTime(final Context context) {
        final String nonprofilestate = Settings.Secure.getString(context.getContentResolver(), "SAFEMODE_STATE");
        // The match ignores case, so "safemode" also counts; a missing setting (null) reports
        // false.
        if ((nonprofilestate != null) && ("SAFEMODE".equalsIgnoreCase(nonprofilestate))) {
            return true;
        }
        return false;
    }

    public static boolean isFreeTimeRebooted(final Context context) {
        // A missing setting reads as the default 0, which reports false.
        if (Settings.Global.getInt(context.getContentResolver(), "LAST_KNOWN_USER_ID", 0) != 0) {
            return true;
        }
        return false;
    }
}
