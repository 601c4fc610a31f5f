/*
 * Confirms leaving the selected groups and then starts the removal. The group list travels in the
 * arguments, and onAttach() injects the member and metrics helpers from the application component.
 * onCreate() reads the list back and dismisses at once if it is empty. leaveGroups() collects the
 * ids, records a metric and opens the spinner with the current user's customer id and count-based
 * texts, then closes itself.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Dialog to confirm that the current user leaves one or more Groups. On confirming, a
 * {@link DeleteMemberSpinnerDialog} removes the current user from each Group.
 */
public class LeaveGroupDialogFragment extends PersistentDialogFragment {

    public static final String TAG = LeaveGroupDialogFragment.class.getName();

    public List<GalleryGroup> groupList;
    @Inject
    public GroupMemberHelper memberHelper;
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    public static LeaveGroupDialogFragment newInstance(ArrayList<GalleryGroup> groups) {
        final Bundle args = new Bundle();
        LeaveGroupDialogFragment leaveGroupDialogFragment = new LeaveGroupDialogFragment();
        args.putParcelableArrayList("group_list_key", groups);
        leaveGroupDialogFragment.setArguments(args);
        return leaveGroupDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens in onAttach(), which runs before onCreate() and any button handler. It
        // uses the application-wide component, not the activity's.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupList = getArguments().getParcelableArrayList("group_list_key");
        // An empty list dismisses the dialog, but onCreate() still continues; leaveGroups()
        // repeats the check in case the button is reached anyway.
        if (groupList == null || groupList.isEmpty()) {
            GLogger.e(TAG, "no groups to leave");
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.adrive_gallery_leave_share_action)
                .setPositiveButton(R.string.adrive_gallery_leave_share_action, (dialog, which) -> leaveGroups())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }

    public final void leaveGroups() {
        // Guards against a null or empty list, so no metric or spinner appears without at least
        // one group.
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        // Sized to the group count; holds one id per group, in list order, with duplicates kept.
        List<String> groupIdList = new ArrayList<>(groupList.size());
        for (GalleryGroup group : groupList) {
            groupIdList.add(group.getGroupId());
        }
        final int count = groupIdList.size();
        // The metric is recorded on confirmation, before the spinner reports any outcome.
        groupViewMetricsHelper.trackDeleteOrLeaveGroup(ActionStatusEvent.ActionSource.LEAVE_GROUP);
        // count picks the plural form and fills in the number; for example, three groups give the
        // plural wording with 3. The spinner is shown on the activity's fragment manager, so it
        // outlives this dialog's dismiss().
        DeleteMemberSpinnerDialog.newInstance(groupIdList, memberHelper.getCustomerId(),
                ActionStatusEvent.ActionSource.LEAVE_GROUP,
                getString(R.string.adrive_gallery_leave_share_action),
                getResources().getQuantityString(R.plurals.adrive_gallery_leave_group_success_message, count, count),
                getResources().getQuantityString(R.plurals.adrive_gallery_leave_group_failure_message, count, count))
                .show(requireActivity().getSupportFragmentManager(), TAG);
        dismiss();
    }
}
