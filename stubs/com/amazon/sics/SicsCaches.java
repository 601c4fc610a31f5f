// Stand-in for the SICS image cache: creates and starts caches.
package com.amazon.sics;

public final class SicsCaches {
    private SicsCaches() {
    }

    /** The cache reports onSicsReady to its observers once started. */
    public static ISicsCache createCache(ISicsConfig config) throws SicsException {
        if (!(config instanceof SicsConfigs.Config)) {
            throw new SicsException("Config not built by SicsConfigs.Builder");
        }
        final SicsCache cache = new SicsCache((SicsConfigs.Config) config);
        cache.start();
        return cache;
    }
}
