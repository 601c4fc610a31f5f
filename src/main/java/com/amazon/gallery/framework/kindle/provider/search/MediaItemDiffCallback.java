/*
 * Tells DiffUtil when two MediaItems are the same entry, judged by id. It also tells when their
 * shown contents match, judged by id, name, creation and added timestamps, and full MD5.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import androidx.recyclerview.widget.DiffUtil;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Helpful callback to determine whether notifications for a MediaItem changing should really
 * be sent.
 */
public class MediaItemDiffCallback extends DiffUtil.ItemCallback<MediaItem> {
    @Override
    public boolean areItemsTheSame(MediaItem mediaItem, MediaItem otherItem) {
        return mediaItem.getId() == otherItem.getId();
    }

    @Override
    public boolean areContentsTheSame(MediaItem mediaItem, MediaItem otherItem) {
        return (mediaItem.getId() == otherItem.getId() &&
                stringsSame(mediaItem.getName(), otherItem.getName()) &&
                mediaItem.getDateCreatedMs() == otherItem.getDateCreatedMs() &&
                mediaItem.getDateAddedMs() == otherItem.getDateAddedMs() &&
                stringsSame(mediaItem.getFullMd5(), otherItem.getFullMd5()));
    }

    public final boolean stringsSame(final String s1, final String s2) {
        // A null on either side counts as different, even when both are null. So an item whose
        // name or MD5 is null is always reported as changed.
        return (s1 != null) && s1.equals(s2);
    }

}
