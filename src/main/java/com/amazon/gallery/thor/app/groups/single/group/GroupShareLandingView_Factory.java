/*
 * Builds GroupShareLandingView instances for dependency injection from four providers: view model,
 * group member helper, group image loader and logger. get delegates to the static provideInstance,
 * which pulls one value from each provider and passes them to the constructor in that fixed order.
 * create only wraps the providers, so nothing is resolved until get is called.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupShareLandingView_Factory implements Factory<GroupShareLandingView> {
  public final Provider<GroupShareLandingViewModel> viewModelProvider;

  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public final Provider<GroupImageLoader> groupImageLoaderProvider;

  public final Provider<Logger> loggerProvider;

  public GroupShareLandingView_Factory(Provider<GroupShareLandingViewModel> viewModelProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupImageLoader> groupImageLoaderProvider, Provider<Logger> loggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.groupImageLoaderProvider = groupImageLoaderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GroupShareLandingView get() {
    // Passes the stored providers through, so the instance method and the static helper build the
    // view the same way.
    return provideInstance(viewModelProvider, groupMemberHelperProvider, groupImageLoaderProvider, loggerProvider);
  }

  public static GroupShareLandingView provideInstance(
      Provider<GroupShareLandingViewModel> viewModelProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupImageLoader> groupImageLoaderProvider, Provider<Logger> loggerProvider) {
    // Each provider is queried once per built view, so an unscoped view-model provider yields a
    // separate view model for every view.
    return new GroupShareLandingView(viewModelProvider.get(), groupMemberHelperProvider.get(), groupImageLoaderProvider.get(), loggerProvider.get());
  }

  public static GroupShareLandingView_Factory create(
      Provider<GroupShareLandingViewModel> viewModelProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<GroupImageLoader> groupImageLoaderProvider, Provider<Logger> loggerProvider) {
    // Stores the providers without calling them; no dependency is requested at this point.
    return new GroupShareLandingView_Factory(viewModelProvider, groupMemberHelperProvider, groupImageLoaderProvider, loggerProvider);
  }
}
