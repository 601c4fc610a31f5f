/*
 * Shows a non-cancellable progress dialog while one member is removed from one or more groups
 * through asynchronous delete-member requests, then publishes one summary event. Arguments packed
 * by newInstance are unpacked in onCreate, and onActivityCreated injects dependencies before
 * starting one request per group. Each request callback bumps a success or error counter and then
 * calls onDeleteFinished. The call that brings the finished count up to the number of groups posts
 * the summary to the main thread, which picks the messages, publishes the event and dismisses the
 * dialog.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.DeleteMemberRequest;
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
 * A progress dialog for deleting member from a group.
 */
public class DeleteMemberSpinnerDialog extends PersistentDialogFragment {

    public static final String TAG = DeleteMemberSpinnerDialog.class.getName();

    /**
     * Argument bundle keys written by newInstance and read back in onCreate.
     */
    public static final String GROUP_IDS = "group_ids";
    public static final String MEMBER_ID = "member_id";
    public static final String EVENT_TYPE = "event_type";
    public static final String PROGRESS_MESSAGE = "progress_message";
    public static final String SUCCESS_MESSAGE = "success_message";
    public static final String FAILURE_MESSAGE = "failure_message";

    /**
     * Supplied by the activity component in onActivityCreated; used after a successful delete to
     * drop that group's uploads destination.
     */
    @Inject
    public GroupUploadsDestinationUtil uploadsDestinationUtil;
    /**
     * Also injected in onActivityCreated; gives the foreground client that every delete request
     * goes through.
     */
    @Inject
    public CloudDriveServiceClientManager cloudDriveServiceClientManager;

    public ArrayList<String> groupIds;
    public String memberId;
    public ActionStatusEvent.ActionSource eventType;
    public String progressMessage;
    public String successMessage;
    public String failureMessage;
    /**
     * Main-thread handler that the final summary is posted to; it is only created when both the
     * group ids and the member id are present.
     */
    public Handler uiHandler;
    /**
     * Counters shared by all request callbacks; atomic increments keep each tally exact even if
     * callbacks run concurrently.
     */
    public AtomicInteger mSuccessfulDeletes = new AtomicInteger(0);
    public AtomicInteger mErrorDeletes = new AtomicInteger(0);
    public AtomicInteger mNodeFinished = new AtomicInteger(0);

    /**
     * Wraps a single group id in a one-element list and delegates to the list overload.
     */
    public static DeleteMemberSpinnerDialog newInstance(final String groupId,
                                                        final String memberId,
                                                        final ActionStatusEvent.ActionSource eventType,
                                                        final String progressMessage,
                                                        final String successMessage,
                                                        final String failureMessage) {
        ArrayList<String> groupIds = new ArrayList<>(1);
        groupIds.add(groupId);
        return newInstance(groupIds, memberId, eventType, progressMessage, successMessage, failureMessage);
    }

