package com.amazon.gallery.thor.app;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;

/**
 * The type of the profile in the foreground: {@link #CHILD_PROFILE_TYPE} for a child's profile
 * (see {@link FreeTimeCommon}), {@link #DEFAULT_PROFILE_TYPE} otherwise.
 */
public class ProfileHelper {
    private static final String TAG = ProfileHelper.class.getName();

    public static final int DEFAULT_PROFILE_TYPE = 0;
    public static final int CHILD_PROFILE_TYPE = 7091;

    private final Context context;
    private final Logger logger;

    public ProfileHelper(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    public int getForegroundProfileType() {
        final FreeTimeCommon.ProfileState profileState = FreeTimeCommon.getUserTheme(context);
        logger.d(TAG, "Foreground profile: " + profileState);
        return profileState == FreeTimeCommon.ProfileState.ADULT ? DEFAULT_PROFILE_TYPE : CHILD_PROFILE_TYPE;
    }
}
