/*
 * Deletes a list of group ids behind a progress dialog that the user cannot cancel. After the
 * activity is created and the dependencies are injected, it starts one asynchronous delete request
 * per id. Each callback raises a success or error counter and then a shared finished counter. The
 * callback that brings the finished count up to the number of ids posts to the main thread, builds
 * pluralised success and failure texts, publishes one ActionStatusEvent on the global bus and
 * dismisses the dialog. The counters are atomic, so callbacks that finish at the same time are
 * each counted exactly once.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.DeleteGroupRequest;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.app.groups.messaging.GroupEventMessageHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Dialog to orchestrate the actual deletion of the groups. It sends a delete request per group id through the
 * foreground CDS client and shows a spinner while the requests are running. The resulting delete responses are
 * converted into an {@link ActionStatusEvent} through a {@link com.amazon.gallery.thor.app.groups.messaging.GroupEventMessageHelper}.
 * The ActionStatusEvent is posted to the {@link GlobalBusHelper}, to be picked up by the ActionStatusEvent handler.
 */
public class DeleteGroupSpinnerDialog extends PersistentDialogFragment {

    public static final String TAG = DeleteGroupSpinnerDialog.class.getName();

    /**
     * Injected from the activity component in onActivityCreated, not at attach time, so it is
     * unavailable in onCreate.
     */
    @Inject
    public GroupUploadsDestinationUtil uploadsDestinationUtil;
    @Inject
    public CloudDriveServiceClientManager cloudDriveServiceClientManager;

    /**
     * Serves both as the plural quantity for the success text and as the event's success flag when
     * above zero.
     */
    public AtomicInteger mSuccessfulDeletes = new AtomicInteger(0);
    /**
     * Counts failures and cancellations alike.
     */
    public AtomicInteger mErrorDeletes = new AtomicInteger(0);
    /**
     * Compared with groupIds.size() to find the last request to finish, whatever its outcome.
     */
    public AtomicInteger mNodeFinished = new AtomicInteger(0);
    /**
     * Read from the arguments in onCreate; when it is null, the dialog dismisses instead of
     * sending requests.
     */
    public ArrayList<String> groupIds;
    /**
     * Bound to the main looper so the final summary and dismissal run on the UI thread; it is
     * created only when ids are present.
     */
    public Handler uiHandler;

    public static DeleteGroupSpinnerDialog newInstance(List<String> groups) {
        final Bundle args = new Bundle();
        DeleteGroupSpinnerDialog deleteGroupSpinnerDialog = new DeleteGroupSpinnerDialog();
        // Copied into a new ArrayList because putStringArrayList needs an ArrayList, while callers
        // may pass any List.
        args.putStringArrayList("group_ids", new ArrayList<>(groups));
        deleteGroupSpinnerDialog.setArguments(args);
        return deleteGroupSpinnerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();

        if (args.containsKey("group_ids")) {
            groupIds = args.getStringArrayList("group_ids");
        }
        // Returning early leaves uiHandler unset; onActivityCreated sees the null list and
        // dismisses before any request could need the handler.
        if (groupIds == null) {
            return;
        }
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getLifecycleActivity()).getActivityComponent().inject(this);
        // Injection above must come first, because deleteGroup uses both injected fields.
        if (groupIds == null) {
            dismiss();
        } else {
            // Requests are fired without waiting on each other; a duplicated id sends two
            // requests, and both count toward the size the finished counter must reach.
            for (String groupId : groupIds) {
                this.deleteGroup(groupId);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getLifecycleActivity());
        builder.setMessage(getString(R.string.adrive_gallery_delete_share_progress));
        // Not cancellable, so the dialog disappears only through the final dismissal in
        // onDeleteItemFinished.
        builder.setCancellable(false);
        return builder.build();
    }

    public final void deleteGroup(String groupId) {
        DeleteGroupRequest deleteGroupRequest = new DeleteGroupRequest();
        deleteGroupRequest.withGroupId(groupId);

        // The callback captures groupId for its log lines and for the local upload-destination
        // cleanup.
        AsyncHandler<DeleteGroupRequest, Void> deleteGroupCallback = new AsyncHandler<DeleteGroupRequest, Void>() {

            @Override
            public void onSuccess(DeleteGroupRequest request, Void response) {
                // The success counter is raised before onDeleteItemFinished, so the final tally
                // already includes this result.
                mSuccessfulDeletes.getAndIncrement();
                // The local upload destination is removed only for groups that were actually
                // deleted.
                uploadsDestinationUtil.removeUploadsDestination(groupId);
                onDeleteItemFinished();
            }

            @Override
            public void onError(DeleteGroupRequest request, Exception ex) {
                GLogger.ex(TAG, "Failed to delete group: " + groupId, ex);
                mErrorDeletes.getAndIncrement();
                onDeleteItemFinished();
            }

            @Override
            public void onCanceled(DeleteGroupRequest request) {
                GLogger.e(TAG, "Delete group canceled: " + groupId);
                mErrorDeletes.getAndIncrement();
                // A cancel still counts as a finished item; the last item to finish dismisses the
                // dialog.
                onDeleteItemFinished();
            }
        };

        cloudDriveServiceClientManager.getForegroundCdsClient().deleteGroupAsync(deleteGroupRequest, deleteGroupCallback);
    }

    public final void onDeleteItemFinished() {
        // finished deleting all the groups, display the results for Delete API and dismiss the dialog
        if (mNodeFinished.incrementAndGet() == groupIds.size()) {
            // Example: with three ids where two succeed and one fails, the third finish makes the
            // count 3, the texts use quantities 2 and 1, and the event is flagged successful; if
            // all three fail, the success text is null and the flag is false.
            uiHandler.post(() -> {
                final String successMessage = mSuccessfulDeletes.get() > 0
                        ? getLifecycleActivity().getResources()
                        .getQuantityString(R.plurals.delete_group_success_message, mSuccessfulDeletes.get(), mSuccessfulDeletes.get()) : null;
                final String errorMessage = mErrorDeletes.get() > 0
                        ? getLifecycleActivity().getResources()
                        .getQuantityString(R.plurals.delete_group_failure_message, mErrorDeletes.get(), mErrorDeletes.get()) : null;

                // convert the results to an ActionStatusEvent (bus msg) and publish it
                GlobalBusHelper.getInstance().publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.DELETE_GROUP,
                        mSuccessfulDeletes.get() > 0,
                        GroupEventMessageHelper.packResultMessages(successMessage, errorMessage)));
                // The requests may end after the screen has saved its state.
                dismissAllowingStateLoss();
            });
        }
    }


}