    public static DeleteMemberSpinnerDialog newInstance(final List<String> groupIds,
                                                        final String memberId,
                                                        final ActionStatusEvent.ActionSource eventType,
                                                        final String progressMessage,
                                                        final String successMessage,
                                                        final String failureMessage) {
        Bundle args = new Bundle();
        DeleteMemberSpinnerDialog dialog = new DeleteMemberSpinnerDialog();
        // The ids are copied into a new ArrayList, the type putStringArrayList takes, so any List
        // implementation can be passed in.
        args.putStringArrayList(GROUP_IDS, new ArrayList<>(groupIds));
        args.putString(MEMBER_ID, memberId);
        args.putSerializable(EVENT_TYPE, eventType);
        args.putString(PROGRESS_MESSAGE, progressMessage);
        args.putString(SUCCESS_MESSAGE, successMessage);
        args.putString(FAILURE_MESSAGE, failureMessage);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args.containsKey(GROUP_IDS)) {
            groupIds = args.getStringArrayList(GROUP_IDS);
        }
        if (args.containsKey(MEMBER_ID)) {
            memberId = args.getString(MEMBER_ID);
        }
        eventType = (ActionStatusEvent.ActionSource) args.getSerializable(EVENT_TYPE);
        progressMessage = args.getString(PROGRESS_MESSAGE);
        successMessage = args.getString(SUCCESS_MESSAGE);
        failureMessage = args.getString(FAILURE_MESSAGE);
        // Without group ids or a member id there is nothing to delete; returning early leaves
        // uiHandler null, and onActivityCreated checks the same condition and dismisses instead.
        if (groupIds == null || memberId == null) {
            GLogger.e(TAG, "groupIds or memberId is null");
            return;
        }
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getLifecycleActivity()).getActivityComponent().inject(this);
        // The injection on the line above must come first, because deleteMember and its callbacks
        // use the injected client manager and uploads util. One request is started per group id,
        // all for the same member.
        if (groupIds != null && memberId != null) {
            for (String groupId : groupIds) {
                deleteMember(groupId, memberId);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getLifecycleActivity());
        builder.setMessage(progressMessage);
        // Not cancellable, so the dialog stays up until onDeleteFinished dismisses it once the
        // requests have reported back.
        builder.setCancellable(false);
        return builder.build();
    }

    /**
     * Sends one asynchronous delete for memberId in groupId; each callback increments one counter
     * and then calls onDeleteFinished.
     */
    public final void deleteMember(String groupId, String memberId) {
        DeleteMemberRequest request = new DeleteMemberRequest();
        request.withGroupId(groupId);
        request.withMemberId(memberId);
        AsyncHandler<DeleteMemberRequest, Void> handler = new AsyncHandler<DeleteMemberRequest, Void>() {
            @Override
            public void onSuccess(DeleteMemberRequest deleteMemberRequest, Void aVoid) {
                // The success is counted before onDeleteFinished so that the final summary sees
                // it.
                mSuccessfulDeletes.getAndIncrement();
                // no longer need these uploads
                uploadsDestinationUtil.removeUploadsDestination(groupId);
                onDeleteFinished();
            }

            @Override
            public void onError(DeleteMemberRequest deleteMemberRequest, Exception e) {
                GLogger.ex(TAG, "Failed to delete member " + memberId + "from group: " + groupId, e);
                mErrorDeletes.getAndIncrement();
                onDeleteFinished();
            }

            @Override
            public void onCanceled(DeleteMemberRequest deleteMemberRequest) {
                // A canceled request counts as an error, so it feeds the failure message.
                GLogger.e(TAG, "Delete member " + memberId + "from group: " + groupId + " canceled");
                mErrorDeletes.getAndIncrement();
                onDeleteFinished();
            }
        };
        // All deletes are performed with the foreground client
        cloudDriveServiceClientManager.getForegroundCdsClient().deleteMemberAsync(request, handler);
    }

    /**
     * Runs once per finished request, but only the call that raises mNodeFinished to
     * groupIds.size() goes on, so the summary runs a single time. For example, with three groups
     * where two succeed and one fails, the third callback reaches 3 == 3 and posts the summary.
     */
    public final void onDeleteFinished() {
        if (mNodeFinished.incrementAndGet() == groupIds.size()) {
            // The summary reads resources, publishes the event and dismisses the dialog, so it is
            // posted to the main looper rather than run on the callback's thread.
            uiHandler.post(() -> {
                        // setup SuccessMessage and FailureMessage, then publish them packed into one result
                        if (mSuccessfulDeletes.get() > 0) {
                            // Only LEAVE_GROUP replaces the success text with a plural count; two
                            // successes, for example, give the quantity form for 2. Other event
                            // types keep the caller's successMessage, and a zero count clears it
                            // to null.
                            if (eventType == ActionStatusEvent.ActionSource.LEAVE_GROUP) {
                                successMessage = getResources().getQuantityString(
                                        R.plurals.adrive_gallery_leave_group_success_message, mSuccessfulDeletes.get(),
                                        mSuccessfulDeletes.get());
                            }
                        } else {
                            // no successful deletes
                            successMessage = null;
                        }

                        if (mErrorDeletes.get() > 0) {
                            // Failures follow the same rule: one failed or canceled request gives
                            // a LEAVE_GROUP event the plural failure text for 1. Otherwise the
                            // caller's text is kept, unless no request failed.
                            if (eventType == ActionStatusEvent.ActionSource.LEAVE_GROUP) {
                                failureMessage = getResources().getQuantityString(
                                        R.plurals.adrive_gallery_leave_group_failure_message, mErrorDeletes.get(),
                                        mErrorDeletes.get());
                            }
                        } else {
                            // no failure message
                            failureMessage = null;
                        }
                        // The event counts as successful when at least one delete succeeded, even
                        // if others failed; both messages, either possibly null, go out together
                        // through packResultMessages.
                        ActionStatusEvent event = new ActionStatusEvent(eventType, mSuccessfulDeletes.get() > 0, GroupEventMessageHelper.packResultMessages(successMessage, failureMessage));
                        GlobalBusHelper.getInstance().publish(event);
                        dismiss();
                    }
            );
        }
    }
}
