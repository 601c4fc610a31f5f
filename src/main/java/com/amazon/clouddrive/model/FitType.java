package com.amazon.clouddrive.model;

/**
 * How a thumbnail is fitted into the requested view box.
 */
public enum FitType {
    Bound,
    Clip
}
