package com.amazon.clouddrive.extended.utils;

/**
 * What a list of groups is sorted by.
 */
public enum GroupsSortType {
    CREATEDDATE,
    MODIFIEDDATE,
    NAME
}
