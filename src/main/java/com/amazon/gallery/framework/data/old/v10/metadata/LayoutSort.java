/*
 * Declares three sort constants with no fields, methods or behavior.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

public enum LayoutSort {
        NAME_ASC,
        NAME_DESC,
        DATE_DESC
    }
