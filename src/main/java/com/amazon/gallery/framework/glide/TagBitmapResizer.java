/*
 * Gives BitmapResizer the source size of a tag's first cover item. When the tag has no cover items
 * yet, they are loaded from the DAO. A null tag or a tag with no covers yields -1 by -1.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.List;

public class TagBitmapResizer extends BitmapResizer<Tag> {

    public final MediaItemDao mediaItemDao;

    public TagBitmapResizer(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    @Override
    public Dimension getItemSize(Tag tag) {
        // This has a side effect: the resizer stores the DAO cover items on the tag, cut to the
        // tag's cover count as TagDataFetcher does, which TagDataFetcher later reuses.
        if (tag != null && !tag.hasCoverItems()) {
            List<MediaItem> coverItems = mediaItemDao.getCoversByTag(tag).getMediaItems();
            int numCovers = tag.getNumCovers();
            // A cover count of 0 keeps every item; for example 10 items with a count of 4 keep the
            // first 4.
            if (numCovers != 0 && coverItems.size() > numCovers) {
                coverItems = coverItems.subList(0, numCovers);
            }
            tag.setCoverItems(coverItems);
        }

        MediaItem mediaItem = null;

        if (tag != null && tag.hasCoverItems()) {
            // Only the first cover item decides the reported size.
            mediaItem = tag.getCoverItems().get(0);
        }

        // -1 by -1 is the answer when there is no cover item to measure.
        int originalImageWidth = -1;
        int originalImageHeight = -1;

        if (mediaItem != null) {
            originalImageWidth = mediaItem.getWidth();
            originalImageHeight = mediaItem.getHeight();
        }

        return new Dimension(originalImageWidth, originalImageHeight);
    }
}
