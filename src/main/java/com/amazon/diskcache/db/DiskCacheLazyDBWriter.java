/*
 * Stages entries in memory, keyed by their (ObjectKey, BoundingSize) pair, and hands them to
 * DiskCacheDatabase.add as one batch. write stores or replaces the staged entry for its pair and
 * triggers flush once ten pairs are waiting; flush can also be called directly. Both methods
 * synchronize on the writer, so staging and flushing from several threads do not interleave.
 */
package com.amazon.diskcache.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Writes entries to the DiskCache's DB lazily in order to group writes and save CPU cycles by not
 * writing data on a frame by frame basis. Entries are staged internally and written via batch to
 * the DB initially after a preset size threshold is reached or if flush is
 * explicitly called. All entry pairs are unique based on Object Keys and Bounding Sizes.
 */
public class DiskCacheLazyDBWriter {

    private static final String TAG = DiskCacheLazyDBWriter.class.getName();

    private DiskCacheDatabase database = null;
    private Map<DiskCacheDatabase.ObjectKeyBoundingSizePair, DiskCacheEntry> pendingWrites =
            new HashMap<DiskCacheDatabase.ObjectKeyBoundingSizePair, DiskCacheEntry>(20);

    /**
     * Creates a new instance that will stage and write to the given DiskCacheDatabase.
     *
     * @param database DiskCacheDatabase to write entries to
     */
    public DiskCacheLazyDBWriter(final DiskCacheDatabase database) {
        this.database = database;
    }

    /**
     * Adds the entry as a pending write, flushing once 10 or more entries are staged
     *
     * @param entry the entry to stage for adding to the db
     * @return true if the entry was only staged, otherwise whether the triggered flush succeeded
     */
    public final synchronized boolean write(final DiskCacheEntry entry) {
        // The pair is built from the entry's current values, so a missing BoundingSize throws here
        // before anything is staged.
        this.pendingWrites.put(
                new DiskCacheDatabase.ObjectKeyBoundingSizePair(entry.getObjectKey(), entry.getBoundingSize()),
                entry
        );
        // Example: the tenth distinct pair brings the size to 10 and flushes. Rewriting an already
        // staged pair does not grow the map, so it does not trigger a flush.
        return (this.pendingWrites.size() >= 10)
                ? this.flush() : true;
    }

    /**
     * Immediately writes all valid staged pending writes to the DB and drops the invalid ones.
     *
     * @return boolean of if everything that was staging was successfully written to the DB
     */
    public final synchronized boolean flush() {
        boolean result;
        int pendingWriteSizeSnapshot = this.pendingWrites.size();

        // Early out
        if (pendingWriteSizeSnapshot <= 0) {
            result = true;
        } else {
            // Grab valid entries
            Set<DiskCacheEntry> batch = new HashSet<DiskCacheEntry>();
            for (Map.Entry<DiskCacheDatabase.ObjectKeyBoundingSizePair, DiskCacheEntry> entry : this.pendingWrites.entrySet()) {
                DiskCacheEntry cacheEntry = entry.getValue();
                if (cacheEntry.isValid()) {
                    batch.add(cacheEntry);
                }
            }
            // The map is cleared before the write, so if add fails the staged entries are lost and
            // the false result is the only signal.
            this.pendingWrites.clear();

            // Bulk write all valid entries
            result = batch.size() > 0 ? this.database.add(batch) : true;
        }

        return result;
    }
}
