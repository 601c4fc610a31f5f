/*
 * Three priority constants whose constructor receives the integer arguments 0, 1 and 2.
 */
package com.amazon.tv.util;

/**
 * Generic request priorities.
 */
public enum ServiceRequestPriority {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    private ServiceRequestPriority(int sortValue) {

    }
}
