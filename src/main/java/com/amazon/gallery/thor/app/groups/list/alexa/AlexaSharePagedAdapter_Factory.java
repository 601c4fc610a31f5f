/*
 * Builds AlexaSharePagedAdapter instances through Dagger's Factory interface from providers of a
 * date text helper, a group image loader and a navigation controller.
 */
package com.amazon.gallery.thor.app.groups.list.alexa;

import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.list.GroupNavigationController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlexaSharePagedAdapter_Factory implements Factory<AlexaSharePagedAdapter> {
  public final Provider<DateTextHelper> dateTextHelperProvider;

  public final Provider<GroupImageLoader> imageLoaderProvider;

  public final Provider<GroupNavigationController> navigationControllerProvider;

  public AlexaSharePagedAdapter_Factory(Provider<DateTextHelper> dateTextHelperProvider,
      Provider<GroupImageLoader> imageLoaderProvider,
      Provider<GroupNavigationController> navigationControllerProvider) {
    this.dateTextHelperProvider = dateTextHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public AlexaSharePagedAdapter get() {
    // Every call yields a new adapter, so two callers of get never share the prompt flag or list
    // state the adapter keeps.
    return provideInstance(dateTextHelperProvider, imageLoaderProvider, navigationControllerProvider);
  }

  /**
   * Resolves each provider once, in constructor order, and passes the results straight to the
   * constructor.
   */
  public static AlexaSharePagedAdapter provideInstance(
      Provider<DateTextHelper> dateTextHelperProvider, Provider<GroupImageLoader> imageLoaderProvider,
      Provider<GroupNavigationController> navigationControllerProvider) {
    return new AlexaSharePagedAdapter(dateTextHelperProvider.get(), imageLoaderProvider.get(),
        navigationControllerProvider.get());
  }

  /**
   * Keeps the providers unresolved until get is called.
   */
  public static AlexaSharePagedAdapter_Factory create(
      Provider<DateTextHelper> dateTextHelperProvider, Provider<GroupImageLoader> imageLoaderProvider,
      Provider<GroupNavigationController> navigationControllerProvider) {
    return new AlexaSharePagedAdapter_Factory(dateTextHelperProvider, imageLoaderProvider, navigationControllerProvider);
  }
}
