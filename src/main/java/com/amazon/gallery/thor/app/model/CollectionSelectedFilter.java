/*
 * Three selection-filter choices for listing collections: selected only, all, or none.
 */
package com.amazon.gallery.thor.app.model;

public enum CollectionSelectedFilter {
    SELECTED_ONLY,
    ALL,
    NO_SELECTION,
}
