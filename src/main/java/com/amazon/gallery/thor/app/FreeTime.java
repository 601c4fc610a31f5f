package com.amazon.gallery.thor.app;

import android.content.Context;
import android.os.UserManager;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;

/**
 * The current user's child profile, if any (see {@link FreeTimeCommon}). The profile is read
 * anew on each call, since the user may switch profiles while the app runs.
 */
public class FreeTime {
    private final Context context;
    private final TagDao tagDao;
    private final Profiler profiler;
    private final UiReadyExecutor uiReadyExecutor;

    public FreeTime(Context context, TagDao tagDao, Profiler profiler, UiReadyExecutor uiReadyExecutor) {
        this.context = context;
        this.tagDao = tagDao;
        this.profiler = profiler;
        this.uiReadyExecutor = uiReadyExecutor;
    }

    /**
     * Child profiles exist only where the device has more than one user.
     */
    public boolean isFreeTimeFeatureEnabled() {
        return UserManager.supportsMultipleUsers();
    }

    public boolean isFreeTime() {
        return FreeTimeCommon.getUserTheme(context) == FreeTimeCommon.ProfileState.FREETIME;
    }

    public boolean isTeenOrTweenTime() {
        return FreeTimeCommon.getUserTheme(context) == FreeTimeCommon.ProfileState.TEEN;
    }
}
