/*
 * Assigns each injected dependency of GroupSingleViewActivity through its own static method, one
 * per @Inject field. Each method writes straight into the public field, with no checks or copying.
 * This is why those fields stay public and non-final. GroupGalleryComponent's inject call in the
 * activity is what fills these fields.
 */
package com.amazon.gallery.thor.app.groups.single.content;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.ReactionSummaryView;

/**
 * Final, stateless holder of static setters; it is never instantiated. Each method takes the
 * target activity and one dependency value.
 */
public final class GroupSingleViewActivity_MembersInjector {
  /**
   * Passing null stores null without complaint. The activity then fails later, for example when
   * setupIndicators attaches the presenter.
   */
  public static void injectReactionSummaryPresenter(GroupSingleViewActivity instance,
                                                    GroupSingleViewReactionSummaryPresenter reactionSummaryPresenter) {
    instance.reactionSummaryPresenter = reactionSummaryPresenter;
  }

  public static void injectGroupsDAO(GroupSingleViewActivity instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectGroupMemberHelper(GroupSingleViewActivity instance,
                                             GroupMemberHelper groupMemberHelper) {
    instance.groupMemberHelper = groupMemberHelper;
  }

  public static void injectToaster(GroupSingleViewActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectFinisher(GroupSingleViewActivity instance, Finisher finisher) {
    instance.finisher = finisher;
  }

  public static void injectStringInflater(GroupSingleViewActivity instance,
                                          StringInflater stringInflater) {
    instance.stringInflater = stringInflater;
  }

  public static void injectGroupViewMetricsHelper(GroupSingleViewActivity instance,
                                                  GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }

  public static void injectGroupCommentIngressHelper(GroupSingleViewActivity instance,
                                                     GroupCommentIngressHelper groupCommentIngressHelper) {
    instance.groupCommentIngressHelper = groupCommentIngressHelper;
  }

  public static void injectProfiler(GroupSingleViewActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectReactionSummaryView(GroupSingleViewActivity instance,
                                               ReactionSummaryView reactionSummaryView) {
    instance.reactionSummaryView = reactionSummaryView;
  }

  public static void injectReactionsView(GroupSingleViewActivity instance,
                                         ReactionsView reactionsView) {
    instance.reactionsView = reactionsView;
  }

  public static void injectGroupAlexaShareHelper(GroupSingleViewActivity instance,
                                                 GroupAlexaShareHelper groupAlexaShareHelper) {
    instance.groupAlexaShareHelper = groupAlexaShareHelper;
  }

  public static void injectGlobalBusHelper(GroupSingleViewActivity instance,
                                           GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
