package com.amazon.kindle.cms.ipc.validation;

import com.amazon.kindle.cms.ipc.SoftwareVersion;

import java.util.Comparator;

/**
 * Represents a range of software versions.
 */
public final class SoftwareVersionRange {
    /** The minimum version of the range. */
    public final SoftwareVersion m_min;

    /** The maximum version of the range. */
    public final SoftwareVersion m_max;

    /**
     * Instantiates a version range.
     * 
     * @param min The lower bound of the range.
     * @param max The upper bound of the range.
     */
    public SoftwareVersionRange(SoftwareVersion min, SoftwareVersion max) {
        m_min = min;
        m_max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SoftwareVersionRange range = (SoftwareVersionRange) obj;
        // Both bounds must be non-null, or this throws NullPointerException.
        return m_max.equals(range.m_max) && m_min.equals(range.m_min);
    }

    @Override
    public final int hashCode() {
        int result = m_min.hashCode();
        result = 31 * result + m_max.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints the maximum first, then the minimum.
        return "[(" + m_max + "), (" + m_min + ")]";
    }

    /**
     * Provides a sorting mechanism for version ranges.
     */
    public static final class SortingComparator implements Comparator {
        /**
         * Returns -1 only when the left range starts strictly lower and ends no higher, and 1 when
         * it ends strictly higher and starts no lower. Nested or straddling ranges compare as 0,
         * so a TreeSet treats them as duplicates. For example, [1,5] against [2,4] gives 0.
         */
        @Override
        public final int compare(Object lhs, Object rhs) {
            SoftwareVersionRange left = (SoftwareVersionRange) lhs;
            SoftwareVersionRange right = (SoftwareVersionRange) rhs;

            int leftComp = left.m_min.compareTo(right.m_min);
            int rightComp = left.m_max.compareTo(right.m_max);

            if (leftComp < 0 && rightComp <= 0) {
                return -1;
            }

            if (rightComp > 0 && leftComp >= 0) {
                return 1;
            }

            return 0;
        }
    }
}
