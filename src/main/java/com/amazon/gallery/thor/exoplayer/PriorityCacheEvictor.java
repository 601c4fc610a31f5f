/*
 * Evicts spans from an ExoPlayer cache once their total size would pass a byte limit, removing
 * them in the order set by the supplied comparator. currentSize and the leastImportant set track
 * every span the cache reports through the add, remove and touch callbacks. A touch counts as a
 * remove followed by an add, so the span is re-sorted. Eviction runs before a file starts, with
 * the incoming length as headroom, and again after each span is added.
 */
package com.amazon.gallery.thor.exoplayer;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.Comparator;
import java.util.TreeSet;

public class PriorityCacheEvictor implements CacheEvictor {
    public long currentSize;
    public final long maxBytes;
    public final TreeSet<CacheSpan> leastImportant;

    public PriorityCacheEvictor(Comparator<CacheSpan> comparator, long maxBytes) {
        this.maxBytes = maxBytes;
        // TreeSet treats spans that compare as 0 as the same element, so the comparator decides
        // both the order and which spans count as distinct.
        this.leastImportant = new TreeSet<>(comparator);
    }

    /**
     * Spans are ordered by their last access, so the cache must report each access.
     */
    @Override
    public boolean requiresCacheSpanTouches() {
        return true;
    }

    @Override
    public void onCacheInitialized() {
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        evictCache(cache, length);
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        this.leastImportant.add(span);
        this.currentSize += span.length;
        // Passes 0 as the required space because the new span's length is already counted in
        // currentSize.
        evictCache(cache, 0L);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        this.leastImportant.remove(span);
        this.currentSize -= span.length;
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    // Removes the least important spans until the required space fits within maxBytes
    public final void evictCache(Cache cache, long requiredSpace) {
        // The isEmpty guard ends the loop once nothing is left to remove, even if the size is
        // still over the limit, for example when one file is larger than maxBytes.
        while (this.currentSize + requiredSpace > this.maxBytes && !this.leastImportant.isEmpty()) {
            // The loop only moves forward because the cache reports each removal back through
            // onSpanRemoved, which lowers currentSize and drops the first span. For example, with
            // maxBytes 100, currentSize 80 and requiredSpace 30, the total is 110; removing a
            // 20-byte span brings it to 90 and the loop stops.
            cache.removeSpan(this.leastImportant.first());
        }
    }
}
