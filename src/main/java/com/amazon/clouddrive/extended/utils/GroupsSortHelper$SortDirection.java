package com.amazon.clouddrive.extended.utils;

/**
 * The direction a list of groups is sorted in; the dollar sign is part of this top-level enum's
 * name.
 */
public enum GroupsSortHelper$SortDirection {
    ASC,
    DESC
}
