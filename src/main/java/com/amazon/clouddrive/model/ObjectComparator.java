/*
 * Gives a null-last order for model field values, so each model's compareTo can chain field
 * comparisons and stop at the first non-zero result. The overload is picked by static type.
 * Comparable values use their own compareTo, collections compare by size and then element order,
 * and maps compare by size and then per-key values. Anything else goes through the Object
 * overload, which dispatches on runtime type.
 */
package com.amazon.clouddrive.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Null-safe ordering of the field values of model objects. A null value sorts after any non-null value,
 * as a null argument does in the models' compareTo.
 */
public final class ObjectComparator {
    private ObjectComparator() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }

    public static int compare(Collection<?> a, Collection<?> b) {
        return compareCollections(a, b);
    }

    public static int compareCollections(Collection<?> a, Collection<?> b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        // A shorter collection sorts first whatever its contents: [9] comes before [1, 2].
        if (a.size() != b.size()) {
            return a.size() < b.size() ? -1 : 1;
        }
        Iterator<?> itA = a.iterator();
        Iterator<?> itB = b.iterator();
        while (itA.hasNext()) {
            // Elements go through the Object overload, so nested lists and maps are compared
            // recursively; the two iterators can advance together because the sizes already match.
            int value = compare(itA.next(), itB.next());
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }

    public static int compare(Map<?, ?> a, Map<?, ?> b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        if (a.size() != b.size()) {
            return a.size() < b.size() ? -1 : 1;
        }
        // Equal maps return early, so the key walk below runs only for maps that differ.
        if (a.equals(b)) {
            return 0;
        }
        List<Object> keys = new ArrayList<Object>(a.keySet());
        for (Object key : keys) {
            // A key present in a but missing from b puts a first; keys are visited in a's own
            // iteration order.
            if (!b.containsKey(key)) {
                return -1;
            }
            int value = compare(a.get(key), b.get(key));
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Values that are neither comparable nor collections are only told equal or not; unequal ones are
     * ordered by their hash codes, then their string forms.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        // Natural order is used only when b is an instance of a's class, so an Integer against a
        // String does not throw ClassCastException and falls through to the later rules.
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        if (a instanceof Collection && b instanceof Collection) {
            return compareCollections((Collection<?>) a, (Collection<?>) b);
        }
        if (a instanceof Map && b instanceof Map) {
            return compare((Map<?, ?>) a, (Map<?, ?>) b);
        }
        if (Objects.equals(a, b)) {
            return 0;
        }
        // Unequal values that are not comparable are ordered by hash code, and only a hash tie
        // falls back to comparing their toString text.
        int value = Integer.compare(a.hashCode(), b.hashCode());
        return value != 0 ? value : a.toString().compareTo(b.toString());
    }
}
