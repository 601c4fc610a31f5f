/*
 * Common type for family change events, each reporting its kind through getEventType.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

public interface FamilyChangeEvent {
    FamilyChangeEventType getEventType();
}
