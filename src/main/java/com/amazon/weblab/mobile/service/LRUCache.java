package com.amazon.weblab.mobile.service;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LRUCache (least recently used cache) class.
 * <p>
 * It is generic for storing maximum cacheSize elements. In every put/get access of an element, that element
 * is marked with maximum score thus it pushes up all other elements down in score. When a cache is full and
 * a new element has to be inserted, the element with smallest score will be removed.
 * 
 */
public class LRUCache<K, V> extends LinkedHashMap<K, V> {

    /**
     * The maximum number of elements the cache should hold.
     */
    public int cacheSize;

    /**
     * Generic constructor with initial capacity and cache size.
     * <p>
     * Set the load factor to 0.75f. Activate the access order i.e. make elements with get/put recently used,
     * so they will get higher score. In every put/get access of an element, that element is marked with
     * maximum score thus it pushes up all other elements down in score.
     */
    public LRUCache(int initialCapacity, int cacheSize) {
        // The third argument, true, selects access order. Both get and put move an entry to the
        // most recently used end, so the eldest entry is the least recently used one.
        super(initialCapacity, .75f, true);
        this.cacheSize = cacheSize;
    }

    /**
     * Constructor for cache size when no initial capacity is specified. The default initial capacity is 32.
     */
    public LRUCache(int cacheSize) {
        // An initial capacity of 32 is only a sizing hint and does not limit the number of
        // entries.
        this(32, cacheSize);
    }

    /**
     * This method will be invoked automatically by {@link LinkedHashMap} while inserting a new element.
     */
    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // This is checked after each insert. When the size goes one over cacheSize, exactly one
        // entry is evicted. For example, with cacheSize 2, putting a third key removes the least
        // recently used key. A cacheSize of 0 or less evicts on every insert.
        return size() > cacheSize;
    }
}
