package com.amazon.gallery.framework.gallery.view;

import android.content.Context;

import com.amazon.bueller.photos.AlbumTitleFactory;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Names the views that show a group of media items, for title bars and dialogs.
 */
public final class ViewNameFactory {

    private ViewNameFactory() {
    }

    /**
     * @return the name shown for a tag's view, as its tile shows it (the drive's name for the root folder)
     */
    public static String getTitle(Tag tag, Context context) {
        return AlbumTitleFactory.getAlbumTitle(tag, context);
    }
}
