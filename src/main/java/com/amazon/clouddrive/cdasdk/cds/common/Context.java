/*
 * Fixed set of two context values, CUSTOMER and FAMILY; a variable of this type holds one of them
 * or null.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

public enum Context {
    CUSTOMER,
    FAMILY
}
