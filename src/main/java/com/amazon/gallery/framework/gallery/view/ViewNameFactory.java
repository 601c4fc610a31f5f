package com.amazon.gallery.framework.gallery.view;

import android.content.Context;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Names the views that show a group of media items, for title bars and dialogs.
 */
public final class ViewNameFactory {

    private ViewNameFactory() {
    }

    /**
     * @return the name shown for a tag's view: the label the tag carries
     */
    public static String getTitle(Tag tag, Context context) {
        return tag.getLabel();
    }
}
