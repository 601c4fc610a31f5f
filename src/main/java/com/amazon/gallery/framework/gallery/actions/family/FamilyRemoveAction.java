/*
 * Removes media from the family archive through the confirmation flow of FamilyAction, supplying
 * the REMOVE value, its message and its metric event.
 */
package com.amazon.gallery.framework.gallery.actions.family;

import android.app.Activity;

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
 * An action for setting the remove from family archive status of media.
 */
public class FamilyRemoveAction extends FamilyAction {

    @Inject
    public FamilyRemoveAction(Activity activity, NetworkConnectivity networkConnectivity,
            Profiler metricsProfiler) {
        super(activity, networkConnectivity, metricsProfiler, R.string.adrive_gallery_family_remove_action);
    }

    @Override
    public boolean isValid(MediaItem item) {
        // Qualifies cloud items whose archive owner equals the id returned by
        // familyPrefs.getSelfId(), so an item with any other owner value fails. Hidden items are
        // not checked here, but canExecute in FamilyAction still rejects them.
        return MediaItemUtil.isCloudMediaItem(item) && item.getFamilyArchiveOwner() == familyPrefs.getSelfId();
    }

    @Override
    public void recordOnActionMetrics(final List<MediaItem> selection) {
        // Starts the RemoveFromFamilyVault event on the inherited component profiler with the
        // whole selection.
        ActionMetricsHelper.trackActionStart(componentProfiler,
                ActionMetricsHelper.MetricsEvent.RemoveFromFamilyVault, selection);
    }

    @Override
    public Action getAction() {
        return Action.REMOVE;
    }

    @Override
    public String getMessage() {
        return activity.getString(R.string.adrive_gallery_family_remove_action_message);
    }

    @Override
    public FamilyMetricsHelper.MetricsEvent getMetricEvent() {
        return FamilyMetricsHelper.MetricsEvent.RemovedFromArchive;
    }
}
