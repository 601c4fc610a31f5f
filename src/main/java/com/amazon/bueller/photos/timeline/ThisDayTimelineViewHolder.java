/*
 * A row for one year in the this-day timeline. Its label actions report the row's year: a click
 * goes to onThisDayYearClicked, and gaining focus goes to onThisDayYearFocused, with no months to
 * expand. The listener passed in must be a ThisDayTimelineEventListener, since both handlers cast
 * it.
 */
package com.amazon.bueller.photos.timeline;

import android.view.View;

import com.amazon.gallery.framework.ui.view.ThisDayTimelineEventListener;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;

public class ThisDayTimelineViewHolder extends TimelineViewHolder {

    public ThisDayTimelineViewHolder(View itemView, ThisDayTimelineEventListener listener) {
        super(itemView, listener);
    }

    public void setupHighlightedViews(int year) {
        // timelineYear must already be bound through updateTimelineYear before highlighting.
        if (year != timelineYear.getYear()) {
            removeHighlightOnLabelView();
        } else {
            highlightLabelView();

            final TimelineEventListener timelineEventListener = listener;
            if (timelineEventListener != null) {
                // Only the row that matches the highlighted year reports its adapter position to
                // the listener.
                timelineEventListener.onHighlightedYearItemChanged(getAdapterPosition());
            }

        }
    }

    /**
     * super is not called, so the base label handlers are not installed; the only thing reused
     * from the base is onKeyListener.
     */
    @Override
    public void attachTimelineActions() {
        labelView.setOnClickListener(v -> {
            if (listener != null) {
                final ThisDayTimelineEventListener thisDayTimelineEventListener =
                        (ThisDayTimelineEventListener) listener;
                thisDayTimelineEventListener.onThisDayYearClicked(timelineYear.getYear());
            }
        });

        labelView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && listener != null) {
                final ThisDayTimelineEventListener thisDayTimelineEventListener =
                        (ThisDayTimelineEventListener) listener;
                thisDayTimelineEventListener.onThisDayYearFocused(timelineYear.getYear());
            }
        });

        labelView.setOnKeyListener(onKeyListener);
    }
}
