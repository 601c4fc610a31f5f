/*
 * Picks the display title for a gallery tag: a tag with the cloud-drive property gets a fixed
 * string resource, and any other tag gets its own label.
 */
package com.amazon.bueller.photos;

import android.content.Context;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;

public final class AlbumTitleFactory {

    /**
     * Gets the label for a given tag. If the tag is a cloud drive album, this method looks up
     * the resource with the album title.
     */
    public static String getAlbumTitle(Tag tag, Context context) {
        // A cloud-drive tag's own label is never shown.
        return tag.hasProperty(TagProperty.YOUR_CLOUD_DRIVE) ? context.getString(R.string.album_title_ycd) : tag.getLabel();
    }

}
