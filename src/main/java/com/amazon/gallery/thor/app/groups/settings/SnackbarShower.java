package com.amazon.gallery.thor.app.groups.settings;

/**
 * Shows a snackbar with the given string resource
 */
public interface SnackbarShower {
    /**
     * isLong selects the longer snackbar duration; stringId is a string resource id.
     */
    void show(int stringId, boolean isLong);
}
