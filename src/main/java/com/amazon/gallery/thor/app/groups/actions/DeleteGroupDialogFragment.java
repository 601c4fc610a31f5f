/*
 * Shows a confirmation dialog for deleting one or more groups, which are passed in through the
 * fragment arguments, and supplies its title, message, checkbox and button texts to the base
 * class. onCreateView reads the group list, and onStart turns it into group ids and builds the
 * DeleteGroupSpinnerDialog in advance, so it already exists when the positive button is pressed.
 * Pressing that button records a metric, shows the spinner dialog, which performs the actual
 * deletes, and dismisses this dialog. The warning message gains an extra Alexa paragraph when the
 * helper reports any selected group as an Alexa share group.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Dialog to confirm and initiate a request to delete a {@link com.amazon.clouddrive.extended.model.Group}.
 * This class will show and control the simple initial dialog, configured via abstract class {@link AbstractDoubleVerifyDialogFragment}.
 * On pressing the delete button, will show an instance of {@link DeleteGroupSpinnerDialog} to orchestrate the actual
 * Group deletion call.
 */
public class DeleteGroupDialogFragment extends AbstractDoubleVerifyDialogFragment {

    /**
     * Used both as the log tag and as the fragment-manager tag under which the spinner dialog is
     * shown.
     */
    public static final String TAG = DeleteGroupDialogFragment.class.getName();

    /**
     * Rebuilt in onStart from groupList and shown by the positive button, so it must be set before
     * the user can press it.
     */
    public DeleteGroupSpinnerDialog deleteGroupSpinnerDialog;
    /**
     * Filled from the arguments in onCreateView; a null or empty list makes the dialog dismiss
     * itself without a view.
     */
    public List<GalleryGroup> groupList;
    /**
     * Both helpers are filled in onAttach, before any text or click handler that uses them runs.
     */
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;
    @Inject
    public GroupAlexaShareHelper groupAlexaShareHelper;

    public static DeleteGroupDialogFragment newInstance(List<GalleryGroup> groups) {
        final Bundle args = new Bundle();
        DeleteGroupDialogFragment deleteGroupDialogFragment = new DeleteGroupDialogFragment();
        // The cast requires callers to pass an ArrayList, since any other List implementation
        // throws ClassCastException here; the key must match the one read in onCreateView.
        args.putParcelableArrayList("group_list_key", (ArrayList<GalleryGroup>) groups);
        deleteGroupDialogFragment.setArguments(args);
        return deleteGroupDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injecting at attach time means the helpers are ready before getMessageText consults the
        // Alexa helper.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();

        groupList = args.getParcelableArrayList("group_list_key");

        // Returning null after dismiss skips the base layout, so no dialog content is built for an
        // empty selection.
        if (groupList == null || groupList.isEmpty()) {
            GLogger.e(TAG, "no groups to delete");
            dismiss();
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView has filled groupList, and on every start, replacing any spinner
        // dialog built earlier.
        initGroupDeletion();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.adrive_gallery_delete_share_confirmation);
    }

    @Override
    public String getMessageText() {
        String message = getString(R.string.adrive_gallery_delete_share_warning_message);
        // Appends an empty string when no group is an Alexa share, leaving the base warning
        // unchanged.
        message += getAlexaGroupDeleteMessage();
        return message;
    }

    @Override
    public String getCheckBoxText() {
        return getString(R.string.adrive_gallery_delete_share_checkbox_message);
    }

    @Override
    public String getPositiveButtonText() {
        return getString(R.string.adrive_gallery_delete_group_delete_button);
    }

    @Override
    public void initDialog(View rootView) {
        super.initDialog(rootView);
        // The spinner is shown through the activity's fragment manager rather than this fragment's
        // child manager, so dismissing this dialog right afterwards does not remove it.
        positiveButton.setOnClickListener(view -> {
            groupViewMetricsHelper.trackDeleteOrLeaveGroup(ActionStatusEvent.ActionSource.DELETE_GROUP);
            deleteGroupSpinnerDialog.show(getLifecycleActivity().getSupportFragmentManager(), TAG);
            dismiss();
        });
    }

    @Override
    public View.OnClickListener getPositiveButtonOnClickListener() {
        // Performs the same metric, show and dismiss steps as the listener set in initDialog.
        return (onClickView) -> {
            groupViewMetricsHelper.trackDeleteOrLeaveGroup(ActionStatusEvent.ActionSource.DELETE_GROUP);
            deleteGroupSpinnerDialog.show(getLifecycleActivity().getSupportFragmentManager(), TAG);
            dismiss();
        };

    }

    public final void initGroupDeletion() {
        // Presized to the group count; ids keep the order of groupList, and each GalleryGroup is
        // read through its Group type.
        List<String> groupIdList = new ArrayList<>(groupList.size());
        for (Group group : groupList) {
            groupIdList.add(group.getGroupId());
        }
        this.deleteGroupSpinnerDialog = DeleteGroupSpinnerDialog.newInstance(groupIdList);
    }

    /**
     * Returns the Alexa warning at most once: with three groups where the second is an Alexa
     * share, the loop appends the text, stops at the second group and returns it once; with no
     * match it returns the empty string.
     */
    public final String getAlexaGroupDeleteMessage() {
        StringBuilder groupDeleteMessage = new StringBuilder();
        String message = "";
        Resources resources = getResources();
        for (GalleryGroup group : groupList) {
            if (groupAlexaShareHelper.isAlexaShareGroup(group)) {
                groupDeleteMessage.append(resources.getString(R.string.adrive_gallery_delete_share_warning_message_alexa));
                message = groupDeleteMessage.toString();
                break;
            }
        }
        return message;
    }
}
