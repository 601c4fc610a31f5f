package com.amazon.gallery.thor.app.groups.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity;
import com.amazon.gallery.thor.app.activity.LauncherActivity;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;
import com.amazon.gallery.thor.app.activity.PrintsActivity;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity;
import com.amazon.gallery.thor.app.activity.ThorActionBar;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment;
import com.amazon.gallery.thor.app.groups.choose.AddCommentToNodesActivity;
import com.amazon.gallery.thor.app.groups.choose.ChooseAlbumForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.ChoosePhotoForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.GroupPhotosPickerFragment;
import com.amazon.gallery.thor.app.groups.choose.PhotoChooserForGroupFragment;
import com.amazon.gallery.thor.app.groups.choose.PickGroupPhotosActivity;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.events.EventCommentsTabFragment;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedActivity;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupPhotosFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumsFragment;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewFragment;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionsPhotosFragment;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.FTUEActivity;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_MembersInjector;
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/*
 * Wires gallery group screens, dialogs and views to their injectors.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * Component this one depends on; the account, metrics, preference and auto-save instances
   * injected below are read from it on every injection, not cached here.
   */
  public AppComponent appComponent;

  /**
   * Backs getActionFactory() and any injection that needs an ActionFactory; must be set before
   * either is used or get() throws NullPointerException.
   */
  public Provider<ActionFactory> provideActionFactoryProvider;

  /**
   * Must be set before any PermissionsActivity is injected.
   */
  public Provider<PermissionsManager> providePermissionManagerProvider;

  /**
   * Backs getRemoteConfigurationView(); each call reads the provider again.
   */
  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  /**
   * Public entry point required by GroupGalleryComponent; the work happens in
   * injectPermissionsActivity so the same steps can be reused where the instance must be returned.
   */
  @Override
  public void inject(PermissionsActivity permissionsActivity) {
    injectPermissionsActivity(permissionsActivity);
  }

  /**
   * Injects every member of a PermissionsActivity and returns the same instance. The launch-source
   * metrics go in first through the BeanAwareActivity injector, then the PermissionsActivity
   * members. Each dependency read from appComponent is null-checked, so a null from it fails with
   * NullPointerException partway through, leaving the earlier fields set and the later ones unset.
   */
  public final PermissionsActivity injectPermissionsActivity(PermissionsActivity instance) {
    // The getter of appComponent is declared non-nullable, so a null here is a wiring error and
    // fails at once rather than surfacing later as a null field.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Taken from the provider, not from appComponent, so whether each activity gets a fresh or a
    // shared PermissionsManager depends on how that provider was built.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    // Same non-null rule as above; the message names the component method contract, not this
    // field.
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    // The instance passed in is returned so the call can be chained; nothing is copied.
    return instance;
  }

  @Override
  public void inject(CommonActivity commonActivity) {
    injectCommonActivity(commonActivity);
  }

  @Override
  public void inject(NativeGalleryActivity nativeGalleryActivity) {
    injectNativeGalleryActivity(nativeGalleryActivity);
  }

  @Override
  public void inject(LauncherActivity launcherActivity) {
    injectLauncherActivity(launcherActivity);
  }

  @Override
  public void inject(CantileverWebActivity cantileverWebActivity) {
    injectCantileverWebActivity(cantileverWebActivity);
  }

  @Override
  public void inject(ThorSettingsActivity thorSettingsActivity) {
    injectThorSettingsActivity(thorSettingsActivity);
  }

  @Override
  public void inject(GroupCropCoverPhotoActivity groupCropCoverPhotoActivity) {
    injectGroupCropCoverPhotoActivity(groupCropCoverPhotoActivity);
  }

  @Override
  public void inject(FTUEActivity ftueActivity) {
    injectFTUEActivity(ftueActivity);
  }

  @Override
  public void inject(CreateGroupSpinnerDialog createGroupSpinnerDialog) {
    injectCreateGroupSpinnerDialog(createGroupSpinnerDialog);
  }

  @Override
  public void inject(DeleteGroupSpinnerDialog deleteGroupSpinnerDialog) {
    injectDeleteGroupSpinnerDialog(deleteGroupSpinnerDialog);
  }

  @Override
  public void inject(DeleteMemberSpinnerDialog deleteMemberSpinnerDialog) {
    injectDeleteMemberSpinnerDialog(deleteMemberSpinnerDialog);
  }

  @Override
  public void inject(BlockContactSpinnerDialog blockContactSpinnerDialog) {
    injectBlockContactSpinnerDialog(blockContactSpinnerDialog);
  }

  @Override
  public void inject(CreateMemberSpinnerDialog createMemberSpinnerDialog) {
    injectCreateMemberSpinnerDialog(createMemberSpinnerDialog);
  }

  @Override
  public void inject(CreateAlbumSpinnerDialog createAlbumSpinnerDialog) {
    injectCreateAlbumSpinnerDialog(createAlbumSpinnerDialog);
  }

  @Override
  public void inject(AddToAlbumSpinnerDialog addToAlbumSpinnerDialog) {
    injectAddToAlbumSpinnerDialog(addToAlbumSpinnerDialog);
  }

  @Override
  public void inject(GroupActionSpinnerDialog groupActionSpinnerDialog) {
    injectGroupActionSpinnerDialog(groupActionSpinnerDialog);
  }

  @Override
  public void inject(ShareToContactsSpinnerDialog shareToContactsSpinnerDialog) {
    injectShareToContactsSpinnerDialog(shareToContactsSpinnerDialog);
  }

  @Override
  public void inject(ShareAlbumSpinnerDialog shareAlbumSpinnerDialog) {
    injectShareAlbumSpinnerDialog(shareAlbumSpinnerDialog);
  }

  @Override
  public void inject(CreateSlideshowSpinnerDialog createSlideshowSpinnerDialog) {
    injectCreateSlideshowSpinnerDialog(createSlideshowSpinnerDialog);
  }

  @Override
  public void inject(ATCLauncherActivity atcLauncherActivity) {
    injectATCLauncherActivity(atcLauncherActivity);
  }

  @Override
  public void inject(ShareToClipboardActivity shareToClipboardActivity) {
    injectShareToClipboardActivity(shareToClipboardActivity);
  }

  @Override
  public void inject(PrintsActivity printsActivity) {
    injectPrintsActivity(printsActivity);
  }

  @Override
  public void inject(PrintsCheckoutActivity printsCheckoutActivity) {
    injectPrintsCheckoutActivity(printsCheckoutActivity);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  @Override
  public void inject(TabletOnboardingActivity tabletOnboardingActivity) {
    injectTabletOnboardingActivity(tabletOnboardingActivity);
  }

  @Override
  public void inject(ImageRecognitionBottomSheetFragment imageRecognitionBottomSheetFragment) {
    injectImageRecognitionBottomSheetFragment(imageRecognitionBottomSheetFragment);
  }

  @Override
  public void inject(DevicePickerBottomSheetFragment devicePickerBottomSheetFragment) {
    injectDevicePickerBottomSheetFragment(devicePickerBottomSheetFragment);
  }

  @Override
  public void inject(UpdateDeviceCollectionSpinnerDialog updateDeviceCollectionSpinnerDialog) {
    injectUpdateDeviceCollectionSpinnerDialog(updateDeviceCollectionSpinnerDialog);
  }

  @Override
  public void inject(UpdateDeviceCollectionConfirmationDialog updateDeviceCollectionConfirmationDialog) {
    injectUpdateDeviceCollectionConfirmationDialog(updateDeviceCollectionConfirmationDialog);
  }

  @Override
  public void inject(DevicePersonalizationActivity devicePersonalizationActivity) {
    injectDevicePersonalizationActivity(devicePersonalizationActivity);
  }

  @Override
  public void inject(DpsCollectionViewFragment dpsCollectionViewFragment) {
    injectDpsCollectionViewFragment(dpsCollectionViewFragment);
  }

  @Override
  public void inject(PersonalizeDeviceFragment personalizeDeviceFragment) {
    injectPersonalizeDeviceFragment(personalizeDeviceFragment);
  }

  @Override
  public void inject(DevicePersonalizeConfirmActivity devicePersonalizeConfirmActivity) {
    injectDevicePersonalizeConfirmActivity(devicePersonalizeConfirmActivity);
  }

  @Override
  public void inject(GroupLandingFTUEActivity groupLandingFTUEActivity) {
    injectGroupLandingFTUEActivity(groupLandingFTUEActivity);
  }

  @Override
  public void inject(SharedHomeScreenFTUEActivity sharedHomeScreenFTUEActivity) {
    injectSharedHomeScreenFTUEActivity(sharedHomeScreenFTUEActivity);
  }

  @Override
  public void inject(DevicePersonalizeFTUEActivity devicePersonalizeFTUEActivity) {
    injectDevicePersonalizeFTUEActivity(devicePersonalizeFTUEActivity);
  }

  @Override
  public void inject(SocialDevicePersonalizeActivity socialDevicePersonalizeActivity) {
    injectSocialDevicePersonalizeActivity(socialDevicePersonalizeActivity);
  }

  @Override
  public void inject(SocialPersonalizeDailyMemoryFragment socialPersonalizeDailyMemoryFragment) {
    injectSocialPersonalizeDailyMemoryFragment(socialPersonalizeDailyMemoryFragment);
  }

  @Override
  public void inject(SocialPersonalizeAddPhotosFragment socialPersonalizeAddPhotosFragment) {
    injectSocialPersonalizeAddPhotosFragment(socialPersonalizeAddPhotosFragment);
  }

  @Override
  public void inject(SocialPersonalizeAddFamilyFragment socialPersonalizeAddFamilyFragment) {
    injectSocialPersonalizeAddFamilyFragment(socialPersonalizeAddFamilyFragment);
  }

  @Override
  public void inject(SocialPersonalizeFinalFragment socialPersonalizeFinalFragment) {
    injectSocialPersonalizeFinalFragment(socialPersonalizeFinalFragment);
  }

  @Override
  public void inject(SocialPersonalizeSelectDeviceFragment socialPersonalizeSelectDeviceFragment) {
    injectSocialPersonalizeSelectDeviceFragment(socialPersonalizeSelectDeviceFragment);
  }

  @Override
  public void inject(SocialPersonalizeSkipFragment socialPersonalizeSkipFragment) {
    injectSocialPersonalizeSkipFragment(socialPersonalizeSkipFragment);
  }

  @Override
  public void inject(AbstractSlideshowActivity abstractSlideshowActivity) {
    injectAbstractSlideshowActivity(abstractSlideshowActivity);
  }

  @Override
  public void inject(ViewFragment viewFragment) {
    injectViewFragment(viewFragment);
  }

  @Override
  public void inject(SingleViewActivity singleViewActivity) {
    injectSingleViewActivity(singleViewActivity);
  }

  @Override
  public void inject(GroupUploadCancelDialogFragment groupUploadCancelDialogFragment) {
    injectGroupUploadCancelDialogFragment(groupUploadCancelDialogFragment);
  }

  @Override
  public void inject(GroupShareLandingActivity groupShareLandingActivity) {
    injectGroupShareLandingActivity(groupShareLandingActivity);
  }

  @Override
  public void inject(GroupShareLandingFragment groupShareLandingFragment) {
    injectGroupShareLandingFragment(groupShareLandingFragment);
  }

  /**
   * Injects the members of an ActionFactory instance supplied by the caller, separate from the one
   * getActionFactory() hands out.
   */
  @Override
  public void inject(ActionFactory actionFactory) {
    injectActionFactory(actionFactory);
  }

  @Override
  public void inject(MediaItemContextBar mediaItemContextBar) {
    injectMediaItemContextBar(mediaItemContextBar);
  }

  @Override
  public void inject(ThorActionBar thorActionBar) {
    injectThorActionBar(thorActionBar);
  }

  @Override
  public void inject(TagCoverViewFactory tagCoverViewFactory) {
    injectTagCoverViewFactory(tagCoverViewFactory);
  }

  @Override
  public void inject(TagContextBar tagContextBar) {
    injectTagContextBar(tagContextBar);
  }

  @Override
  public void inject(ReactActivity reactActivity) {
    injectReactActivity(reactActivity);
  }

  @Override
  public void inject(GalleryFaceContextBar galleryFaceContextBar) {
    injectGalleryFaceContextBar(galleryFaceContextBar);
  }

  @Override
  public void inject(CloudFolderContextBar cloudFolderContextBar) {
    injectCloudFolderContextBar(cloudFolderContextBar);
  }

  @Override
  public void inject(GalleryNodeFaceMenu galleryNodeFaceMenu) {
    injectGalleryNodeFaceMenu(galleryNodeFaceMenu);
  }

  @Override
  public void inject(GroupContextBar groupContextBar) {
    injectGroupContextBar(groupContextBar);
  }

  @Override
  public void inject(ShareDialogFragment shareDialogFragment) {
    injectShareDialogFragment(shareDialogFragment);
  }

  @Override
  public void inject(SharingNativeModule sharingNativeModule) {
    injectSharingNativeModule(sharingNativeModule);
  }

  @Override
  public void inject(SearchResultsViewModel searchResultsViewModel) {
    injectSearchResultsViewModel(searchResultsViewModel);
  }

  @Override
  public void inject(DailyMemoriesBottomSheetFragment dailyMemoriesBottomSheetFragment) {
    injectDailyMemoriesBottomSheetFragment(dailyMemoriesBottomSheetFragment);
  }

  @Override
  public void inject(DeviceListFragment deviceListFragment) {
    injectDeviceListFragment(deviceListFragment);
  }

  @Override
  public void inject(ContactBookSettingsActivity contactBookSettingsActivity) {
    injectContactBookSettingsActivity(contactBookSettingsActivity);
  }

  @Override
  public void inject(PhotoContestActivity photoContestActivity) {
    injectPhotoContestActivity(photoContestActivity);
  }

  @Override
  public void inject(FTUEPermissionAutoResetActivity ftuePermissionAutoResetActivity) {
    injectFTUEPermissionAutoResetActivity(ftuePermissionAutoResetActivity);
  }

  /**
   * Every call goes to the provider, so whether callers share one ActionFactory is decided by
   * provideActionFactoryProvider, not here.
   */
  @Override
  public ActionFactory getActionFactory() {
    return provideActionFactoryProvider.get();
  }

  /**
   * As with getActionFactory, caching, if any, lives in the provider.
   */
  @Override
  public RemoteConfigurationView getRemoteConfigurationView() {
    return provideRemoteConfigurationViewProvider.get();
  }

  @Override
  public void inject(GroupPhotosFragment groupPhotosFragment) {
    injectGroupPhotosFragment(groupPhotosFragment);
  }

  @Override
  public void inject(GroupAlbumsFragment groupAlbumsFragment) {
    injectGroupAlbumsFragment(groupAlbumsFragment);
  }

  @Override
  public void inject(PhotoChooserForGroupFragment photoChooserForGroupFragment) {
    injectPhotoChooserForGroupFragment(photoChooserForGroupFragment);
  }

  @Override
  public void inject(ChoosePhotoForGroupActivity choosePhotoForGroupActivity) {
    injectChoosePhotoForGroupActivity(choosePhotoForGroupActivity);
  }

  @Override
  public void inject(ShowGroupToAddActivity showGroupToAddActivity) {
    injectShowGroupToAddActivity(showGroupToAddActivity);
  }

  @Override
  public void inject(GroupSingleContentView groupSingleContentView) {
    injectGroupSingleContentView(groupSingleContentView);
  }

  @Override
  public void inject(GroupViewActivity groupViewActivity) {
    injectGroupViewActivity(groupViewActivity);
  }

  @Override
  public void inject(PickGroupPhotosActivity pickGroupPhotosActivity) {
    injectPickGroupPhotosActivity(pickGroupPhotosActivity);
  }

  @Override
  public void inject(GroupPhotosPickerFragment groupPhotosPickerFragment) {
    injectGroupPhotosPickerFragment(groupPhotosPickerFragment);
  }

  @Override
  public void inject(GroupAlbumViewFragment groupAlbumViewFragment) {
    injectGroupAlbumViewFragment(groupAlbumViewFragment);
  }

  @Override
  public void inject(ChooseAlbumForGroupActivity chooseAlbumForGroupActivity) {
    injectChooseAlbumForGroupActivity(chooseAlbumForGroupActivity);
  }

  @Override
  public void inject(GroupsSharedActivity groupsSharedActivity) {
    injectGroupsSharedActivity(groupsSharedActivity);
  }

  @Override
  public void inject(GroupSingleViewActivity groupSingleViewActivity) {
    injectGroupSingleViewActivity(groupSingleViewActivity);
  }

  @Override
  public void inject(GroupAlbumViewActivity groupAlbumViewActivity) {
    injectGroupAlbumViewActivity(groupAlbumViewActivity);
  }

  @Override
  public void inject(GroupCollectionViewActivity groupCollectionViewActivity) {
    injectGroupCollectionViewActivity(groupCollectionViewActivity);
  }

  @Override
  public void inject(GroupCollectionsPhotosFragment groupCollectionsPhotosFragment) {
    injectGroupCollectionsPhotosFragment(groupCollectionsPhotosFragment);
  }

  @Override
  public void inject(GroupCommentsFragment groupCommentsFragment) {
    injectGroupCommentsFragment(groupCommentsFragment);
  }

  @Override
  public void inject(EventCommentsTabFragment eventCommentsTabFragment) {
    injectEventCommentsTabFragment(eventCommentsTabFragment);
  }

  @Override
  public void inject(AddCommentToNodesActivity addCommentToNodesActivity) {
    injectAddCommentToNodesActivity(addCommentToNodesActivity);
  }

  /**
   * Only sets the account preferences; no interface inject method routes here, so callers use this
   * method directly. The null check matches the one used for PermissionsActivity.
   */
  public final DetermineCustomerStatusSharedPreferences injectDetermineCustomerStatusSharedPreferences(DetermineCustomerStatusSharedPreferences instance) {
    // Fails with NullPointerException if appComponent returns null, leaving the instance
    // unchanged.
    DetermineCustomerStatusSharedPreferences_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
