/*
 * Extends item selection so whole timeline entries can be toggled at once through the
 * timeline-aware tracker. A long press on a timeline starts a selection and shows the context bar.
 * While the bar is active, later taps toggle entire entries. The bar hides when the selection
 * empties and closesOnNoSelection is set.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.ui.selection.CommonTimeline;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;

/**
 * Item selection controller that also toggles the selection of whole timeline entries.
 */
public class TimelineSelectionController<T extends GalleryItem & Persistable> extends ItemSelectionController<T> implements TimelineViewController<T> {
    /**
     * These are the same objects handed to the superclass, kept here with their timeline-specific
     * types so toggleTimelineSelection can be reached.
     */
    public final ContextBar<T> contextBar;
    public final TimelineSelectionTracker<T> selectionTracker;

    public TimelineSelectionController(
            ContextBar<T> contextBar,
            TimelineSelectionTracker<T> selectionTracker,
            Profiler profiler,
            boolean closesOnNoSelection) {

        super(contextBar, selectionTracker, profiler, closesOnNoSelection);
        this.contextBar = contextBar;
        this.selectionTracker = selectionTracker;
    }

    @Override
    public boolean onTimelineClick(View view, TimelineSelectionSource<T> source, TimelineEntry<T> timelineEntry, int transactionId) {
        if (!contextBar.isContextBarActive()) { return false; }
        // In single-selection mode, whole-timeline toggles are refused and the tap is left
        // unconsumed.
        if (selectionTracker.isSingleSelectionEnabled()) { return false; }

        selectionTracker.toggleTimelineSelection(source, CommonTimeline.fromTimelineEntry(timelineEntry), transactionId);

        if (!selectionTracker.isAnySelected() && closesOnNoSelection) {
            contextBar.hide();
        }

        return true;
    }

    @Override
    public boolean onTimelineLongClick(View view, TimelineSelectionSource<T> source, TimelineEntry<T> timelineEntry, int transactionId) {

        // Start a selection unless the context bar feature is on and the bar is already active
        if (!FeatureManager.isFeatureEnabled(Features.CONTEXT_BAR) || !contextBar.isContextBarActive()) {
            // With the feature off, this runs on every long press. A second long press on the same
            // entry therefore toggles it back while the bar stays shown.
            selectionTracker.toggleTimelineSelection(source, CommonTimeline.fromTimelineEntry(timelineEntry), transactionId);

            contextBar.show();

            selectionMetrics().onStartOrganize(true);
        }

        // The long press is consumed even when nothing was changed.
        return true;
    }
}
