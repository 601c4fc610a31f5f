/*
 * Dagger factory for ShareActionHelper. The two share-action providers are wrapped in
 * DoubleCheck.lazy, so building a helper builds neither action, while the other five providers are
 * resolved at once. create stores the providers and get delegates to the static provideInstance.
 * newShareActionHelper takes built values and Lazy wrappers from the caller.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.SendShareAction;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.app.FreeTime;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShareActionHelper on each get() call, from the current value of each provider.
 */
public final class ShareActionHelper_Factory implements Factory<ShareActionHelper> {
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Not resolved by get. It is wrapped in a Lazy and asked only when the helper first shares media
   * items.
   */
  public final Provider<SendShareAction> sendShareActionProvider;

  /**
   * Asked only through the helper's Lazy, on the first album share.
   */
  public final Provider<ShareAlbumAction> shareAlbumActionProvider;

  /**
   * The raw profiler goes to the helper, which wraps it with its own class.
   */
  public final Provider<Profiler> profilerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<FreeTime> freeTimeProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public ShareActionHelper_Factory(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<SendShareAction> sendShareActionProvider,
      Provider<ShareAlbumAction> shareAlbumActionProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.sendShareActionProvider = sendShareActionProvider;
    this.shareAlbumActionProvider = shareAlbumActionProvider;
    this.profilerProvider = profilerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.freeTimeProvider = freeTimeProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
  }

  @Override
  public ShareActionHelper get() {
    // Each call resolves five providers immediately and creates two fresh Lazy wrappers.
    return provideInstance(mediaItemDaoProvider, sendShareActionProvider, shareAlbumActionProvider, profilerProvider, authenticationManagerProvider, freeTimeProvider, photosDemoManagerProvider);
  }

  public static ShareActionHelper provideInstance(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<SendShareAction> sendShareActionProvider,
      Provider<ShareAlbumAction> shareAlbumActionProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    // Worked case: two get calls make two helpers, each with its own Lazy. If each helper shares
    // media once, sendShareActionProvider is asked twice, once per helper. A second share by the
    // same helper does not ask it again.
    return new ShareActionHelper(mediaItemDaoProvider.get(), DoubleCheck.lazy(sendShareActionProvider), DoubleCheck.lazy(shareAlbumActionProvider), profilerProvider.get(), authenticationManagerProvider.get(), freeTimeProvider.get(), photosDemoManagerProvider.get());
  }

  public static ShareActionHelper_Factory create(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<SendShareAction> sendShareActionProvider,
      Provider<ShareAlbumAction> shareAlbumActionProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    // Holds the providers only; nothing is resolved until get.
    return new ShareActionHelper_Factory(mediaItemDaoProvider, sendShareActionProvider, shareAlbumActionProvider, profilerProvider, authenticationManagerProvider, freeTimeProvider, photosDemoManagerProvider);
  }

  public static ShareActionHelper newShareActionHelper(
      MediaItemDao mediaItemDao,
      Lazy<SendShareAction> sendShareAction,
      Lazy<ShareAlbumAction> shareAlbumAction,
      Profiler profiler,
      AuthenticationManager authenticationManager,
      FreeTime freeTime,
      PhotosDemoManager photosDemoManager) {
    // The caller supplies the Lazy wrappers itself, so when the actions are built depends on what
    // it passes.
    return new ShareActionHelper(mediaItemDao, sendShareAction, shareAlbumAction, profiler, authenticationManager, freeTime, photosDemoManager);
  }
}
