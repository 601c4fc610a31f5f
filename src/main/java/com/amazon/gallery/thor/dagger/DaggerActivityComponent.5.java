package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptAction_Factory;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity;
import com.amazon.gallery.thor.app.activity.LauncherActivity;
import com.amazon.gallery.thor.app.activity.PrintsActivity;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddTagToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper_Factory;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.ChooseGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupAddToAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumRenameAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumSetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupRemoveMediaFromAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupSendShareAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupShareAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction_Factory;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.config.RemoteConfigModule_ProvideRemoteConfigurationViewFactory;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.onboarding.FTUEActivity;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.reactnative.activity.OnBoardingActivity;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Activity-scoped Dagger component. Each inject(X) overload hands its target to a matching injectX
 * helper. Providers built here wrap the AppComponent's bindings, so app-wide objects are shared,
 * and the activity-specific factories are combined on top of them.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  public Provider<Activity> provideActivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager getDialogManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDataManager getDataManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;

  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache provideFamilyMembersCacheProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;

  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper getPrintsLaunchHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;

  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;

  public FamilySharedPrefs_Factory familySharedPrefsProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;

  public AddToGroupFamilyAlertHelper_Factory addToGroupFamilyAlertHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao getMediaItemDaoProvider;

  public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public GroupUploadHelper_Factory groupUploadHelperProvider;

  public SendShareActionDelegate_Factory sendShareActionDelegateProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper provideGroupMemberHelperProvider;

  public SocialDevicePersonalizationMetricsHelper_Factory socialDevicePersonalizationMetricsHelperProvider;

  public ShowGroupToAddAction_Factory showGroupToAddActionProvider;

  public AddTagToGroupAction_Factory addTagToGroupActionProvider;

  public ShareStoryVideoWeblabHelper_Factory shareStoryVideoWeblabHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager getAccountStateManagerProvider;

  public DirectShareAction_Factory directShareActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper getPrepareMediaItemsHelperProvider;

  public AddToGroupAction_Factory addToGroupActionProvider;

  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;

  public RemoveFromGroupAction_Factory removeFromGroupActionProvider;

  public FTUEPromptAction_Factory fTUEPromptActionProvider;

  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;

  public GroupViewMetricsHelper_Factory groupViewMetricsHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager getDemoManagerProvider;

  public GroupSendShareAction_Factory groupSendShareActionProvider;

  public ThreadModule threadModule;

  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager getAuthManagerProvider;

  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;

  public AlbumUploadHelper_Factory albumUploadHelperProvider;

  public GroupImplicitLinkHelper_Factory groupImplicitLinkHelperProvider;

  public OrderPrintsAction_Factory orderPrintsActionProvider;

  public ReportAbuseAction_Factory reportAbuseActionProvider;

  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;

  public AppComponent appComponent;

  public ActivityModule activityModule;

  public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;

  public RemoveTagFromGroupAction_Factory removeTagFromGroupActionProvider;

  /**
   * Second half of the provider wiring. It depends on fields assigned before it runs, such as
   * provideActivityProvider, getProfilerProvider, groupUploadHelperProvider,
   * groupViewMetricsHelperProvider and provideGroupMemberHelperProvider. Any field that is still
   * null when a factory's create call reads it is captured as null, and the failure only shows up
   * later, when that factory's get() runs.
   */
  public final void initialize2(final Builder builder) {
    // This must be assigned before addToGroupActionProvider, which takes it as an argument. Moving
    // it below would pass a null provider into AddToGroupAction_Factory.
    this.socialDevicePersonalizationMetricsHelperProvider =
        SocialDevicePersonalizationMetricsHelper_Factory.create(getProfilerProvider);
    this.addToGroupActionProvider =
        AddToGroupAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getProfilerProvider,
            groupUploadHelperProvider,
            groupAlexaShareHelperProvider,
            socialDevicePersonalizationMetricsHelperProvider,
            groupViewMetricsHelperProvider);
    this.showGroupToAddActionProvider =
        ShowGroupToAddAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getProfilerProvider,
            groupViewMetricsHelperProvider,
            provideGroupMemberHelperProvider,
            groupUploadHelperProvider);
    // This is created ahead of chooseGroupToAddActionProvider and addTagToGroupActionProvider
    // because both capture it. familySharedPrefsProvider, getMediaItemDaoProvider,
    // getTagDaoProvider and getLoggerProvider must already be set at this point.
    this.addToGroupFamilyAlertHelperProvider =
        AddToGroupFamilyAlertHelper_Factory.create(
            getMediaItemDaoProvider, getTagDaoProvider, familySharedPrefsProvider, getLoggerProvider);
    this.chooseGroupToAddActionProvider =
        ChooseGroupToAddAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getProfilerProvider,
            groupViewMetricsHelperProvider,
            addToGroupFamilyAlertHelperProvider);
    this.removeFromGroupActionProvider =
        RemoveFromGroupAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getProfilerProvider,
            provideGroupMemberHelperProvider,
            groupViewMetricsHelperProvider);
    this.addTagToGroupActionProvider =
        AddTagToGroupAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getProfilerProvider,
            addToGroupFamilyAlertHelperProvider,
            groupViewMetricsHelperProvider);
    this.showGroupToAddTagActionProvider =
        ShowGroupToAddTagAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getProfilerProvider,
            groupViewMetricsHelperProvider,
            provideGroupMemberHelperProvider);
    this.removeTagFromGroupActionProvider =
        RemoveTagFromGroupAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getProfilerProvider,
            provideGroupMemberHelperProvider,
            groupViewMetricsHelperProvider);
    // Argument order must match the parameter order of GroupAddToAlbumAction_Factory.create.
    // Several parameters share wrapper types, so swapping two of them could still compile yet feed
    // the wrong dependency.
    this.groupAddToAlbumActionProvider =
        GroupAddToAlbumAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getTagDaoProvider,
            getProfilerProvider,
            provideFamilyMembersCacheProvider,
            getDataManagerProvider,
            getSyncManagerProvider,
            provideGroupMemberHelperProvider,
            albumUploadHelperProvider);
    this.groupRemoveMediaFromAlbumActionProvider =
        GroupRemoveMediaFromAlbumAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getDialogManagerProvider,
            getMediaItemDaoProvider,
            getProfilerProvider,
            provideGroupMemberHelperProvider);
    this.groupAlbumRenameActionProvider =
        GroupAlbumRenameAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getProfilerProvider,
            getDialogManagerProvider,
            provideGroupMemberHelperProvider);
    this.groupShareAlbumActionProvider =
        GroupShareAlbumAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getProfilerProvider,
            provideGroupMemberHelperProvider,
            getAccountStateManagerProvider);
    this.groupAlbumSetCoverPhotoActionProvider =
        GroupAlbumSetCoverPhotoAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getProfilerProvider,
            provideFamilyMembersCacheProvider,
            getDataManagerProvider,
            getMediaItemDaoProvider,
            provideGroupMemberHelperProvider);
    // Needs sendShareActionDelegateProvider, groupImplicitLinkHelperProvider and
    // shareStoryVideoWeblabHelperProvider to be assigned before this call.
    // directShareActionProvider below reuses the last two.
    this.groupSendShareActionProvider =
        GroupSendShareAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getDemoManagerProvider,
            getProfilerProvider,
            getPrepareMediaItemsHelperProvider,
            getAccountStateManagerProvider,
            provideGroupMemberHelperProvider,
            sendShareActionDelegateProvider,
            groupImplicitLinkHelperProvider,
            shareStoryVideoWeblabHelperProvider);
    this.reportAbuseActionProvider =
        ReportAbuseAction_Factory.create(
            provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    this.directShareActionProvider =
        DirectShareAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getDemoManagerProvider,
            getProfilerProvider,
            getPrepareMediaItemsHelperProvider,
            getAccountStateManagerProvider,
            groupImplicitLinkHelperProvider,
            shareStoryVideoWeblabHelperProvider);
    // This wraps builder.appComponent and is set here, right before orderPrintsActionProvider,
    // which is its only consumer in this method. It has to stay above that factory.
    this.getPrintsLaunchHelperProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(builder.appComponent);
    // getGlobalBusHelperProvider is read here but not assigned in this method. It must be set
    // before initialize2 is called.
    this.orderPrintsActionProvider =
        OrderPrintsAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getAuthManagerProvider,
            getProfilerProvider,
            provideFamilyMembersCacheProvider,
            getDataManagerProvider,
            getPrintsLaunchHelperProvider,
            getGlobalBusHelperProvider);
    this.fTUEPromptActionProvider =
        FTUEPromptAction_Factory.create(
            provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    // thisDayCollageDoneActionProvider is assigned here, but the field is not among the
    // declarations listed above. The deselect-all provider that follows takes only the three
    // common dependencies.
    this.thisDayCollageDoneActionProvider =
        ThisDayCollageDoneAction_Factory.create(
            provideActivityProvider,
            getNetworkConnectivityProvider,
            getProfilerProvider,
            provideFamilyMembersCacheProvider,
            getDataManagerProvider);
    this.thisDayCollageDeselectAllActionProvider =
        ThisDayCollageDeselectAllAction_Factory.create(
            provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    // Kept as a field so later injections can call the module directly. The search factory below
    // reads builder.activityModule rather than this field.
    this.activityModule = builder.activityModule;
    // DoubleCheck memoizes the result, so this component hands out a single search data source.
    // Every injection through this instance shares it.
    this.provideSearchDataSourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideSearchDataSourceProviderFactory.create(
                builder.activityModule, getSearchStoreProvider, provideFamilyMembersCacheProvider));
    // This module is stored, but no provider in this method uses it.
    this.threadModule = builder.threadModule;
    // These two wrappers must be created before the RemoteConfigurationView factory that captures
    // them.
    this.remoteConfigurationManagerProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(
            builder.appComponent);
    this.remoteConfigurationPrefsProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(
            builder.appComponent);
    // Memoized with DoubleCheck, so all injections through this component share one
    // RemoteConfigurationView. The view is built from builder.remoteConfigModule together with the
    // manager and prefs providers.
    this.provideRemoteConfigurationViewProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(
                builder.remoteConfigModule,
                remoteConfigurationManagerProvider,
                remoteConfigurationPrefsProvider));
    // The memoized provider returned here is not kept. Nothing in this component can obtain the
    // cached instance, and the factory is not invoked at this point.
    DoubleCheck.provider(
        ActivityModule_ProvideMosaicCacheFactory.create(builder.activityModule));
  }

  @Override
  public void inject(PermissionsActivity target) {
    injectPermissionsActivity(target);
  }

  @Override
  public void inject(CommonActivity target) {
    injectCommonActivity(target);
  }

  @Override
  public void inject(NativeGalleryActivity target) {
    injectNativeGalleryActivity(target);
  }

  @Override
  public void inject(LauncherActivity target) {
    injectLauncherActivity(target);
  }

  @Override
  public void inject(CantileverWebActivity target) {
    injectCantileverWebActivity(target);
  }

  @Override
  public void inject(ThorSettingsActivity target) {
    injectThorSettingsActivity(target);
  }

  @Override
  public void inject(GroupCropCoverPhotoActivity target) {
    injectGroupCropCoverPhotoActivity(target);
  }

  @Override
  public void inject(FTUEActivity target) {
    injectFTUEActivity(target);
  }

  @Override
  public void inject(CreateGroupSpinnerDialog target) {
    injectCreateGroupSpinnerDialog(target);
  }

  @Override
  public void inject(DeleteGroupSpinnerDialog target) {
    injectDeleteGroupSpinnerDialog(target);
  }

  @Override
  public void inject(DeleteMemberSpinnerDialog target) {
    injectDeleteMemberSpinnerDialog(target);
  }

  @Override
  public void inject(BlockContactSpinnerDialog target) {
    injectBlockContactSpinnerDialog(target);
  }

  @Override
  public void inject(CreateMemberSpinnerDialog target) {
    injectCreateMemberSpinnerDialog(target);
  }

  @Override
  public void inject(CreateAlbumSpinnerDialog target) {
    injectCreateAlbumSpinnerDialog(target);
  }

  @Override
  public void inject(AddToAlbumSpinnerDialog target) {
    injectAddToAlbumSpinnerDialog(target);
  }

  @Override
  public void inject(GroupActionSpinnerDialog target) {
    injectGroupActionSpinnerDialog(target);
  }

  @Override
  public void inject(ShareToContactsSpinnerDialog target) {
    injectShareToContactsSpinnerDialog(target);
  }

  @Override
  public void inject(ShareAlbumSpinnerDialog target) {
    injectShareAlbumSpinnerDialog(target);
  }

  @Override
  public void inject(CreateSlideshowSpinnerDialog target) {
    injectCreateSlideshowSpinnerDialog(target);
  }

  @Override
  public void inject(ATCLauncherActivity target) {
    injectATCLauncherActivity(target);
  }

  @Override
  public void inject(ShareToClipboardActivity target) {
    injectShareToClipboardActivity(target);
  }

  @Override
  public void inject(PrintsActivity target) {
    injectPrintsActivity(target);
  }

  @Override
  public void inject(PrintsCheckoutActivity target) {
    injectPrintsCheckoutActivity(target);
  }

  @Override
  public void inject(OnBoardingActivity target) {
    injectOnBoardingActivity(target);
  }

  @Override
  public void inject(TabletOnboardingActivity target) {
    injectTabletOnboardingActivity(target);
  }

  @Override
  public void inject(ImageRecognitionBottomSheetFragment target) {
    injectImageRecognitionBottomSheetFragment(target);
  }

  @Override
  public void inject(DevicePickerBottomSheetFragment target) {
    injectDevicePickerBottomSheetFragment(target);
  }

  @Override
  public void inject(UpdateDeviceCollectionSpinnerDialog target) {
    injectUpdateDeviceCollectionSpinnerDialog(target);
  }

  @Override
  public void inject(UpdateDeviceCollectionConfirmationDialog target) {
    injectUpdateDeviceCollectionConfirmationDialog(target);
  }

  @Override
  public void inject(DevicePersonalizationActivity target) {
    injectDevicePersonalizationActivity(target);
  }

  @Override
  public void inject(DpsCollectionViewFragment target) {
    injectDpsCollectionViewFragment(target);
  }

}
