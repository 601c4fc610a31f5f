// Stand-in for the device OS's multiple-profile support: this device has one profile, the current user.
package com.amazon.android.os;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;

public final class MultipleProfileHelper {
    private static final int PER_USER_RANGE = 100000;

    private MultipleProfileHelper() {
    }

    /** Binds as the given profile; only the current user's profile exists. */
    public static boolean bindServiceOfProfile(Context context, Intent intent, ServiceConnection connection, int flags, int profileId) {
        if (profileId != Process.myUid() / PER_USER_RANGE) {
            return false;
        }
        return context.bindService(intent, connection, flags);
    }
}
