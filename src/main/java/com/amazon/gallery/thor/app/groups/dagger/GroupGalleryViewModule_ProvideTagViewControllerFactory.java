/*
 * Supplies a ViewController for Tag items by combining a GroupTagSelectionController and a
 * GroupTagNavigationController through the module's provideTagViewController. Both get() and the
 * static provideInstance resolve the two providers and then call the proxy, which throws if the
 * module returns null. Every get() call repeats this, so any caching belongs to the providers or
 * an enclosing scope.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.groups.GroupTagSelectionController;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagNavigationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideTagViewControllerFactory implements Factory<ViewController<Tag>> {
  public final GroupGalleryViewModule module;

  /**
   * This is the source of the selection controller, which is resolved before the navigation
   * controller on every get().
   */
  public final Provider<GroupTagSelectionController> selectionControllerProvider;

  public final Provider<GroupTagNavigationController> navigationControllerProvider;

  public GroupGalleryViewModule_ProvideTagViewControllerFactory(GroupGalleryViewModule module,
      Provider<GroupTagSelectionController> selectionControllerProvider,
      Provider<GroupTagNavigationController> navigationControllerProvider) {
    this.module = module;
    this.selectionControllerProvider = selectionControllerProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public ViewController<Tag> get() {
    return provideInstance(module, selectionControllerProvider, navigationControllerProvider);
  }

  public static ViewController<Tag> provideInstance(GroupGalleryViewModule module,
      Provider<GroupTagSelectionController> selectionControllerProvider,
      Provider<GroupTagNavigationController> navigationControllerProvider) {
    // Selection is resolved first and navigation second, matching the module method's parameter
    // order. If the first resolution fails, the second is never attempted.
    return proxyProvideTagViewController(module, selectionControllerProvider.get(), navigationControllerProvider.get());
  }

  public static GroupGalleryViewModule_ProvideTagViewControllerFactory create(
      GroupGalleryViewModule module,
      Provider<GroupTagSelectionController> selectionControllerProvider,
      Provider<GroupTagNavigationController> navigationControllerProvider) {
    // Stores the providers without resolving them.
    return new GroupGalleryViewModule_ProvideTagViewControllerFactory(module, selectionControllerProvider, navigationControllerProvider);
  }

  public static ViewController<Tag> proxyProvideTagViewController(GroupGalleryViewModule instance,
      GroupTagSelectionController selectionController,
      GroupTagNavigationController navigationController) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideTagViewController(selectionController, navigationController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
