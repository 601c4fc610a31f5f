/*
 * Collects the items of one write in three insertion-ordered sets, one per change type. All three
 * sets are created up front, so a lookup by type never returns null. addAll merges another list
 * type by type.
 */
package com.amazon.gallery.framework.data.dao;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Items added, modified and removed by one write, handed to observers.
 */
public class ChangeList<T> {

    public enum ChangeType {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Map<ChangeType, Set<T>> changes = new EnumMap<ChangeType, Set<T>>(ChangeType.class);

    public ChangeList() {
        for (ChangeType type : ChangeType.values()) {
            changes.put(type, new LinkedHashSet<T>());
        }
    }

    public void add(T item, ChangeType type) {
        // An item already in that type's set is kept once. The same item may still be listed under
        // several types.
        changes.get(type).add(item);
    }

    public void addAll(ChangeList<? extends T> other) {
        for (ChangeType type : ChangeType.values()) {
            // Other's sets are appended in its insertion order after this list's existing entries.
            changes.get(type).addAll(other.getChangeListForType(type));
        }
    }

    public Set<T> getChangeListForType(ChangeType type) {
        // Returns the live set, so changes made through it alter this list.
        return changes.get(type);
    }

    /**
     * @return every changed item, whatever the change
     */
    public Set<T> getAllChangeLists() {
        // Union in ADDED, MODIFIED, REMOVED order. An item listed under two types appears once, at
        // its first position.
        Set<T> all = new LinkedHashSet<T>();
        for (Set<T> set : changes.values()) {
            all.addAll(set);
        }
        return all;
    }

    public boolean isEmpty() {
        for (Set<T> set : changes.values()) {
            if (!set.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
