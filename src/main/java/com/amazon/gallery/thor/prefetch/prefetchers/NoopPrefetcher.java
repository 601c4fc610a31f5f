package com.amazon.gallery.thor.prefetch.prefetchers;

import com.amazon.gallery.thor.prefetch.Prefetcher;

/**
 * Prefetcher that does nothing.
 */
public class NoopPrefetcher implements Prefetcher {

    /**
     * Lets a key map to a Prefetcher that is safe to call but does nothing.
     */
    @Override
    public void fetch() {
        // noop
    }
}
