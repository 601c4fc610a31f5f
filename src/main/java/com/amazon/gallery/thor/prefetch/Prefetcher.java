/*
 * Contract PrefetchManager calls for each key; the reactive implementations return before their
 * background work completes.
 */
package com.amazon.gallery.thor.prefetch;

public interface Prefetcher {
    void fetch();
}
