/*
 * Adds one rule to timeline selection: when the hosting activity is an AlbumViewActivity showing a
 * folder tag, long clicks do not start selection. The tag is captured once, at construction, from
 * the activity passed in.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.view.View;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;

/**
 * Provides selection and context bar control for album items; long clicks are ignored inside folders.
 * @param <T> The object contained in the view
 */
public class AlbumItemSelectionController<T extends GalleryItem & Persistable> extends TimelineSelectionController<T> {
    /**
     * Stays null unless the activity is an AlbumViewActivity; a null tag sends every long click to
     * the superclass.
     */
    public Tag tag;

    public AlbumItemSelectionController(Activity activity,
                                       ContextBar<T> contextBar,
                                       TimelineSelectionTracker<T> selectionTracker,
                                       Profiler profiler) {
        super(contextBar, selectionTracker, profiler, true);

        if (activity instanceof AlbumViewActivity) {
            this.tag = ((AlbumViewActivity) activity).getTag();
        }
    }

    @Override
    public boolean onLongClick(View view, T item, int position, int mediaPosition) {
        // Returning false leaves the long click unconsumed, so a composite chain can offer it to
        // the next controller.
        if (tag != null && TagType.FOLDER == tag.getType()) {
            return false;
        }

        return super.onLongClick(view, item, position, mediaPosition);
    }

}
