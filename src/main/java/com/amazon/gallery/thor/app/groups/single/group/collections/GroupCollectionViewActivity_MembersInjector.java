/*
 * Exposes one static setter for each of the nine injected fields of GroupCollectionViewActivity.
 * Each setter is a bare assignment to a public field, with no null check and no dependence on the
 * others, so the setters can run in any order. Fields the activity assigns itself, such as group,
 * collectionId and groupGalleryComponent, have no setter here.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewReactionSummaryPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.ReactionSummaryView;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

/**
 * Sets the injected fields of GroupCollectionViewActivity directly; each field stays as it is until
 * its setter runs.
 */
public final class GroupCollectionViewActivity_MembersInjector {
  /**
   * The activity calls onResume and onPause on this bar, so it must be set before the activity
   * first resumes.
   */
  public static void injectMediaContextBar(
      GroupCollectionViewActivity instance, MediaItemTimelineContextBar mediaContextBar) {
    instance.mediaContextBar = mediaContextBar;
  }

  public static void injectGroupMembersRepository(
      GroupCollectionViewActivity instance, GroupMembersRepository groupMembersRepository) {
    instance.groupMembersRepository = groupMembersRepository;
  }

  public static void injectGroupsDAO(GroupCollectionViewActivity instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  /**
   * Only stores the reference; the activity attaches and detaches the presenter itself.
   */
  public static void injectReactionSummaryPresenter(
      GroupCollectionViewActivity instance,
      GroupSingleViewReactionSummaryPresenter reactionSummaryPresenter) {
    instance.reactionSummaryPresenter = reactionSummaryPresenter;
  }

  public static void injectGroupSelectionTracker(
      GroupCollectionViewActivity instance, GroupTimelineSelectionTracker groupSelectionTracker) {
    instance.groupSelectionTracker = groupSelectionTracker;
  }

  public static void injectGroupCommentIngressHelper(
      GroupCollectionViewActivity instance, GroupCommentIngressHelper groupCommentIngressHelper) {
    instance.groupCommentIngressHelper = groupCommentIngressHelper;
  }

  /**
   * One view instance serves the comment ingress and both bus handlers of the activity.
   */
  public static void injectReactionSummaryView(
      GroupCollectionViewActivity instance, ReactionSummaryView reactionSummaryView) {
    instance.reactionSummaryView = reactionSummaryView;
  }

  public static void injectReactionsView(
      GroupCollectionViewActivity instance, ReactionsView reactionsView) {
    instance.reactionsView = reactionsView;
  }

  /**
   * Must be set before onCreate subscribes the two observers and before onResume publishes on the
   * bus.
   */
  public static void injectGlobalBusHelper(
      GroupCollectionViewActivity instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
