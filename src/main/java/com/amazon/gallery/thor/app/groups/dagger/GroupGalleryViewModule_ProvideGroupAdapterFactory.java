/*
 * Supplies the GroupAdapter for the group list by handing five resolved dependencies to the
 * module's provideGroupAdapter: a GalleryGroup view factory and view controller, an Intent
 * launcher, the activity and an AlexaShareListView. get passes the stored providers to
 * provideInstance, which resolves each one and calls the static proxy, where a null adapter is
 * rejected. Instances come from create or the public constructor and hold the module plus five
 * providers in final fields.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import android.content.Intent;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.list.ActivityLauncher;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.alexa.AlexaShareListView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupAdapterFactory implements Factory<GroupAdapter> {
  @Override
  public GroupAdapter get() {
    // No adapter is cached, so every call asks the module to build again from freshly resolved
    // dependencies.
    return provideInstance(module, viewFactoryProvider, viewControllerProvider, activityLauncherProvider, activityProvider, alexaShareListViewProvider);
  }

  public static GroupAdapter provideInstance(GroupGalleryViewModule module,
      Provider<ViewFactory<GalleryGroup>> viewFactoryProvider,
      Provider<ViewController<GalleryGroup>> viewControllerProvider,
      Provider<ActivityLauncher<Intent>> activityLauncherProvider,
      Provider<GalleryActivity> activityProvider, Provider<AlexaShareListView> alexaShareListViewProvider) {
    // Arguments are evaluated left to right, so the view factory is resolved first and the Alexa
    // share list view last; an exception from one provider stops the rest.
    return proxyProvideGroupAdapter(module, viewFactoryProvider.get(), viewControllerProvider.get(), activityLauncherProvider.get(), activityProvider.get(), alexaShareListViewProvider.get());
  }

  public static GroupGalleryViewModule_ProvideGroupAdapterFactory create(GroupGalleryViewModule module,
      Provider<ViewFactory<GalleryGroup>> viewFactoryProvider,
      Provider<ViewController<GalleryGroup>> viewControllerProvider,
      Provider<ActivityLauncher<Intent>> activityLauncherProvider,
      Provider<GalleryActivity> activityProvider, Provider<AlexaShareListView> alexaShareListViewProvider) {
    // Equivalent to calling the public constructor with the same arguments.
    return new GroupGalleryViewModule_ProvideGroupAdapterFactory(module, viewFactoryProvider, viewControllerProvider, activityLauncherProvider, activityProvider, alexaShareListViewProvider);
  }

  public static GroupAdapter proxyProvideGroupAdapter(GroupGalleryViewModule instance,
      ViewFactory<GalleryGroup> viewFactory, ViewController<GalleryGroup> viewController,
      ActivityLauncher<Intent> activityLauncher, GalleryActivity activity,
      AlexaShareListView alexaShareListView) {
    // The proxy can be called with ready dependencies; it throws NullPointerException with this
    // message if provideGroupAdapter returns null.
    return Preconditions.checkNotNull(instance.provideGroupAdapter(viewFactory, viewController, activityLauncher, activity, alexaShareListView), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final GroupGalleryViewModule module;

  /**
   * These generic arguments must line up with the module method's parameters, such as
   * ViewFactory<GalleryGroup> and ActivityLauncher<Intent>, or the proxy call will not compile.
   */
  public final Provider<ViewFactory<GalleryGroup>> viewFactoryProvider;

  public final Provider<ViewController<GalleryGroup>> viewControllerProvider;

  public final Provider<ActivityLauncher<Intent>> activityLauncherProvider;

  public final Provider<GalleryActivity> activityProvider;

  public final Provider<AlexaShareListView> alexaShareListViewProvider;

  public GroupGalleryViewModule_ProvideGroupAdapterFactory(GroupGalleryViewModule module,
      Provider<ViewFactory<GalleryGroup>> viewFactoryProvider,
      Provider<ViewController<GalleryGroup>> viewControllerProvider,
      Provider<ActivityLauncher<Intent>> activityLauncherProvider,
      Provider<GalleryActivity> activityProvider, Provider<AlexaShareListView> alexaShareListViewProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.activityProvider = activityProvider;
    this.alexaShareListViewProvider = alexaShareListViewProvider;
  }
}
