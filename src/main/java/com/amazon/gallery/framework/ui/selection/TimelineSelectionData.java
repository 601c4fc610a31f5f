/*
 * Holds the per-timeline selections, keyed by CommonTimeline, in a synchronized map that keeps
 * timeline order when built with the default LinkedHashMap. Single reads and writes go straight to
 * selectionMap, as the tracker does. The snapshot methods copy the map while holding its lock, so
 * callers can iterate the copy while other threads change the map.
 */
package com.amazon.gallery.framework.ui.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class to provide synchronized access.
 */
public class TimelineSelectionData<T> {

    public Map<CommonTimeline, CommonTimelineSelection<T>> selectionMap;

    public TimelineSelectionData() {
        this(new LinkedHashMap<CommonTimeline, CommonTimelineSelection<T>>());
    }

    public TimelineSelectionData(Map<CommonTimeline, CommonTimelineSelection<T>> map) {
        this.selectionMap = Collections.synchronizedMap(map);
    }

    public TimelineSelectionData<T> copy() {
        // Iterating a synchronizedMap needs its lock; without it, a concurrent change could throw
        // ConcurrentModificationException during the copy.
        synchronized (selectionMap) {
            return new TimelineSelectionData<T>(
                    new LinkedHashMap<CommonTimeline, CommonTimelineSelection<T>>(selectionMap));
        }
    }

    public Collection<CommonTimelineSelection<T>> getSelections() {
        synchronized (selectionMap) {
            return new ArrayList<>(selectionMap.values());
        }
    }

    public Set<Map.Entry<CommonTimeline, CommonTimelineSelection<T>>> getEntries() {
        synchronized (selectionMap) {
            return new LinkedHashSet<>(selectionMap.entrySet());
        }
    }
}
