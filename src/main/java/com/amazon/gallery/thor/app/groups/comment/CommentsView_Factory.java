/*
 * Dagger factory for CommentsView, which needs no dependencies; get, provideInstance and
 * newCommentsView each construct a fresh instance, and create returns a new factory.
 */
package com.amazon.gallery.thor.app.groups.comment;

import dagger.internal.Factory;

/**
 * Builds a new CommentsView on each get() call.
 */
public final class CommentsView_Factory implements Factory<CommentsView> {
  @Override
  public CommentsView get() {
    return provideInstance();
  }

  public static CommentsView provideInstance() {
    return new CommentsView();
  }

  public static CommentsView_Factory create() {
    return new CommentsView_Factory();
  }

  public static CommentsView newCommentsView() {
    return new CommentsView();
  }
}
