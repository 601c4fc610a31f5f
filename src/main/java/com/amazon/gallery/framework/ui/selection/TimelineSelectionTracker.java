package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.tags.Tag;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Tracks selection per timeline rather than per item, so whole timelines can be selected without
 * listing their items.
 */
public class TimelineSelectionTracker<T extends Persistable> extends SelectionTracker<T> implements TimelineSelectionState<T> {

    public final TimelineSelectionResolver<T> selectionResolver;

    // All the timelines that this tracker will keep track of
    public TimelineSelectionData<T> selectionData;

    public final ItemToTimelineConverter<T> itemToTimelineConverter;

    // Sort helper that is used to look up sort types
    public SortHelper<T> sortHelper;

    // Current sort type that the tracker is in
    public SortType<T> currentSortType;

    // Source data that need to be kept track of
    public final List<TimelineSelectionSource<T>> selectionSources;

    /**
     * Shadows the inherited field; both are set from the same constructor argument.
     */
    public final GlobalBusHelper globalBusHelper;

    public ItemContextResolver<T> itemInfo;

    public TimelineSelectionTracker(ItemToTimelineConverter<T> converter, SortHelper<T> sortHelper,
                                    TimelineSelectionResolver<T> timelineSelectionResolver, Profiler profiler,
                                    GlobalBusHelper globalBusHelper) {
        // "all" is the default sort id looked up in sortHelper.
        this(converter, sortHelper, timelineSelectionResolver, profiler, globalBusHelper, "all");
    }

    public TimelineSelectionTracker(ItemToTimelineConverter<T> converter, SortHelper<T> sortHelper,
                                    TimelineSelectionResolver<T> timelineSelectionResolver, Profiler profiler,
                                    GlobalBusHelper globalBusHelper, String defaultSortId) {
        super(profiler, globalBusHelper);
        itemToTimelineConverter = converter;
        selectionResolver = timelineSelectionResolver;
        selectionData = new TimelineSelectionData<T>();
        selectionSources = new ArrayList<TimelineSelectionSource<T>>();
        this.sortHelper = sortHelper;
        currentSortType = sortHelper.getSortTypeForId(defaultSortId);
        this.globalBusHelper = globalBusHelper;
    }


    /**
     * Attach a selection source. This should be called before any selection occur.
     * The selection source is used to determine the size of each {@link TimelineSelection}
     * and to initialize state of the selection
     * @param timelineSelectionSource The source of the selection.
     * @param timelineContext Item context resolver; replaces the current one if its priority is at least as high.
     */
    public void attachSelectionSource(TimelineSelectionSource<T> timelineSelectionSource,
                                      ItemContextResolver<T> timelineContext) {
        // On equal priority the newest resolver wins. This runs before the source is added, so
        // itemInfo is set before any resolution.
        if (itemInfo == null || timelineContext.getPriority() >= itemInfo.getPriority()) {
            itemInfo = timelineContext;
        }
        selectionSources.add(timelineSelectionSource);
        Collection<CommonTimelineSelection<T>> selections = selectionData.getSelections();
        for (CommonTimelineSelection<T> selection : selections) {
            // Existing selections gain a unique part for the new source; selections created later
            // get it in selectionFromCommonTimeline.
            selection.addUniqueSelectionSource(timelineSelectionSource);
        }
        notifyItemSelectionChanged(-1);
    }

    public void detachSelectionSource(TimelineSelectionSource<T> timelineSelectionSource) {
        // Only drops the source from the list; existing timeline selections keep the parts for
        // that source.
        selectionSources.remove(timelineSelectionSource);
    }

    public void onSortChanged(SortType<T> sortType) {
        currentSortType = sortType;
    }

    public TimelineSelectionData<T> getTimelineSelectionData() {
        return selectionData;
    }

    public void setTimelineSelectionState(TimelineSelectionData<T> state) {
        this.selectionData = state;
        notifyItemSelectionChanged(-1);
    }

    public Observable<List<T>> getResolvedItemSelection() {
        // With no source or no resolver there is nothing to resolve, so an empty list is emitted.
        if (selectionSources.isEmpty() || itemInfo == null) {
            return Observable.just(new ArrayList<T>());
        }
        // Make a copy of selection data so that consistent view is presented to the selection resolver
        TimelineSelectionData<T> copyOfSelection = selectionData.copy();
        return selectionResolver.resolveTimelineSelection(copyOfSelection.selectionMap, currentSortType, itemInfo);
    }

