/*
 * Timeline adapter for name sorting. updateTimeline turns the tag data's nameline entries into one
 * NamelineChar per entry, plus a map from sort character to item position. Binding labels each
 * item with its character and applies the highlighted character.
 */
package com.amazon.bueller.photos.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.GalleryData;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.model.NamelineEntry;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple adapter to manage timeline for name sort type
 * It holds the highlighted sort char and creates/binds name line item views
 */
public class NamelineAdapter extends GenericTimelineAdapter<Tag> {
    public List<NamelineChar> namelineChars;
    public String highlightedSortChar = "";
    public Map<String, Integer> positionBySortChar;

    public NamelineAdapter(TimelineEventListener listener) {
        super(listener);
    }

    @Override
    public NamelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_item, parent, false);
        return new NamelineViewHolder(itemView, listener);
    }

    @Override
    public int getItemCount() {
        // Zero items until a nameline has been loaded.
        return namelineChars != null ? namelineChars.size() : 0;
    }

    @Override
    public void updateTimeline(GalleryData<Tag> data) {
        // Requires TagGalleryData; the cast fails for any other GalleryData.
        namelineChars = convertDataToNamelineChars(((TagGalleryData)data));
    }

    public final List<NamelineChar> convertDataToNamelineChars(TagGalleryData data) {
        // A null nameline yields a null list, so the adapter shows nothing, and positionBySortChar
        // is left as it was.
        if (data.getNameline() == null) {
            return null;
        }

        List<NamelineChar> list = new ArrayList<>();
        positionBySortChar = new HashMap<>();

        int pos = 0;
        int namelineCharPosInleader = 0;
        for (NamelineEntry<Tag> entry : data.getNameline()) {
            // pos is the item's index in this adapter; a repeated sort char keeps only its last
            // index.
            positionBySortChar.put(entry.getSortChar(), pos);
            list.add(new NamelineChar(entry.getSortChar(), namelineCharPosInleader));
            pos++;
            // The running total of entry counts gives each char the grid position of its first
            // item: counts 3, 5 and 2 give positions 0, 3 and 8.
            namelineCharPosInleader += entry.getCount();
        }

        return list;
    }

    @Override
    public void setTimelineLabel(GenericTimelineViewHolder holder, int position) {
        // Only bound while namelineChars is non-null, since getItemCount is 0 otherwise.
        NamelineChar namelineChar = namelineChars.get(position);

        holder.setText(namelineChar.getSortChar());
        ((NamelineViewHolder)holder).updateNamelineChar(namelineChar);
    }

    @Override
    public void setHighlightedItem(GenericTimelineViewHolder holder) {
        ((NamelineViewHolder)holder).setupHighlightedViews(highlightedSortChar);
    }

    public void updateHighlightedSortChar(String sortChar) {
        // Does not notify; callers must rebind items for the new highlight to show.
        highlightedSortChar = sortChar;
    }

    public Map<String, Integer> getPositionBySortCharMap() {
        // Null until a nameline has been loaded.
        return positionBySortChar;
    }
}
