/*
 * Runs a caller-supplied Runnable on a worker thread while a modal horizontal progress dialog
 * blocks the screen. Set the background task, and optionally a post-execute task, before
 * executing. onPreExecute shows the dialog, doInBackground runs the task, and onPostExecute
 * dismisses the dialog and then runs the follow-up on the UI thread. The task reports progress
 * through publishProgress, which posts to the Handler made at construction.
 */
package com.amazon.gallery.foundation.utils.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

public class BlockingProgressDialog extends AsyncTask {

    private static final String TAG = BlockingProgressDialog.class.getName();
    protected final ProgressDialog popup;
    protected Runnable backgroundTask;
    protected Runnable onPostExecuteTask;
    protected final Handler postOnUIThreadHandler;

    // Only call from the UI Thread
    public BlockingProgressDialog(Context context, int totalJobCount) {
        this.popup = new ProgressDialog(context);
        this.popup.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.popup.setCanceledOnTouchOutside(false);
        this.popup.setCancelable(false);
        this.popup.setMax(totalJobCount);
        // The no-argument Handler binds to the constructing thread's Looper, which is why
        // construction must happen on the UI thread, where progress updates are then delivered.
        this.postOnUIThreadHandler = new Handler();
    }

    // Only call from the UI Thread
    public final void setDialogTitle(String dialogTitle) {
        this.popup.setTitle(dialogTitle);
    }

    // Only call from the UI Thread
    public final void setDialogMessage(String dialogMessage) {
        this.popup.setMessage(dialogMessage);
    }

    public final void setPostExecuteTask(Runnable runnable) {
        this.onPostExecuteTask = runnable;
    }

    public final void setBackgroundTask(Runnable runnable) {
        this.backgroundTask = runnable;
    }

    // Safe to call from any thread
    public final void publishProgress(final int completedTaskCount) {
        postOnUIThreadHandler.post(new Runnable() {
            @Override
            public final void run() {
                BlockingProgressDialog.this.popup.setProgress(completedTaskCount);
            }
        });
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // Fails fast on the worker thread if execute was called before setBackgroundTask.
        if (this.backgroundTask == null) {
            throw new IllegalStateException("Must set a background task before executing!");
        }
        this.backgroundTask.run();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // A failed dismiss is swallowed so the post-execute task still runs.
        try {
            if (this.popup.isShowing()) {
                this.popup.dismiss();
            }
        } catch (final IllegalArgumentException exception) {
        }
        if (this.onPostExecuteTask != null) {
            this.onPostExecuteTask.run();
        }
    }

    @Override
    protected void onPreExecute() {
        this.popup.show();
    }

}
