/*
 * Dagger factory for GroupLocalCaptionUtil: get() resolves the Context provider and builds a new
 * caption util on each call, create wraps a provider without resolving it, and
 * newGroupLocalCaptionUtil builds from a given Context.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupLocalCaptionUtil_Factory implements Factory<GroupLocalCaptionUtil> {
  public final Provider<Context> contextProvider;

  public GroupLocalCaptionUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupLocalCaptionUtil get() {
    return provideInstance(contextProvider);
  }

  public static GroupLocalCaptionUtil provideInstance(Provider<Context> contextProvider) {
    // Each get() returns a new util, even when the provider hands back the same Context.
    return new GroupLocalCaptionUtil(contextProvider.get());
  }

  public static GroupLocalCaptionUtil_Factory create(Provider<Context> contextProvider) {
    return new GroupLocalCaptionUtil_Factory(contextProvider);
  }

  public static GroupLocalCaptionUtil newGroupLocalCaptionUtil(Context context) {
    return new GroupLocalCaptionUtil(context);
  }
}
