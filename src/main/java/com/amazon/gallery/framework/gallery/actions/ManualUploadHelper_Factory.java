/*
 * Supplies ManualUploadHelper for dependency injection by holding one javax.inject Provider per
 * constructor dependency and resolving all nine only when an instance is requested. get() hands
 * its stored providers to the static provideInstance, which calls each provider's get() and passes
 * the results positionally to the ManualUploadHelper constructor. create() is the static way to
 * build the factory itself, and newManualUploadHelper builds the helper straight from values the
 * caller already holds. The fields never change after construction, so one factory can serve any
 * number of get() calls.
 */
package com.amazon.gallery.framework.gallery.actions;

import androidx.appcompat.app.AppCompatActivity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ManualUploadHelper on each get() call, from the current value of each provider.
 */
public final class ManualUploadHelper_Factory implements Factory<ManualUploadHelper> {
  /**
   * The provider fields are final and set once in the constructor; nothing is obtained from them
   * until get() runs.
   */
  public final Provider<AppCompatActivity> appCompatActivityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GalleryUploadManager> galleryUploadManagerProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<UpgradeTypeProvider> upgradeTypeProviderProvider;

  public ManualUploadHelper_Factory(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProviderProvider) {
    // Each provider is stored as given with no null check; a null provider is only noticed when
    // get() dereferences it and throws NullPointerException.
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.galleryUploadManagerProvider = galleryUploadManagerProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.upgradeTypeProviderProvider = upgradeTypeProviderProvider;
  }

  @Override
  public ManualUploadHelper get() {
    // Delegates to the static provideInstance, so the instance path and the static path share one
    // construction routine.
    return provideInstance(appCompatActivityProvider, networkConnectivityProvider, photosDemoManagerProvider, mediaItemDaoProvider, authenticationManagerProvider, profilerProvider, galleryUploadManagerProvider, cloudDriveServiceClientManagerProvider, upgradeTypeProviderProvider);
  }

  public static ManualUploadHelper provideInstance(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProviderProvider) {
    // Java evaluates these arguments left to right, so the providers are queried in order from
    // activity to upgrade type, each once per call; if one get() throws, the later providers are
    // not called and no helper is built. Whether a call yields a fresh or a shared object depends
    // on that provider, not on this factory.
    return new ManualUploadHelper(appCompatActivityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), mediaItemDaoProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), galleryUploadManagerProvider.get(), cloudDriveServiceClientManagerProvider.get(), upgradeTypeProviderProvider.get());
  }

  /**
   * Static creator used in place of the constructor; it only wraps the providers and resolves none
   * of them.
   */
  public static ManualUploadHelper_Factory create(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProviderProvider) {
    return new ManualUploadHelper_Factory(appCompatActivityProvider, networkConnectivityProvider, photosDemoManagerProvider, mediaItemDaoProvider, authenticationManagerProvider, profilerProvider, galleryUploadManagerProvider, cloudDriveServiceClientManagerProvider, upgradeTypeProviderProvider);
  }

  /**
   * Builds the helper from values already in hand, bypassing the providers entirely, for callers
   * that resolved the dependencies themselves.
   */
  public static ManualUploadHelper newManualUploadHelper(
      AppCompatActivity appCompatActivity,
      NetworkConnectivity networkConnectivity,
      PhotosDemoManager photosDemoManager,
      MediaItemDao mediaItemDao,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      GalleryUploadManager galleryUploadManager,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      UpgradeTypeProvider upgradeTypeProvider) {
    return new ManualUploadHelper(appCompatActivity, networkConnectivity, photosDemoManager, mediaItemDao, authenticationManager, profiler, galleryUploadManager, cloudDriveServiceClientManager, upgradeTypeProvider);
  }
}
