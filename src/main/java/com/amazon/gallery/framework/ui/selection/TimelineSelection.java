package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.metrics.SelectionMetrics;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Selection within one timeline section. Counts come from numItems and one of the two sets, so
 * numItems must match the section size.
 */
public class TimelineSelection<T> {

    public final LinkedHashSet<T> inclusionItemSet;
    public final Set<T> exclusionItemSet;
    public SelectionMode selectionMode;
    public int numItems;
    public TimelineSelectionSource<T> selectionSource;
    public final SelectionMetrics selectionMetrics;

    public TimelineSelection(TimelineSelectionSource<T> timelineSelectionSource, int numberOfItems, SelectionMetrics selectionMetrics) {
        this.selectionSource = timelineSelectionSource;
        numItems = numberOfItems;
        this.selectionMetrics = selectionMetrics;
        selectionMode = SelectionMode.FullyUnselected;

        // Maintain insertion order
        inclusionItemSet = new LinkedHashSet<T>();
        exclusionItemSet = new HashSet<T>();
    }

    public void updateSelectionSource(TimelineSelectionSource<T> selectionSource) {
        this.selectionSource = selectionSource;
    }

    public void toggleItemSelection(T item) {
        // Toggling in a full mode starts the opposite set; in a partial mode it flips membership
        // in the current set.
        switch (selectionMode) {
            case FullyUnselected:
                // Nothing was selected until now, so this item becomes the first inclusion item.
                inclusionItemSet.add(item);
                selectionMode = SelectionMode.PartiallySelected;

                selectionMetrics.onSingleItemAdded();
                break;
            case FullySelected:
                // Given all items were selected up until now, we now have a list of 1 exclusion item.
                exclusionItemSet.add(item);
                selectionMode = SelectionMode.PartiallyUnselected;

                selectionMetrics.onSingleItemRemoved();
                break;
            case PartiallySelected:
                // Only inclusion items count exclusively towards selection state
                if (inclusionItemSet.contains(item)) {
                    inclusionItemSet.remove(item);

                    selectionMetrics.onSingleItemRemoved();
                } else {
                    inclusionItemSet.add(item);

                    selectionMetrics.onSingleItemAdded();
                }
                break;
            case PartiallyUnselected:
                // Only exclusion items count exclusively towards selection state.
                if (exclusionItemSet.contains(item)) {
                    exclusionItemSet.remove(item);

                    selectionMetrics.onSingleItemAdded();
                } else {
                    exclusionItemSet.add(item);

                    selectionMetrics.onSingleItemRemoved();
                }
                break;
        }
        // we need to update our selection mode based on how many items we've toggled
        if (selectionMode == SelectionMode.PartiallySelected) {
            // Example: numItems 3 with inclusion {a,b,c} becomes FullySelected. The inclusion set
            // is not cleared here, but isItemSelected then ignores it.
            if (inclusionItemSet.size() == numItems) {
                // this could happen if the user selected all items
                selectionMode = SelectionMode.FullySelected;
            } else if (inclusionItemSet.isEmpty()) {
                // This could happen if the user deselected all items
                selectionMode = SelectionMode.FullyUnselected;
            }
        } else if (selectionMode == SelectionMode.PartiallyUnselected) {
            // Excluding every item collapses to FullyUnselected and empties both sets, so later
            // toggles start from an empty inclusion set.
            if (exclusionItemSet.size() == numItems) {
                // If all items were excluded, nothing is selected anymore
                inclusionItemSet.clear();
                exclusionItemSet.clear();
                selectionMode = SelectionMode.FullyUnselected;
            } else if (exclusionItemSet.isEmpty()) {
                // If we cleared all exclusion items, this section is now fully selected.
                selectionMode = SelectionMode.FullySelected;
            }
        }
    }

    public void clearSelection() {
        inclusionItemSet.clear();
        exclusionItemSet.clear();
        selectionMode = SelectionMode.FullyUnselected;
    }

    public void setFullySelected() {
        inclusionItemSet.clear();
        exclusionItemSet.clear();
        selectionMode = SelectionMode.FullySelected;
    }

    /**
     * Returns whether or not an item is selected.
     * @param item The associated item.
     */
    public boolean isItemSelected(T item) {
        boolean isSelected = false;
        switch (selectionMode) {
            case FullySelected:
                isSelected = true;
                break;
            case FullyUnselected:
                isSelected = false;
                break;
            case PartiallySelected:
                isSelected = inclusionItemSet.contains(item);
                break;
            case PartiallyUnselected:
                isSelected = !exclusionItemSet.contains(item);
                break;
        }

        return isSelected;
    }

    public int getSelectedItemsCount() {
        switch (selectionMode) {
            case FullyUnselected:
                return 0;
            case FullySelected:
                return numItems;
            case PartiallySelected:
                return inclusionItemSet.size();
            case PartiallyUnselected:
                // Example: numItems 10 with 3 exclusions gives 7. This goes negative if numItems
                // shrinks below the exclusion count.
                return numItems - exclusionItemSet.size();
        }
        // Reached only if selectionMode is null, because every enum value returns above.
        return -1;
    }

    /**
     * Used to determine the number of items for this timeline.
     * @return The number of items in this timeline.
     */
    public int numTotalItems() {
        return numItems;
    }

    public void setNumTotalItems(int numTotalItems) {
        numItems = numTotalItems;
    }

    public TimelineSelectionSource<T> getSelectionSource() {
        return selectionSource;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public boolean allItemsSelected() {
        // An empty section counts as all selected, whatever the mode.
        return numItems == 0 || (selectionMode == SelectionMode.FullySelected);
    }

    public boolean isAnySelected() {
        // An empty section never counts as having a selection.
        return numItems > 0 && (selectionMode != SelectionMode.FullyUnselected);
    }

    /**
     * Returns the inclusion items that are not in the exclusion set.
     */
    public Set<T> getItemSet() {
        // In PartiallyUnselected or FullySelected mode the inclusion set may be empty, so this
        // does not list every selected item.
        Set<T> selectedItems = new LinkedHashSet<T>();
        selectedItems.addAll(inclusionItemSet);
        selectedItems.removeAll(exclusionItemSet);
        return selectedItems;
    }

    public Set<T> getExclusionItemSet() {
        return exclusionItemSet;
    }
}
