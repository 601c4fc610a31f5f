/*
 * A header timeline for a tag list whose adapter and highlighting depend on the current sort type.
 * NAME_ASC uses a NamelineAdapter of sort characters; DATE_DESC and any other type use a
 * year/month TimelineAdapter. A SORT_TYPE_CHANGED event resets focus, stores the new type and
 * installs a new adapter. After that, TAG_FOCUSED events highlight either the tag's first
 * character or its date. namelineManagement remembers the last highlighted row, so that row can be
 * redrawn without its highlight and focus can return to it.
 */
package com.amazon.bueller.photos.timeline;

import android.view.ViewGroup;

import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.view.event.TagFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.TagSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.TimelineItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

public class TagTimelineHeaderView extends AbstractTimelineHeaderView<Tag, TagGalleryData> {
    /**
     * This is null until the first SORT_TYPE_CHANGED event. While it is null, createAdapter
     * returns null and setCurrentFocus does nothing.
     */
    public TagSortType currentSortType;

    public NamelineManagement namelineManagement = new NamelineManagement();

    @Override
    public GenericTimelineAdapter<Tag> createAdapter() {
        if (currentSortType == null) {
            return null;
        }

        switch (currentSortType) {
            case NAME_ASC:
                return new NamelineAdapter(this);
            case DATE_DESC:
            default:
                return new TimelineAdapter<>(this);
        }
    }

    @Override
    public void handleEvent(ViewEvent event) {
        switch (event.getName()) {
            case TAG_FOCUSED:
                onTagFocused((TagFocusedEvent) event);
                break;
            case SORT_TYPE_CHANGED:
                // On the first sort-type event there is no earlier adapter, so the focus reset is
                // skipped.
                if (currentSortType != null) {
                    resetFocusPosition();
                }

                currentSortType = ((TagSortTypeChangedEvent) event).getSortType();
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    public final void onTagFocused(TagFocusedEvent event) {
        // currentSortType must already be set when tag focus events arrive, because switching on a
        // null enum throws. Sort types other than these two leave the highlight unchanged.
        switch (currentSortType) {
            case NAME_ASC:
                highlightSortChar(event.getTag());
                break;
            case DATE_DESC:
                highlightYearAndMonth(event.getTag());
                break;
        }
    }

    public final void highlightSortChar(Tag tag) {
        if (tag == null || tag.getLabel() == null || tag.getLabel().isEmpty()) {
            return;
        }

        // The sort character is the label's first code point. That is one char normally, and two
        // when the first char is a high surrogate, so the pair is never split. For example,
        // "apple" yields "A".
        int sortCharLength = 1;
        if (Character.isHighSurrogate(tag.getLabel().charAt(0))) {
            sortCharLength = 2;
        }

        String sortChar = tag.getLabel().substring(0, sortCharLength).toUpperCase();
        highlightSortCharIfNeeded(sortChar);
    }

    public final void highlightSortCharIfNeeded(String sortChar) {
        // The cast holds only while the adapter is a NamelineAdapter, that is, under NAME_ASC.
        final NamelineAdapter namelineAdapter = (NamelineAdapter) adapter;

        final Map<String, Integer> map = namelineAdapter.getPositionBySortCharMap();
        // The character is expected to be a key of the adapter's map. A value of -1 means there is
        // no row to highlight.
        int positionToBeHighlighted = map.get(sortChar);

        // The adapter learns the new character before any redraw. The old row then redraws without
        // its highlight and the new row redraws with it. Notifying first would redraw both rows
        // against the old character.
        namelineAdapter.updateHighlightedSortChar(sortChar);
        if (namelineManagement.hasValidLastHighlightedChar()) {
            namelineAdapter.notifyItemChanged(namelineManagement.lastHighlightedPos);
        }
        if (positionToBeHighlighted != -1) {
            namelineManagement.lastHighlightedPos = positionToBeHighlighted;
            namelineAdapter.notifyItemChanged(positionToBeHighlighted);
        }
        scrollTimelinePositionToLeft(positionToBeHighlighted);
    }

    @Override
    public void onTimelineItemFocused(TimelineEvent event) {
        switch (event.getName()) {
            // Focus on a name tells the outer listener which grid position to scroll to, then
            // moves the nameline highlight to the focused character.
            case NAME_FOCUSED:
                navigationMetricsHelper.onTimelineFocused(AbstractTimelineHeaderView.TimelineCategory.sortByName.name());
                final NameFocusedEvent nameEvent = (NameFocusedEvent) event;
                final ViewEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onViewEvent(new TimelineItemFocusedEvent(nameEvent.getPosInGridView()));
                }
                highlightSortCharIfNeeded(((NameFocusedEvent) event).getSortChar());
                break;
            default:
                super.onTimelineItemFocused(event);
        }
    }

    @Override
    public String getYearAndMonth(Tag item, DateFormat formatter) {
        return formatter.format(new Date(item.getDateCreatedMs()));
    }

    @Override
    public void resetFocusPosition() {
        super.resetFocusPosition();
        // The reset sets 0, not -1, so hasValidLastHighlightedChar then returns true and
        // setCurrentFocus targets the first row.
        namelineManagement.lastHighlightedPos = 0;
    }

    @Override
    public void setCurrentFocus() {
        if (currentSortType == null) {
            return;
        }

        switch (currentSortType) {
            case NAME_ASC:
                // Focus goes back to the first child of the last highlighted row. If no view group
                // is found for that position, focus is left where it is.
                if (namelineManagement.hasValidLastHighlightedChar()) {
                    final ViewGroup currentViewGroup = findNextFocusedViewGroup(namelineManagement.lastHighlightedPos);
                    if (currentViewGroup != null && currentViewGroup.getChildAt(0) != null) {
                        currentViewGroup.getChildAt(0).requestFocus();
                    }
                }
                break;
            case DATE_DESC:
                super.setCurrentFocus();
                break;
        }
    }

    @Override
    public void onTimelineItemClicked() {
        // Clicks are recorded under the sortByName category whatever the current sort type, then
        // the base class handles the click.
        navigationMetricsHelper.onTimelineClicked(AbstractTimelineHeaderView.TimelineCategory.sortByName.name());
        super.onTimelineItemClicked();
    }

    /**
     * Holds the adapter position of the last highlighted nameline row; -1 means no row has been
     * highlighted yet.
     */
    public static class NamelineManagement {
        public int lastHighlightedPos = -1;

        private NamelineManagement() {
        }

        public final boolean hasValidLastHighlightedChar() {
            return lastHighlightedPos != -1;
        }
    }
}
