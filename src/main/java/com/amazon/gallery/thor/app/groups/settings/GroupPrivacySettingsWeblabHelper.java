/*
 * Exposes a feature check that returns false on every call; its constructor only builds a
 * ComponentProfiler for this class from the given profiler.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

public class GroupPrivacySettingsWeblabHelper {

    public GroupPrivacySettingsWeblabHelper(WeblabManager weblabManager, Profiler profiler) {
        new ComponentProfiler(profiler, GroupPrivacySettingsWeblabHelper.class);
    }

    public boolean isWebLabEnabled() {
        return false;
    }
}
