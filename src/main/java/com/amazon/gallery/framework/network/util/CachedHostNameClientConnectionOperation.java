/*
 * Opens HTTP client connections like the default operator, but caches each host name's resolved
 * addresses for five minutes in a thread-safe map. On a hit resolveHostname returns the stored
 * array without a lookup. On a miss or an expired entry it resolves again, replaces the entry and
 * reports the lookup time to the profiler when one was given.
 */
package com.amazon.gallery.framework.network.util;

import com.amazon.gallery.foundation.metrics.Profiler;

import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens connections like the default operator but keeps each host name's addresses for a few
 * minutes, so that a burst of requests to one host asks the resolver once.
 */
public class CachedHostNameClientConnectionOperation extends DefaultClientConnectionOperator {

    private static final String COMPONENT = CachedHostNameClientConnectionOperation.class.getSimpleName();
    /**
     * 5 × 60 × 1000 = 300,000 ms, so an entry resolved at time t is reused up to t + 299,999 ms.
     */
    private static final long CACHE_TIME_MS = 5 * 60 * 1000L;

    private static final class Entry {
        final InetAddress[] addresses;
        final long resolvedAtMs;

        Entry(InetAddress[] addresses, long resolvedAtMs) {
            this.addresses = addresses;
            this.resolvedAtMs = resolvedAtMs;
        }
    }

    /**
     * The map is concurrent, so parallel lookups are safe to run. Two threads that miss at the
     * same moment both resolve the host, and the later put replaces the earlier entry. Entries are
     * never removed, only replaced.
     */
    private final Map<String, Entry> cache = new ConcurrentHashMap<String, Entry>();
    private final Profiler profiler;

    public CachedHostNameClientConnectionOperation(SchemeRegistry schemeRegistry, Profiler profiler) {
        super(schemeRegistry);
        this.profiler = profiler;
    }

    protected InetAddress[] resolveHostname(String host) throws UnknownHostException {
        long now = System.currentTimeMillis();
        Entry entry = cache.get(host);
        // An entry is reused only while it is younger than the limit; at exactly 300,000 ms the
        // host is resolved again.
        if (entry != null && now - entry.resolvedAtMs < CACHE_TIME_MS) {
            return entry.addresses;
        }
        // When the lookup throws UnknownHostException, nothing is stored and the previous expired
        // entry stays in the map.
        InetAddress[] addresses = InetAddress.getAllByName(host);
        cache.put(host, new Entry(addresses, now));
        // Only real lookups are timed; cache hits report nothing, and a null profiler turns timing
        // off.
        if (profiler != null) {
            profiler.trackTimer(COMPONENT, "ResolveHostName", System.currentTimeMillis() - now);
        }
        return addresses;
    }
}
