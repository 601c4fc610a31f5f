/*
 * Removes selected albums from the group shown on the current screen. canExecute rejects the
 * selection when any album is local or not owned by the user. execute then gathers the albums'
 * node ids, reads the group from the activity's intent, and records the count. It then hands the
 * work to a GroupActionSpinnerDialog set to REMOVE on TAG items.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.albums.AlbumTagAction;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes albums out of the group of the current screen; only the owner of an album may do so.
 */
public class RemoveTagFromGroupAction extends AlbumTagAction {

    public static final String TAG = RemoveTagFromGroupAction.class.getName();

    public final GroupMemberHelper groupMemberHelper;
    public final GroupViewMetricsHelper groupViewMetricsHelper;

    public RemoveTagFromGroupAction(Activity activity, NetworkConnectivity networkConnectivity,
                                    AuthenticationManager authenticationManager, Profiler profiler,
                                    GroupMemberHelper groupMemberHelper, GroupViewMetricsHelper groupViewMetricsHelper) {
        super(activity, networkConnectivity, authenticationManager, R.string.adrive_gallery_group_remove_action, profiler);
        this.groupMemberHelper = groupMemberHelper;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    @Override
    public boolean canExecute(List<Tag> tags) {
        // One local or unowned album rejects the whole selection. An empty list skips the loop and
        // leaves the answer to the superclass.
        for (Tag tag : tags) {
            if (!tag.hasProperty(TagProperty.CLOUD) || !groupMemberHelper.isOwnerOfTag(tag)) {
                return false;
            }
        }
        return super.canExecute(tags);
    }

    @Override
    public void execute(List<Tag> tags) {
        // When promptIfCantExecute reports true, nothing is tracked and no dialog opens.
        if (promptIfCantExecute()) {
            return;
        }

        final ArrayList<String> tagIds = new ArrayList<>();
        for (Tag tag : tags) {
            tagIds.add(tag.getNodeId());
        }
        // The group comes from the intent that opened this screen, so the action works on
        // whichever group that screen shows.
        final GalleryGroup group = GroupsIntentUtil.getGroupFromIntent(activity.getIntent());

        // For two albums, the metric receives 2 and the progress text uses the plural form showing
        // 2.
        groupViewMetricsHelper.trackRemoveGroupContent(tagIds.size());
        // Node ids go in the first list and the second list is passed empty. The single group is
        // copied into an ArrayList because singletonList is fixed-size. The cast requires the
        // activity to be an AppCompatActivity; otherwise it throws ClassCastException.
        GroupActionSpinnerDialog.newInstance(tagIds, new ArrayList<>(),
                new ArrayList<>(Collections.singletonList(group)),
                activity.getResources().getQuantityString(R.plurals.adrive_gallery_group_remove_progress_message,
                        tagIds.size(), tagIds.size()),
                GroupActionSpinnerDialog.Action.REMOVE, GroupActionSpinnerDialog.Type.TAG)
                .show(((AppCompatActivity) activity).getSupportFragmentManager(), TAG);
    }
}
