package com.amazon.gallery.framework.gallery.actions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A persistent dialog that shows a spinner with a title and message while the subclass's operation
 * runs in the background, then hands the outcome to the subclass's result handler. The operation
 * is started once, on the first creation, and survives configuration changes with the fragment.
 *
 * @param <T> the operation's result
 */
public abstract class PersistentProgressDialogFragment<T> extends PersistentDialogFragment {
    private static final String TAG = PersistentProgressDialogFragment.class.getName();

    /**
     * Receives the outcome of the operation.
     */
    public interface ResultHandler<T> {
        /**
         * @param message the success message, or the failure message when the operation failed
         * @param returnObject the operation's result; null when it failed
         */
        void handleTerminalState(String message, T returnObject);

        String getSuccessMessage();

        String getFailureMessage();
    }

    /**
     * Default outcome handling: after a short delay the dialog is dismissed, the message is posted
     * as a snackbar and the action status is published.
     */
    public abstract static class AbstractActionResultHandler<T> implements ResultHandler<T> {
        public final PersistentProgressDialogFragment<T> dialogFragment;
        public final String successMessage;
        public final String failureMessage;

        public AbstractActionResultHandler(final PersistentProgressDialogFragment<T> dialogFragment,
                                           final String successMessage, final String failureMessage) {
            this.dialogFragment = dialogFragment;
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        public abstract ActionStatusEvent.ActionSource getActionSource();

        /**
         * Extras of the published action status; none by default.
         */
        public Bundle getResultExtras(final T returnObject) {
            return null;
        }

        @Override
        public String getSuccessMessage() {
            return successMessage;
        }

        @Override
        public String getFailureMessage() {
            return failureMessage;
        }

        @Override
        public void handleTerminalState(final String message, final T returnObject) {
            final boolean success = returnObject != null;
            final GlobalBusHelper globalBusHelper = PhotosApplication.getAppComponent().getGlobalBusHelper();
            Single.timer(EMISSION_DELAY, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        dialogFragment.dismissAllowingStateLoss();
                        globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(message, success));
                        globalBusHelper.publish(new ActionStatusEvent(getActionSource(), success,
                                success ? getResultExtras(returnObject) : null));
                    });
        }
    }

    public Disposable operationDisposable;

    public abstract String getTitle();

    public abstract String getMessage();

    public abstract Callable<T> getAsyncOperationCallable();

    public abstract ResultHandler<T> getAsyncOperationResultHandler();

    /**
     * Fills the message view; the default shows getMessage() as it is.
     */
    public void initDialogMessage(final TextView dialogMessage) {
        dialogMessage.setText(getMessage());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final LinearLayout content = new LinearLayout(requireActivity());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        final int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(requireActivity()));
        final TextView messageView = new TextView(requireActivity());
        messageView.setPadding(padding, 0, 0, 0);
        initDialogMessage(messageView);
        content.addView(messageView);

        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getTitle())
                .setView(content)
                .create();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is retained, so the operation started by the first creation keeps running
        // across configuration changes and is not started again.
        if (operationDisposable == null) {
            startOperation();
        }
    }

    @Override
    public void onDestroy() {
        if (operationDisposable != null) {
            operationDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void startOperation() {
        final ResultHandler<T> resultHandler = getAsyncOperationResultHandler();
        operationDisposable = Single.fromCallable(getAsyncOperationCallable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> resultHandler.handleTerminalState(resultHandler.getSuccessMessage(), result),
                        throwable -> {
                            GLogger.ex(TAG, "Operation failed", throwable);
                            resultHandler.handleTerminalState(resultHandler.getFailureMessage(), null);
                        });
    }
}
