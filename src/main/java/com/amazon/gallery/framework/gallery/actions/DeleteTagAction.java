/*
 * Confirms and starts the deletion of tags. execute delegates to executeTagsOperation, which does
 * nothing for an empty list. For each cloud-tagged tag it runs the network check and stops at the
 * first true result. Otherwise it clears active and pending dialogs and queues a
 * DeleteTagConfirmation for the tags.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Action that deletes tags after showing a confirmation dialog.
 */
public class DeleteTagAction extends TagAction {
    public final NetworkConnectivity networkConnectivity;

    public DeleteTagAction(final Activity activity,
                           final NetworkConnectivity networkConnectivity,
                           final Profiler profiler) {
        // Passes the delete action-bar label and the profiler to the base action.
        super(activity, R.string.adrive_gallery_common_actionbar_delete, profiler);
        this.networkConnectivity = networkConnectivity;
    }

    @Override
    public void execute(final List<Tag> mediaItems) {
        executeTagsOperation(mediaItems);
    }

    public void executeTagsOperation(final List<Tag> tags) {
        final String message = "Executing DeleteMediaAction on a Tag: " + tags;
        if (tags.size() == 0) return;

        for (final Tag tag : tags) {
            if (tag.hasProperty(TagProperty.CLOUD)) {
                // Called once per cloud-tagged tag until one call returns true; local-only tags
                // skip the check.
                boolean appToForeground = networkConnectivity.promptIfOffline(activity);
                if (appToForeground) {
                    return;
                }
            }
        }

        final PersistentDialogFragment confirmationFragment = DeleteTagConfirmation.getInstance(tags);
        showConfirmationFragment(confirmationFragment);
    }

    public final void showConfirmationFragment(final PersistentDialogFragment confirmationFragment) {

        // The DialogManager is looked up by key rather than injected.
        final DialogManager dialogManager = BeanAwareApplication.getBean(Keys.DIALOG_MANAGER);
        dialogManager.dismissActiveAndPendingDialogs();
        // The stored activity must be a FragmentActivity for this cast to succeed.
        final ShowDialogFragmentSyncTask task = new ShowDialogFragmentSyncTask((FragmentActivity) activity) {

            @Override
            public PersistentDialogFragment createDialogFragment() {
                // Returns the already-built confirmation, so the task shows exactly that instance.
                return confirmationFragment;
            }

        };
        task.queue();
    }

}
