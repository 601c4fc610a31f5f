/*
 * Declares what an activity-level injector offers. Each inject overload takes an object that
 * already exists, such as an activity, fragment, dialog, context bar or view model, and fills its
 * injected members from the bindings reachable here, including those ActivityModule derives from
 * its AppCompatActivity. getActionFactory and getRemoteConfigurationView hand out instances to
 * code that is not itself injected. Because the component never constructs the objects passed to
 * inject, each one must go through its overload before it reads any injected member.
 */
package com.amazon.gallery.thor.dagger;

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
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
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
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.nativemodule.SharingNativeModule;

public interface ActivityComponent {
    /**
     * Overloads are chosen by the argument's compile-time type. An object passed through a
     * reference typed as a listed supertype receives only the members that supertype declares, not
     * members added by its subclass, so callers should pass the most specific listed type.
     */
    void inject(AbstractSlideshowActivity abstractSlideshowActivity);

    void inject(CommonActivity commonActivity);

    void inject(NativeGalleryActivity nativeGalleryActivity);

    void inject(SingleViewActivity singleViewActivity);

    /**
     * ActionFactory is both injected here and provided by getActionFactory. An instance built by
     * ActivityModule.provideActionFactory is only constructed there, so if it declares injected
     * members of its own they stay empty until this overload is called on it.
     */
    void inject(ActionFactory actionFactory);

    void inject(ViewFragment viewFragment);

    /**
     * A view model is injected like a screen: whoever creates it must call this before the model
     * touches any injected member, or those members are still null.
     */
    void inject(SearchResultsViewModel searchResultsViewModel);

    void inject(TagCoverViewFactory tagCoverViewFactory);

    void inject(SharingNativeModule sharingNativeModule);

    /**
     * The device personalization screens and dialogs are all injected through this component, so
     * every object they receive from ActivityModule is built from that module's single activity
     * field.
     */
    void inject(DevicePersonalizationActivity devicePersonalizationActivity);

    void inject(UpdateDeviceCollectionConfirmationDialog updateDeviceCollectionConfirmationDialog);

    void inject(DpsCollectionViewFragment dpsCollectionViewFragment);

    void inject(PersonalizeDeviceFragment personalizeDeviceFragment);

    void inject(DeviceListFragment deviceListFragment);

    void inject(UpdateDeviceCollectionSpinnerDialog updateDeviceCollectionSpinnerDialog);

    void inject(DevicePickerBottomSheetFragment devicePickerBottomSheetFragment);

    /**
     * Dialogs, fragments and context bars are injected here rather than at application level, so
     * they can receive bindings such as FragmentManager, Resources, PackageManager or the toaster
     * that ActivityModule derives from the hosting activity.
     */
    void inject(GroupContextBar groupContextBar);

    void inject(CreateGroupSpinnerDialog createGroupSpinnerDialog);

    void inject(ShareToContactsSpinnerDialog shareToContactsSpinnerDialog);

    void inject(CreateMemberSpinnerDialog createMemberSpinnerDialog);

    void inject(DeleteMemberSpinnerDialog deleteMemberSpinnerDialog);

    void inject(DeleteGroupSpinnerDialog deleteGroupSpinnerDialog);

    void inject(BlockContactSpinnerDialog blockContactSpinnerDialog);

    void inject(GroupCropCoverPhotoActivity groupCropCoverPhotoActivity);

    void inject(GroupShareLandingActivity groupShareLandingActivity);

    void inject(GroupShareLandingFragment groupShareLandingFragment);

    void inject(GroupUploadCancelDialogFragment groupUploadCancelDialogFragment);

    void inject(GroupActionSpinnerDialog groupActionSpinnerDialog);

    void inject(PhotoContestActivity photoContestActivity);

    void inject(CantileverWebActivity cantileverWebActivity);

    void inject(ATCLauncherActivity atcLauncherActivity);

    void inject(ThorActionBar thorActionBar);

    void inject(PrintsCheckoutActivity printsCheckoutActivity);

    void inject(PrintsActivity printsActivity);

    void inject(LauncherActivity launcherActivity);

    void inject(ContactBookSettingsActivity contactBookSettingsActivity);

    void inject(ThorSettingsActivity thorSettingsActivity);

    void inject(CreateAlbumSpinnerDialog createAlbumSpinnerDialog);

    void inject(AddToAlbumSpinnerDialog addToAlbumSpinnerDialog);

    void inject(ShareAlbumSpinnerDialog shareAlbumSpinnerDialog);

    /**
     * A PermissionsManager reached through this component is built by providePermissionManager
     * around the module's own activity field, not around the object being injected, so the module
     * must be created for the same activity that is passed here.
     */
    void inject(PermissionsActivity permissionsActivity);

    void inject(FTUEPermissionAutoResetActivity ftuePermissionAutoResetActivity);

    void inject(GalleryNodeFaceMenu galleryNodeFaceMenu);

    /**
     * Context bars have no lifecycle of their own in this component; they must be injected while
     * their hosting activity's component is alive, since their bindings come from that activity.
     */
    void inject(MediaItemContextBar mediaItemContextBar);

    void inject(CloudFolderContextBar cloudFolderContextBar);

    void inject(GalleryFaceContextBar galleryFaceContextBar);

    void inject(TagContextBar tagContextBar);

    void inject(ShareDialogFragment shareDialogFragment);

    void inject(ShareToClipboardActivity shareToClipboardActivity);

    /**
     * OnBoardingActivity and ReactActivity sit outside the gallery packages but are injected the
     * same way and receive the same activity-level bindings.
     */
    void inject(OnBoardingActivity onBoardingActivity);

    void inject(CreateSlideshowSpinnerDialog createSlideshowSpinnerDialog);

    void inject(TabletOnboardingActivity tabletOnboardingActivity);

    void inject(DailyMemoriesBottomSheetFragment dailyMemoriesBottomSheetFragment);

    void inject(DevicePersonalizeConfirmActivity devicePersonalizeConfirmActivity);

    void inject(DevicePersonalizeFTUEActivity devicePersonalizeFTUEActivity);

    void inject(GroupLandingFTUEActivity groupLandingFTUEActivity);

    void inject(SharedHomeScreenFTUEActivity sharedHomeScreenFTUEActivity);

    void inject(SocialPersonalizeAddFamilyFragment socialPersonalizeAddFamilyFragment);

    void inject(SocialPersonalizeAddPhotosFragment socialPersonalizeAddPhotosFragment);

    void inject(SocialPersonalizeDailyMemoryFragment socialPersonalizeDailyMemoryFragment);

    void inject(SocialPersonalizeSelectDeviceFragment socialPersonalizeSelectDeviceFragment);

    void inject(SocialPersonalizeSkipFragment socialPersonalizeSkipFragment);

    void inject(SocialPersonalizeFinalFragment socialPersonalizeFinalFragment);

    void inject(SocialDevicePersonalizeActivity socialDevicePersonalizeActivity);

    void inject(FTUEActivity ftueActivity);

    void inject(ImageRecognitionBottomSheetFragment imageRecognitionBottomSheetFragment);

    void inject(ReactActivity reactActivity);

    /**
     * The returned ActionFactory comes from provideActionFactory, which casts the bound Activity
     * to BeanAwareActivity; calling this from an activity that does not implement that type throws
     * ClassCastException.
     */
    ActionFactory getActionFactory();
    /**
     * Callers see only the abstract type, so they must call attach with an activity before
     * expecting any load callback and detach when the activity goes away, for example
     * NetworkRemoteConfigurationView requests its configuration inside attach.
     */
    RemoteConfigurationView getRemoteConfigurationView();
}
