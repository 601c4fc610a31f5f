/*
 * Connects two event types on the global bus to the activity's UI. registerMailbox subscribes one
 * handler per event type and resumes both observers, unregisterMailbox pauses them and
 * destroyMailbox disposes them, so the calls go register, then unregister, with destroy last. Each
 * handler logs and then moves its work to the UI thread: the snackbar event goes to
 * SnackbarHelper, and the dialog event builds an AlertDialog. The two nested event classes are
 * immutable carriers filled in by whoever publishes them.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;

import javax.inject.Inject;

/**
 * Shows on its activity the messages that operations post on the global bus when they finish: a
 * snackbar for a short result, a dialog for a failure that needs reading. Messages are shown only
 * while the mailbox is registered, that is while the activity is resumed.
 */
public class MessageMailbox {
    public static final String TAG = MessageMailbox.class.getName();

    public final AppCompatActivity activity;
    public final Logger logger;
    public final GlobalBusHelper globalBusHelper;

    /**
     * Null until the first registerMailbox; the pause and dispose paths check for null, so they
     * may run before any registration.
     */
    public PausableDisposableObserver<SnackbarMessageMailEvent> snackbarObserver;
    public PausableDisposableObserver<DialogMessageMailEvent> dialogObserver;

    @Inject
    public MessageMailbox(final AppCompatActivity activity, final Logger logger, final GlobalBusHelper globalBusHelper) {
        this.activity = activity;
        this.logger = logger;
        this.globalBusHelper = globalBusHelper;
    }

    public void registerMailbox() {
        // The subscription is passed as a supplier rather than made here; whatever observer
        // newIfDisposed returns for the current one replaces the field.
        snackbarObserver = PausableDisposableObserver.newIfDisposed(snackbarObserver,
                () -> globalBusHelper.subscribe(SnackbarMessageMailEvent.class, this::onSnackbarMessage));
        dialogObserver = PausableDisposableObserver.newIfDisposed(dialogObserver,
                () -> globalBusHelper.subscribe(DialogMessageMailEvent.class, this::onDialogMessage));
        // Resume runs on whichever observer each field holds after both assignments.
        snackbarObserver.resume();
        dialogObserver.resume();
    }

    /**
     * Calling this before registerMailbox does nothing, because both fields are still null.
     */
    public void unregisterMailbox() {
        if (snackbarObserver != null) {
            snackbarObserver.pause();
        }
        if (dialogObserver != null) {
            dialogObserver.pause();
        }
    }

    /**
     * Also does nothing for fields never set; the fields are not cleared, so a later
     * registerMailbox passes the disposed observers to newIfDisposed.
     */
    public void destroyMailbox() {
        if (snackbarObserver != null) {
            snackbarObserver.dispose();
        }
        if (dialogObserver != null) {
            dialogObserver.dispose();
        }
    }

    public final void onSnackbarMessage(final SnackbarMessageMailEvent event) {
        logger.d(TAG, "Showing snackbar message");
        // The bus may deliver on a background thread; runOnUiThread runs the snackbar code at once
        // when already on the UI thread and posts it otherwise.
        activity.runOnUiThread(() -> SnackbarHelper.showSnackbar(activity, event.message, event.success,
                event.clickListener, event.actionText));
    }

    public final void onDialogMessage(final DialogMessageMailEvent event) {
        logger.d(TAG, "Showing dialog message");
        activity.runOnUiThread(() -> {
            // Checked inside the posted runnable rather than before posting, because the activity
            // may start finishing while the runnable waits; in that case the message is dropped.
            if (activity.isFinishing()) {
                return;
            }
            // A null listener on the positive button still closes the dialog, since AlertDialog
            // buttons dismiss it by default.
            new AlertDialog.Builder(activity)
                    .setTitle(event.title)
                    .setMessage(event.message)
                    .setPositiveButton(R.string.adrive_gallery_common_dialog_positive, null)
                    .show();
        });
    }

    /**
     * A short result message; success and failure are shown in different colours, and an action
     * button is added when a listener is given.
     */
    public static class SnackbarMessageMailEvent {

        public enum SnackbarEventType {
            DEFAULT(android.R.color.white);

            /**
             * Holds a colour resource id such as android.R.color.white, not a resolved colour
             * value.
             */
            public final int buttonTextColor;

            SnackbarEventType(final int buttonTextColor) {
                this.buttonTextColor = buttonTextColor;
            }
        }

        public final String message;
        public final boolean success;
        public final View.OnClickListener clickListener;
        public final String actionText;

        /**
         * Constructor defaults: new SnackbarMessageMailEvent("Saved") gives success true with a
         * null listener and null action text. Passing a listener and text also keeps success true.
         * Passing false alone gives a failure message with no action.
         */
        public SnackbarMessageMailEvent(final String message) {
            this(message, true);
        }

        public SnackbarMessageMailEvent(final String message, final boolean success) {
            this(message, success, null, null);
        }

        public SnackbarMessageMailEvent(final String message, final View.OnClickListener clickListener,
                                        final String actionText) {
            this(message, true, clickListener, actionText);
        }

        /**
         * Every other constructor ends here; null is accepted for the listener and the action
         * text.
         */
        public SnackbarMessageMailEvent(final String message, final boolean success,
                                        final View.OnClickListener clickListener, final String actionText) {
            this.message = message;
            this.success = success;
            this.clickListener = clickListener;
            this.actionText = actionText;
        }
    }

    /**
     * A message shown in a dialog with a title.
     */
    public static class DialogMessageMailEvent {
        public final String title;
        public final String message;

        public DialogMessageMailEvent(final String title, final String message) {
            this.title = title;
            this.message = message;
        }
    }
}