    public void toggleTimelineSelection(TimelineSelectionSource<T> source, CommonTimeline timeline, int position) {
        // Creates and stores the selection if missing, so the empty check below must remove it
        // again.
        CommonTimelineSelection<T> timelineSelection = selectionFromCommonTimeline(timeline);
        int maxItemsLimit = getMaxItemsLimit();
        // Deselecting an already selected timeline is never blocked by the limit.
        if(maxItemsLimit <= 0 || timelineSelection.isTimelineSelected(source)) {
            timelineSelection.toggleTimelineSelection(source);
        } else {
            int currentTimelineSelectedItems = timelineSelection.getSelectedItemsCount();
            // Example: limit 50, total 30 of which this timeline has 5, so 25 are elsewhere. A
            // timeline with 10 shared and 20 unique items gives 55, which is over the limit, so it
            // is rejected.
            int allOtherSelectedItems = getSelectedItemsCount() - currentTimelineSelectedItems;
            int allSelectedItems = allOtherSelectedItems + timelineSelection.getSharedSelection().numTotalItems() +
                    timelineSelection.getUniqueSelectionForSelectionSource(source).numTotalItems();
            if(allSelectedItems > maxItemsLimit) {
                globalBusHelper.publish(new TimelineSelectionMaxLimitExceedEvent());
                if (!timelineSelection.isAnySelected()) {
                    selectionData.selectionMap.remove(timeline);
                }
                return;
            } else {
                timelineSelection.toggleTimelineSelection(source);
            }
        }

        if (!timelineSelection.isAnySelected()) {
            // Empty selections are dropped so the map holds only timelines with a selection and
            // the counts stay small.
            selectionData.selectionMap.remove(timeline);
        }
        notifyItemSelectionChanged(position);
    }

    /**
     * Called when source configuration changes. Notifies listeners that the selection may have changed.
     */
    public void onSourceConfigurationChanged() {
        notifyItemSelectionChanged(-1);
    }

    public void onTimelineDataChanged(TimelineSelectionSource<T> selectionSource) {
        // Iterates over a snapshot, so the map may change during the loop.
        for (Map.Entry<CommonTimeline, CommonTimelineSelection<T>> entry : selectionData.getEntries()) {
            boolean notify = false;
            CommonTimeline entryCommonTimeline = entry.getKey();
            CommonTimelineSelection<T> entryValue = entry.getValue();

            if(entryValue.getSharedSelection().numTotalItems() != selectionSource.getSharedItemsCount(entryCommonTimeline)) {
                entryValue.getSharedSelection().setNumTotalItems(selectionSource.getSharedItemsCount(entryCommonTimeline));
                notify = true;
            }

            TimelineSelection<T> timelineSelection = entryValue.getUniqueSelectionForSelectionSource(selectionSource);
            // Null when this selection has no part for the given source.
            if(timelineSelection != null && timelineSelection.numTotalItems() != selectionSource.getUniqueItemsCount
                    (entryCommonTimeline)) {
                timelineSelection.setNumTotalItems(selectionSource.getUniqueItemsCount(entryCommonTimeline));
                notify = true;
            }
            if(notify) {
                // Fires once for each changed entry, not once per call.
                notifyItemSelectionChanged(-1);
            }
        }
    }

    @Override
    public int getSelectedItemsCount() {
        int count = 0;
        Collection<CommonTimelineSelection<T>> selections = selectionData.getSelections();
        for (CommonTimelineSelection<T> selection : selections) {
            count += selection.getSelectedItemsCount();
        }
        return count;
    }

    @Override
    public void toggleItemSelection(final T item, int position) {
        // Which timeline an item maps to depends on the current sort, so changing the sort can map
        // selected items to different timelines.
        CommonTimeline commonTimeline = itemToTimelineConverter.toCommonTimeline(item, currentSortType);
        CommonTimelineSelection<T> timelineSelection = selectionFromCommonTimeline(commonTimeline);

        // handling the case when only one item selection is allowed
        if(isSingleSelectionEnabled()) {
            // Single-selection mode ignores the max limit.
            toggleSingleSelectionItem(timelineSelection, item, position);
            return;
        }

        int maxItemsLimit = getMaxItemsLimit();
        // Already selected items may always be deselected; a new one is accepted only while the
        // total stays below the limit.
        if(maxItemsLimit <= 0 || timelineSelection.isItemSelected(item) || getSelectedItemsCount() < maxItemsLimit) {
            timelineSelection.toggleItemSelection(item);
        } else {
            // when max limit is defined and reached, don't allow to select more items
            globalBusHelper.publish(new ItemSelectionMaxLimitExceedEvent());
            return;
        }

        if (!timelineSelection.isAnySelected()) {
            selectionData.selectionMap.remove(commonTimeline);
        }
        notifyItemSelectionChanged(position);
    }

