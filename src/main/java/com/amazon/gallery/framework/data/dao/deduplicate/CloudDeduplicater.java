/*
 * Matches an incoming item to the stored row with the same cloud node id. The match is kept only
 * when DigestDeduplicater.isSameOwner returns true for the pair under the family preferences, and
 * each kept match records a profiler event.
 */
package com.amazon.gallery.framework.data.dao.deduplicate;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.DigestDeduplicater;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * An item is the stored item with the same cloud node, unless that one is another family
 * member's copy in the family archive.
 */
public class CloudDeduplicater implements Deduplicater {

    private final MediaItemDao mediaItemDao;
    private final FamilySharedPrefs familySharedPrefs;
    private final Profiler profiler;

    public CloudDeduplicater(MediaItemDao mediaItemDao, FamilySharedPrefs familySharedPrefs, Profiler profiler) {
        this.mediaItemDao = mediaItemDao;
        this.familySharedPrefs = familySharedPrefs;
        this.profiler = profiler;
    }

    @Override
    public MediaItem findDuplicate(MediaItem mediaItem) {
        // Without a node id there is nothing to look up, so this rule can never match.
        if (mediaItem.getNodeId() == null) {
            return null;
        }
        MediaItem stored = mediaItemDao.getItemByNodeId(mediaItem.getNodeId());
        if (stored == null || !DigestDeduplicater.isSameOwner(stored, mediaItem, familySharedPrefs)) {
            return null;
        }
        // The event is tracked only after both checks pass, so its count equals the number of
        // matches this rule returns.
        profiler.trackEvent(CloudDeduplicater.class.getSimpleName(), "DuplicateFound");
        return stored;
    }
}
