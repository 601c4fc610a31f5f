/*
 * Keeps no state; its constructor creates a concurrent queue and map but stores neither.
 */
package com.amazon.gallery.foundation.utils.perf;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TrafficReporter {

    public TrafficReporter() {
        new ConcurrentLinkedQueue<>();
        new ConcurrentHashMap<>();
    }

}