    @Override
    public boolean isAnySelected() {
        Collection<CommonTimelineSelection<T>> selections = selectionData.getSelections();
        for (CommonTimelineSelection<T> selection : selections) {
            if (selection.isAnySelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearSelection() {
        selectionData.selectionMap.clear();
        // Uses the global instance rather than the injected bus, and publishes no ItemChangeEvent.
        GlobalBusHelper.getInstance().publish(new SelectionChangedEvent());
    }

    public boolean isTimelineSelected(TimelineSelectionSource<T> source, CommonTimeline timeline) {
        CommonTimelineSelection<T> timelineSelection = getTimelineSelection(timeline);
        return timelineSelection != null && timelineSelection.isTimelineSelected(source);
    }

    @Override
    public boolean isItemSelected(T item) {
        CommonTimeline commonTimeline = itemToTimelineConverter.toCommonTimeline(item, currentSortType);

        CommonTimelineSelection<T> timelineSelection = getTimelineSelection(commonTimeline);
        return timelineSelection != null && timelineSelection.isItemSelected(item);
    }

    @Override
    public void setSelectedItems(List<T> items) {

        // This publishes its own change event, so one call to this method publishes two.
        clearSelection();

        for (T item : items) {
            CommonTimeline commonTimeline = itemToTimelineConverter.toCommonTimeline(item, currentSortType);

            CommonTimelineSelection<T> timelineSelection = selectionFromCommonTimeline(commonTimeline);

            // Toggling on a fresh selection adds the item. A duplicate in items toggles it off
            // again.
            timelineSelection.toggleItemSelection(item);
        }

        GlobalBusHelper.getInstance().publish(new SelectionChangedEvent());
    }

    /**
     * Helper method to clear all timelines of seletion.
     */
    public final void clearSelectionFromAllTimelines() {
        // Clears each selection but keeps the map entries, so timelines stay mapped with nothing
        // selected.
        Collection<CommonTimelineSelection<T>> selections = selectionData.getSelections();
        for (CommonTimelineSelection<T> selection : selections) {
            selection.clearSelection();
        }
    }

    /**
     * Clear cross timeline selection
     * @param timelineSelection Selection that is checked
     * @param item selected item to toggle
     * @param position position of the items
     */
    public final void toggleSingleSelectionItem(CommonTimelineSelection<T> timelineSelection, T item, int position) {
        // clear all of timeline items
        clearSelectionFromAllTimelines();

        // set the new user clicked item as the only item allowed to be selected
        timelineSelection.toggleItemSelection(item);
        // Only the clicked position is notified, though items in other timelines were cleared.
        notifyItemSelectionChanged(position);
    }

    /**
     * Helper method to determine the timeline selection given the common timeline.
     * Returns null if the timeline mapping does not exist
     * @return CommonTimelineSelection, null if it does not exist in selection data
     */
    public final CommonTimelineSelection<T> getTimelineSelection(final CommonTimeline commonTimeline) {
        return selectionData.selectionMap.get(commonTimeline);
    }

    /**
     * Helper method to determine the TimelineSelection given the common timeline. Returns
     * the TimelineSelection mapping to this timeline or creates a new one if non exists.
     */
    public final CommonTimelineSelection<T> selectionFromCommonTimeline(final CommonTimeline commonTimeline) {
        CommonTimelineSelection<T> timelineSelection = selectionData.selectionMap.get(commonTimeline);

        if (timelineSelection == null) {
            // Needs at least one attached source, or get(0) throws; the shared size is taken from
            // the first source only.
            int size = selectionSources.get(0).getSharedItemsCount(commonTimeline);
            timelineSelection =
                    new CommonTimelineSelection<T>(commonTimeline, itemInfo, size, selectionMetrics());

            for(TimelineSelectionSource<T> source : selectionSources) {
                timelineSelection.addUniqueSelectionSource(source);
            }
            selectionData.selectionMap.put(commonTimeline, timelineSelection);
        }

        return timelineSelection;
    }

    /**
     * Updates the sort order of the timeline selection
     */
    public void updateSortOrder(Tag toTag) {
        // Raw SortType; the tag's sort id must resolve in sortHelper for later timeline lookups to
        // use it.
        SortType sortType = sortHelper.getSortTypeForId(MediaSortHelper.getSortIdForTag(toTag));
        currentSortType = sortType;
    }
}
