/*
 * Adds cloud media to the family archive through the confirmation flow of FamilyAction, and keeps
 * a small prompt counter in SharedPreferences. showPrompt and incrementPromptCount share the key
 * auto_family_archive_prompt, and showPrompt also reads auto_family_archive_key; the counter only
 * moves while it is at most 1.
 */
package com.amazon.gallery.framework.gallery.actions.family;

import android.app.Activity;
import android.content.SharedPreferences;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.family.FamilyMetricsHelper;
import com.amazon.gallery.framework.gallery.actions.ActionMetricsHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

import javax.inject.Inject;

/**
 * An action for setting the add to family archive status of media.
 */
public class FamilyAddAction extends FamilyAction {

    @Inject
    public FamilyAddAction(Activity activity, NetworkConnectivity networkConnectivity,
            Profiler metricsProfiler) {

        super(activity, networkConnectivity, metricsProfiler, R.string.adrive_gallery_family_add_action);
    }

    @Override
    public boolean isValid(MediaItem item) {
        // Qualifies only cloud items that are not hidden and whose family archive owner equals -1.
        return MediaItemUtil.isCloudMediaItem(item) && !item.isHidden() && item.getFamilyArchiveOwner() == -1;
    }

    @Override
    public void recordOnActionMetrics(final List<MediaItem> selection) {
        ActionMetricsHelper.trackActionStart(componentProfiler,
                ActionMetricsHelper.MetricsEvent.AddToFamilyVault, selection);
    }

    /**
     * True only when the auto_family_archive_key flag is unset or false and the counter is exactly
     * 1: a counter of 0 gives false, 1 gives true and 2 gives false.
     */
    public static boolean showPrompt(SharedPreferences preferences) {
        boolean performedAction = preferences.getBoolean("auto_family_archive_key", false);
        int promptCount = preferences.getInt("auto_family_archive_prompt", 0);
        return !performedAction && promptCount == 1;
    }

    public static void incrementPromptCount(SharedPreferences preferences, int delta) {
        int promptCount = preferences.getInt("auto_family_archive_prompt", 0);

        // limit to 2 prompts: 0 (default) and 1
        if (promptCount <= 1) {
            // With delta 1, the counter goes from 0 to 1 to 2 and then stays at 2, since 2 fails
            // the check above; apply() updates the in-memory preferences at once and writes to
            // disk in the background.
            preferences.edit()
                    .putInt("auto_family_archive_prompt", promptCount + delta)
                    .apply();
        }
    }

    @Override
    public Action getAction() {
        return Action.ADD;
    }

    @Override
    public String getMessage() {
        return activity.getString(R.string.adrive_gallery_family_add_action_message);
    }

    @Override
    public FamilyMetricsHelper.MetricsEvent getMetricEvent() {
        return FamilyMetricsHelper.MetricsEvent.ManualAddToArchive;
    }
}
