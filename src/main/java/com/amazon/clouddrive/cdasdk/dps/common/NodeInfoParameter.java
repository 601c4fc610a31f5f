/*
 * Enumerates node info parameters; only one constant is defined.
 */
package com.amazon.clouddrive.cdasdk.dps.common;

public enum NodeInfoParameter {

    COLLECTION_NAME,
}
