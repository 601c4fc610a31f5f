/*
 * Media categories that a strategy uses to decide which items may be selected together.
 */
package com.amazon.gallery.framework.gallery.view.multiselect;

public enum MultiSelectKind {
    PHOTO,
    CLOUD_VIDEO,
    LOCAL_VIDEO,
    NOT_ALLOWED
}
