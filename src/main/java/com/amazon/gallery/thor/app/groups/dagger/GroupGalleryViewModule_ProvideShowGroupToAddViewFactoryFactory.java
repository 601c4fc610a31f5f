/*
 * Builds the ViewFactory used to render GalleryGroup items by fetching the activity, cover view
 * factory, context bar and selection state from their providers and handing them to the module's
 * provideShowGroupToAddViewFactory. get() and the static provideInstance share one path, which
 * ends in a null check on the module's result. Nothing is cached, so each get() resolves all four
 * providers and calls the module again.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.list.GroupCoverViewFactory;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideShowGroupToAddViewFactoryFactory implements Factory<ViewFactory<GalleryGroup>> {
  public final GroupGalleryViewModule module;

  public final Provider<GalleryActivity> activityProvider;

  public final Provider<GroupCoverViewFactory> coverViewFactoryProvider;

  public final Provider<GroupContextBar> contextBarProvider;

  /**
   * The selection state is typed to GalleryGroup, the same item type as the ViewFactory this class
   * produces.
   */
  public final Provider<SelectionState<GalleryGroup>> selectionStateProvider;

  public GroupGalleryViewModule_ProvideShowGroupToAddViewFactoryFactory(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<GroupCoverViewFactory> coverViewFactoryProvider,
      Provider<GroupContextBar> contextBarProvider,
      Provider<SelectionState<GalleryGroup>> selectionStateProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public ViewFactory<GalleryGroup> get() {
    return provideInstance(module, activityProvider, coverViewFactoryProvider, contextBarProvider, selectionStateProvider);
  }

  public static ViewFactory<GalleryGroup> provideInstance(GroupGalleryViewModule module,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupCoverViewFactory> coverViewFactoryProvider,
      Provider<GroupContextBar> contextBarProvider,
      Provider<SelectionState<GalleryGroup>> selectionStateProvider) {
    // Providers are resolved left to right, in the order of the module method's parameters. An
    // exception from any provider's get() propagates before the module is called.
    return proxyProvideShowGroupToAddViewFactory(module, activityProvider.get(), coverViewFactoryProvider.get(), contextBarProvider.get(), selectionStateProvider.get());
  }

  public static GroupGalleryViewModule_ProvideShowGroupToAddViewFactoryFactory create(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<GroupCoverViewFactory> coverViewFactoryProvider,
      Provider<GroupContextBar> contextBarProvider,
      Provider<SelectionState<GalleryGroup>> selectionStateProvider) {
    // create only stores the providers, and none of them is resolved until get() is called.
    return new GroupGalleryViewModule_ProvideShowGroupToAddViewFactoryFactory(module, activityProvider, coverViewFactoryProvider, contextBarProvider, selectionStateProvider);
  }

  public static ViewFactory<GalleryGroup> proxyProvideShowGroupToAddViewFactory(
      GroupGalleryViewModule instance, GalleryActivity activity,
      GroupCoverViewFactory coverViewFactory, GroupContextBar contextBar,
      SelectionState<GalleryGroup> selectionState) {
    // If the module returns null, this throws a NullPointerException carrying this message rather
    // than injecting a null.
    return Preconditions.checkNotNull(instance.provideShowGroupToAddViewFactory(activity, coverViewFactory, contextBar, selectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
