/*
 * Supplies the ViewController<GalleryGroup> that GroupGalleryViewModule builds from a
 * GroupNavigationController. A call flows from get() to provideInstance to
 * proxyProvideGroupViewController and then to the module. It makes one provider lookup per call,
 * caches nothing and rejects a null result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.groups.list.GroupNavigationController;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupViewControllerFactory implements Factory<ViewController<GalleryGroup>> {
  public final GroupGalleryViewModule module;

  public final Provider<GroupNavigationController> navigationControllerProvider;

  /**
   * The constructor parameter groupNavigationControllerProvider is stored in the field
   * navigationControllerProvider; both refer to the same provider.
   */
  public GroupGalleryViewModule_ProvideGroupViewControllerFactory(GroupGalleryViewModule module, Provider<GroupNavigationController> groupNavigationControllerProvider) {
    this.module = module;
    this.navigationControllerProvider = groupNavigationControllerProvider;
  }

  @Override
  public ViewController<GalleryGroup> get() {
    return provideInstance(module, navigationControllerProvider);
  }

  public static ViewController<GalleryGroup> provideInstance(GroupGalleryViewModule module, Provider<GroupNavigationController> groupNavigationControllerProvider) {
    // The navigation controller is requested once per call. Whether repeated calls get the same
    // controller depends only on how that provider is bound.
    return proxyProvideGroupViewController(module, groupNavigationControllerProvider.get());
  }

  public static GroupGalleryViewModule_ProvideGroupViewControllerFactory create(GroupGalleryViewModule module, Provider<GroupNavigationController> groupNavigationControllerProvider) {
    return new GroupGalleryViewModule_ProvideGroupViewControllerFactory(module, groupNavigationControllerProvider);
  }

  public static ViewController<GalleryGroup> proxyProvideGroupViewController(GroupGalleryViewModule instance, GroupNavigationController groupNavigationController) {
    // A null from provideGroupViewController becomes a NullPointerException here rather than
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideGroupViewController(groupNavigationController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
