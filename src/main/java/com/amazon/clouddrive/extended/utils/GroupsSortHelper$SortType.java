package com.amazon.clouddrive.extended.utils;

/**
 * What a list of groups is sorted by; the dollar sign is part of this top-level enum's name.
 */
public enum GroupsSortHelper$SortType {
    CREATEDDATE,
    MODIFIEDDATE,
    NAME
}
