/*
 * Dagger factory for PostsView: get(), provideInstance and newPostsView each return a new
 * PostsView on every call.
 */
package com.amazon.gallery.thor.app.groups.events;

import dagger.internal.Factory;

public final class PostsView_Factory implements Factory<PostsView> {
  private static final PostsView_Factory INSTANCE = new PostsView_Factory();

  @Override
  public PostsView get() {
    return provideInstance();
  }

  public static PostsView provideInstance() {
    return new PostsView();
  }

  public static PostsView newPostsView() {
    return new PostsView();
  }
}
