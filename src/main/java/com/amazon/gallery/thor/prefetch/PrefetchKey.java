/*
 * Keys PrefetchManager uses to look up and queue Prefetcher instances.
 */
package com.amazon.gallery.thor.prefetch;

public enum PrefetchKey {
    YOURS,
    FAMILY,
    PEOPLE,
    PLACE,
}
