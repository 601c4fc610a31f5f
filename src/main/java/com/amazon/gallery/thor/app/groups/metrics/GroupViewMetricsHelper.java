/*
 * Records group-feature analytics. Each track method picks a MetricsEvent and builds an extras map
 * with createMetricsExtra from the event name, an optional status string and a page name, then
 * sends both through the shared ComponentProfiler, sometimes with a count. Page names come from a
 * ViewContext argument, from ViewContext.get(), or from the inherited no-argument getPageName. The
 * static helpers getPageName, getReactionEventTag and the four-argument createMetricsExtra need no
 * instance. trackOpenReactionsPanel is the only method that starts a timer, which it keeps in
 * commentsTimer.
 */
package com.amazon.gallery.thor.app.groups.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.Map;

import javax.inject.Inject;

public class GroupViewMetricsHelper extends MetricsHelper {

    /**
     * Log tag used by getPageName when it reports an invalid ViewContext.
     */
    public static final String TAG = GroupViewMetricsHelper.class.getName();
    /**
     * Wrapped profiler set in the constructor; every track method sends its event through it.
     */
    public ComponentProfiler profiler;
    /**
     * Null until trackOpenReactionsPanel runs; each call there replaces it with a fresh, already
     * started GroupCommentLoaded timer.
     */
    public Timer commentsTimer;

    @Inject
    public GroupViewMetricsHelper(Profiler profiler) {
        super();
        // The injected Profiler is not used directly but wrapped in a MinervaComponentProfiler
        // under the component name "GroupViewMetricsHelper", together with the application
        // component's Minerva metrics and logger, so the app component must already exist when
        // this helper is built.
        this.profiler = new MinervaComponentProfiler(
                profiler,
                "GroupViewMetricsHelper",
                PhotosApplication.getAppComponent().getMinervaMetrics(),
                PhotosApplication.getAppComponent().getLogger());
    }

    public void trackJoinGroupCanceled() {
        // Uses the inherited no-argument getPageName rather than a ViewContext, and sends no
        // status.
        profiler.trackEvent(MetricsEvent.CancelJoinGroup, createMetricsExtra(MetricsEvent.CancelJoinGroup.name(), null, getPageName()));
    }

    public void trackJoinGroupAccepted() {
        // Always reports the fixed status "no_email_subscription" for an accepted join.
        profiler.trackEvent(MetricsEvent.AcceptJoinGroup, createMetricsExtra(MetricsEvent.AcceptJoinGroup.name(), "no_email_subscription", getPageName()));
    }

    public void trackAlreadyMember() {
        // Sent with no extras map at all, unlike the other events here.
        profiler.trackEvent(MetricsEvent.AlreadyMember);
    }

