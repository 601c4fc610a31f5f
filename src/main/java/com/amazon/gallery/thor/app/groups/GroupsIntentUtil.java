/*
 * Builds Android Intents that open the group screens: group view, photo and album pickers,
 * commenting, settings, report abuse, shared groups and single media. It also reads a group back
 * out of a received Intent. Most builders wrap the GalleryGroup through createGroupBundle and
 * store it under the "com.amazon.bueller.photos.group_bundle" extra. getGroupFromIntent and
 * getNonNullGroupFromIntent unwrap that same two-level layout, so writers and readers must agree
 * on both keys. The report-abuse URL lookup is deferred into an RxJava Single, and the helpers
 * that receive an existing Intent modify it in place.
 */
package com.amazon.gallery.thor.app.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.AuthenticatedWebViewActivity;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.choose.AddCommentToNodesActivity;
import com.amazon.gallery.thor.app.groups.choose.ChooseAlbumForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.ChoosePhotoForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.PickGroupPhotosActivity;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedActivity;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.ParcelableCoverObject;
import com.amazon.gallery.thor.app.groups.settings.GroupNotificationSettingsActivity;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsActivity;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteActivity;
import com.amazon.gallery.thor.app.groups.settings.ReportAbuseActivity;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewActivity;
import com.google.common.base.Preconditions;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Set;

public class GroupsIntentUtil {
    public static Intent getGroupsIntent(Context context) {
        return getGroupsIntent(context, null);
    }

    public static Intent getGroupsIntent(Context context, Bundle args) {
        // Starts from the home Intent with showGroups set. The optional args Bundle is nested
        // under "add_to_group_messages" only when it is non-null, so receivers must handle its
        // absence.
        Intent intent = IntentUtil.getHomeIntent(context).putExtra("showGroups", true);
        if (args != null) {
            intent.putExtra("add_to_group_messages", args);
        }
        return intent;
    }

    public static Intent getGroupIntent(Context context, String groupId) {
        // groupId must be non-null, since isEmpty on null throws NullPointerException, and
        // non-empty, or checkArgument throws IllegalArgumentException with this message.
        Preconditions.checkArgument(!groupId.isEmpty(), "Group ID cannot be empty");
        return new Intent(context, GroupViewActivity.class).putExtra("com.amazon.bueller.photos.group_id", groupId);
    }

    public static Intent getGroupIntent(Context context, String groupId, String targetReactionId) {
        Preconditions.checkArgument(!groupId.isEmpty(), "Group ID cannot be empty");
        Preconditions.checkArgument(!targetReactionId.isEmpty(), "Reaction ID cannot be empty");
        // Reuses the single-ID builder, so the group ID check runs again, and the reaction ID is
        // layered on top of the same GroupViewActivity Intent.
        Intent intent = getGroupIntent(context, groupId);
        return intent.putExtra("com.amazon.bueller.photos.target_reaction_id", targetReactionId);
    }

    public static Intent getCropPhotoIntent(Context context, String nodeId, String ownerId, int width) {
        // width is stored as an int extra, so the receiving side must read it with getIntExtra.
        return new Intent(context, GroupCropCoverPhotoActivity.class).putExtra("cover_photo_node_id", nodeId).putExtra("cover_photo_owner_id", ownerId).putExtra("cover_photo_width", width);
    }

    public static Intent getViewIntent(Context context, GalleryGroup group) {
        return getViewIntent(context, group, null);
    }

    public static Intent getViewIntent(Context context, GalleryGroup group, Bundle args) {
        // Unlike getGroupIntent, which passes only the ID, this variant carries the whole group
        // object in the group bundle.
        Intent intent = new Intent();
        intent.setClass(context, GroupViewActivity.class);
        intent.putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
        if (args != null) {
            intent.putExtra("add_to_group_messages", args);
        }
        return intent;
    }

