package com.amazon.gallery.foundation.utils.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

/**
 * Runs a task in the background behind a spinner dialog that cannot be dismissed. When the task is
 * done the dialog goes away, the success message (if any) is shown as a toast and the post-execute
 * task runs, on the UI thread or, when given, through a handler after a delay. Create and execute it
 * on the UI thread.
 */
public class BlockingSpinnerDialog extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final Runnable backgroundTask;
    private final String successMessage;
    private final ProgressDialog popup;

    private Runnable postExecuteTask;
    private Handler postExecuteHandler;
    private long postExecuteDelayMs;

    /** Shows {@code progressMessage} in a plain spinner dialog while the task runs. */
    public BlockingSpinnerDialog(Context context, Runnable backgroundTask, String progressMessage) {
        this.context = context;
        this.backgroundTask = backgroundTask;
        this.successMessage = null;
        this.popup = new ProgressDialog(context);
        this.popup.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.popup.setIndeterminate(true);
        this.popup.setMessage(progressMessage);
        this.popup.setCancelable(false);
        this.popup.setCanceledOnTouchOutside(false);
    }

    /** Shows the given dialog while the task runs, then {@code successMessage} (when not null). */
    public BlockingSpinnerDialog(Context context, Runnable backgroundTask, String successMessage,
                                 PhotosCommonProgressDialog progressDialog) {
        this.context = context;
        this.backgroundTask = backgroundTask;
        this.successMessage = successMessage;
        this.popup = progressDialog;
    }

    public final void setPostExecuteTask(Runnable runnable) {
        setPostExecuteTask(runnable, null, 0L);
    }

    public final void setPostExecuteTask(Runnable runnable, Handler handler, long delayMs) {
        this.postExecuteTask = runnable;
        this.postExecuteHandler = handler;
        this.postExecuteDelayMs = delayMs;
    }

    @Override
    protected void onPreExecute() {
        popup.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (backgroundTask != null) {
            backgroundTask.run();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The window may be gone already (the activity finished); the rest still runs.
        try {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        } catch (IllegalArgumentException e) {
        }
        if (successMessage != null) {
            Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
        }
        if (postExecuteTask != null) {
            if (postExecuteHandler != null) {
                postExecuteHandler.postDelayed(postExecuteTask, postExecuteDelayMs);
            } else {
                postExecuteTask.run();
            }
        }
    }
}
