/*
 * Situations a searchable empty panel can show, each choosing its texts and button.
 */
package com.amazon.gallery.framework.ui.empty;

/**
 * States used by SearchableContentEmptyViewImpl.
 */
public enum SearchableContentEmptyViewState {
    ERROR,
    CLUSTERING,
    EMPTY,
    NO_NETWORK,
    OPT_OUT,
    EMPTY_NO_UPLOADED_PHOTOS
}
