/*
 * Dagger factory for AlbumUploadsDestinationUtil, which needs only a Context; get() resolves the
 * context provider on each call, while newAlbumUploadsDestinationUtil builds from a context the
 * caller already holds.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumUploadsDestinationUtil_Factory implements Factory<AlbumUploadsDestinationUtil> {
  public final Provider<Context> contextProvider;

  public AlbumUploadsDestinationUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlbumUploadsDestinationUtil get() {
    return provideInstance(contextProvider);
  }

  public static AlbumUploadsDestinationUtil provideInstance(Provider<Context> contextProvider) {
    return new AlbumUploadsDestinationUtil(contextProvider.get());
  }

  public static AlbumUploadsDestinationUtil_Factory create(Provider<Context> contextProvider) {
    return new AlbumUploadsDestinationUtil_Factory(contextProvider);
  }

  /**
   * Bypasses providers entirely, so the caller chooses which Context the util takes its content
   * resolver from.
   */
  public static AlbumUploadsDestinationUtil newAlbumUploadsDestinationUtil(Context context) {
    return new AlbumUploadsDestinationUtil(context);
  }
}