    public void trackCreateGroupCompleted(String source, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.CreateGroupCompleted, createMetricsExtra(MetricsEvent.CreateGroupCompleted.name(), source, getPageName(viewContext)));
    }

    public void trackViewGroup(ViewContext viewContext, boolean isAlexaContext) {
        // The status separates Alexa-originated views ("alexa_group") from ordinary ones
        // ("group").
        profiler.trackEvent(MetricsEvent.ViewGroup, createMetricsExtra(MetricsEvent.ViewGroup.name(),
                isAlexaContext ? "alexa_group" : "group", getPageName(viewContext)));
    }

    public void trackViewGroupComments(ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.ViewGroupComments, createMetricsExtra(MetricsEvent.ViewGroupComments.name(), null, getPageName(viewContext)));
    }

    public void trackViewGroupPhotos(ViewContext viewContext) {
        Map<String, String> metricsExtra = createMetricsExtra(MetricsEvent.ViewGroupPhotos.name(), null, getPageName(viewContext));
        // On FOS builds an OSType extra is added, "fireTv" on Fire TV and "fireTablet" otherwise;
        // other builds send only the standard extras.
        if (BuildFlavors.isFOS()) {
            metricsExtra.put("OSType", BuildFlavors.isFireTv() ? "fireTv" : "fireTablet");
        }
        profiler.trackEvent(MetricsEvent.ViewGroupPhotos, metricsExtra);
    }

    public void trackViewGroupAlbums(ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.ViewGroupAlbums, createMetricsExtra(MetricsEvent.ViewGroupAlbums.name(), null, getPageName(viewContext)));
    }

    public void trackOpenGroupSettings(String source, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.OpenGroupSettings, createMetricsExtra(MetricsEvent.OpenGroupSettings.name(), source, getPageName(viewContext)));
    }

    public void trackCopyInvitationLink(String source, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.CopyInvitationLink, createMetricsExtra(MetricsEvent.CopyInvitationLink.name(), source, getPageName(viewContext)));
    }

    public void trackInviteToGroupStart(String source, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.InviteToGroupStart, createMetricsExtra(MetricsEvent.InviteToGroupStart.name(), source, getPageName(viewContext)));
    }

    public void trackListGroups(ViewContext viewContext) {
        Map<String, String> metricsExtra = createMetricsExtra(MetricsEvent.ListGroups.name(), null, getPageName(viewContext));
        // Same OSType tagging as trackViewGroupPhotos.
        if (BuildFlavors.isFOS()) {
            metricsExtra.put("OSType", BuildFlavors.isFireTv() ? "fireTv" : "fireTablet");
        }
        profiler.trackEvent(MetricsEvent.ListGroups, metricsExtra);
    }

    public void trackAddtoGroupStart(String source, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.AddtoGroupStart, createMetricsExtra(MetricsEvent.AddtoGroupStart.name(), source, getPageName(viewContext)));
    }

    /**
     * Chooses among four events by item type and target group count, and passes nodesCount as the
     * event count. For example, MEDIA with groupCount 3 gives AddPhotosToMultipleGroups with the
     * tag "3", while TAG with groupCount 1 (or 0) gives AddAlbumsToSingleGroup with no tag. Any
     * other type, including null, records nothing.
     */
    public void trackAddNodesToGroup(GroupActionSpinnerDialog.Type type, String source, int nodesCount, int groupCount, ViewContext viewContext) {
        String groupCountTag = null;
        final MetricsEvent actionEvent;

        // Calling equals on the constant keeps a null type from throwing here.
        if (GroupActionSpinnerDialog.Type.MEDIA.equals(type)) {
            if(groupCount > 1) {
                actionEvent = MetricsEvent.AddPhotosToMultipleGroups;
                // Only multi-group adds carry the count; as the fourth createMetricsExtra argument
                // it is stored under "status".
                groupCountTag = String.valueOf(groupCount);
            } else {
                actionEvent = MetricsEvent.AddPhotosToSingleGroup;
            }
        } else if (GroupActionSpinnerDialog.Type.TAG.equals(type)) {
            if(groupCount > 1) {
                actionEvent = MetricsEvent.AddAlbumsToMultipleGroups;
                groupCountTag = String.valueOf(groupCount);
            } else {
                actionEvent = MetricsEvent.AddAlbumsToSingleGroup;
            }
        } else {
            return;
        }
        profiler.trackEvent(actionEvent, createMetricsExtra(actionEvent.name(), source, getPageName(viewContext), groupCountTag), nodesCount);

    }

    public void trackDeleteOrLeaveGroup(ActionStatusEvent.ActionSource action) {
        // Reads the current ViewContext rather than taking one as an argument.
        final ViewContext viewContext = ViewContext.get();
        final MetricsEvent actionEvent;

        // Only DELETE_GROUP and LEAVE_GROUP are tracked; any other action returns without
        // recording.
        if (action == ActionStatusEvent.ActionSource.DELETE_GROUP) {
            actionEvent = MetricsEvent.DeleteGroup;
        } else if (action == ActionStatusEvent.ActionSource.LEAVE_GROUP) {
            actionEvent = MetricsEvent.LeaveGroup;
        } else {
            return;
        }

        // Source is "settings" from the group settings screen, "list_groups" from the group list,
        // and null from anywhere else.
        String source = null;
        if(ViewContext.GROUP_SETTINGS.equals(viewContext)) {
            source = "settings";
        } else if (ViewContext.LIST_GROUPS.equals(viewContext)) {
            source = "list_groups";
        }

        profiler.trackEvent(actionEvent, createMetricsExtra(actionEvent.name(), source, getPageName(viewContext)));
    }

    public void trackChangeNotificationPreferences(String source) {
        profiler.trackEvent(MetricsEvent.ChangeNotificationPreferences, createMetricsExtra(MetricsEvent.ChangeNotificationPreferences.name(), source, getPageName(ViewContext.get())));
    }

    public void trackChangeGroupName(ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.ChangeGroupName, createMetricsExtra(MetricsEvent.ChangeGroupName.name(), null, getPageName(viewContext)));
    }

    public void trackChangeGroupCoverPhoto(ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.ChangeGroupCoverPhoto, createMetricsExtra(MetricsEvent.ChangeGroupCoverPhoto.name(), null, getPageName(viewContext)));
    }

    public void trackChangeGroupInviteLink() {
        profiler.trackEvent(MetricsEvent.ChangeGroupInviteLink, createMetricsExtra(MetricsEvent.ChangeGroupInviteLink.name(), null, getPageName(ViewContext.get())));
    }

    public void trackGroupOpenAlbum() {
        profiler.trackEvent(MetricsEvent.GroupOpenAlbum, createMetricsExtra(MetricsEvent.GroupOpenAlbum.name(), null, getPageName(ViewContext.get())));
    }

    public void trackOpenReactionsPanel(String source, ViewContext viewContext) {
        // Starts a new GroupCommentLoaded timer before logging the panel opening, discarding any
        // timer an earlier call left in commentsTimer.
        commentsTimer = profiler.newTimer(MetricsEvent.GroupCommentLoaded);
        commentsTimer.start();

        profiler.trackEvent(MetricsEvent.OpenReactionsPanel, createMetricsExtra(MetricsEvent.OpenReactionsPanel.name(), source, getPageName(viewContext)));
    }

    public void trackAddReaction(String reactionType, ViewContext viewContext) {
        // Maps the raw reaction type through getReactionEventTag before using it as the status.
        profiler.trackEvent(MetricsEvent.AddReaction, createMetricsExtra(
                MetricsEvent.AddReaction.name(), getReactionEventTag(reactionType), getPageName(viewContext)));
    }

    /**
     * Unlike the other overload, the reaction type is passed as is and the page name is given
     * directly. The status goes through the four-argument createMetricsExtra, so a non-null status
     * is stored under the "status" key.
     */
    public void trackAddReaction(String reactionType, String pageName, String status) {
        profiler.trackEvent(MetricsEvent.AddReaction, createMetricsExtra(
                MetricsEvent.AddReaction.name(), reactionType, pageName, status));
    }

    public void trackDeleteReaction(String reactionType, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.DeleteReaction, createMetricsExtra(
                MetricsEvent.DeleteReaction.name(), getReactionEventTag(reactionType), getPageName(viewContext)));
    }

    /**
     * Converts a reaction type to its metrics tag: "LIKE" becomes "heart", any other non-null
     * value is lower-cased in the default locale (for example "WOW" becomes "wow"), and null stays
     * null.
     */
    public static String getReactionEventTag(String reactionType) {
        if ("LIKE".equals(reactionType)) {
            return "heart";
        } else if (reactionType != null) {
            return reactionType.toLowerCase();
        } else {
            return null;
        }
    }

    public void trackOpenEnhancedReactionMenu() {
        profiler.trackEvent(MetricsEvent.OpenEnhancedReactionMenu, createMetricsExtra(
                MetricsEvent.OpenEnhancedReactionMenu.name(), null, getPageName()));
    }

    public void trackPullToRefreshGroupView() {
        profiler.trackEvent(MetricsEvent.PullToRefreshGroupView, createMetricsExtra(MetricsEvent.PullToRefreshGroupView.name(), null, getPageName(ViewContext.get())));
    }

    public void trackPullToRefreshListGroups() {
        profiler.trackEvent(MetricsEvent.PullToRefreshListGroups, createMetricsExtra(MetricsEvent.PullToRefreshListGroups.name(), null, getPageName(ViewContext.get())));
    }

    public void trackRemoveGroupContent(int groupItems) {
        // groupItems is sent as the event count.
        profiler.trackEvent(MetricsEvent.RemoveGroupContent, createMetricsExtra(MetricsEvent.RemoveGroupContent.name(), null, getPageName(ViewContext.get())), groupItems);
    }

    public void trackPrivacySettingToggle(boolean isPrivateOn, String context) {
        // isPrivateOn true records PrivacySettingON and false records PrivacySettingOFF; context
        // becomes the status.
        MetricsEvent privacyEvent = MetricsEvent.PrivacySettingOFF;

        if(isPrivateOn) {
            privacyEvent = MetricsEvent.PrivacySettingON;
        }

        profiler.trackEvent(privacyEvent, createMetricsExtra(privacyEvent.name(), context, getPageName(ViewContext.get())));
    }

    public void trackReportAbuse(String source, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.ReportAbuse, createMetricsExtra(MetricsEvent.ReportAbuse.name(), source, getPageName(viewContext)));
    }

    public void trackAddFromCameraRoll(int count, ViewContext viewContext) {
        // count is sent as the event count for the items added from the camera roll.
        profiler.trackEvent(MetricsEvent.AddToGroupFromCameraRoll, createMetricsExtra(MetricsEvent.AddToGroupFromCameraRoll.name(), null, getPageName(viewContext)), count);
    }

    public void trackBlockContact(String status, ViewContext viewContext) {
        profiler.trackEvent(MetricsEvent.BlockContact, createMetricsExtra(MetricsEvent.BlockContact.name(), status, getPageName(viewContext)));
    }

    public void trackImplicitGroupLink(int count) {
        // count is sent as the event count, with the page taken from the current ViewContext.
        profiler.trackEvent(MetricsEvent.ImplicitGroupLink, createMetricsExtra(MetricsEvent.ImplicitGroupLink.name(), null, getPageName(ViewContext.get())), count);
    }

    public void trackViewPost(String status) {
        profiler.trackEvent(MetricsEvent.ViewPost, createMetricsExtra(MetricsEvent.ViewPost.name(), status, getPageName()));
    }

    public void trackTogglePresetPrivacySettings(String status) {
        profiler.trackEvent(MetricsEvent.SetGroupPrivacy, createMetricsExtra(MetricsEvent.SetGroupPrivacy.name(), status, getPageName()));
    }

    /**
     * Returns the name of the context's metric page. A null context, or one without a metric page,
     * is logged with a new IllegalArgumentException that is not thrown, and null is returned
     * instead.
     */
    public static String getPageName(ViewContext viewContext) {
        if (viewContext != null && viewContext.getMetricPage() != null) {
            return viewContext.getMetricPage().name();
        } else {
            GLogger.ex(TAG, "Invalid ViewContext to get page name", new IllegalArgumentException());
            return null;
        }
    }

    /**
     * Adds an optional fourth value to the three-argument extras map, which is modified in place.
     * A non-null groupCount is put under the "status" key, replacing any value already stored
     * there; a null one leaves the map as built.
     */
    public static Map<String, String> createMetricsExtra(String event, String status, String page, String groupCount) {
        final Map<String, String> map = createMetricsExtra(event, status, page);
        if (groupCount != null) {
            map.put("status", groupCount);
        }
        return map;
    }

    /**
     * Each constant's name() doubles as the event name passed to createMetricsExtra, so renaming a
     * constant changes the reported metric name.
     */
    public enum MetricsEvent {
        CreateGroupCompleted,
        ViewGroup,
        ViewGroupComments,
        ViewGroupPhotos,
        ViewGroupAlbums,
        OpenGroupSettings,
        InviteToGroupStart,
        InviteActivitySheet,
        CopyInvitationLink,
        SendInvitationMobile,
        ListGroups,
        AddtoGroupStart,
        AddPhotosToSingleGroup,
        AddAlbumsToSingleGroup,
        AddPhotosToMultipleGroups,
        AddAlbumsToMultipleGroups,
        DeleteGroup,
        LeaveGroup,
        ChangeNotificationPreferences,
        ChangeGroupName,
        ChangeGroupCoverPhoto,
        ChangeGroupInviteLink,
        GroupOpenAlbum,
        OpenReactionsPanel,
        GroupCommentLoaded,
        AddReaction,
        DeleteReaction,
        OpenEnhancedReactionMenu,
        PullToRefreshGroupView,
        PullToRefreshListGroups,
        RemoveGroupContent,
        PrivacySettingON,
        PrivacySettingOFF,
        ReportAbuse,
        AddToGroupFromCameraRoll,
        CancelJoinGroup,
        AcceptJoinGroup,
        AlreadyMember,
        BlockContact,
        ImplicitGroupLink,
        ReplyStart,
        ReplyCompleted,
        ViewPostComments,
        ViewPost,
        SetGroupPrivacy
    }
}
