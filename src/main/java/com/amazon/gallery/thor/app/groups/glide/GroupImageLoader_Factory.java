/*
 * Dagger factory for GroupImageLoader. create returns one shared INSTANCE, while get builds a new
 * loader through provideInstance on every call, so loaders are never shared.
 */
package com.amazon.gallery.thor.app.groups.glide;

import dagger.internal.Factory;

public final class GroupImageLoader_Factory implements Factory<GroupImageLoader> {
  public static final GroupImageLoader_Factory INSTANCE = new GroupImageLoader_Factory();

  @Override
  public GroupImageLoader get() {
    return provideInstance();
  }

  public static GroupImageLoader provideInstance() {
    return new GroupImageLoader();
  }

  public static GroupImageLoader_Factory create() {
    return INSTANCE;
  }
}
