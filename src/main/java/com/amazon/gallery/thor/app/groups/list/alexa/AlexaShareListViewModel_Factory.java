/*
 * Builds AlexaShareListViewModel instances through Dagger's Factory interface from three
 * providers: a groups DAO, a main-thread executor and a background executor.
 */
package com.amazon.gallery.thor.app.groups.list.alexa;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AlexaShareListViewModel_Factory implements Factory<AlexaShareListViewModel> {
  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<Executor> mainThreadExecutorProvider;

  public final Provider<Executor> backgroundThreadExecutorProvider;

  public AlexaShareListViewModel_Factory(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Executor> mainThreadExecutorProvider,
      Provider<Executor> backgroundThreadExecutorProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
    this.backgroundThreadExecutorProvider = backgroundThreadExecutorProvider;
  }

  @Override
  public AlexaShareListViewModel get() {
    // Each call constructs a new view model; nothing is cached here.
    return provideInstance(groupsDAOProvider, mainThreadExecutorProvider, backgroundThreadExecutorProvider);
  }

  /**
   * Lets callers build a view model straight from providers, calling get once on each in
   * constructor order; the view model's own null checks reject any null result.
   */
  public static AlexaShareListViewModel provideInstance(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Executor> mainThreadExecutorProvider,
      Provider<Executor> backgroundThreadExecutorProvider) {
    return new AlexaShareListViewModel(groupsDAOProvider.get(), mainThreadExecutorProvider.get(),
        backgroundThreadExecutorProvider.get());
  }

  /**
   * Only wraps the providers; none is called until get runs.
   */
  public static AlexaShareListViewModel_Factory create(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Executor> mainThreadExecutorProvider,
      Provider<Executor> backgroundThreadExecutorProvider) {
    return new AlexaShareListViewModel_Factory(groupsDAOProvider, mainThreadExecutorProvider, backgroundThreadExecutorProvider);
  }
}
