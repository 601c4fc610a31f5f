/*
 * Orders spans for PriorityCacheEvictor, whose first element is evicted first. A span at position
 * 0 sorts after any span at another position, other spans sort with the least recently touched
 * first, and full ties fall back to CacheSpan's own compareTo.
 */
package com.amazon.gallery.thor.exoplayer;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.Comparator;

// Orders spans so that those at position 0 come last, then by last access time
public class VideoSpanPriorityComparator implements Comparator<CacheSpan> {
    @Override
    public int compare(CacheSpan o1, CacheSpan o2) {
        long positionDelta = o1.position;
        long positionDelta2 = o2.position;
        long timestampDelta = o1.lastTouchTimestamp - o2.lastTouchTimestamp;
        // Position only matters when the positions differ and one of them is 0. For example, o1 at
        // 0 and o2 at 4096 returns 1, so o1 is evicted later. When neither position is 0, the
        // order falls through to the timestamps.
        if (positionDelta - positionDelta2 != 0) {
            if (o1.position == 0) {
                return 1;
            }
            if (o2.position == 0) {
                return -1;
            }
        }
        if (timestampDelta != 0) {
            // Returns only the sign, because the long delta cannot be returned directly as an int.
            return o1.lastTouchTimestamp >= o2.lastTouchTimestamp ? 1 : -1;
        }
        return o1.compareTo(o2);
    }
}
