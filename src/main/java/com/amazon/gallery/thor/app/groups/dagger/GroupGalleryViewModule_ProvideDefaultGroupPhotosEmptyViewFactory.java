/*
 * Supplies the GroupPhotosEmptyView by passing a group, an activity and a metrics helper to the
 * module's provideDefaultGroupPhotosEmptyView. get forwards the three stored providers to
 * provideInstance, which resolves them and calls the static proxy. The proxy rejects a null view
 * with a NullPointerException. The constructor and fields are public, so the factory can be built
 * without create.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideDefaultGroupPhotosEmptyViewFactory implements Factory<GroupPhotosEmptyView> {
  @Override
  public GroupPhotosEmptyView get() {
    // Each call runs a fresh lookup on all three providers; the factory itself keeps no result.
    return provideInstance(module, groupProvider, contextProvider, groupViewMetricsHelperProvider);
  }

  public static GroupPhotosEmptyView provideInstance(GroupGalleryViewModule module,
      Provider<GalleryGroup> groupProvider, Provider<GalleryActivity> contextProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // The activity provider fills the parameter that the module method calls context.
    return proxyProvideDefaultGroupPhotosEmptyView(module, groupProvider.get(), contextProvider.get(), groupViewMetricsHelperProvider.get());
  }

  public static GroupGalleryViewModule_ProvideDefaultGroupPhotosEmptyViewFactory create(
      GroupGalleryViewModule module, Provider<GalleryGroup> groupProvider,
      Provider<GalleryActivity> contextProvider, Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    return new GroupGalleryViewModule_ProvideDefaultGroupPhotosEmptyViewFactory(module, groupProvider, contextProvider, groupViewMetricsHelperProvider);
  }

  public static GroupPhotosEmptyView proxyProvideDefaultGroupPhotosEmptyView(GroupGalleryViewModule instance,
      GalleryGroup group, GalleryActivity context, GroupViewMetricsHelper groupViewMetricsHelper) {
    // A null return from the module method shows up here as a NullPointerException with this
    // message and does not reach the caller.
    return Preconditions.checkNotNull(instance.provideDefaultGroupPhotosEmptyView(group, context, groupViewMetricsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final GroupGalleryViewModule module;

  public final Provider<GalleryGroup> groupProvider;

  /**
   * Typed as GalleryActivity, although its name and the module parameter say context.
   */
  public final Provider<GalleryActivity> contextProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public GroupGalleryViewModule_ProvideDefaultGroupPhotosEmptyViewFactory(GroupGalleryViewModule module,
      Provider<GalleryGroup> groupProvider, Provider<GalleryActivity> contextProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.module = module;
    this.groupProvider = groupProvider;
    this.contextProvider = contextProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }
}
