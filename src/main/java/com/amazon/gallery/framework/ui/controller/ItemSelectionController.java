/*
 * Manages multi-item selection through a context bar. A long click while the bar is inactive
 * selects the item, opens the bar and records the start of organizing. Clicks toggle items only
 * while the bar is active. When the CONTEXT_BAR feature is disabled, neither path changes the
 * selection.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.metrics.SelectionMetrics;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

/**
 * Provides selection and context bar control based differentially on the view.
 * @param <T> The object contained in the view
 */
public class ItemSelectionController<T extends GalleryItem> implements ViewController<T> {
    public final SelectionTracker<T> selectionTracker;
    public final ContextBar<T> contextBar;
    public final SelectionMetrics selectionMetrics;
    /**
     * When true, deselecting the last selected item hides the context bar.
     */
    public final boolean closesOnNoSelection;

    public ItemSelectionController(ContextBar<T> contextBar,
                                   SelectionTracker<T> selectionTracker,
                                   Profiler profiler,
                                   boolean closesOnNoSelection) {
        this.contextBar = contextBar;
        this.selectionTracker = selectionTracker;
        this.selectionMetrics = new SelectionMetrics(profiler);
        this.closesOnNoSelection = closesOnNoSelection;
    }

    @Override
    public boolean onClick(View view, T item, int position, int mediaPosition) {
        if (!FeatureManager.isFeatureEnabled(Features.CONTEXT_BAR)) {
            return false;
        }
        // Returning false while the bar is inactive leaves the click for later controllers in a
        // composite chain, such as navigation.
        if (!contextBar.isContextBarActive()) {
            return false;
        }

        // In single-selection mode, a click on the already selected item is not consumed, so it
        // cannot be deselected this way.
        if (selectionTracker.isSingleSelectionEnabled() && selectionTracker.isItemSelected(item)) {
            return false;
        }

        selectionTracker.toggleItemSelection(item, mediaPosition);

        // hide context bar if no items are selected
        if (!selectionTracker.isAnySelected() && closesOnNoSelection) {
            contextBar.hide();
        }

        return true;
    }

    @Override
    // TODO: Fix unused parameters
    public boolean onLongClick(View view, T item, int position, int mediaPosition) {
        // Long clicks are consumed even when nothing changes, so later controllers in a composite
        // chain never receive them.
        if (FeatureManager.isFeatureEnabled(Features.CONTEXT_BAR) && !contextBar.isContextBarActive()) {
            selectionTracker.toggleItemSelection(item, mediaPosition);
            contextBar.show();
            selectionMetrics.onStartOrganize(true);
        }
        return true;
    }

    public SelectionMetrics selectionMetrics() {
        return selectionMetrics;
    }
}
