/*
 * Supplies AddToGroupFamilyAlertHelper instances to dependency injection. The factory stores four
 * providers, and each get() reads every provider once and passes the results to the helper's
 * constructor. The static create() wraps providers in a factory, and provideInstance() is the
 * shared read-and-construct step. newAddToGroupFamilyAlertHelper() builds from values the caller
 * already holds, with no providers.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.TagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AddToGroupFamilyAlertHelper on each get() call, from the current value of each
 * provider.
 */
public final class AddToGroupFamilyAlertHelper_Factory implements Factory<AddToGroupFamilyAlertHelper> {
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<FamilySharedPrefs> familySharedPrefsProvider;

  public final Provider<Logger> loggerProvider;

  public AddToGroupFamilyAlertHelper_Factory(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<FamilySharedPrefs> familySharedPrefsProvider,
      Provider<Logger> loggerProvider) {
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.familySharedPrefsProvider = familySharedPrefsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AddToGroupFamilyAlertHelper get() {
    // Delegates to the static path so that factory-built and statically built helpers are made the
    // same way. Nothing is cached, so two calls give two helpers unless a provider itself returns
    // a shared object.
    return provideInstance(mediaItemDaoProvider, tagDaoProvider, familySharedPrefsProvider, loggerProvider);
  }

  public static AddToGroupFamilyAlertHelper provideInstance(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<FamilySharedPrefs> familySharedPrefsProvider,
      Provider<Logger> loggerProvider) {
    // Providers are read in constructor order: media item DAO, tag DAO, family prefs, then logger.
    return new AddToGroupFamilyAlertHelper(mediaItemDaoProvider.get(), tagDaoProvider.get(), familySharedPrefsProvider.get(), loggerProvider.get());
  }

  public static AddToGroupFamilyAlertHelper_Factory create(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<FamilySharedPrefs> familySharedPrefsProvider,
      Provider<Logger> loggerProvider) {
    // Only stores the providers; none is read until get() runs.
    return new AddToGroupFamilyAlertHelper_Factory(mediaItemDaoProvider, tagDaoProvider, familySharedPrefsProvider, loggerProvider);
  }

  public static AddToGroupFamilyAlertHelper newAddToGroupFamilyAlertHelper(
      MediaItemDao mediaItemDao,
      TagDao tagDao,
      FamilySharedPrefs familySharedPrefs,
      Logger logger) {
    // Skips providers entirely; the arguments go straight to the constructor in the same order.
    return new AddToGroupFamilyAlertHelper(mediaItemDao, tagDao, familySharedPrefs, logger);
  }
}
