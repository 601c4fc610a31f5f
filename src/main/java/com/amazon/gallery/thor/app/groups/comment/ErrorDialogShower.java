package com.amazon.gallery.thor.app.groups.comment;

import androidx.fragment.app.DialogFragment;

/**
 * Shows an error dialog under the given tag, on whichever fragment manager the shower is bound to.
 */
public interface ErrorDialogShower {

    void show(DialogFragment dialogFragment, String tag);
}
