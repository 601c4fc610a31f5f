/*
 * Shows its dialog with no preliminary check, by posting showDialog to the activity's UI thread.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.app.Activity;

/**
 * Helper class shows a dialog synchronously
 */
public abstract class ShowDialogSyncTask extends DialogManager.ShowDialogTask {

    public ShowDialogSyncTask(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        // runOnUiThread runs the code at once when the caller is already on the UI thread, and
        // otherwise queues it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    /**
     * Does nothing: once showDialog has been posted, it cannot be withdrawn.
     */
    @Override
    public void cancel() {

    }
}
