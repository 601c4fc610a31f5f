package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.metrics.SelectionMetrics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Flat selection of items in insertion order, with an optional max limit and a single-selection
 * mode.
 */
public class SelectionTracker<T> implements SelectionState<T> {

    public final GlobalBusHelper globalBusHelper;

    // Max number of items allowed to be selected
    public int maxItemsLimit = 0;

    // Min number of items which is allowed in order to be selected
    public int minItemsLimit = 0;

    // All the items that are selected.
    public LinkedHashSet<T> itemSet;

    // Single selection flag
    public boolean isSingleSelectionEnabled = false;

    // Used to track all the performance metrics of selection
    public final SelectionMetrics selectionMetrics;

    public SelectionTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        itemSet = new LinkedHashSet<T>();
        selectionMetrics = new SelectionMetrics(profiler);
        this.globalBusHelper = globalBusHelper;
    }

    /**
     * Toggles the selection of an item.
     * @param item The associated media item.
     * @param position item position, the position is then used to notify listeners.
     */
    public void toggleItemSelection(T item, int position) {
        // handling the case when only one item selection is allowed at a time
        if (isSingleSelectionEnabled) {
            toggleSingleSelectionItem(item, position);
            return;
        }

        // handling the case when max limit is set & that limit is reached and user
        // is still trying to select an item
        if (maxItemsLimit > 0 && !itemSet.contains(item) && itemSet.size() >= maxItemsLimit) {
            // A max of 0 or less means no limit. Deselecting is still allowed at the limit, so
            // only a new item is rejected; no change event is published.
            globalBusHelper.publish(new ItemSelectionMaxLimitExceedEvent());
            return;
        }

        if (itemSet.contains(item)) {
            itemSet.remove(item);
            selectionMetrics().onSingleItemRemoved();
        } else {
            itemSet.add(item);
            selectionMetrics().onSingleItemAdded();
        }
        notifyItemSelectionChanged(position);
    }

    public void toggleSingleSelectionItem(T item, int position) {
        // Clearing first keeps at most one item selected. Clicking the selected item again
        // re-selects it rather than deselecting it.
        clearSelection();

        itemSet.add(item);
        selectionMetrics().onSingleItemAdded();

        notifyItemSelectionChanged(position);
    }

    public void clearSelection() {
        itemSet.clear();
        globalBusHelper.publish(new SelectionChangedEvent());
    }

    @Override
    public boolean isItemSelected(T item) {
        return itemSet.contains(item);
    }

    @Override
    public List<T> getSelectedItems() {
        return new ArrayList<T>(itemSet);
    }

    public void setSelectedItems(List<T> items) {
        // Replaces the set rather than clearing it, so any list returned earlier by
        // getSelectedItems is unaffected; duplicates in items collapse.
        itemSet = new LinkedHashSet<T>();
        itemSet.addAll(items);
        globalBusHelper.publish(new SelectionChangedEvent());
    }

    @Override
    public int getSelectedItemsCount() {
        return itemSet.size();
    }

    @Override
    public boolean isAnySelected() {
        return !itemSet.isEmpty();
    }

    /**
     * Fires an event to notify that selection has changed.
     */
    public void notifyItemSelectionChanged(int position) {
        // Position -1 means no single position, so listeners get a change event with no position
        // and should refresh everything.
        if (position == -1) {
            globalBusHelper.publish(new ItemChangeEvent());
        } else {
            globalBusHelper.publish(new ItemChangeEvent(position));
        }
        globalBusHelper.publish(new SelectionChangedEvent());
    }

    public SelectionMetrics selectionMetrics() {
        return selectionMetrics;
    }

    public void setMaxItemsLimit(int maxItemsLimit) {
        this.maxItemsLimit = maxItemsLimit;
    }

    public int getMaxItemsLimit() {
        return maxItemsLimit;
    }

    public void setMinItemsLimit(int minItemsLimit) {
        this.minItemsLimit = minItemsLimit;
    }

    public int getMinItemsLimit() {
        return minItemsLimit;
    }

    public boolean isSingleSelectionEnabled() {
        return isSingleSelectionEnabled;
    }

    public void setSingleSelectionEnabled(boolean singleSelectionEnabled) {
        isSingleSelectionEnabled = singleSelectionEnabled;
    }
}
