package com.amazon.gallery.framework.gallery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;

import java.util.LinkedList;

/**
 * Shows the app's dialogs one at a time. Queued tasks wait until the dialog in front of them is
 * dismissed; a dialog shown through {@link #dismissActiveDialogsAndShowDialog} replaces whatever is
 * showing or waiting. Called on the main thread.
 */
public class DialogManager {
    public static final String TAG = DialogManager.class.getName();
    public static final String DIALOG_FRAGMENT_TAG = "DialogManager.dialog";

    public final LinkedList<ShowDialogTask> pendingTasks = new LinkedList<>();
    public ShowDialogTask activeTask;
    public PersistentDialogFragment activeDialogFragment;

    /**
     * Dismisses the active dialog, drops the waiting ones and shows the given fragment.
     */
    public void dismissActiveDialogsAndShowDialog(final FragmentActivity activity,
                                                  final PersistentDialogFragment dialogFragment) {
        dismissActiveAndPendingDialogs();
        if (activity == null || activity.isFinishing()) {
            GLogger.w(TAG, "Not showing dialog, the activity is gone");
            return;
        }
        activeDialogFragment = dialogFragment;
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (activeDialogFragment == dialogFragment) {
                    activeDialogFragment = null;
                    // No task ran while the fragment was up: start the first waiting one.
                    onTaskComplete(activeTask);
                }
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
    }

    /**
     * Dismisses the dialog that is showing and drops every waiting one.
     */
    public void dismissActiveAndPendingDialogs() {
        for (final ShowDialogTask task : pendingTasks) {
            task.cancel();
        }
        pendingTasks.clear();
        dismissActiveDialogTaskAndPendingDialogsIfPresent();
        if (activeDialogFragment != null) {
            final PersistentDialogFragment dialogFragment = activeDialogFragment;
            activeDialogFragment = null;
            if (dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Dismisses the dialog of the running task, if any, and drops the waiting tasks.
     */
    public void dismissActiveDialogTaskAndPendingDialogsIfPresent() {
        pendingTasks.clear();
        if (activeTask != null) {
            final ShowDialogTask task = activeTask;
            activeTask = null;
            task.cancel();
            task.dismiss();
        }
    }

    /**
     * Dismisses the dialog of the running task; once it is gone the next waiting one is shown.
     */
    public void dismissActiveDialog() {
        if (activeTask != null) {
            activeTask.dismiss();
        }
    }

    public boolean isDialogActive() {
        return activeTask != null || activeDialogFragment != null;
    }

    /**
     * A plain dialog with a title, a message and up to two buttons that share one listener; a null
     * button text leaves that button out.
     */
    public Dialog createCustomDialog(final Context context, final String title, final String message,
                                     final String positiveText, final String negativeText,
                                     final DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, listener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, listener);
        }
        return builder.create();
    }

    public final void queue(final ShowDialogTask task) {
        if (activeTask == null && activeDialogFragment == null) {
            activeTask = task;
            task.execute();
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Called when the running task's dialog is gone, or it decided to show none; starts the next.
     */
    public final void onTaskComplete(final ShowDialogTask task) {
        if (activeTask != task) {
            pendingTasks.remove(task);
            return;
        }
        activeTask = pendingTasks.poll();
        if (activeTask != null) {
            activeTask.execute();
        }
    }

    /**
     * A dialog waiting for its turn. The dialog is made when the task runs, either as a plain
     * dialog from {@link #createDialog()} or as a fragment from {@link #getDialogFragment()}.
     */
    public abstract static class ShowDialogTask implements DialogInterface.OnDismissListener {
        public final Activity mActivity;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public boolean cancellable = true;
        public Dialog dialog;
        public PersistentDialogFragment dialogFragment;

        public ShowDialogTask(final Activity activity) {
            this.mActivity = activity;
        }

        public abstract void execute();

        public abstract void cancel();

        public Dialog createDialog() {
            return null;
        }

        public PersistentDialogFragment getDialogFragment() {
            return null;
        }

        public void useCancelListener(final DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        /**
         * Also told when the task's dialog is dismissed.
         */
        public void useDismissListener(final DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }

        public void setCancellable(final boolean cancellable) {
            this.cancellable = cancellable;
        }

        public void queue() {
            getDialogManager().queue(this);
        }

        public void showDialog() {
            if (mActivity == null || mActivity.isFinishing()) {
                completeWithoutShowingDialog();
                return;
            }
            dialogFragment = getDialogFragment();
            if (dialogFragment != null && mActivity instanceof FragmentActivity) {
                dialogFragment.setCancelable(cancellable);
                dialogFragment.show(((FragmentActivity) mActivity).getSupportFragmentManager(),
                        DIALOG_FRAGMENT_TAG);
                return;
            }
            dialog = createDialog();
            if (dialog == null) {
                completeWithoutShowingDialog();
                return;
            }
            dialog.setCancelable(cancellable);
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            dialog.setOnDismissListener(this);
            dialog.show();
        }

        public void completeWithoutShowingDialog() {
            getDialogManager().onTaskComplete(this);
        }

        public final void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }

        @Override
        public void onDismiss(final DialogInterface dialogInterface) {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }
            getDialogManager().onTaskComplete(this);
        }

        public DialogManager getDialogManager() {
            return PhotosApplication.getAppComponent().getDialogManager();
        }
    }
}
