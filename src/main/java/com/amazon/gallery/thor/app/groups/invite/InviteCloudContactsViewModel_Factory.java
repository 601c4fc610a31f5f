/*
 * Builds InviteCloudContactsViewModel instances from five javax.inject Providers for Dagger. Each
 * get call asks every provider for a value and constructs a new view model, so whether two view
 * models share a tracker or an activity depends on the providers supplied. create wraps the
 * providers in a factory, while provideInstance performs the construction without one.
 */
package com.amazon.gallery.thor.app.groups.invite;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteCloudContactsViewModel_Factory implements Factory<InviteCloudContactsViewModel> {
  public final Provider<CloudContactsProvider> cloudContactsProvider;

  public final Provider<InviteContactsSearchViewModel> searchViewModelProvider;

  public final Provider<InviteContactsSelectionTracker> selectionTrackerProvider;

  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<AppCompatActivity> activityProvider;

  public InviteCloudContactsViewModel_Factory(
      Provider<CloudContactsProvider> cloudContactsProvider,
      Provider<InviteContactsSearchViewModel> searchViewModelProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<AppCompatActivity> activityProvider) {
    this.cloudContactsProvider = cloudContactsProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public InviteCloudContactsViewModel get() {
    return provideInstance(cloudContactsProvider, searchViewModelProvider, selectionTrackerProvider, groupsDAOProvider, activityProvider);
  }

  public static InviteCloudContactsViewModel provideInstance(
      Provider<CloudContactsProvider> cloudContactsProvider,
      Provider<InviteContactsSearchViewModel> searchViewModelProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<AppCompatActivity> activityProvider) {
    // Providers are read in constructor-argument order; if any provider throws, no view model is
    // built.
    return new InviteCloudContactsViewModel(cloudContactsProvider.get(), searchViewModelProvider.get(), selectionTrackerProvider.get(), groupsDAOProvider.get(), activityProvider.get());
  }

  public static InviteCloudContactsViewModel_Factory create(
      Provider<CloudContactsProvider> cloudContactsProvider,
      Provider<InviteContactsSearchViewModel> searchViewModelProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<AppCompatActivity> activityProvider) {
    return new InviteCloudContactsViewModel_Factory(cloudContactsProvider, searchViewModelProvider, selectionTrackerProvider, groupsDAOProvider, activityProvider);
  }
}
