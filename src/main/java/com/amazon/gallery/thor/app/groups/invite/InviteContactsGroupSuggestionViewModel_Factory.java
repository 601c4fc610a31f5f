/*
 * Factory that builds a new InviteContactsGroupSuggestionViewModel from the selected contacts, the
 * cloud contacts provider and the host activity, each taken from its own provider.
 */
package com.amazon.gallery.thor.app.groups.invite;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class InviteContactsGroupSuggestionViewModel_Factory implements Factory<InviteContactsGroupSuggestionViewModel> {
  public final Provider<List<GalleryContact>> selectedContactsProvider;

  public final Provider<CloudContactsProvider> cloudContactsProvider;

  public final Provider<AppCompatActivity> activityProvider;

  public InviteContactsGroupSuggestionViewModel_Factory(
      Provider<List<GalleryContact>> selectedContactsProvider,
      Provider<CloudContactsProvider> cloudContactsProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.selectedContactsProvider = selectedContactsProvider;
    this.cloudContactsProvider = cloudContactsProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public InviteContactsGroupSuggestionViewModel get() {
    // Each call constructs a new view model with its own empty selection, so two calls give two
    // independent selections.
    return provideInstance(selectedContactsProvider, cloudContactsProvider, activityProvider);
  }

  public static InviteContactsGroupSuggestionViewModel provideInstance(
      Provider<List<GalleryContact>> selectedContactsProvider,
      Provider<CloudContactsProvider> cloudContactsProvider,
      Provider<AppCompatActivity> activityProvider) {
    // The providers are read at call time, in constructor argument order, so the view model gets
    // whatever each provider returns at that moment.
    return new InviteContactsGroupSuggestionViewModel(selectedContactsProvider.get(), cloudContactsProvider.get(), activityProvider.get());
  }

  public static InviteContactsGroupSuggestionViewModel_Factory create(
      Provider<List<GalleryContact>> selectedContactsProvider,
      Provider<CloudContactsProvider> cloudContactsProvider,
      Provider<AppCompatActivity> activityProvider) {
    // create only stores the providers. Nothing is read from them until get is called.
    return new InviteContactsGroupSuggestionViewModel_Factory(selectedContactsProvider, cloudContactsProvider, activityProvider);
  }
}
