package com.amazon.gallery.thor.dagger;
import android.content.Context;
import com.amazon.bueller.photos.activity.PhotosAppDisabledActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisabledActivity_MembersInjector;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity_MembersInjector;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity_MembersInjector;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager_MembersInjector;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.preferences.NonMemberPreferencesMigrationHelper;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences_MembersInjector;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences_MembersInjector;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.view.AbstractGridPhotoContentView_MembersInjector;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.view.PeopleGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.PhotoDisplayInfoProvider;
import com.amazon.gallery.framework.ui.view.PhotoDisplayInfoProvider_MembersInjector;
import com.amazon.gallery.framework.ui.view.PlacesGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.SearchResultsGridPhotoContentView;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.GroupsDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.GroupsDashboardRow_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.PeopleDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.PlacesDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.ThisDayDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.ThisDayDashboardRow_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewFragment;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewFragment_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.reactnative.nativemodule.CarouselNativeModule;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the TV app. Each inject method fills an object that already exists: it never
 * constructs the target and returns the same instance it was given, so the caller can chain on the
 * result. Members are set one at a time in the order listed, and each value comes from a call to
 * its provider at that moment. Whether two targets share an instance therefore depends on how that
 * binding is scoped, not on this class.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Module instances copied from the Builder. They are kept on the component so that bindings
   * declared in them can be reached after build.
   */
  public AppDataModule appDataModule;

  public AppMetricsModule appMetricsModule;

  public ApplicationModule applicationModule;

  /**
   * One provider per binding. Every injection calls get() on these again instead of caching a
   * value in the component.
   */
  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<Context> provideContextProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<GridViewNavigationLoadTimeMetrics> provideGridViewNavigationLoadTimeMetricsProvider;

  public Provider<HeroImageMetadataStoreProvider> provideHeroImageMetadataStoreProvider;

  public Provider<LocationMetadataStoreProvider> provideLocationMetadataStoreProvider;

  public Provider<Logger> provideLoggerProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  public Provider<Metrics> provideMinervaMetricsProvider;

  public Provider<NonMemberPreferencesMigrationHelper> provideNonMemberPreferencesMigrationHelperProvider;

  public Provider<PhotosAppAccessibilityManager> providePhotosAppAccessibilityManagerProvider;

  public Provider<PhotosAppDisablePreferences> providePhotosAppDisablePreferencesProvider;

  public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  public Provider<ThisDayDBInfoProvider> provideThisDayInfoProvider;

  public Provider<ThisDayMetricsHelper> provideThisDayMetricsHelperProvider;

  public Provider<ThisDaySharedPrefsManager> provideThisDaySharedPrefsManagerProvider;

  public Provider<WhisperConnectPreferences> provideWhisperplayConnectPreferenceManagerProvider;

  public Provider<Profiler> providesProfilerProvider;

  public Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public TvAppMetricsModule tvAppMetricsModule;

  /**
   * GalleryGridPhotoContentView and SearchResultsGridPhotoContentView both go through
   * AbstractGridPhotoContentView_MembersInjector. Any member added to that injector has to be
   * supplied in both methods.
   */
  public final GalleryGridPhotoContentView injectGalleryGridPhotoContentView(final GalleryGridPhotoContentView galleryGridPhotoContentView) {
    AbstractGridPhotoContentView_MembersInjector.injectMediaItemDao(galleryGridPhotoContentView, provideMediaItemDaoProvider.get());
    AbstractGridPhotoContentView_MembersInjector.injectGridViewNavigationMetrics(galleryGridPhotoContentView, provideGridViewNavigationLoadTimeMetricsProvider.get());
    return galleryGridPhotoContentView;
  }

  /**
   * The sort helper and the group media sort helper come from two separate getters. A row can
   * therefore hold different helper objects for the two kinds of sorting.
   */
  public final GroupsDashboardRow injectGroupsDashboardRow(final GroupsDashboardRow groupsDashboardRow) {
    GroupsDashboardRow_MembersInjector.injectGroupsDAO(groupsDashboardRow, provideGroupsDAO());
    GroupsDashboardRow_MembersInjector.injectSortHelper(groupsDashboardRow, getGroupSortHelper());
    GroupsDashboardRow_MembersInjector.injectGroupMediaSortHelper(groupsDashboardRow, getGroupMediaSortHelper());
    GroupsDashboardRow_MembersInjector.injectGroupMemberHelper(groupsDashboardRow, provideGroupMemberHelper());
    return groupsDashboardRow;
  }

  public final GroupsGridGalleryContentView injectGroupsGridGalleryContentView(final GroupsGridGalleryContentView groupsGridGalleryContentView) {
    GroupsGridGalleryContentView_MembersInjector.injectGroupMemberHelper(groupsGridGalleryContentView, provideGroupMemberHelper());
    GroupsGridGalleryContentView_MembersInjector.injectDateTextHelper(groupsGridGalleryContentView, getDateTextHelper());
    // A new GroupImageLoader is created on every injection. Two views injected separately never
    // share a loader.
    GroupsGridGalleryContentView_MembersInjector.injectImageLoader(groupsGridGalleryContentView, new GroupImageLoader());
    // The view's group sort helper is filled from the media sort helper getter, the same source
    // GroupsDashboardRow uses for its group media sort helper.
    GroupsGridGalleryContentView_MembersInjector.injectGroupSortHelper(groupsGridGalleryContentView, getGroupMediaSortHelper());
    return groupsGridGalleryContentView;
  }

  /**
   * Same two members as injectGalleryGridPhotoContentView, and from the same providers.
   */
  public final SearchResultsGridPhotoContentView injectSearchResultsGridPhotoContentView(final SearchResultsGridPhotoContentView searchResultsGridPhotoContentView) {
    AbstractGridPhotoContentView_MembersInjector.injectMediaItemDao(searchResultsGridPhotoContentView, provideMediaItemDaoProvider.get());
    AbstractGridPhotoContentView_MembersInjector.injectGridViewNavigationMetrics(searchResultsGridPhotoContentView, provideGridViewNavigationLoadTimeMetricsProvider.get());
    return searchResultsGridPhotoContentView;
  }

  public final LegacyFiretvAppDataCleanupTask injectLegacyFiretvAppDataCleanupTask(final LegacyFiretvAppDataCleanupTask legacyFiretvAppDataCleanupTask) {
    LegacyFiretvAppDataCleanupTask_MembersInjector.injectContext(legacyFiretvAppDataCleanupTask, provideContextProvider.get());
    LegacyFiretvAppDataCleanupTask_MembersInjector.injectAuthenticationManager(legacyFiretvAppDataCleanupTask, provideAuthenticationManagerProvider.get());
    return legacyFiretvAppDataCleanupTask;
  }

  /**
   * Six members, all resolved from providers. PhotosAppAccessibilityManager,
   * WhisperConnectPreferences and PhotosAppDisablePreferences each have their own inject method
   * here too, so changing what those objects need also changes what this activity depends on.
   */
  public final PhotosAppSettingsActivity injectPhotosAppSettingsActivity(final PhotosAppSettingsActivity photosAppSettingsActivity) {
    PhotosAppSettingsActivity_MembersInjector.injectWhisperConnectPreferences(photosAppSettingsActivity, provideWhisperplayConnectPreferenceManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectAuthenticationManager(photosAppSettingsActivity, provideAuthenticationManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectPhotosAppAccessibilityManager(photosAppSettingsActivity, providePhotosAppAccessibilityManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectThisDaySharedPrefsManager(photosAppSettingsActivity, provideThisDaySharedPrefsManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectRemotePrefs(photosAppSettingsActivity, remoteConfigurationPrefsProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectPhotosAppDisablePreferences(photosAppSettingsActivity, providePhotosAppDisablePreferencesProvider.get());
    return photosAppSettingsActivity;
  }

  public final PhotoDisplayInfoProvider injectPhotoDisplayInfoProvider(final PhotoDisplayInfoProvider photosDisplayInfoProvider) {
    PhotoDisplayInfoProvider_MembersInjector.injectFamilyMembersCache(photosDisplayInfoProvider, provideFamilyMembersCacheProvider.get());
    return photosDisplayInfoProvider;
  }

  /**
   * The manager needs the disable preferences, and PhotosAppDisablePreferences in turn needs the
   * authentication manager, context and profiler. All of these must be bound for this injection to
   * succeed.
   */
  public final PhotosAppAccessibilityManager injectPhotosAppAccessibilityManager(final PhotosAppAccessibilityManager photosAppAccessibilityManager) {
    PhotosAppAccessibilityManager_MembersInjector.injectSyncManager(photosAppAccessibilityManager, provideSyncManagerProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectAuthenticationManager(photosAppAccessibilityManager, provideAuthenticationManagerProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectProfiler(photosAppAccessibilityManager, providesProfilerProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectAccountStateManager(photosAppAccessibilityManager, provideAccountStateModuleProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectPhotosAppDisablePreferences(photosAppAccessibilityManager, providePhotosAppDisablePreferencesProvider.get());
    return photosAppAccessibilityManager;
  }

  public final VoiceIntentBuilder injectVoiceIntentBuilder(final VoiceIntentBuilder voiceIntentBuilder) {
    VoiceIntentBuilder_MembersInjector.injectProfiler(voiceIntentBuilder, providesProfilerProvider.get());
    VoiceIntentBuilder_MembersInjector.injectMinervaMetrics(voiceIntentBuilder, provideMinervaMetricsProvider.get());
    VoiceIntentBuilder_MembersInjector.injectLogger(voiceIntentBuilder, provideLoggerProvider.get());
    return voiceIntentBuilder;
  }

  public final ThisDayDashboardRow injectThisDayDashboardRow(final ThisDayDashboardRow thisDayDashboardRow) {
    ThisDayDashboardRow_MembersInjector.injectMediaItemDao(thisDayDashboardRow, provideMediaItemDaoProvider.get());
    ThisDayDashboardRow_MembersInjector.injectThisDayMetricsHelper(thisDayDashboardRow, provideThisDayMetricsHelperProvider.get());
    ThisDayDashboardRow_MembersInjector.injectThisDayDBInfoProvider(thisDayDashboardRow, provideThisDayInfoProvider.get());
    return thisDayDashboardRow;
  }

  /**
   * The disable preferences are set through PhotosAppDisabledActivity_MembersInjector before this
   * activity's own injector sets the remote configuration prefs. Both members must be present
   * after injection.
   */
  public final PhotosAppDisconnectedActivity injectPhotosAppDisconnectedActivity(final PhotosAppDisconnectedActivity photosAppDisconnectedActivity) {
    PhotosAppDisabledActivity_MembersInjector.injectPhotosAppDisablePreferences(photosAppDisconnectedActivity, providePhotosAppDisablePreferencesProvider.get());
    PhotosAppDisconnectedActivity_MembersInjector.injectRemoteConfigurationPrefs(photosAppDisconnectedActivity, remoteConfigurationPrefsProvider.get());
    return photosAppDisconnectedActivity;
  }

  /**
   * This fragment takes the largest set of members in the component: eleven values from providers
   * and getters. If any one of them fails, the fragment is left only partly injected, because the
   * members are set in sequence.
   */
  public final HeroViewFragment injectHeroViewFragment(final HeroViewFragment heroViewFragment) {
    HeroViewFragment_MembersInjector.injectContext(heroViewFragment, provideContextProvider.get());
    HeroViewFragment_MembersInjector.injectDataManager(heroViewFragment, getDataManager());
    HeroViewFragment_MembersInjector.injectMediaItemDao(heroViewFragment, provideMediaItemDaoProvider.get());
    HeroViewFragment_MembersInjector.injectFamilyMembersCache(heroViewFragment, provideFamilyMembersCacheProvider.get());
    HeroViewFragment_MembersInjector.injectCollectionSortHelper(heroViewFragment, getCollectionSortHelper());
    HeroViewFragment_MembersInjector.injectAggregationMetadataStoreProvider(heroViewFragment, provideAggregationMetadataStoreProvider.get());
    HeroViewFragment_MembersInjector.injectHeroImageMetadataStoreProvider(heroViewFragment, provideHeroImageMetadataStoreProvider.get());
    HeroViewFragment_MembersInjector.injectLocationMetadataStoreProvider(heroViewFragment, provideLocationMetadataStoreProvider.get());
    HeroViewFragment_MembersInjector.injectSearchKeyStore(heroViewFragment, provideSearchStoreProvider.get());
    HeroViewFragment_MembersInjector.injectAuthenticationManager(heroViewFragment, provideAuthenticationManagerProvider.get());
    // This value comes from the same provideGroupsDAO call that GroupsDashboardRow uses. Whether
    // the two get one shared object depends on that method.
    HeroViewFragment_MembersInjector.injectGroupsDAO(heroViewFragment, provideGroupsDAO());
    return heroViewFragment;
  }

  /**
   * The service and ThisDayDashboardRow both take the This Day DB info provider and the metrics
   * helper from the same providers.
   */
  public final ThisDayRecommendationsService injectThisDayRecommendationsService(final ThisDayRecommendationsService thisDayRecommendationsService) {
    ThisDayRecommendationsService_MembersInjector.injectThisDayDBInfoProvider(thisDayRecommendationsService, provideThisDayInfoProvider.get());
    ThisDayRecommendationsService_MembersInjector.injectAuthenticationManager(thisDayRecommendationsService, provideAuthenticationManagerProvider.get());
    ThisDayRecommendationsService_MembersInjector.injectMetricsHelper(thisDayRecommendationsService, provideThisDayMetricsHelperProvider.get());
    ThisDayRecommendationsService_MembersInjector.injectPrefsManager(thisDayRecommendationsService, provideThisDaySharedPrefsManagerProvider.get());
    return thisDayRecommendationsService;
  }

  /**
   * The parameter name differs from the type, but the member set here is the migration helper and
   * the authentication manager, nothing else.
   */
  public final WhisperConnectPreferences injectWhisperConnectPreferences(final WhisperConnectPreferences whisperplayPreferenceManager) {
    WhisperConnectPreferences_MembersInjector.injectNonMemberPreferencesMigrationHelper(whisperplayPreferenceManager, provideNonMemberPreferencesMigrationHelperProvider.get());
    WhisperConnectPreferences_MembersInjector.injectAuthenticationManager(whisperplayPreferenceManager, provideAuthenticationManagerProvider.get());
    return whisperplayPreferenceManager;
  }

  public final PhotosAppDisablePreferences injectPhotosAppDisablePreferences(final PhotosAppDisablePreferences photosAppDisablePreferences) {
    PhotosAppDisablePreferences_MembersInjector.injectAuthenticationManager(photosAppDisablePreferences, provideAuthenticationManagerProvider.get());
    PhotosAppDisablePreferences_MembersInjector.injectContext(photosAppDisablePreferences, provideContextProvider.get());
    PhotosAppDisablePreferences_MembersInjector.injectProfiler(photosAppDisablePreferences, providesProfilerProvider.get());
    return photosAppDisablePreferences;
  }

  /**
   * Only the disable preferences are set. PhotosAppDisconnectedActivity receives that same member
   * and also the remote configuration prefs.
   */
  public final PhotosAppDisabledActivity injectPhotosAppDisabledActivity(final PhotosAppDisabledActivity photosAppDisabledActivity) {
    PhotosAppDisabledActivity_MembersInjector.injectPhotosAppDisablePreferences(photosAppDisabledActivity, providePhotosAppDisablePreferencesProvider.get());
    return photosAppDisabledActivity;
  }

  // The following targets have nothing to inject.
  @Override
  public void inject(final AutoSaveDialogContainer autoSaveDialogContainer) {
  }

  /**
   * Empty on purpose, like the other overrides in this group. Calling them leaves the target
   * unchanged, so they are safe to call, but they give no dependencies.
   */
  @Override
  public void inject(final PeopleGridSearchableContentView peopleGridSearchableContentView) {
  }

  @Override
  public void inject(final PlacesGridSearchableContentView placesGridSearchableContentView) {
  }

  @Override
  public void inject(final GroupsDashboardRow.GroupsRowContentView groupsRowContentView) {
  }

  @Override
  public void inject(final PeopleDashboardRow.PeopleRowContentView peopleRowContentView) {
  }

  @Override
  public void inject(final PlacesDashboardRow.PlacesRowContentView placesRowContentView) {
  }

  @Override
  public void inject(final ThisDayDashboardRow.ThisDayRowContentView thisDayRowContentView) {
  }

  /**
   * Also a no-op. Any members the native module needs must be obtained some other way, because
   * nothing is set here.
   */
  @Override
  public void inject(final CarouselNativeModule carouselNativeModule) {
  }

  public static final class Builder {
    public AmazonDependencyModule amazonDependencyModule;

    public AppAccountModule appAccountModule;

    public AppDataModule appDataModule;

    public AppMetricsModule appMetricsModule;

    public AppNetworkModule appNetworkModule;

    public ApplicationModule applicationModule;

    public FlavorModule flavorModule;

    public MinervaMetricsModule minervaMetricsModule;

    public TvAppMetricsModule tvAppMetricsModule;

    public TvApplicationModule tvApplicationModule;

    /**
     * Private, so a Builder can only be obtained through a factory on the enclosing class.
     */
    private Builder() {
    }

    /**
     * Only applicationModule and tvApplicationModule are mandatory; every other module falls back
     * to a no-argument instance, so a caller only sets a module when it needs one that differs
     * from the default.
     */
    public TvAppComponent build() {
      // This is checked before any default is filled in, so a builder missing it throws without
      // having been changed.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (appNetworkModule == null) {
        appNetworkModule = new AppNetworkModule();
      }
      if (appMetricsModule == null) {
        appMetricsModule = new AppMetricsModule();
      }
      if (minervaMetricsModule == null) {
        minervaMetricsModule = new MinervaMetricsModule();
      }
      if (appDataModule == null) {
        appDataModule = new AppDataModule();
      }
      if (appAccountModule == null) {
        appAccountModule = new AppAccountModule();
      }
      if (amazonDependencyModule == null) {
        amazonDependencyModule = new AmazonDependencyModule();
      }
      if (flavorModule == null) {
        flavorModule = new FlavorModule();
      }
      if (tvAppMetricsModule == null) {
        tvAppMetricsModule = new TvAppMetricsModule();
      }
      // This check comes after the defaults, so a builder that fails here has already had its null
      // module fields filled with fresh instances. Calling build again after setting
      // tvApplicationModule reuses those instances rather than creating new ones.
      if (tvApplicationModule == null) {
        throw new IllegalStateException(TvApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The component is built from this builder's module fields as they are after the defaults
      // above, so no module reaches it as null.
      return new DaggerTvAppComponent(this);
    }

    /**
     * A null module is rejected here by Preconditions.checkNotNull, so the null in build can only
     * mean the setter was never called. Returns this so calls can be chained.
     */
    public Builder tvApplicationModule(final TvApplicationModule tvApplicationModule) {
      Preconditions.checkNotNull(tvApplicationModule);
      this.tvApplicationModule = tvApplicationModule;
      return this;
    }

    /**
     * Same null rule as tvApplicationModule. Other modules have no setter and are assigned through
     * their public fields.
     */
    public Builder applicationModule(final ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
