/*
 * Dagger factory that builds an AddToGroupsForUploadsHelper from five providers: a Context, the
 * group uploads-destination util, the groups DAO, the local caption util and a profiler. Both the
 * instance path and the static create path pass through provideInstance, which resolves each
 * provider once per build.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddToGroupsForUploadsHelper_Factory implements Factory<AddToGroupsForUploadsHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider;

  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<GroupLocalCaptionUtil> captionUtilProvider;

  public final Provider<Profiler> profilerProvider;

  public AddToGroupsForUploadsHelper_Factory(Provider<Context> contextProvider,
      Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<GroupLocalCaptionUtil> captionUtilProvider,
      Provider<Profiler> profilerProvider) {
    // The providers are stored without being resolved, so building the factory does not look up
    // any dependency.
    this.contextProvider = contextProvider;
    this.uploadsDestinationUtilProvider = uploadsDestinationUtilProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.captionUtilProvider = captionUtilProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public AddToGroupsForUploadsHelper get() {
    // Each call builds a new helper; whether the dependencies inside it are shared between builds
    // depends on the providers passed in.
    return provideInstance(contextProvider, uploadsDestinationUtilProvider, groupsDAOProvider, captionUtilProvider, profilerProvider);
  }

  public static AddToGroupsForUploadsHelper provideInstance(Provider<Context> contextProvider,
      Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<GroupLocalCaptionUtil> captionUtilProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are resolved in constructor argument order, so the helper gets the context,
    // destination util, DAO, caption util and profiler in those positions.
    return new AddToGroupsForUploadsHelper(contextProvider.get(), uploadsDestinationUtilProvider.get(), groupsDAOProvider.get(), captionUtilProvider.get(), profilerProvider.get());
  }

  public static AddToGroupsForUploadsHelper_Factory create(Provider<Context> contextProvider,
      Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<GroupLocalCaptionUtil> captionUtilProvider,
      Provider<Profiler> profilerProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new AddToGroupsForUploadsHelper_Factory(contextProvider, uploadsDestinationUtilProvider, groupsDAOProvider, captionUtilProvider, profilerProvider);
  }
}
