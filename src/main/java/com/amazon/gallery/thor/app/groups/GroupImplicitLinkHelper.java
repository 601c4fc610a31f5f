/*
 * Tries to build a group-based share link for an album or a set of media items. Both entry points
 * first reject input that cannot be shared this way, returning an empty list. Otherwise they pass
 * node IDs to generateGroupImplicitLinks, which makes three blocking GroupsDAO calls in a fixed
 * order: create an implicit group, add the nodes to it, then fetch its invite link. Any failure
 * returns an empty list, which the log messages describe as falling back to a normal share link.
 * Success returns a list holding one SharedLink.
 */
package com.amazon.gallery.thor.app.groups;

import android.net.Uri;

import com.amazon.clouddrive.extended.model.BaseBatchNodeResponse;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.gallery.actions.SharedLink;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.ResponseWrapper;
import com.amazon.gallery.weblab.WeblabManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class GroupImplicitLinkHelper {

    public static final String TAG = GroupImplicitLinkHelper.class.getName();

    public final GroupsDAO groupsDAO;
    public final FamilySharedPrefs familyPrefs;
    public final MediaItemDao mediaItemDao;
    public final GroupViewMetricsHelper groupViewMetricsHelper;

    @Inject
    public GroupImplicitLinkHelper(final WeblabManager weblabManager, Profiler profiler, GroupsDAO groupsDAO,
                                   FamilySharedPrefs familyPrefs, AccountStateManager accountStateManager,
                                   MediaItemDao mediaItemDao, GroupViewMetricsHelper groupViewMetricsHelper) {
        new ComponentProfiler(profiler, GroupImplicitLinkHelper.class);

        this.groupsDAO = groupsDAO;
        this.familyPrefs = familyPrefs;
        this.mediaItemDao = mediaItemDao;

        boolean isGroupWLEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED);

        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    public List<SharedLink> generateGroupImplicitLinksForAlbum(Tag albumTag) {
        // A null tag yields no link and makes no DAO or network calls.
        if (albumTag == null) {
            return Collections.emptyList();
        }
        // Can't generate implicitLink for album contains shared photos or hidden photos.
        for (MediaItem mediaItem : mediaItemDao.getItemsByTag(albumTag)) {
            // An owner value of -1 passes, as does the user's own ID; any other owner ends the
            // scan. For example, owner 42 with self ID 7 returns an empty list at the first such
            // item.
            if (mediaItem.getFamilyArchiveOwner() != -1 && mediaItem.getFamilyArchiveOwner() != familyPrefs.getSelfId()) {
                GLogger.i(TAG, "Share album contains photos owned by other people, will generate normal share link");
                return Collections.emptyList();
            }
            // if there's a hidden photo, then we do not generate implicit link
            else if (mediaItem.isHidden()) {
                GLogger.i(TAG, "Share album contains hidden photos, will generate normal share link");
                return Collections.emptyList();
            }
        }
        // Only the album's own node ID goes into the group; the item scan above only decides
        // whether that is allowed.
        return generateGroupImplicitLinks(Collections.singletonList(albumTag.getNodeId()));
    }

    /**
     * Every item must be visible, stored in the cloud and owned by the current user. The first
     * item that fails a check returns an empty list, so a partly valid selection never creates a
     * group. An empty input list skips the loop and still creates a group with no nodes. The list
     * itself must not be null, since its size is read first.
     */
    public List<SharedLink> generateGroupImplicitLinksForMediaItem(List<MediaItem> mediaItemsToShare) {
        List<String> nodeIdList = new ArrayList<>(mediaItemsToShare.size());
        for (MediaItem mediaItem : mediaItemsToShare) {
            if (mediaItem.isHidden()) {
                GLogger.i(TAG, "Share items contains hidden photos, will generate normal share link");
                return Collections.emptyList();
            }
            if (!MediaItemUtil.isCloudMediaItem(mediaItem)) {
                GLogger.i(TAG, "Share items contains local photos, will generate normal share link");
                return Collections.emptyList();
            }
            if (!MediaItemUtil.belongsToCurrentUser(mediaItem, familyPrefs)) {
                GLogger.i(TAG, "Share items contains photos owned by other people, will generate normal share link");
                return Collections.emptyList();
            }
            nodeIdList.add(mediaItem.getNodeId());
        }
        return generateGroupImplicitLinks(nodeIdList);
    }

        /**
         * Each DAO result is read as soon as the call returns, so this method blocks through three
         * calls. Each call depends on the one before: the group ID comes from the create step, and
         * the link is fetched only after the add step succeeded.
         */
        public final List<SharedLink> generateGroupImplicitLinks(List<String> nodeIdList) {
            String implicitGroupId = null;
            // The group is created with the device's default locale string, for example en_US.
            ResponseWrapper<CreateGroupResponse> createImplicitGroupResponse = groupsDAO.createImplicitGroupSync(Locale.getDefault().toString());
            if (createImplicitGroupResponse.getResponse() != null) {
                implicitGroupId = createImplicitGroupResponse.getResponse().getGroupId();
            }
            // The error check comes before the ID check, so a response that carries both an ID and
            // an error still counts as a failure.
            if (createImplicitGroupResponse.getError() != null) {
                GLogger.ex(TAG, "Failed to create implicit group", createImplicitGroupResponse.getError());
                return Collections.emptyList();
            } else if (implicitGroupId == null || implicitGroupId.isEmpty()) {
                GLogger.e(TAG, "Created implicitGroupId is null or empty");
                return Collections.emptyList();
            } else {
                ResponseWrapper<BatchAddNodeResponse> batchAddNodeResponse = groupsDAO.batchAddNodeSync(
                        Collections.singletonList(implicitGroupId), nodeIdList, null);

                if (batchAddNodeResponse.getError() != null) {
                    GLogger.ex(TAG, "Failed to call batchNode to add node to implicit group", batchAddNodeResponse.getError());
                    return Collections.emptyList();
                } else {
                    BaseBatchNodeResponse batchAddResponse = batchAddNodeResponse.getResponse();
                    // A null batch response with no error is allowed through to the link request.
                    if (batchAddResponse != null) {
                        // The call as a whole can succeed while still listing errors in its
                        // response; any non-empty error list abandons the link.
                        List<?> errorResponseList = batchAddResponse.getErrors();
                        if (errorResponseList != null && !errorResponseList.isEmpty()) {
                            GLogger.e(TAG, "Failed to add nodes to created implicit group");
                            return Collections.emptyList();
                        }
                    }
                }

                // Requested only after the add step passed, so the link refers to a group that
                // already holds the nodes.
                ResponseWrapper<GetGroupShareResponse> getGroupShareResponse = groupsDAO.getInviteLinkSync(implicitGroupId);

                if (getGroupShareResponse.getError() != null) {
                    GLogger.ex(TAG, "Failed to get share url for the implicit group", getGroupShareResponse.getError());
                    return Collections.emptyList();
                } else {
                    GetGroupShareResponse groupShareResponse = getGroupShareResponse.getResponse();
                    if (groupShareResponse != null) {
                        // Records how many node IDs went into the group: 1 for an album, or the
                        // item count when sharing media items.
                        groupViewMetricsHelper.trackImplicitGroupLink(nodeIdList.size());
                        // The share URL is parsed into a Uri and wrapped in a single SharedLink
                        // whose second argument is left null.
                        return Collections.singletonList(new SharedLink(Uri.parse(groupShareResponse.getShareUrl()), null));
                    }

                }
                // Reached when the link request returns neither an error nor a response.
                return Collections.emptyList();
            }
    }

}
