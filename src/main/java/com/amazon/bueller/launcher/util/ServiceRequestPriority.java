/*
 * Ranks service requests as LOW, MEDIUM or HIGH, storing ascending integer levels 0 to 2.
 */
package com.amazon.bueller.launcher.util;

/**
 * Priority constants for service requests.
 */
public enum ServiceRequestPriority{
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    private final int mPriority;

    private ServiceRequestPriority(int priority) {
        mPriority = priority;
    }
}
