/*
 * Static setters that each write one dependency straight into a public field of
 * GroupAlbumViewFragment. Each assigns its argument without checking it, so a null passes straight
 * into the field. The fragment reads these fields from onCreate onward, for example profiler in
 * onCreate and groupMemberHelper in the owner checks, so all must be set before its lifecycle
 * begins.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewReactionSummaryPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

/**
 * Injector that injects and stores dagger 2 dependencies to {@code GroupAlbumViewFragment}.
 */
public final class GroupAlbumViewFragment_MembersInjector {
    public static void injectGlobalBusHelper(GroupAlbumViewFragment photoSource, GlobalBusHelper globalBusHelper) {
        photoSource.globalBusHelper =  globalBusHelper;
    }
    
    public static void injectActionFactory(GroupAlbumViewFragment photoSource, ActionFactory actionFactory) {
        photoSource.actionFactory =  actionFactory;
    }

    public static void injectAlbumContentView(GroupAlbumViewFragment photoSource, GroupAlbumContentView albumContentView) {
        photoSource.albumContentView =  albumContentView;
    }

    public static void injectContextBar(GroupAlbumViewFragment photoSource, MediaItemTimelineContextBar contextBar) {
        photoSource.contextBar =  contextBar;
    }

    /**
     * The group supplies the id used in every reaction topic, in the reaction summary load and in
     * the comment dialog.
     */
    public static void injectGroup(GroupAlbumViewFragment photoSource, GalleryGroup group) {
        photoSource.group =  group;
    }

    /**
     * groupMemberHelper provides the customer id that decides menu visibility and whether the
     * Family content check runs.
     */
    public static void injectGroupMemberHelper(GroupAlbumViewFragment photoSource, GroupMemberHelper groupMemberHelper) {
        photoSource.groupMemberHelper =  groupMemberHelper;
    }

    public static void injectReactionSummaryPresenter(GroupAlbumViewFragment fragment, GroupSingleViewReactionSummaryPresenter
            reactionSummaryPresenter) {

        fragment.reactionSummaryPresenter = reactionSummaryPresenter;
    }

    public static void injectGroupCommentIngressHelper(GroupAlbumViewFragment fragment, GroupCommentIngressHelper
        groupCommentIngressHelper) {

        fragment.groupCommentIngressHelper = groupCommentIngressHelper;
    }
    
    /**
     * The fragment attaches this same view in setupCommentIngress and detaches it in
     * onDestroyView.
     */
    public static void injectReactionSummaryView(GroupAlbumViewFragment fragment, ReactionSummaryView
            reactionSummaryView) {
        
        fragment.reactionSummaryView = reactionSummaryView;
    }

    public static void injectReactionsView(GroupAlbumViewFragment fragment, ReactionsView reactionsView) {
        fragment.reactionsView = reactionsView;
    }

    public static void injectLogger(GroupAlbumViewFragment fragment, Logger logger) {
        fragment.logger = logger;
    }
    
    public static void injectToaster(GroupAlbumViewFragment fragment, Toaster toaster) {
        fragment.toaster = toaster;
    }

    public static void injectProfiler(GroupAlbumViewFragment fragment, Profiler profiler) {
        fragment.profiler = profiler;
    }
}
