/*
 * A row of the name-sorted timeline that holds the NamelineChar it shows and reports clicks on its
 * label. Once the label has kept focus for SCROLL_IN_GRID_TIMEOUT, it reports a NameFocusedEvent
 * with that character's grid position and sort character. Call updateNamelineChar before the row
 * is focused or highlighted, because both read namelineChar.
 */
package com.amazon.bueller.photos.timeline;

import android.view.View;

import com.amazon.gallery.framework.ui.view.TimelineEventListener;

public class NamelineViewHolder extends GenericTimelineViewHolder {

    public NamelineChar namelineChar;

    public NamelineViewHolder(View itemView, TimelineEventListener listener) {
        super(itemView, listener);
    }

    @Override
    public void attachTimelineActions() {
        super.attachTimelineActions();

        labelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimelineItemClicked();
            }
        });

        // The runnable reads namelineChar when it runs, not when it is posted, so it reports
        // whichever character is bound at that moment.
        final Runnable runnable = () -> {
            if (listener != null) {
                listener.onTimelineItemFocused(
                        new NameFocusedEvent(namelineChar.getPosInGridView(), namelineChar.getSortChar()));
            }
        };

        labelView.setOnFocusChangeListener((final View focusedView, boolean focused) -> {
            if (focused) {
                // A label that is already selected posts nothing, so focusing it again does not
                // ask the grid to scroll again.
                if (!focusedView.isSelected()) {
                    handler.postDelayed(runnable, SCROLL_IN_GRID_TIMEOUT);
                }
            } else {
                // If focus leaves before the delay ends, the pending event is cancelled, so moving
                // quickly across rows reports only the row where focus stops.
                handler.removeCallbacks(runnable);
            }
        });
    }

    public void updateNamelineChar(NamelineChar namelineChar) {
        this.namelineChar = namelineChar;
    }

    public void setupHighlightedViews(String sortChar) {
        // sortChar must not be null. The test is an exact string match, and highlightSortChar
        // upper-cases what it passes in.
        if (sortChar.equals(namelineChar.getSortChar())) {
            highlightLabelView();
        } else {
            removeHighlightOnLabelView();
        }
    }
}
