package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.metrics.SelectionMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a grouping of one or more TimelineSelections.
 *
 * For imported items, which may exist in more than 1 selection at which point they are considered
 * "shared", we will not be able to uniquely determine which selection these belong to.
 *
 * As a result, we must keep track of these imported items in their own selection and add them to the
 * selected set of all TimelineSelectionSources that are affected by that.
 *
 * This way, when adding or removing any individual selection source, those values will be taken into account.
 *
 * The selection count for the overall selection housed within a CommonTimelineSelection is the sum of all
 * unique selections + shared selections.
 *
 * Given that the number of contexts which could be stored into a shared selection is unlimited,
 * a null source will be used.
 */
public class CommonTimelineSelection<T> {

    public final CommonTimeline commonTimeline;
    public final ItemContextResolver<T> itemInfo;
    public final List<TimelineSelection<T>> uniqueSelections;
    public final TimelineSelection<T> sharedSelection;
    public final SelectionMetrics selectionMetrics;

    public CommonTimelineSelection(
            CommonTimeline commonTimeline,
            ItemContextResolver<T> itemInfo,
            int sharedTimelineItemCount,
            SelectionMetrics selectionMetrics) {
        this.commonTimeline = commonTimeline;
        this.itemInfo = itemInfo;
        this.selectionMetrics = selectionMetrics;
        this.uniqueSelections = new ArrayList<>();
        // The shared selection has a null source because any number of sources can share its
        // items; code that reads getSelectionSource must allow for null.
        this.sharedSelection = new TimelineSelection<>(null, sharedTimelineItemCount, selectionMetrics);
    }

    /*
     * Add a selection source to the existing selection.
     */
    public void addUniqueSelectionSource(TimelineSelectionSource<T> selectionSource) {

        TimelineSelection<T> uniqueSelection = getUniqueSelectionForSelectionSource(selectionSource);

        if (uniqueSelection != null) {
            uniqueSelection.updateSelectionSource(selectionSource);
        } else {
            // The new selection's total is the source's unique item count within this common
            // timeline.
            this.uniqueSelections.add(new TimelineSelection<T>(selectionSource, selectionSource.getUniqueItemsCount(this.commonTimeline), this.selectionMetrics));
        }
    }

    public void toggleTimelineSelection(TimelineSelectionSource<T> selectionSource) {

        TimelineSelection<T> uniqueSelection = getUniqueSelectionForSelectionSource(selectionSource);

        if (uniqueSelection == null) {
            return; // ignore the toggle request
        }

        // Read before the selection changes, so the number of items added can be worked out as the
        // difference afterwards.
        int originalSelectionTotal = uniqueSelection.getSelectedItemsCount() + sharedSelection.getSelectedItemsCount();

        if (isTimelineSelected(selectionSource)) {
            uniqueSelection.clearSelection();
            sharedSelection.clearSelection();
            // Reports the whole prior count as removed, unique and shared together.
            this.selectionMetrics.onMultipleItemsRemoved(originalSelectionTotal);
        } else {
            uniqueSelection.setFullySelected();
            // Selecting one source's timeline also fully selects the shared items, which affects
            // every other source in this group.
            sharedSelection.setFullySelected();

            int newSelectionTotal = uniqueSelection.getSelectedItemsCount() + sharedSelection.getSelectedItemsCount();
            // Only the items that were newly selected are reported. For example, 3 of 10 before
            // and 10 after reports 7.
            int itemsAdded = newSelectionTotal - originalSelectionTotal;

            this.selectionMetrics.onMultipleItemsAdded(itemsAdded);
        }
    }

    public void toggleItemSelection(T item) {

        if (itemInfo.isSharedItem(item)) {
            sharedSelection.toggleItemSelection(item);
        } else {
            TimelineSelection<T> timelineSelection = getUniqueSelectionForItem(item);
            // An item that matches no unique source is ignored without any error.
            if (timelineSelection != null) {
                timelineSelection.toggleItemSelection(item);
            }
        }
    }

    public void clearSelection() {
        this.sharedSelection.clearSelection();
        for (TimelineSelection<T> selection: this.uniqueSelections) {
            selection.clearSelection();
        }
    }

    public boolean isAnySelected() {
        for (TimelineSelection<T> selection: this.uniqueSelections) {
            if (selection.isAnySelected()) {
                return true;
            }
        }
        return this.sharedSelection.isAnySelected();
    }

    /*
     * If this selection contains two different selections from the same common timeline:
     * ex: Camera Uploads from April 2020, and Camera Uploads from April 3, 2020
     *
     * In this case, if either one of them is fully selected, then the timeline is considered to be fully selected.
     */
    public boolean isTimelineSelected(TimelineSelectionSource<T> selectionSource) {

        TimelineSelection<T> uniqueSelection = getUniqueSelectionForSelectionSource(selectionSource);

        if (uniqueSelection == null) {
            return false;
        }

        // An empty timeline never counts as selected, even though allItemsSelected may hold for
        // empty sets.
        if (uniqueSelection.numTotalItems() == 0 && this.sharedSelection.numTotalItems() == 0) {
            return false;
        }
        return uniqueSelection.allItemsSelected() && this.sharedSelection.allItemsSelected();
    }

    public boolean isItemSelected(T item) {
        if (itemInfo.isSharedItem(item)) {
            return this.sharedSelection.isItemSelected(item);
        } else {
            for (TimelineSelection<T> timelineSelection: uniqueSelections) {
                if (itemInfo.uniquelyMatches(item, timelineSelection.getSelectionSource()) &&
                        timelineSelection.isItemSelected(item)) {
                    return true;
                }
            }
            return false;
        }
    }

    public int getSelectedItemsCount() {
       int count = 0;
       for (TimelineSelection<T> uniqueSelection: this.uniqueSelections) {
           count += uniqueSelection.getSelectedItemsCount();
       }
       count += this.sharedSelection.getSelectedItemsCount();
       return count;
    }

    /**
     * Returns a copy, so callers cannot change the list, though the selections in it are the same
     * objects.
     */
    public List<TimelineSelection<T>> getUniqueSelections() {
        List<TimelineSelection<T>> selections = new ArrayList<>();
        selections.addAll(uniqueSelections);
        return selections;
    }

    public TimelineSelection<T> getSharedSelection() {
        return this.sharedSelection;
    }

    public final TimelineSelection<T> getUniqueSelectionForItem(T item) {
        for (TimelineSelection<T> uniqueSelection: this.uniqueSelections) {
            if (this.itemInfo.uniquelyMatches(item, uniqueSelection.getSelectionSource())) {
                return uniqueSelection;
            }
        }
        return null;
    }

    public TimelineSelection<T> getUniqueSelectionForSelectionSource(TimelineSelectionSource<T> selectionSource) {
        for (TimelineSelection<T> uniqueSelection: this.uniqueSelections) {
            // Sources are matched by the value of their id, not by identity. The shared selection
            // is not in this list, so its null source is never dereferenced here.
            if (uniqueSelection.getSelectionSource().getId() == selectionSource.getId()) {
                return uniqueSelection;
            }
        }
        return null;
    }

}
