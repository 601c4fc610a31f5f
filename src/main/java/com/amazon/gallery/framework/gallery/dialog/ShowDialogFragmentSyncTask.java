/*
 * A synchronous task whose dialog is a PersistentDialogFragment. getDialogFragment wraps the
 * subclass's createDialogFragment and registers this task as the dismiss listener, while
 * createDialog returns no plain Dialog.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;

public abstract class ShowDialogFragmentSyncTask extends ShowDialogSyncTask {

    public ShowDialogFragmentSyncTask(Activity activity) {
        super(activity);
    }

    @Override
    public PersistentDialogFragment getDialogFragment() {
        PersistentDialogFragment dialogFragment = createDialogFragment();
        // Registers this task so that it learns when the fragment is dismissed.
        dialogFragment.setOnDismissListener(this);
        return dialogFragment;
    }

    @Override
    public Dialog createDialog() {
        // Returns null because this task shows a fragment instead of a plain Dialog.
        return null;
    }

    public abstract PersistentDialogFragment createDialogFragment();
}
