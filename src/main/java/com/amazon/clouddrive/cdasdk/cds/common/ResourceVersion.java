/*
 * Two version constants, V1 and V2; their declaration order sets their ordinals.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

public enum ResourceVersion {
    V1,
    V2
}
