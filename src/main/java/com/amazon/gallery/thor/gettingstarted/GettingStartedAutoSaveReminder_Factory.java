/*
 * Dagger factory that builds a GettingStartedAutoSaveReminder from two providers, taking one value
 * from each and passing them to the constructor. get creates a new reminder on each call and
 * caches nothing, so each call also clears the stored shown flag through that constructor. create
 * only wraps the two providers.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedAutoSaveReminder_Factory implements Factory<GettingStartedAutoSaveReminder> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AutoSaveManager> autoSaveManagerProvider;

  public GettingStartedAutoSaveReminder_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.autoSaveManagerProvider = autoSaveManagerProvider;
  }

  @Override
  public GettingStartedAutoSaveReminder get() {  
    return provideInstance(sharedPreferencesProvider, autoSaveManagerProvider);
  }

  public static GettingStartedAutoSaveReminder provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    // The providers are read in constructor order, preferences first and then the Auto Save
    // manager.
    return new GettingStartedAutoSaveReminder(sharedPreferencesProvider.get(), autoSaveManagerProvider.get());
  }

  public static GettingStartedAutoSaveReminder_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AutoSaveManager> autoSaveManagerProvider) {
    return new GettingStartedAutoSaveReminder_Factory(sharedPreferencesProvider, autoSaveManagerProvider);
  }
}
