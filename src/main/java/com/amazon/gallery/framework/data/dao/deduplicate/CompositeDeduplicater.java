/*
 * Chains deduplicaters behind one Deduplicater. The order in which they were registered decides
 * which rule wins when several would match different rows.
 */
package com.amazon.gallery.framework.data.dao.deduplicate;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks its deduplicaters in the order they were added; the first duplicate found is the answer.
 */
public class CompositeDeduplicater implements Deduplicater {

    /**
     * A copy-on-write list lets addDeduplicater run while findDuplicate is looping: the loop keeps
     * its snapshot and never sees a concurrent modification.
     */
    private final List<Deduplicater> deduplicaters = new CopyOnWriteArrayList<Deduplicater>();

    public void addDeduplicater(Deduplicater deduplicater) {
        deduplicaters.add(deduplicater);
    }

    @Override
    public MediaItem findDuplicate(MediaItem mediaItem) {
        for (Deduplicater deduplicater : deduplicaters) {
            MediaItem duplicate = deduplicater.findDuplicate(mediaItem);
            if (duplicate != null) {
                return duplicate;
            }
        }
        // An empty chain, or one whose every member returns null, reports no duplicate.
        return null;
    }
}
