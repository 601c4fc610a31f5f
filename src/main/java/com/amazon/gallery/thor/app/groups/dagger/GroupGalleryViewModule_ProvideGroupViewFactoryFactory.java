/*
 * Supplies the ViewFactory<GalleryGroup> that GroupGalleryViewModule builds from a GalleryActivity
 * and a GroupCoverViewFactory. get() passes the stored providers to provideInstance, which
 * resolves each one once. The static proxy then calls provideGroupViewFactory and throws if it
 * returns null. Every call runs the module method again, because nothing is cached.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.list.GroupCoverViewFactory;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupViewFactoryFactory implements Factory<ViewFactory<GalleryGroup>> {
  public final GroupGalleryViewModule module;

  public final Provider<GalleryActivity> activityProvider;

  public final Provider<GroupCoverViewFactory> coverViewFactoryProvider;

  /**
   * Two constructor parameters are renamed on storage: galleryActivityProvider fills
   * activityProvider, and groupCoverViewFactoryProvider fills coverViewFactoryProvider.
   */
  public GroupGalleryViewModule_ProvideGroupViewFactoryFactory(GroupGalleryViewModule module, Provider<GalleryActivity> galleryActivityProvider, Provider<GroupCoverViewFactory> groupCoverViewFactoryProvider) {
    this.module = module;
    this.activityProvider = galleryActivityProvider;
    this.coverViewFactoryProvider = groupCoverViewFactoryProvider;
  }

  @Override
  public ViewFactory<GalleryGroup> get() {
    return provideInstance(module, activityProvider, coverViewFactoryProvider);
  }

  public static ViewFactory<GalleryGroup> provideInstance(GroupGalleryViewModule module, Provider<GalleryActivity> galleryActivityProvider, Provider<GroupCoverViewFactory> groupCoverViewFactoryProvider) {
    // The activity provider is queried before the cover view factory provider, matching the
    // parameter order of provideGroupViewFactory.
    return proxyProvideGroupViewFactory(module, galleryActivityProvider.get(), groupCoverViewFactoryProvider.get());
  }

  /**
   * Only forwards to the constructor. It returns the concrete class, so callers can also reach the
   * public provider fields.
   */
  public static GroupGalleryViewModule_ProvideGroupViewFactoryFactory create(GroupGalleryViewModule module, Provider<GalleryActivity> galleryActivityProvider, Provider<GroupCoverViewFactory> groupCoverViewFactoryProvider) {
    return new GroupGalleryViewModule_ProvideGroupViewFactoryFactory(module, galleryActivityProvider, groupCoverViewFactoryProvider);
  }

  public static ViewFactory<GalleryGroup> proxyProvideGroupViewFactory(GroupGalleryViewModule instance, GalleryActivity galleryActivity, GroupCoverViewFactory groupCoverViewFactory) {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideGroupViewFactory(galleryActivity, groupCoverViewFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