    public static Intent getChoosePhotoIntent(Context context, String eventTag, GalleryGroup group, ViewContext viewContext, CreateGroupEventSource createGroupEventSource) {
        Intent intent = new Intent(context, ChoosePhotoForGroupActivity.class);
        intent.putExtra("com.amazon.bueller.photos.source_view_context", viewContext);
        // group may be null here; then no group bundle is written, and getGroupFromIntent on the
        // receiving side returns null.
        if (group != null) {
            intent.putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
        }
        intent.putExtra("event_tag", eventTag);
        // The event source is attached through CreateGroupEventSource's own helper rather than a
        // key written here.
        CreateGroupEventSource.addCreateGroupEventSourceToIntent(intent, createGroupEventSource);
        return intent;
    }

    public static Intent getChooseAlbumIntent(Context context, String eventTag, GalleryGroup group, ViewContext viewContext) {
        Intent intent = new Intent(context, ChooseAlbumForGroupActivity.class);
        intent.putExtra("com.amazon.bueller.photos.source_view_context", viewContext);
        intent.putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
        intent.putExtra("event_tag", eventTag);
        return intent;
    }

    public static Intent getAddCommentIntent(Context context, ArrayList<GalleryGroup> groups, ArrayList<String> cloudNodeIds, ArrayList<String> localItemPaths, String progressMessage, GroupActionSpinnerDialog.Type type, String localError, String eventTag, ViewContext viewContext) {
        // Every argument is stored as given under a plain key; a null argument becomes a null
        // extra rather than being omitted. The type enum is stored through the Serializable
        // overload, because Java enums are Serializable.
        Intent intent = new Intent(context, AddCommentToNodesActivity.class);
        intent.putExtra("groups", groups);
        intent.putExtra("cloud_node_ids", cloudNodeIds);
        intent.putExtra("local_item_paths", localItemPaths);
        intent.putExtra("progress_message", progressMessage);
        intent.putExtra("type", type);
        intent.putExtra("local_error", localError);
        intent.putExtra("event_tag", eventTag);
        intent.putExtra("com.amazon.bueller.photos.source_view_context", viewContext);
        return intent;
    }

