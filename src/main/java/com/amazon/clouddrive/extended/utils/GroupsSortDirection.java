package com.amazon.clouddrive.extended.utils;

/**
 * The direction a list of groups is sorted in.
 */
public enum GroupsSortDirection {
    ASC,
    DESC
}
