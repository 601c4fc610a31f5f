/*
 * Lets the user cancel the blocking progress dialog with the back key, and stops the task when
 * they do.
 */
package com.amazon.gallery.foundation.utils.async;

import android.content.Context;
import android.content.DialogInterface;

public final class CancellableBlockingProgressDialog extends BlockingProgressDialog {
    public CancellableBlockingProgressDialog(Context context, int totalJobCount) {
        super(context, totalJobCount);
        this.popup.setCancelable(true);
        this.popup.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                // cancel(true) interrupts the worker thread and makes AsyncTask call onCancelled
                // instead of onPostExecute, so the post-execute task is skipped.
                CancellableBlockingProgressDialog.this.cancel(true);
            }
        });
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }
}
