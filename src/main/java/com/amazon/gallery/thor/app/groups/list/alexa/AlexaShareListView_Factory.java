/*
 * Builds AlexaShareListView instances through Dagger's Factory interface, pulling a view model and
 * a paged adapter from their providers.
 */
package com.amazon.gallery.thor.app.groups.list.alexa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlexaShareListView_Factory implements Factory<AlexaShareListView> {
  public final Provider<AlexaShareListViewModel> viewModelProvider;

  public final Provider<AlexaSharePagedAdapter> alexaShareAdapterProvider;

  public AlexaShareListView_Factory(Provider<AlexaShareListViewModel> viewModelProvider,
      Provider<AlexaSharePagedAdapter> alexaShareAdapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.alexaShareAdapterProvider = alexaShareAdapterProvider;
  }

  @Override
  public AlexaShareListView get() {
    // Each call creates a new view; whether the view model and adapter are shared depends on what
    // the providers return.
    return provideInstance(viewModelProvider, alexaShareAdapterProvider);
  }

  public static AlexaShareListView provideInstance(
      Provider<AlexaShareListViewModel> viewModelProvider,
      Provider<AlexaSharePagedAdapter> alexaShareAdapterProvider) {
    return new AlexaShareListView(viewModelProvider.get(), alexaShareAdapterProvider.get());
  }

  /**
   * Stores the providers without calling them, so dependencies are resolved only when get or
   * provideInstance runs.
   */
  public static AlexaShareListView_Factory create(
      Provider<AlexaShareListViewModel> viewModelProvider,
      Provider<AlexaSharePagedAdapter> alexaShareAdapterProvider) {
    return new AlexaShareListView_Factory(viewModelProvider, alexaShareAdapterProvider);
  }
}
