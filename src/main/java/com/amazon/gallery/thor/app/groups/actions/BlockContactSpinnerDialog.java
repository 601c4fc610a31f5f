/*
 * Shows a non-cancellable progress spinner while one member of a group is blocked, then reports
 * the outcome. newInstance() packs the group id, customer id and three messages into the fragment
 * arguments. onActivityCreated() injects dependencies and starts the block call on the io
 * scheduler, and the result comes back on the main thread to onBlockFinished(). That method
 * records a metric, publishes the event and dismisses the dialog. The subscription is kept in
 * blockDisposable so that onDestroy() can cancel it if the dialog goes away first.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.messaging.GroupEventMessageHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * A progress dialog for blocking a member of a group. The outcome is published as a BLOCK_CONTACT
 * {@link ActionStatusEvent} carrying the success or failure message.
 */
public class BlockContactSpinnerDialog extends PersistentDialogFragment {

    public static final String TAG = BlockContactSpinnerDialog.class.getName();

    /**
     * Argument keys. The three message strings are stored ready to show and read back as-is, so
     * this dialog never formats them itself.
     */
    public static final String GROUP_ID = "group_id";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String PROGRESS_MESSAGE = "progress_message";
    public static final String SUCCESS_MESSAGE = "success_message";
    public static final String FAILURE_MESSAGE = "failure_message";

    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    /**
     * Subscription to the block request; null until onActivityCreated() starts it, and disposed in
     * onDestroy() if still running.
     */
    public Disposable blockDisposable;

    public static BlockContactSpinnerDialog newInstance(final String groupId,
                                                        final String customerId,
                                                        final String progressMessage,
                                                        final String successMessage,
                                                        final String failureMessage) {
        Bundle args = new Bundle();
        args.putString(GROUP_ID, groupId);
        args.putString(CUSTOMER_ID, customerId);
        args.putString(PROGRESS_MESSAGE, progressMessage);
        args.putString(SUCCESS_MESSAGE, successMessage);
        args.putString(FAILURE_MESSAGE, failureMessage);
        BlockContactSpinnerDialog dialog = new BlockContactSpinnerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getActivity()).getActivityComponent().inject(this);
        // Both ids are required. Without either, the error is logged and the dialog closes without
        // publishing any event, so nothing listening for BLOCK_CONTACT hears about this attempt.
        final Bundle args = getArguments();
        final String groupId = args.getString(GROUP_ID);
        final String customerId = args.getString(CUSTOMER_ID);
        if (groupId == null || customerId == null) {
            GLogger.e(TAG, "groupId or customerId is null");
            dismiss();
            return;
        }
        // A dialog recreated while the block runs keeps the running request.
        if (blockDisposable == null) {
            // Work runs on an io thread and the result is delivered on the main thread, where
            // onBlockFinished() touches the fragment and metrics. Any emitted response counts as
            // success; its content is not looked at.
            blockDisposable = groupsDAO.blockContact(groupId, customerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onBlockFinished(true),
                            error -> {
                                // The error is logged with its cause, then handled exactly like
                                // any other failure.
                                GLogger.ex(TAG, "Failed to block contact in group " + groupId, error);
                                onBlockFinished(false);
                            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getActivity());
        builder.setMessage(getArguments().getString(PROGRESS_MESSAGE));
        // The user cannot back out; the dialog stays until the request finishes or the fragment is
        // destroyed.
        builder.setCancellable(false);
        return builder.build();
    }

    public final void onBlockFinished(boolean success) {
        final Bundle args = getArguments();
        // The metric label is the literal "success" or "failure", sent with the current view
        // context.
        groupViewMetricsHelper.trackBlockContact(success ? "success" : "failure", ViewContext.get());
        // Only one message slot is filled: on success the failure slot is null, and on failure the
        // success slot is null.
        GlobalBusHelper.getInstance().publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.BLOCK_CONTACT, success,
                GroupEventMessageHelper.packResultMessages(
                        success ? args.getString(SUCCESS_MESSAGE) : null,
                        success ? null : args.getString(FAILURE_MESSAGE))));
        // State-loss dismissal is used because the result can arrive after the activity has saved
        // its state, where a plain dismiss() would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Disposing a request that is still running means onBlockFinished() never runs for it, so
        // no metric or event is produced.
        if (blockDisposable != null && !blockDisposable.isDisposed()) {
            blockDisposable.dispose();
        }
        super.onDestroy();
    }
}
