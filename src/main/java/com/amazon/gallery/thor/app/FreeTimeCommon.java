package com.amazon.gallery.thor.app;

import android.content.Context;
import android.os.Bundle;
import android.os.UserManager;

/**
 * The kind of profile the device's current user has. A child's profile is a user whose accounts
 * are managed for them, so it may not change its accounts; a FreeTime (young child) profile may
 * not install apps either, a teen profile may.
 */
public final class FreeTimeCommon {

    public enum ProfileState {
        FREETIME,
        TEEN,
        ADULT
    }

    private FreeTimeCommon() {
    }

    public static ProfileState getUserTheme(final Context context) {
        final UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (userManager != null) {
            final Bundle restrictions = userManager.getUserRestrictions();
            if (restrictions != null && restrictions.getBoolean(UserManager.DISALLOW_MODIFY_ACCOUNTS, false)) {
                return restrictions.getBoolean(UserManager.DISALLOW_INSTALL_APPS, false)
                        ? ProfileState.FREETIME : ProfileState.TEEN;
            }
        }
        return ProfileState.ADULT;
    }
}
