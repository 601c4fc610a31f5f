/*
 * Dagger factory that builds a GettingStartedGuidanceHelper in two phases. It first constructs the
 * helper with the context, then uses the members injector to set the media item DAO and the remote
 * configuration preferences as fields. get produces a new helper on each call, while create only
 * stores the three providers for later use.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedGuidanceHelper_Factory implements Factory<GettingStartedGuidanceHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<RemoteConfigurationPrefs> remotePrefsProvider;

  public GettingStartedGuidanceHelper_Factory(
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider) {
    this.contextProvider = contextProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.remotePrefsProvider = remotePrefsProvider;
  }

  @Override
  public GettingStartedGuidanceHelper get() {  
    return provideInstance(contextProvider, mediaItemDaoProvider, remotePrefsProvider);
  }

  public static GettingStartedGuidanceHelper provideInstance(
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider) {
    // Only the context goes through the constructor, so the other two dependencies stay null until
    // both inject calls below have run.
    GettingStartedGuidanceHelper instance = new GettingStartedGuidanceHelper(contextProvider.get());
    GettingStartedGuidanceHelper_MembersInjector.injectMediaItemDao(instance, mediaItemDaoProvider.get());
    GettingStartedGuidanceHelper_MembersInjector.injectRemotePrefs(instance, remotePrefsProvider.get());
    // The helper is returned only after both fields are set, so callers of get can use
    // getLocalMediaItemNumber and getConfiguration right away.
    return instance;
  }

  public static GettingStartedGuidanceHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider) {
    return new GettingStartedGuidanceHelper_Factory(contextProvider, mediaItemDaoProvider, remotePrefsProvider);
  }
}
