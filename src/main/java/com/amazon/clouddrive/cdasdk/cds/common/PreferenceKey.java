/*
 * The two preference keys, NAME and AVATAR_NODE, as a closed set of constants.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

public enum PreferenceKey {
    NAME,
    AVATAR_NODE
}
