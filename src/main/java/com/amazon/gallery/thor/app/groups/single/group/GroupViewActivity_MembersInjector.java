/*
 * Assigns each dependency of a GroupViewActivity straight into its matching field, one static
 * method per field, with no checks, copies or return value. An injector calls these on an activity
 * that already exists, so each field keeps its default until its method runs, and anything the
 * activity reads earlier sees that default. The methods are independent of one another. Calling
 * one twice overwrites the field with the latest argument, and a null argument is stored as is.
 * Because the methods write the fields directly, every target field must be visible from this
 * class, which shares the activity's package.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.events.GroupVersionPoller;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;

public final class GroupViewActivity_MembersInjector {
    /**
     * Plain assignment like every setter here, so the order in which the injector calls these
     * methods does not change the result.
     */
    public static void injectGroupMemberHelper(GroupViewActivity groupViewActivity, GroupMemberHelper groupMemberHelper) {
        groupViewActivity.groupMemberHelper = groupMemberHelper;
    }

    /**
     * The activity keeps two separate context bars, this one for timeline media items and the next
     * one for tags, each injected on its own.
     */
    public static void injectMediaContextBar(GroupViewActivity groupViewActivity, MediaItemTimelineContextBar mediaItemTimelineContextBar) {
        groupViewActivity.mediaContextBar = mediaItemTimelineContextBar;
    }

    public static void injectTagContextBar(GroupViewActivity groupViewActivity, TagContextBar tagContextBar) {
        groupViewActivity.tagContextBar = tagContextBar;
    }

    public static void injectGroupViewMetricsHelper(GroupViewActivity groupViewActivity, GroupViewMetricsHelper groupViewMetricsHelper) {
        groupViewActivity.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    /**
     * The parameter is typed Object and cast on assignment. Anything that is not a
     * GetGroupPresenter therefore fails here with a ClassCastException rather than at compile
     * time. A null passes the cast and is stored.
     */
    public static void injectGetGroupPresenter(GroupViewActivity groupViewActivity, Object obj) {
        groupViewActivity.getGroupPresenter = (GetGroupPresenter) obj;
    }

    public static void injectGroupMembersRepository(GroupViewActivity groupViewActivity, GroupMembersRepository groupMembersRepository) {
        groupViewActivity.groupMembersRepository = groupMembersRepository;
    }

    public static void injectLaunchTimeMetrics(GroupViewActivity groupViewActivity, LaunchTimeMetrics launchTimeMetrics) {
        groupViewActivity.launchTimeMetrics = launchTimeMetrics;
    }

    public static void injectAutoSaveManager(GroupViewActivity groupViewActivity, AutoSaveManager autoSaveManager) {
        groupViewActivity.autoSaveManager = autoSaveManager;
    }

    public static void injectUploadManager(GroupViewActivity groupViewActivity, GalleryUploadManager galleryUploadManager) {
        groupViewActivity.uploadManager = galleryUploadManager;
    }

    /**
     * The media tracker field takes the group-specific GroupTimelineSelectionTracker, while the
     * tag tracker below takes the generic SelectionTracker of Tag.
     */
    public static void injectMediaItemSelectionTracker(GroupViewActivity groupViewActivity, GroupTimelineSelectionTracker groupTimelineSelectionTracker) {
        groupViewActivity.mediaItemSelectionTracker = groupTimelineSelectionTracker;
    }

    public static void injectTagSelectionTracker(GroupViewActivity groupViewActivity, SelectionTracker<Tag> selectionTracker) {
        groupViewActivity.tagSelectionTracker = selectionTracker;
    }

    /**
     * The destination util and the two upload helpers that follow are injected independently;
     * nothing here links them to each other or to the upload and auto-save managers above.
     */
    public static void injectUploadsDestinationUtil(GroupViewActivity groupViewActivity, GroupUploadsDestinationUtil groupUploadsDestinationUtil) {
        groupViewActivity.uploadsDestinationUtil = groupUploadsDestinationUtil;
    }

    public static void injectGroupUploadHelper(GroupViewActivity groupViewActivity, GroupUploadHelper groupUploadHelper) {
        groupViewActivity.groupUploadHelper = groupUploadHelper;
    }

    public static void injectAddToGroupsForUploadsHelper(GroupViewActivity groupViewActivity, AddToGroupsForUploadsHelper addToGroupsForUploadsHelper) {
        groupViewActivity.addToGroupsForUploadsHelper = addToGroupsForUploadsHelper;
    }

    public static void injectUriImageLoader(GroupViewActivity groupViewActivity, UriImageLoader uriImageLoader) {
        groupViewActivity.uriImageLoader = uriImageLoader;
    }

    public static void injectSoftKeyboardHelper(GroupViewActivity groupViewActivity, SoftKeyboardHelper softKeyboardHelper) {
        groupViewActivity.softKeyboardHelper = softKeyboardHelper;
    }

    /**
     * Group data access and reaction data access arrive through separate setters, as GroupsDAO
     * here and GroupsReactionDao further down.
     */
    public static void injectGroupsDAO(GroupViewActivity groupViewActivity, GroupsDAO groupsDAO) {
        groupViewActivity.groupsDAO = groupsDAO;
    }

    public static void injectWeblabManager(GroupViewActivity groupViewActivity, WeblabManager weblabManager) {
        groupViewActivity.weblabManager = weblabManager;
    }

    public static void injectGroupPermissionHelper(GroupViewActivity groupViewActivity, GroupPermissionHelper groupPermissionHelper) {
        groupViewActivity.groupPermissionHelper = groupPermissionHelper;
    }

    public static void injectShareMetricsHelper(GroupViewActivity groupViewActivity, ShareMetricsHelper shareMetricsHelper) {
        groupViewActivity.shareMetricsHelper = shareMetricsHelper;
    }

    public static void injectGroupsReactionDao(GroupViewActivity groupViewActivity, GroupsReactionDao groupsReactionDao) {
        groupViewActivity.groupsReactionDao = groupsReactionDao;
    }

    public static void injectToaster(GroupViewActivity groupViewActivity, Toaster toaster) {
        groupViewActivity.toaster = toaster;
    }

    public static void injectGroupAlexaShareHelper(GroupViewActivity groupViewActivity, GroupAlexaShareHelper groupAlexaShareHelper) {
        groupViewActivity.groupAlexaShareHelper = groupAlexaShareHelper;
    }

    /**
     * The poller is only stored. Nothing in this class starts or stops it, so its lifecycle stays
     * with the activity.
     */
    public static void injectGroupVersionPoller(GroupViewActivity groupViewActivity, GroupVersionPoller groupVersionPoller) {
        groupViewActivity.groupVersionPoller = groupVersionPoller;
    }

    /**
     * The bus helper is handed in as an instance, whereas GroupGalleryAlbumsView reaches the bus
     * through GlobalBusHelper.getInstance().
     */
    public static void injectGlobalBusHelper(GroupViewActivity groupViewActivity, GlobalBusHelper globalBusHelper) {
        groupViewActivity.globalBusHelper = globalBusHelper;
    }
}
