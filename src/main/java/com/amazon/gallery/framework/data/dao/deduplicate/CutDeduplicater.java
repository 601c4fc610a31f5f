/*
 * Matches an incoming item to the row whose object id equals the item's uploaded object id. The
 * row is returned only if DigestDeduplicater.isSameOwner accepts the pair under the family
 * preferences. Unlike the cloud rule, it records no profiler event.
 */
package com.amazon.gallery.framework.data.dao.deduplicate;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.DigestDeduplicater;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * An item is the stored item it was uploaded as: the cloud copy whose id the upload gave back.
 */
public class CutDeduplicater implements Deduplicater {

    private final MediaItemDao mediaItemDao;
    private final FamilySharedPrefs familySharedPrefs;

    public CutDeduplicater(MediaItemDao mediaItemDao, FamilySharedPrefs familySharedPrefs) {
        this.mediaItemDao = mediaItemDao;
        this.familySharedPrefs = familySharedPrefs;
    }

    @Override
    public MediaItem findDuplicate(MediaItem mediaItem) {
        // An item with no uploaded object id cannot be matched by this rule.
        if (mediaItem.getUploadedObjectId() == null) {
            return null;
        }
        MediaItem stored = mediaItemDao.getItemById(mediaItem.getUploadedObjectId());
        // A missing row and a failed owner check both give null, so either way the item is not
        // merged.
        return stored != null && DigestDeduplicater.isSameOwner(stored, mediaItem, familySharedPrefs) ? stored : null;
    }
}
