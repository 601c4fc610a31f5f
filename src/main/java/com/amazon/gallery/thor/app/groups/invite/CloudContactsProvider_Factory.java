package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudContactsProvider_Factory implements Factory<CloudContactsProvider> {
  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<Executor> mainThreadExecutorProvider;

  public final Provider<Executor> backgroundThreadExecutorProvider;

  public CloudContactsProvider_Factory(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Executor> mainThreadExecutorProvider,
      Provider<Executor> backgroundThreadExecutorProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
    this.backgroundThreadExecutorProvider = backgroundThreadExecutorProvider;
  }

  @Override
  public CloudContactsProvider get() {
    return provideInstance(
        groupsDAOProvider, mainThreadExecutorProvider, backgroundThreadExecutorProvider);
  }

  public static CloudContactsProvider provideInstance(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Executor> mainThreadExecutorProvider,
      Provider<Executor> backgroundThreadExecutorProvider) {
    return new CloudContactsProvider(
        groupsDAOProvider.get(),
        mainThreadExecutorProvider.get(),
        backgroundThreadExecutorProvider.get());
  }

  public static CloudContactsProvider_Factory create(
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<Executor> mainThreadExecutorProvider,
      Provider<Executor> backgroundThreadExecutorProvider) {
    return new CloudContactsProvider_Factory(
        groupsDAOProvider, mainThreadExecutorProvider, backgroundThreadExecutorProvider);
  }
}
