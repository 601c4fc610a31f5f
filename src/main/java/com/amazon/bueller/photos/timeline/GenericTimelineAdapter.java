/*
 * Base RecyclerView adapter for timeline strips. Binding a position first sets its label and then
 * applies highlight state, both supplied by subclasses, and updateTimeline converts gallery data
 * into the subclass's items. The listener is kept for subclasses to hand to their view holders.
 */
package com.amazon.bueller.photos.timeline;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.model.GalleryData;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;

public abstract class GenericTimelineAdapter<T> extends RecyclerView.Adapter<GenericTimelineViewHolder> {

    public final TimelineEventListener listener;

    public GenericTimelineAdapter(TimelineEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GenericTimelineViewHolder holder, int position) {
        setTimelineLabel(holder, position);
        setHighlightedItem(holder);
    }

    public abstract void setHighlightedItem(GenericTimelineViewHolder holder);

    public abstract void updateTimeline(GalleryData<T> data);

    public abstract void setTimelineLabel(GenericTimelineViewHolder holder, int position);
}
