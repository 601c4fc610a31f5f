/*
 * Builds YoursUploadBannerView objects for Dagger, keeping one Provider for each of the view's ten
 * dependencies. Each get() makes a new view with the no-argument constructor, then fills every
 * field by calling each provider once and storing the result through the members injector. get
 * caches nothing, so every call returns a distinct view, and whether the managers are shared
 * depends on how the providers are scoped. The static create only wraps the providers in a
 * factory. The static provideInstance does the building without needing a factory object.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YoursUploadBannerView_Factory implements Factory<YoursUploadBannerView> {
  /**
   * The providers are kept for the factory's whole lifetime and asked for a value each time a view
   * is built.
   */
  public final Provider<AutoSaveManager> autoSaveManagerProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<GalleryUploadManager> uploadManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<PhotosDemoManager> demoManagerProvider;

  public final Provider<UploadBannerMetricsHelper> uploadBannerMetricsHelperProvider;

  public final Provider<UploadStatusTracker> uploadStatusTrackerProvider;

  public final Provider<UpgradeTypeProvider> upgradeTypeProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider only fails later, when
   * get is called.
   */
  public YoursUploadBannerView_Factory(Provider<AutoSaveManager> autoSaveManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GalleryUploadManager> uploadManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PhotosDemoManager> demoManagerProvider,
      Provider<UploadBannerMetricsHelper> uploadBannerMetricsHelperProvider,
      Provider<UploadStatusTracker> uploadStatusTrackerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProvider) {
    this.autoSaveManagerProvider = autoSaveManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.uploadBannerMetricsHelperProvider = uploadBannerMetricsHelperProvider;
    this.uploadStatusTrackerProvider = uploadStatusTrackerProvider;
    this.upgradeTypeProvider = upgradeTypeProvider;
  }

  @Override
  public YoursUploadBannerView get() {
    // Passes the stored providers, in declaration order, to the static builder, so get and
    // provideInstance build views the same way.
    return provideInstance(autoSaveManagerProvider, permissionsManagerProvider, mediaItemDaoProvider, syncManagerProvider, uploadManagerProvider, authenticationManagerProvider, demoManagerProvider, uploadBannerMetricsHelperProvider, uploadStatusTrackerProvider, upgradeTypeProvider);
  }

  /**
   * Every parameter has a different type, so passing the providers in the wrong order fails to
   * compile rather than mixing up dependencies.
   */
  public static YoursUploadBannerView provideInstance(Provider<AutoSaveManager> autoSaveManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GalleryUploadManager> uploadManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PhotosDemoManager> demoManagerProvider,
      Provider<UploadBannerMetricsHelper> uploadBannerMetricsHelperProvider,
      Provider<UploadStatusTracker> uploadStatusTrackerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProvider) {
    // The fields are assigned after construction, so the view's constructor cannot use them. All
    // ten are set before the view is returned, so its create can be called straight away.
    YoursUploadBannerView instance = new YoursUploadBannerView();
    // Each provider is called exactly once per built view, in the same order as the fields, before
    // its value is stored.
    YoursUploadBannerView_MembersInjector.injectAutoSaveManager(instance, autoSaveManagerProvider.get());
    YoursUploadBannerView_MembersInjector.injectPermissionsManager(instance, permissionsManagerProvider.get());
    YoursUploadBannerView_MembersInjector.injectMediaItemDao(instance, mediaItemDaoProvider.get());
    YoursUploadBannerView_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    YoursUploadBannerView_MembersInjector.injectUploadManager(instance, uploadManagerProvider.get());
    YoursUploadBannerView_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    YoursUploadBannerView_MembersInjector.injectDemoManager(instance, demoManagerProvider.get());
    YoursUploadBannerView_MembersInjector.injectUploadBannerMetricsHelper(instance, uploadBannerMetricsHelperProvider.get());
    YoursUploadBannerView_MembersInjector.injectUploadStatusTracker(instance, uploadStatusTrackerProvider.get());
    // upgradeTypeProvider is the last field set. The view passes it straight to the banner's
    // create rather than to the state context.
    YoursUploadBannerView_MembersInjector.injectUpgradeTypeProvider(instance, upgradeTypeProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; none of them is called until the returned factory's get runs.
   */
  public static YoursUploadBannerView_Factory create(Provider<AutoSaveManager> autoSaveManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GalleryUploadManager> uploadManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PhotosDemoManager> demoManagerProvider,
      Provider<UploadBannerMetricsHelper> uploadBannerMetricsHelperProvider,
      Provider<UploadStatusTracker> uploadStatusTrackerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProvider) {
    return new YoursUploadBannerView_Factory(autoSaveManagerProvider, permissionsManagerProvider, mediaItemDaoProvider, syncManagerProvider, uploadManagerProvider, authenticationManagerProvider, demoManagerProvider, uploadBannerMetricsHelperProvider, uploadStatusTrackerProvider, upgradeTypeProvider);
  }
}
