/*
 * Shows error dialogs by handing each DialogFragment to the one FragmentManager fixed at
 * construction, so callers of ErrorDialogShower need no fragment manager of their own.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.thor.app.groups.comment.ErrorDialogShower;

// Error dialog shower bound to the fragment manager it was created with.
public final class FragmentManagerErrorDialogShower implements ErrorDialogShower {
    private final FragmentManager fragmentManager;

    public FragmentManagerErrorDialogShower(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void show(DialogFragment dialogFragment, String tag) {
        // The tag is passed through unchanged, so the fragment manager can later find the dialog
        // by it.
        dialogFragment.show(fragmentManager, tag);
    }
}
