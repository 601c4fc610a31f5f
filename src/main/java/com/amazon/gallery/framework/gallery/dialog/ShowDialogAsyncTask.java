/*
 * Decides off the main thread whether to show its dialog. execute runs the inner AsyncTask on the
 * thread pool. doInBackground calls shouldShowDialog, and onPostExecute, back on the UI thread,
 * either shows the dialog or finishes without showing it.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Helper class shows a dialog asynchronously
 */
public abstract class ShowDialogAsyncTask extends DialogManager.ShowDialogTask {
    /**
     * Each instance owns one AsyncTask, which can run only once, so calling execute a second time
     * throws IllegalStateException.
     */
    public AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public Boolean doInBackground(Void... params) {
            return shouldShowDialog();
        }


        @Override
        public void onPostExecute(Boolean shouldShow) {
            // shouldShowDialog returns a primitive, so the boxed value here is never null and
            // unboxing is always safe.
            if (shouldShow) {
                showDialog();
            } else {
                completeWithoutShowingDialog();
            }
        }
    };

    public ShowDialogAsyncTask(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        // Running on the thread-pool executor keeps this check from waiting behind other tasks on
        // the serial default executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void cancel() {
        // Passing true interrupts the worker thread. After a cancel, onPostExecute is not called,
        // so neither showDialog nor completeWithoutShowingDialog runs.
        asyncTask.cancel(true);
    }

    public abstract boolean shouldShowDialog();
}
