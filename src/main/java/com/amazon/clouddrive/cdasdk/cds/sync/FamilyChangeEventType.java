/*
 * Lists the event kinds; the event deserializer matches their exact names against the JSON
 * eventType value.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

public enum FamilyChangeEventType {
    CHECKPOINT, RESET, UPDATE_NODE, UPDATE_FAMILY
}
