package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

/**
 * A helper class to access upload group destinations.
 *
 */
public class GroupUploadsDestinationUtil extends UploadsDestinationUtil {
    public static final String TAG = GroupUploadsDestinationUtil.class.getName();

    @Inject
    public GroupUploadsDestinationUtil(final Context context) {
        super(context.getContentResolver(), UploadsDestinationKeys.ActionType.ADD_TO_GROUP);
    }

    /**
     * Removes groupIds from uploads_destination table which are no longer valid
     *
     * @param groupsDAO   groupsDAO
     * @param syncManager Sync Manager to check if groups is ready
     */
    public void cleanUpInvalidGroupIds(final GroupsDAO groupsDAO, final SyncManager syncManager) {
        // Runs on the executor inherited from the parent class, so it does not block the caller.
        singleThreadExecutor.execute(() -> {
            Set<String> destinationIds;
            // Before sync is ready-completed, group lookups could report groups as invalid when
            // they are not, so nothing is removed.
            if (syncManager.isReadyCompleted()) {
                destinationIds = getAllDestinationIds();
            } else {
                // If sync is not complete, don't need to clear
                destinationIds = Collections.emptySet();
            }

            for (final String destinationId : destinationIds) {
                final String groupId = GroupUploadHelper.getGroupIdFromDestinationId(destinationId);
                // clean destinationId if it doesn't include groupId
                if (groupId == null) {
                    removeUploadsDestination(destinationId);
                } else {
                    // check if groupId still exists, and clean it if the group is no longer valid
                    checkAndCleanInvalidGroupId(groupsDAO.getGroupSync(groupId).getError(), groupId);
                }
            }
        });
    }

    /**
     * Remove groupId from uploads_destination if the error shows the group is no longer valid
     */
    public void checkAndCleanInvalidGroupId(final Throwable error, final String groupId) {
        if (GroupMemberHelper.isInvalidGroup(error)) {
            GLogger.w(TAG, "Delete groupId from uploads_destination table: " + groupId + ", because group is no longer valid");
            // The key passed for removal is the group id, not the full destination id.
            removeUploadsDestination(groupId);
        }
    }
}
