package com.amazon.kindle.cms.ipc.validation;

import com.amazon.kindle.cms.ipc.SoftwareVersion;

import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * A validation mechanism for confirming that a requested Endpoint version and a current Endpoint version are mutually supported.
 */
public final class VersionValidator {
    /**
     * The local endpoint version that was passed at construction.
     */
    public final SoftwareVersion m_currentVersion;

    /** The version ranges which are mutually supported. */
    public final NavigableSet<SoftwareVersionRange> m_supported;

    /**
     * Instantiates a validator with no supported version ranges.
     * 
     * @param currentVersion The local version for the endpoint.
     */
    public VersionValidator(SoftwareVersion currentVersion) {
        m_currentVersion = currentVersion;
        // The range comparator makes ranges that overlap as nested or straddling compare equal, so
        // adding one to this set drops the other.
        m_supported = new TreeSet<SoftwareVersionRange>(new SoftwareVersionRange.SortingComparator());
    }

}
