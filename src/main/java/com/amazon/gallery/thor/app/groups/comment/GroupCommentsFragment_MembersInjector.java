package com.amazon.gallery.thor.app.groups.comment;

/**
 * Sets the injected fields of GroupCommentsFragment directly; each field stays as it is until its
 * setter runs.
 */
public final class GroupCommentsFragment_MembersInjector {
  public static void injectCommentsView(GroupCommentsFragment instance, CommentsView commentsView) {
    instance.commentsView = commentsView;
  }

  public static void injectNavigator(GroupCommentsFragment instance, ReactionNavigator navigator) {
    instance.navigator = navigator;
  }
}
