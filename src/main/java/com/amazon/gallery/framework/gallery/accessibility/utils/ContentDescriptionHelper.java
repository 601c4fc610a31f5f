package com.amazon.gallery.framework.gallery.accessibility.utils;

import android.view.View;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.MediaGroup;

import java.text.DateFormat;
import java.util.Date;

/**
 * Spoken descriptions of the items of grids, found through the item holder each item view
 * carries as its tag.
 */
public final class ContentDescriptionHelper {

    private ContentDescriptionHelper() {
    }

    /**
     * The item's name and the day it was taken.
     */
    public static String getContentDescription(final MediaItem mediaItem) {
        final String date = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(mediaItem.getDateTakenMs()));
        return mediaItem.getName() != null ? mediaItem.getName() + ", " + date : date;
    }

    public static MediaItem getMediaItemFromView(final View view) {
        final Object item = getItemFromView(view);
        return item instanceof MediaItem ? (MediaItem) item : null;
    }

    public static MediaGroup getTagFromView(final View view) {
        final Object item = getItemFromView(view);
        return item instanceof MediaGroup ? (MediaGroup) item : null;
    }

    public static Object getItemFromView(final View view) {
        return view != null && view.getTag() instanceof ItemViewHolder ? ((ItemViewHolder<?>) view.getTag()).getItem() : null;
    }
}