    public static Intent getGroupTagIntent(Context context, GalleryGroup group, Tag mediaTag) {
        // SINGLE_TOP together with CLEAR_TOP means that if a GroupAlbumViewActivity already sits
        // in the task, the activities above it are finished and that instance receives this Intent
        // through onNewIntent instead of a new copy being stacked.
        return new Intent(context, GroupAlbumViewActivity.class).putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group)).putExtra("mediaTag", mediaTag).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static Intent getGroupCollectionIntent(Context context, GalleryGroup group, String collectionId, String authorId, ViewContext viewContext) {
        // Uses the same SINGLE_TOP plus CLEAR_TOP pairing as getGroupTagIntent, so an existing
        // collection view is reused rather than duplicated.
        return new Intent(context, GroupCollectionViewActivity.class).putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group)).putExtra("collection_id", collectionId).putExtra("collection_author_id", authorId).putExtra("com.amazon.bueller.photos.source_view_context", viewContext).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static Intent getSettingsIntent(Context context, GalleryGroup group) {
        return new Intent(context, GroupSettingsActivity.class).putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
    }

    public static Single<Intent> getReportAbuseIntentForNode(Context context, String ownerId, String nodeId, String groupId) {
        // fromCallable delays the endpoint lookup until subscription, so the subscriber picks the
        // thread. An exception from the lookup reaches onError instead of being thrown from this
        // method.
        return Single.fromCallable(() -> {
            String url = PhotosApplication.getAppComponent().getRestClient().getEndpointManager().getEndpoint().getGroupReportAbuseUrlForNode(ownerId, nodeId, groupId);
            return GroupsIntentUtil.getReportAbuseActivityIntent(context, url);
        });
    }

    public static Intent getNotificationSettings(Context context, GalleryGroup group) {
        return new Intent(context, GroupNotificationSettingsActivity.class).putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
    }

    public static Intent getGroupsSharedIntent(Context context, Set<String> groupIds) {
        // The Set is copied into an ArrayList because Intents carry string lists, not sets;
        // element order follows the set's iteration order.
        return new Intent(context, GroupsSharedActivity.class).putStringArrayListExtra("group_ids", new ArrayList<>(groupIds));
    }

    public static Intent getGroupSingleMediaIntent(Context context, String cloudNodeId, String ownerId, GalleryGroup group, ViewContext viewContext) {
        // The view context here goes under the bare "source_view_context" key, not the prefixed
        // key the other builders use. close_on_error is always true for this screen.
        return new Intent(context, GroupSingleViewActivity.class).putExtra("mediaItem", cloudNodeId).putExtra("owner_id", ownerId).putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group)).putExtra("close_on_error", true).putExtra("source_view_context", viewContext);
    }

    public static void addFilteredContentIntentExtras(Intent intent, SearchConfiguration configuration, SearchProviderContract.SearchViewType searchViewType) {
        // Mutates the caller's Intent and returns nothing; the search context is fixed to GROUPS
        // no matter which configuration is passed.
        intent.putExtra("filter", configuration);
        intent.putExtra("searchContext", SearchContext.GROUPS);
        intent.putExtra("searchViewType", searchViewType);
    }

    public static Intent getReportAbuseActivityIntent(Context context, String reportUrl) {
        // The page type is stored as its enum name() string, and the header text is resolved from
        // resources with the given context at build time.
        return new Intent(context, ReportAbuseActivity.class).putExtra("URL_EXTRA_KEY", reportUrl).putExtra("PAGE_TYPE_KEY", AuthenticatedWebViewActivity.PageType.GROUPS_REPORT_ABUSE.name()).putExtra("CUSTOM_HEADER_TEXT_KEY", context.getString(R.string.adrive_gallery_group_report_abuse)).putExtra("ADD_ACTION_BAR", true);
    }

    public static Intent getPickGroupPhotosIntent(Context context, GalleryGroup group) {
        Intent intent = new Intent(context, PickGroupPhotosActivity.class);
        intent.putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
        return intent;
    }

    public static Intent getInviteSettings(Context context, GalleryGroup group) {
        return new Intent(context, GroupSettingsInviteActivity.class).putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
    }

    public static Intent getAlbumViewIntent(Context context, Intent gridIntent, GalleryGroup group, Tag mediaTag) {
        // Retargets the caller's Intent in place, keeping any extras it already holds, and returns
        // that same object.
        gridIntent.setClass(context, GroupAlbumViewActivity.class);
        gridIntent.putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
        // mediaTag must be non-null. Cover objects are converted to parcelable wrappers only when
        // present; a null cover list means no "cover_objects" extra is written.
        if (mediaTag.getCoverObjects() != null) {
            gridIntent.putParcelableArrayListExtra("cover_objects", new ArrayList<>(ParcelableCoverObject.fromCoverObjects(mediaTag.getCoverObjects())));
        }
        return gridIntent;
    }

    public static void addGroupToIntent(Intent intent, GalleryGroup group) {
        // Same layout as the builders above, for callers that assemble their own Intent.
        intent.putExtra("com.amazon.bueller.photos.group_bundle", createGroupBundle(group));
    }

    public static void addCollectionIdToIntent(Intent intent, String collectionId) {
        intent.putExtra("collection_id", collectionId);
    }

    public static Bundle createGroupBundle(GalleryGroup group) {
        // The group sits under "gallery_group" inside a fresh Bundle; both readers below depend on
        // this inner key. A null group is stored as a null parcelable.
        Bundle groupBundle = new Bundle();
        groupBundle.putParcelable("gallery_group", group);
        return groupBundle;
    }

    public static GalleryGroup getGroupFromIntent(Intent intent) {
        // Returns null when the bundle extra is missing, and also when the bundle exists but holds
        // no group.
        Bundle groupBundle = intent.getBundleExtra("com.amazon.bueller.photos.group_bundle");
        if (groupBundle == null) {
            return null;
        }
        return (GalleryGroup) groupBundle.getParcelable("gallery_group");
    }

    public static GalleryGroup getNonNullGroupFromIntent(Intent intent) {
        Bundle groupBundle = intent.getBundleExtra("com.amazon.bueller.photos.group_bundle");
        // Uses checkNotNull twice with distinct messages, so the NullPointerException tells a
        // missing bundle apart from a bundle that lacks the group.
        Preconditions.checkNotNull(groupBundle, "No group passed as bundle extra (com.amazon.bueller.photos.group_bundle)");
        GalleryGroup group = groupBundle.getParcelable("gallery_group");
        Preconditions.checkNotNull(group, "No group in bundle as extra (gallery_group)");
        return group;
    }
}
