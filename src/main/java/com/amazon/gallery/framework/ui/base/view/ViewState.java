package com.amazon.gallery.framework.ui.base.view;

/**
 * Enum representing the different view states
 */

public enum ViewState {
    /**
     * Possible display states of a view while it loads content.
     */
    FULL_LOADING, UPDATING, LOADED, EMPTY, ERROR;
}
