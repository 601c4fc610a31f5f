/*
 * Holds string constants for in-app message categories; FOR_YOU is the only one.
 */
package com.amazon.clouddrive.cdasdk.cdrs.model;

public final class InAppMessageCategory {
    /**
     * Indicates the in-app message is for you.
     */
    public static final String FOR_YOU = "FOR_YOU";
}
