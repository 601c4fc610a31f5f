/*
 * Checks an LRU cache that trims against several capacity policies and skips keys marked visible.
 * RecordingCache records each key removed by eviction, so tests can assert the exact eviction
 * order.
 */
package com.amazon.gallery.foundation.utils.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MultipleCapacityThresholdLRUCacheTest {

    /** Records the keys it evicts, in order. */
    static class RecordingCache extends MultipleCapacityThresholdLRUCache<String, String> {
        final List<String> evicted = new ArrayList<>();

        @SafeVarargs
        RecordingCache(CapacityPolicy<String, String>... policies) {
            super(8, policies);
        }

        @Override
        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
            if (evicted) {
                this.evicted.add(key);
            }
        }
    }

    @Test
    public void theLeastRecentlyUsedKeyThatIsNotVisibleIsEvictedFirst() {
        // A count limit of 3 with ratio 0.0, so putting d evicts only b.
        RecordingCache cache = new RecordingCache(new SimpleCapacityPolicy<String, String>(3, 0.0));
        cache.put("a", "A");
        cache.put("b", "B");
        cache.put("c", "C");
        cache.get("a");

        cache.put("d", "D");
        assertEquals(List.of("b"), cache.evicted);

        cache.setVisibleKeys(Collections.singleton("c"));
        cache.get("a");
        cache.get("d");
        cache.put("e", "E"); // c is now the oldest, but visible
        // Visible c is skipped, and the next oldest key, a, is evicted instead.
        assertEquals(List.of("b", "a"), cache.evicted);
        assertNotNull(cache.get("c"));
        assertNull(cache.get("a"));
    }

    @Test
    public void aTrimFreesTheEvictionRatioOfTheCapacityAndEachPolicyIsMet() {
        SimpleCapacityPolicy<String, String> bytes = new SimpleCapacityPolicy<String, String>(100, 0.0) {
            @Override
            protected long sizeOf(String value) {
                return value.length();
            }
        };
        RecordingCache cache = new RecordingCache(new SimpleCapacityPolicy<String, String>(10, 0.5), bytes);
        // The eleventh put exceeds the count limit of 10. The trim with ratio 0.5 then removes the
        // oldest keys, k0 to k5, until only 5 remain.
        for (int i = 0; i < 11; i++) {
            cache.put("k" + i, "v");
        }
        assertEquals(5, cache.size());
        assertEquals(List.of("k0", "k1", "k2", "k3", "k4", "k5"), cache.evicted);

        // The byte policy counts value length, so the five 1-length values plus 98 make 103, above
        // its limit of 100.
        cache.put("big", "x".repeat(98));
        assertEquals(3, cache.size()); // the oldest go until 98 + 1 + 1 fits in 100
        assertNotNull(cache.get("big"));
    }

    @Test
    public void evictAllRemovesVisibleKeysTooAndLeavesThePoliciesEmpty() {
        SimpleCapacityPolicy<String, String> policy = new SimpleCapacityPolicy<>(10, 0.0);
        RecordingCache cache = new RecordingCache(policy);
        cache.put("a", "A");
        cache.put("b", "B");
        cache.put("b", "B2");
        // a is marked visible, yet evictAll below still removes it.
        cache.addToVisibleTextures("a");

        cache.evictAll();

        assertEquals(0, cache.size());
        // Two evictions, not three: storing B2 under b was a replacement, so only a and b are
        // evicted.
        assertEquals(2, cache.evicted.size());
        policy.checkInconsistency(0);
    }
}
