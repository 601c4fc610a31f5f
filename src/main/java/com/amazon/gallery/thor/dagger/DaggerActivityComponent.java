/*
 * Builds the activity-level object graph of a gallery app and uses it to fill the injectable
 * members of activities, fragments, dialogs and context bars. Builder takes an ActivityModule and
 * an AppComponent, fills in defaults for the other two modules, and passes itself to the
 * constructor. There, initialize and then initialize2 wire provider fields from AppComponent
 * adapters, module factories and class factories. Each inject(X) override forwards to an injectX
 * method that sets superclass members first. Values come from DoubleCheck providers that cache one
 * object per component, from getX helpers that build new objects on each call, and from
 * AppComponent getters passed through null checks.
 */
package com.amazon.gallery.thor.dagger;
import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO_Factory;
import com.amazon.gallery.framework.gallery.actions.AlbumInfoAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ConvertFolderToAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DownloadAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FaceMergeAction_Factory;
import com.amazon.gallery.framework.gallery.actions.HideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper_Factory;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction_Factory;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.RenameAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SaveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate_Factory;
import com.amazon.gallery.framework.gallery.actions.SendShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareLinkAppSelectionListener_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareToEmailAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SimpleChooserAction_Factory;
import com.amazon.gallery.framework.gallery.actions.UnHideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction_Factory;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.InfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction_Factory;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction_Factory;
import com.amazon.gallery.framework.kindle.action.TagUploadAction_Factory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.thor.albums.AddPhotoAction_Factory;
import com.amazon.gallery.thor.albums.AddToAlbumAction_Factory;
import com.amazon.gallery.thor.albums.CreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddTagToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper_Factory;
import com.amazon.gallery.thor.app.groups.actions.ChooseGroupToAddAction_Factory;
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
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingViewModel_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper_Factory;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_Factory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogMetricsRecorder;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogMetricsRecorder_Factory;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.Clipboard;
import com.amazon.gallery.thor.app.groups.settings.Clipboard_Factory;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility_Factory;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper_Factory;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper_Factory;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionWeblabHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionWeblabHelper_Factory;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.activity.ReactBaseView;
import android.content.pm.PackageManager;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogAppListViewModel_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogAppListView_Factory;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.PersonalizedDeviceBottomSheetAdapter_Factory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideMainThreadExecutorFactory;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView_Factory;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListViewModel_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView_Factory;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.config.control.OnboardingRemoteConfigurationViewModel;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;
import dagger.internal.DoubleCheck;
import java.util.concurrent.Executor;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox_Factory;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView_Factory;
import com.amazon.reactnative.activity.ReactBehavior_Factory;
import com.amazon.reactnative.activity.ReactErrorView_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity;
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
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.config.RemoteConfigModule_ProvideRemoteConfigurationViewFactory;
import com.amazon.gallery.thor.onboarding.FTUEActivity;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog;
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;
import com.amazon.gallery.thor.app.activity.ThorActionBar;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.LauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.onboarding.FTUEActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity_MembersInjector;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog_MembersInjector;
import com.amazon.reactnative.activity.OnBoardingActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment_MembersInjector;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment_MembersInjector;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory_MembersInjector;
import com.amazon.gallery.framework.kindle.action.ActionFactory_MembersInjector;
import com.amazon.gallery.thor.app.activity.ThorActionBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar_MembersInjector;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel_MembersInjector;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu_MembersInjector;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.GroupContextBar_MembersInjector;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideFixedThreadPoolExecutorFactory;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity_MembersInjector;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment_MembersInjector;
import com.amazon.reactnative.nativemodule.SharingNativeModule_MembersInjector;
import com.nytimes.android.external.store3.base.impl.Store;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;

/**
 * Activity-scoped dependency graph behind ActivityComponent. App-wide objects come through
 * appComponent; per-activity objects come from the provider fields below. Instances exist only
 * through Builder, because the constructor is private.
 *
 * Activity-scoped dependency graph. Every getter builds a new object on each call and caches
 * nothing, so two calls return two distinct instances, and each one re-reads its dependencies from
 * appComponent. Both public fields must be set before any getter is called, or the getter throws
 * NullPointerException.
 *
 * Dagger-style activity component. Every getter builds a fresh object on each call; no getter here
 * caches its result. The only sharing is whatever the app component and the injected providers
 * already hold.
 *
 * Activity-scoped Dagger component that builds its bindings from an AppComponent and an
 * ActivityModule. Each field holds a provider, not an instance. Only providers wrapped by
 * DoubleCheck give the same object on every get() for this component. Every other provider builds
 * a new object on each request.
 *
 * Activity-scoped Dagger component. Each inject(X) overload hands its target to a matching injectX
 * helper. Providers built here wrap the AppComponent's bindings, so app-wide objects are shared,
 * and the activity-specific factories are combined on top of them.
 *
 * Dagger activity-scoped component: each inject(...) override forwards to a matching injectX
 * helper, and the getters hand out values from the provider fields below. Scoped dependencies come
 * from these providers, and everything else is fetched from appComponent on every injection.
 *
 * Field injector for four activity types. Each inject method writes dependencies into the activity
 * it is given and returns that same instance. The activity is never created here. Dependencies
 * come either from appComponent getters or from the three Provider fields. All four fields are
 * public and are not set in this class, so they must be assigned before any inject method runs.
 * Otherwise the first use throws NullPointerException.
 *
 * Generated component that wires activities and dialogs to their dependencies,
 *
 * pulling them from the app component, from scoped providers and from helper getters.
 *
 * Activity component implementation. Injects dependencies into several
 * activities and dialogs, pulling each one from the app component or from
 * the providers kept here.
 *
 * Dagger component for activity-scoped injection; most dependencies come from appComponent, a few
 * from the provider fields, and some from get...() helpers on this class. Each inject method fills
 * one target's fields and returns the same instance it was given.
 *
 * Activity-scoped component that fills the fields of onboarding activities and personalization
 * fragments. Values come from the wrapped appComponent or from the provider fields below. Each
 * inject method returns the same instance it was given, after filling it.
 *
 * Implements ActivityComponent by writing dependencies into activities and fragments through their
 * Dagger MembersInjector helpers. Every inject method reads appComponent and the four providers
 * below without checking them, so all five fields must be assigned before any inject method runs.
 * Otherwise the first access throws a NullPointerException.
 *
 * Activity-scoped component that fills injected members of activities and fragments. Members bound
 * only at activity scope come from the Provider fields. Application-wide members come from
 * appComponent, which must be set before any inject method runs, or the first dereference throws a
 * NullPointerException.
 *
 * Dagger component for activity-scoped injection; every dependency not held in a provider field is
 * read from appComponent, so appComponent must be set before either inject method runs.
 *
 * Per-activity component that wires the action factory and the action and context bars, drawing
 * shared services from appComponent. Every field is public and assigned from outside this class,
 * so each provider must be set before any inject method runs, or the first use throws a
 * NullPointerException.
 *
 * Dagger component for activity-scoped injection; each inject method fills an instance's members
 * and returns the same instance. Bindings from the app-wide graph come through appComponent, and a
 * null from any of its getters fails at once with a NullPointerException instead of reaching the
 * injected object.
 *
 * Activity-level component. It holds the activity module, the parent app component and the thread
 * module that its bindings draw on. App-wide objects are reached through the Provider adapters
 * below, which all forward to appComponent.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  /**
   * Module for activity-level bindings such as the Activity, AppCompatActivity and fragment
   * manager providers.
   *
   * Held so later provision methods can reach the module. initialize reads the module only from
   * the Builder, so this field is not set there.
   *
   * These fields are public and not final, so anything holding the instance can replace them.
   * Bindings that read them afterwards see the new value.
   */
  public ActivityModule activityModule;

  /**
   * Built in initialize from the activity, network, auth, profiler, family-members-cache and
   * data-manager providers. Only injectActionFactory reads it, and it wraps the factory in
   * DoubleCheck.lazy, so no AddPhotoAction is built until ActionFactory first asks for one.
   */
  public AddPhotoAction_Factory addPhotoActionProvider;

  /**
   * Assigned in initialize2 after addToGroupFamilyAlertHelperProvider, which it takes as an input
   * together with the activity, network, auth, profiler and group-view-metrics providers. Its one
   * reader is injectActionFactory.
   */
  public AddTagToGroupAction_Factory addTagToGroupActionProvider;

  /**
   * Takes nine inputs. One of them is albumUploadHelperProvider, which initialize assigns one
   * statement earlier; if that assignment moved below this one, null would be passed in its place.
   * injectActionFactory is the only reader.
   */
  public AddToAlbumAction_Factory addToAlbumActionProvider;

  /**
   * Built in initialize2 from groupUploadHelperProvider and groupAlexaShareHelperProvider, both
   * set at the end of initialize, and from socialDevicePersonalizationMetricsHelperProvider, set
   * just before it. The split across two methods works only because initialize runs first.
   */
  public AddToGroupAction_Factory addToGroupActionProvider;

  /**
   * Feeds chooseGroupToAddActionProvider and addTagToGroupActionProvider.
   * getAddToGroupFamilyAlertHelper does not use it; it calls the factory's static constructor with
   * values read straight from appComponent, so the getter's result never comes from this provider.
   */
  public AddToGroupFamilyAlertHelper_Factory addToGroupFamilyAlertHelperProvider;

  /**
   * Built from the app-context, group-destination, groups-DAO, caption and profiler providers. It
   * exists only as an input of groupUploadHelperProvider, which also takes the destination and
   * caption providers directly.
   */
  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  /**
   * The activity, network, auth and profiler providers go in. The result reaches callers only as
   * ActionFactory's album-info member.
   */
  public AlbumInfoAction_Factory albumInfoActionProvider;

  /**
   * Combines manualUploadHelperProvider, the media DAO, albumUploadsDestinationUtilProvider and
   * the sync manager. addToAlbumActionProvider, createAlbumActionProvider and
   * groupAddToAlbumActionProvider take it; the getAlbumUploadHelper getter builds its helper
   * without it.
   */
  public AlbumUploadHelper_Factory albumUploadHelperProvider;

  /**
   * Wraps getAppContextProvider and is read only when albumUploadHelperProvider is built.
   */
  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  /**
   * Parent graph for app-wide services. The public getters at the bottom read from it directly, so
   * it must be set before any of them is called.
   *
   * The parent graph that supplies every application-wide dependency. Each checkNotNull around
   * its getters turns a null result into an immediate NullPointerException with the given
   * message, so the failure shows up here and not later inside a constructor.
   *
   * Kept so that provision and injection methods can reach app-wide objects after initialize
   * returns. Every AppComponent-backed provider below was given the same instance from the
   * builder.
   *
   * Parent component that supplies the app-wide dependencies. It must be assigned before any
   * inject or getter call, because every helper dereferences it and a null here fails with
   * NullPointerException on the first injection.
   *
   * Every inject method reads this field and the providers below without a null check, so all of
   * them must be assigned before the first inject call. An unset field fails with a
   * NullPointerException on first use.
   *
   * Every appComponent getter below is wrapped in Preconditions.checkNotNull, so a null from any
   * of them throws at injection time instead of leaving a null field.
   *
   * Must be non-null before any inject method is called. Every method reads from it directly and
   * would throw a NullPointerException otherwise.
   *
   * Source of the app-wide dependencies. Each getter result used below is passed through
   * Preconditions.checkNotNull, so a null from any of them fails the injection immediately
   * rather than leaving a null field.
   *
   * Source of every non-provider dependency. Each getter result is wrapped in
   * Preconditions.checkNotNull, so a null from the app component fails injection immediately
   * instead of leaving a null field.
   *
   * Parent component. Every getter called on it below is checked for null right away, so a null
   * return fails at injection time instead of later inside the injected object.
   */
  public AppComponent appComponent;

  /**
   * Takes the same six inputs, in the same order, as editTagsMediaItemActionProvider: activity,
   * network, profiler, getCdsManagerProvider, account state and sync manager. ActionFactory
   * receives it lazily.
   */
  public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;

  /**
   * Its last input is addToGroupFamilyAlertHelperProvider, so initialize2 must assign that field
   * first. Only injectActionFactory reads it.
   */
  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;

  /**
   * Built from the activity, network, auth and profiler providers. It is handed to ActionFactory
   * as a lazy handle and read nowhere else.
   */
  public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;

  /**
   * Takes the same inputs as addToAlbumActionProvider minus the tag DAO and sync manager. Like
   * that action, it depends on albumUploadHelperProvider being assigned earlier in initialize.
   */
  public CreateAlbumAction_Factory createAlbumActionProvider;

  /**
   * Uses the activity, network, auth, profiler, family-members-cache and data-manager providers.
   * Only ActionFactory reads it.
   */
  public CreateSlideshowAction_Factory createSlideshowActionProvider;

  /**
   * Wraps the DB connection manager provider. It serves only as the first input of
   * localMediaItemDaoSqliteImplProvider.
   */
  public CursorListFactoryImpl_Factory cursorListFactoryImplProvider;

  /**
   * Built from the activity, network, dialog-manager, media-DAO and profiler providers.
   * ActionFactory's delete-media member gets it through DoubleCheck.lazy.
   */
  public DeleteMediaAction_Factory deleteMediaActionProvider;

  /**
   * Needs only the activity, network and profiler providers; ActionFactory is its sole reader.
   */
  public DeleteTagAction_Factory deleteTagActionProvider;

  /**
   * Shares groupImplicitLinkHelperProvider and shareStoryVideoWeblabHelperProvider with the
   * send-share and email-share actions. Unlike sendShareActionProvider, it takes no
   * sendShareActionDelegateProvider.
   */
  public DirectShareAction_Factory directShareActionProvider;

  /**
   * The only action that takes getDownloadManagerProvider and getRemovableStorageManagerProvider.
   * Both adapters are created in initialize immediately before it.
   */
  public DownloadAction_Factory downloadActionProvider;

  /**
   * The only consumer of launchImglyProvider; its other inputs are the activity, network and
   * profiler providers.
   */
  public EditMediaItemAction_Factory editMediaItemActionProvider;

  /**
   * Takes the activity, network and profiler providers plus getCdsManagerProvider,
   * getAccountStateManagerProvider and getSyncManagerProvider. It reaches callers only through
   * ActionFactory.
   */
  public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;

  /**
   * Takes only the profiler provider. nodeFaceMoveActionProvider and nodeFaceAddActionProvider
   * both use it as their last input, so it must be assigned before either of them.
   */
  public EditTagsMetricsHelper_Factory editTagsMetricsHelperProvider;

  /**
   * Assigned in initialize2 from the activity, network and profiler providers, and handed to
   * ActionFactory's FTUE prompt member.
   */
  public FTUEPromptAction_Factory fTUEPromptActionProvider;

  /**
   * Takes the activity, network and dialog-manager providers but, unlike the node-face actions, no
   * profiler.
   */
  public FaceMergeAction_Factory faceMergeActionProvider;

  /**
   * Built from the activity, network and profiler providers only; read by injectActionFactory.
   */
  public FamilyAddAction_Factory familyAddActionProvider;

  /**
   * Takes the same three inputs as familyAddActionProvider and, like it, is read only through
   * ActionFactory.
   */
  public FamilyRemoveAction_Factory familyRemoveActionProvider;

  /**
   * Wraps getAppContextProvider and feeds localMediaItemDaoSqliteImplProvider,
   * groupImplicitLinkHelperProvider and addToGroupFamilyAlertHelperProvider. getFamilySharedPrefs
   * constructs its object with new and does not touch this provider.
   */
  public FamilySharedPrefs_Factory familySharedPrefsProvider;

  /**
   * Each field of this family exposes one appComponent getter as a provider, so activity-level
   * factories can depend on app-wide services.
   *
   * The provider classes named com_amazon_gallery_thor_dagger_AppComponent_* forward each get()
   * to the matching method on the AppComponent they were built with. Objects from them therefore
   * follow whatever scoping the app component applies, not this component's scoping.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences getAccountPreferencesProvider;

  /**
   * Goes into provideUpsellHelperProvider, groupImplicitLinkHelperProvider, both tag-edit actions
   * and the share actions. It is created in initialize before provideUpsellHelperProvider, its
   * first consumer.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager getAccountStateManagerProvider;

  /**
   * Feeds the toaster, familySharedPrefsProvider, both upload-destination utilities, the caption
   * utility, the SQLite media DAO and addToGroupsForUploadsHelperProvider. It is created just
   * before provideToasterProvider, which needs it on the next statement.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;

  /**
   * Used by the add-photo, album, slideshow, cover-photo, share-album, folder, album-info,
   * tag-to-group and prints actions, and by manualUploadHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager getAuthManagerProvider;

  /**
   * Only provideUpsellHelperProvider takes it. The inject methods read the auto-save manager from
   * appComponent on each call instead of through this adapter.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager getAutoSaveManagerProvider;

  /**
   * An input of provideUpsellHelperProvider, manualUploadHelperProvider and both tag-edit actions.
   * The getter methods call appComponent.getCdsManager directly rather than going through this
   * adapter.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager getCdsManagerProvider;

  /**
   * Eleven action factories take it, from addPhotoActionProvider to
   * thisDayCollageDoneActionProvider. Each one receives provideFamilyMembersCacheProvider as the
   * argument just before it.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getDataManager getDataManagerProvider;

  /**
   * Feeds cursorListFactoryImplProvider, queryExecutorProvider and
   * localMediaItemDaoSqliteImplProvider. The SQLite media DAO therefore reaches the connection
   * manager both directly and through its two helpers.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager getDbConnectionManagerProvider;

  /**
   * Goes into the send-share and email-share actions, launchCreateAlbumActionProvider, the hide
   * and unhide actions, direct share, group send share and manualUploadHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager getDemoManagerProvider;

  /**
   * Used by delete-media, remove-from-album, rename, face merge, the three node-face actions, and
   * the group remove-media and group rename actions.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager getDialogManagerProvider;

  /**
   * Read only by downloadActionProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager getDownloadManagerProvider;

  /**
   * Created second in initialize, right after the profiler adapter, because
   * providePermissionManagerProvider takes both on the following statement. It is also an input of
   * messageMailboxProvider and orderPrintsActionProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;

  /**
   * Its only consumer is localMediaItemDaoSqliteImplProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao getLocalTagDaoProvider;

  /**
   * An input of the upsell helper, message mailbox, group share landing view and family-alert
   * helper factories. Many getters and inject methods read the logger from appComponent directly
   * instead.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;

  /**
   * Passed to the delete, remove, hide, unhide, download and cover-photo actions, the three
   * upload-helper factories, groupImplicitLinkHelperProvider and
   * addToGroupFamilyAlertHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao getMediaItemDaoProvider;

  /**
   * Almost every action factory takes it right after provideActivityProvider;
   * tagUploadActionProvider and startSlideshowActionProvider do not. It is assigned in initialize
   * before the first action, sendShareActionProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

  /**
   * An input of the send-share, email-share, lockscreen, group send-share and direct-share
   * actions. injectActionFactory reads the helper from appComponent directly rather than through
   * this adapter.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper getPrepareMediaItemsHelperProvider;

  /**
   * Created in initialize2, not initialize, immediately before orderPrintsActionProvider, its only
   * consumer.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper
      getPrintsLaunchHelperProvider;

  /**
   * The first adapter built in initialize, because providePermissionManagerProvider uses it two
   * statements later. Nearly every factory depends on the profiler.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;

  /**
   * Used only by reactBehaviorProvider. The inject methods for React-based activities read the
   * initializer from appComponent themselves.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer getReactInitializerProvider;

  /**
   * Used only by downloadActionProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager getRemovableStorageManagerProvider;

  /**
   * An input of the hide and unhide actions and of provideSearchDataSourceProvider. initialize2
   * builds that last provider long after initialize sets this adapter.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;

  /**
   * Used only by lockscreenActionProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getShareStore getShareStoreProvider;

  /**
   * Passed to addToAlbum, groupAddToAlbum, the album and group upload helpers, the media and tag
   * upload actions and both tag-edit actions.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;

  /**
   * An input of the addToAlbum, hide, unhide and groupAddToAlbum actions and of
   * addToGroupFamilyAlertHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;

  /**
   * Consumed by provideUpsellHelperProvider and manualUploadHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider
      getUpgradeTypeProvider;

  /**
   * Its only consumer is manualUploadHelperProvider. The CommonActivity injections read the upload
   * manager from appComponent instead.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager getUploadManagerProvider;

  /**
   * Only mediaUploadActionProvider takes it.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker getUploadStatusTrackerProvider;

  /**
   * An input of groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider and
   * groupAlexaShareHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager getWeblabManagerProvider;

  /**
   * Takes the same nine inputs as addToAlbumActionProvider, with provideGroupMemberHelperProvider
   * inserted just before albumUploadHelperProvider.
   */
  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;

  /**
   * Takes renameActionProvider's four inputs plus provideGroupMemberHelperProvider. It is injected
   * as ActionFactory's group rename member.
   */
  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;

  /**
   * Takes setCoverPhotoActionProvider's seven inputs plus provideGroupMemberHelperProvider.
   * ActionFactory receives it as its group set-cover-photo member.
   */
  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;

  /**
   * Takes the weblab and profiler providers. It is the last field initialize assigns, and
   * addToGroupActionProvider consumes it at the start of initialize2.
   */
  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  /**
   * Takes seven inputs in the same order as the constructor call in getGroupImplicitLinkHelper,
   * but that getter builds its own helper without this provider. The send-share, email-share,
   * group send-share and direct-share actions consume it.
   */
  public GroupImplicitLinkHelper_Factory groupImplicitLinkHelperProvider;

  /**
   * Wraps getAppContextProvider; it is an input of addToGroupsForUploadsHelperProvider and
   * groupUploadHelperProvider.
   */
  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  /**
   * Takes removeMediaFromAlbumActionProvider's five inputs plus provideGroupMemberHelperProvider.
   */
  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;

  /**
   * Takes sendShareActionProvider's inputs with provideGroupMemberHelperProvider inserted after
   * the account-state provider. It shares sendShareActionDelegateProvider with that action.
   */
  public GroupSendShareAction_Factory groupSendShareActionProvider;

  /**
   * Takes shareAlbumActionProvider's inputs with provideGroupMemberHelperProvider placed just
   * before the account-state provider.
   */
  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;

  /**
   * Takes only the groups-DAO adapter and is not wrapped in DoubleCheck here. It reaches callers
   * only inside groupShareLandingViewProvider.
   */
  public GroupShareLandingViewModel_Factory groupShareLandingViewModelProvider;

  /**
   * Wrapped in DoubleCheck, so every GroupShareLandingFragment injected through this component
   * receives the same view object.
   */
  public Provider<GroupShareLandingView> groupShareLandingViewProvider;

  /**
   * Feeds addToGroupActionProvider and showGroupToAddActionProvider. getGroupUploadHelper, which
   * the dialogs and the share fragment use, assembles its own helper without this provider.
   */
  public GroupUploadHelper_Factory groupUploadHelperProvider;

  /**
   * An input of localMediaItemDaoSqliteImplProvider, addToGroupsForUploadsHelperProvider and
   * groupUploadHelperProvider, so it must be assigned before all three.
   */
  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  /**
   * Takes the profiler provider. It feeds groupImplicitLinkHelperProvider and the add, show,
   * choose, remove and tag group actions.
   */
  public GroupViewMetricsHelper_Factory groupViewMetricsHelperProvider;

  /**
   * Takes the activity, network, demo-manager, tag-DAO, media-DAO, search-store and profiler
   * providers, the same list as unHideActionProvider.
   */
  public HideAction_Factory hideActionProvider;

  /**
   * Built from the activity, network and profiler providers only; read through ActionFactory.
   */
  public ImageRewindAction_Factory imageRewindActionProvider;

  /**
   * Takes the same three inputs as imageRewindActionProvider; ActionFactory's info member receives
   * it.
   */
  public InfoAction_Factory infoActionProvider;

  /**
   * Takes the activity, network, demo-manager, auth, profiler, family-cache and data-manager
   * providers. Unlike createAlbumActionProvider, it takes no upload helper.
   */
  public LaunchCreateAlbumAction_Factory launchCreateAlbumActionProvider;

  /**
   * Takes the activity, network and profiler providers. Unlike createSlideshowActionProvider, it
   * needs no auth manager or data manager.
   */
  public LaunchCreateSlideshowAction_Factory launchCreateSlideshowActionProvider;

  /**
   * Feeds only editMediaItemActionProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_launchImgly launchImglyProvider;

  /**
   * Takes seven inputs; four of them are providers assigned just before it in initialize: cursor
   * list, family prefs, query executor and group destination utility. Its only consumer is
   * shareLinkAppSelectionListenerProvider.
   */
  public LocalMediaItemDaoSqliteImpl_Factory localMediaItemDaoSqliteImplProvider;

  /**
   * Takes getShareStoreProvider, of which it is the only consumer, plus the activity, network,
   * prepare-media and profiler providers.
   */
  public LockscreenAction_Factory lockscreenActionProvider;

  /**
   * Takes nine inputs in the same order as the constructor call in getManualUploadHelper. It feeds
   * albumUploadHelperProvider, mediaUploadActionProvider, tagUploadActionProvider and
   * groupUploadHelperProvider.
   */
  public ManualUploadHelper_Factory manualUploadHelperProvider;

  /**
   * Built from the activity, network, profiler, manualUploadHelperProvider, sync-manager and
   * upload-status-tracker providers.
   */
  public MediaUploadAction_Factory mediaUploadActionProvider;

  /**
   * Each inject call asks these providers again through get(). Whether two activities share one
   * instance is decided by the provider's binding, not by this class.
   *
   * The provider fields are public and not final. They must be assigned before use, and each
   * get() call happens once per injected field.
   */
  public Provider<MessageMailbox> messageMailboxProvider;

  /**
   * Takes the activity, network, profiler and dialog-manager providers like the other node-face
   * actions. Add and move also take editTagsMetricsHelperProvider.
   */
  public NodeFaceAddAction_Factory nodeFaceAddActionProvider;

  /**
   * Takes the same inputs as nodeFaceAddActionProvider, including editTagsMetricsHelperProvider.
   */
  public NodeFaceMoveAction_Factory nodeFaceMoveActionProvider;

  /**
   * Takes the activity, network, profiler and dialog-manager providers. Unlike add and move, it
   * takes no metrics helper.
   */
  public NodeFaceRemoveAction_Factory nodeFaceRemoveActionProvider;

  /**
   * Takes eight inputs, including getPrintsLaunchHelperProvider and getGlobalBusHelperProvider,
   * both assigned before it.
   */
  public OrderPrintsAction_Factory orderPrintsActionProvider;

  /**
   * One of several Provider-typed bindings; callers see only get(), not how or whether the value
   * is cached.
   *
   * Only the context bars and the action bar read this provider. Whether they share one
   * ActionFactory or each get a new one depends on how it was built, which is decided where it is
   * assigned.
   */
  public Provider<ActionFactory> provideActionFactoryProvider;

  /**
   * A DoubleCheck over the module's activity binding. Every factory and getter here that asks for
   * an Activity gets the same one for the life of this component.
   */
  public Provider<Activity> provideActivityProvider;

  /**
   * Cached by DoubleCheck like provideActivityProvider but in a separate wrapper, so the two
   * fields cache their values independently. The upsell, mailbox, fragment-manager and
   * manual-upload factories read it, as do three getters.
   */
  public Provider<AppCompatActivity> provideAppCompatActivityProvider;

  /**
   * Activity-level bindings. Each get() may return a shared or a fresh instance depending on how
   * the provider was built, so callers should not assume identity across injections.
   *
   * Each Provider field is read with get() once per injection, so whether two targets share an
   * instance depends on the binding behind the provider, not on this class.
   *
   * Each Provider field must be assigned before injection. A null provider fails with a
   * NullPointerException at its get() call, after earlier members on the instance have already
   * been set.
   */
  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  /**
   * An input of the album, slideshow, cover-photo, chooser, prints and collage actions, and of
   * provideSearchDataSourceProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache
      provideFamilyMembersCacheProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching to it. Its only consumer is
   * sendShareActionDelegateProvider.
   */
  public ActivityModule_ProvideFragmentManagerFactory provideFragmentManagerProvider;

  /**
   * An input of the group landing view and of the group actions built in initialize2. The
   * CommonActivity injections read the helper from appComponent directly instead.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper
      provideGroupMemberHelperProvider;

  /**
   * An input of groupShareLandingViewModelProvider, groupImplicitLinkHelperProvider and
   * addToGroupsForUploadsHelperProvider.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO
      provideGroupsDAOProvider;

  /**
   * Held as a Provider, so each consumer asks for the manager through get() rather than holding a
   * fixed instance.
   *
   * Each provider is asked with get() on every injection, so whether the same object is reused
   * depends on how the provider was built, not on this class.
   */
  public Provider<PermissionsManager> providePermissionManagerProvider;

  /**
   * A DoubleCheck over RemoteConfigModule's view binding, so getRemoteConfigurationView returns
   * one view per component.
   */
  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  /**
   * Cached for the component's lifetime. injectSearchResultsViewModel is its one reader, so every
   * SearchResultsViewModel injected here shares the same data source.
   */
  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  /**
   * Cached, so the clipboard activity, the shared-home FTUE activity, the contact list view, the
   * opt-in view and the contact-book settings view all get one Toaster per component.
   */
  public Provider<Toaster> provideToasterProvider;

  /**
   * Cached per component and built from nine inputs. Every CommonActivity, launcher, FTUE and
   * onboarding injection hands out this same helper.
   */
  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Takes the DB connection manager provider and feeds only localMediaItemDaoSqliteImplProvider.
   */
  public LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory queryExecutorProvider;

  /**
   * Cached. It is built from the activity provider and the React initializer adapter, and every
   * React-based activity injected here shares it.
   */
  public Provider<ReactBehavior> reactBehaviorProvider;

  /**
   * A factory with no inputs, cached so each React-based activity injected here gets the same
   * error view.
   */
  public Provider<ReactErrorView> reactErrorViewProvider;

  /**
   * Passed only into provideRemoteConfigurationViewProvider.
   * getOnboardingRemoteConfigurationViewModel reads the manager from appComponent directly.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;

  /**
   * The second input of provideRemoteConfigurationViewProvider; read nowhere else.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;

  /**
   * Built from the activity, network, profiler, group-member-helper and group-view-metrics
   * providers.
   */
  public RemoveFromGroupAction_Factory removeFromGroupActionProvider;

  /**
   * Takes the activity, network, dialog-manager, media-DAO and profiler providers. The group
   * variant adds the member helper.
   */
  public RemoveMediaFromAlbumAction_Factory removeMediaFromAlbumActionProvider;

  /**
   * Built from the activity, network, auth, profiler, group-member-helper and group-view-metrics
   * providers.
   */
  public RemoveTagFromGroupAction_Factory removeTagFromGroupActionProvider;

  /**
   * Takes the activity, network, profiler and dialog-manager providers.
   */
  public RenameAction_Factory renameActionProvider;

  /**
   * Takes only the activity, network and profiler providers.
   */
  public ReportAbuseAction_Factory reportAbuseActionProvider;

  /**
   * Takes only the activity, network and profiler providers; it is read through ActionFactory's
   * save member.
   */
  public SaveAction_Factory saveActionProvider;

  /**
   * Built from provideFragmentManagerProvider and shareLinkAppSelectionListenerProvider, both
   * assigned just before it. sendShareActionProvider and groupSendShareActionProvider take it.
   */
  public SendShareActionDelegate_Factory sendShareActionDelegateProvider;

  /**
   * Read in two places. injectActionFactory and getShareActionHelper each wrap it in their own
   * DoubleCheck.lazy, so the two Lazy handles cache independently.
   */
  public SendShareAction_Factory sendShareActionProvider;

  /**
   * Built from the activity, network, auth, profiler, family-cache, data-manager and media-DAO
   * providers.
   */
  public SetCoverPhotoAction_Factory setCoverPhotoActionProvider;

  /**
   * Also read by getShareActionHelper, which wraps it in a DoubleCheck.lazy of its own,
   * independent of the Lazy that injectActionFactory creates.
   */
  public ShareAlbumAction_Factory shareAlbumActionProvider;

  /**
   * Combines the SQLite media DAO provider with provideActionFactoryProvider. Only
   * sendShareActionDelegateProvider uses it.
   */
  public ShareLinkAppSelectionListener_Factory shareLinkAppSelectionListenerProvider;

  /**
   * Built from the weblab and profiler adapters and fed to four share actions.
   * getShareStoryVideoWeblabHelper builds its own helper without it.
   */
  public ShareStoryVideoWeblabHelper_Factory shareStoryVideoWeblabHelperProvider;

  /**
   * Takes sendShareActionProvider's inputs without the delegate.
   */
  public ShareToEmailAction_Factory shareToEmailActionProvider;

  /**
   * Built from the activity, network, profiler, group-view-metrics, member-helper and
   * groupUploadHelperProvider inputs.
   */
  public ShowGroupToAddAction_Factory showGroupToAddActionProvider;

  /**
   * Built from the activity, network, auth, profiler, group-view-metrics and member-helper
   * providers.
   */
  public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;

  /**
   * Injected as ActionFactory's choose-photos member. It takes the activity, network, profiler,
   * family-cache and data-manager providers.
   */
  public SimpleChooserAction_Factory simpleChooserActionProvider;

  /**
   * Takes only the profiler provider. It is assigned first in initialize2 because
   * addToGroupActionProvider, next in line, needs it. getSocialDevicePersonalizationMetricsHelper
   * constructs its own helper instead.
   */
  public SocialDevicePersonalizationMetricsHelper_Factory
      socialDevicePersonalizationMetricsHelperProvider;

  /**
   * Takes only the activity and profiler providers.
   */
  public StartSlideshowAction_Factory startSlideshowActionProvider;

  /**
   * Takes the activity, profiler, manualUploadHelperProvider and sync-manager inputs; it has no
   * network input.
   */
  public TagUploadAction_Factory tagUploadActionProvider;

  /**
   * Built from the activity, network and profiler providers.
   */
  public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;

  /**
   * Built from the activity, network, profiler, family-cache and data-manager providers.
   */
  public ThisDayCollageDoneAction_Factory thisDayCollageDoneActionProvider;

  /**
   * Copied from the builder in initialize2; build creates a ThreadModule when none was set.
   * getNamedExecutor and injectSearchResultsViewModel pass it to ThreadModule's static proxies.
   */
  public ThreadModule threadModule;

  /**
   * Takes the same seven inputs as hideActionProvider.
   */
  public UnHideAction_Factory unHideActionProvider;

  /**
   * Private, so Builder.build is the only caller. It runs the two wiring passes and nothing else,
   * leaving the component ready for inject and getter calls.
   */
  private DaggerActivityComponent(Builder builder) {
    // Provider wiring is split over two methods.
    initialize(builder);
    // Must run after initialize. Its factories take groupUploadHelperProvider,
    // groupViewMetricsHelperProvider and other fields that initialize assigns, and Java would pass
    // null for any field not yet set.
    initialize2(builder);
  }

  /**
   * Returns a new, empty Builder on each call. The Builder's constructor is private, so this is
   * the only way to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Created through a no-argument factory call, then given its account preferences by member
   * injection before it is returned. A null preferences value throws before the object ever leaves
   * this method.
   */
  public final DetermineCustomerStatusSharedPreferences getDetermineCustomerStatusSharedPreferences() {
    DetermineCustomerStatusSharedPreferences instance = DetermineCustomerStatusSharedPreferences_Factory.newDetermineCustomerStatusSharedPreferences();
    injectDetermineCustomerStatusSharedPreferences(instance);
    return instance;
  }

  /**
   * Reads the CDS manager once, rejects null, and builds a new DAO on every call.
   */
  public final Customer3PAppInfoDAO getCustomer3PAppInfoDAO() {
    CloudDriveServiceClientManager cdsManager = appComponent.getCdsManager();
    Preconditions.checkNotNull(cdsManager, "Cannot return null from a non-@Nullable component method");
    return Customer3PAppInfoDAO_Factory.newCustomer3PAppInfoDAO(cdsManager);
  }

  /**
   * Builds a new helper around the app profiler on every call.
   */
  public final OnboardingSetupMetricsHelper getOnboardingSetupMetricsHelper() {
    Profiler profiler = appComponent.getProfiler();
    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");
    return new OnboardingSetupMetricsHelper(profiler);
  }

  /**
   * Builds a new DetermineCustomerStatus from ten arguments on each call. Three arguments come
   * from getters that build new objects themselves. For example, one call yields four new objects
   * (the status, its shared-preferences wrapper, its Customer3PAppInfoDAO and its
   * OnboardingSetupMetricsHelper) and reads getProfiler twice: once here and once inside
   * getOnboardingSetupMetricsHelper.
   */
  public final DetermineCustomerStatus getDetermineCustomerStatus() {
        DetermineCustomerStatusSharedPreferences determineCustomerStatusSharedPreferences =
                getDetermineCustomerStatusSharedPreferences();
        WeblabManager weblabManager = Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        Customer3PAppInfoDAO customer3PAppInfoDAO = getCustomer3PAppInfoDAO();
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        SharedPreferences accountPreferences = Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        NetworkConnectivity networkConnectivity = Preconditions.checkNotNull(
                appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method");
        AuthenticationManager authManager = Preconditions.checkNotNull(
                appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
        PhotosDemoManager demoManager = Preconditions.checkNotNull(
                appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method");
        FreeTime freeTime = Preconditions.checkNotNull(
                appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method");
        OnboardingSetupMetricsHelper onboardingSetupMetricsHelper = getOnboardingSetupMetricsHelper();
        return new DetermineCustomerStatus(determineCustomerStatusSharedPreferences, weblabManager,
                customer3PAppInfoDAO, profiler, accountPreferences, networkConnectivity, authManager,
                demoManager, freeTime, onboardingSetupMetricsHelper);
    }

  /**
   * Reads the weblab manager and profiler from appComponent and passes them, in that order, to the
   * static factory method. Each call returns a new helper.
   */
  public final PhotoContestWeblabHelper getPhotoContestWeblabHelper() {
        WeblabManager weblabManager = Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return PhotoContestWeblabHelper_Factory.newPhotoContestWeblabHelper(
                weblabManager, profiler);
    }

  /**
   * Each call returns a new eligibility object. It wraps a new weblab helper from
   * getPhotoContestWeblabHelper, the account preferences and the build-flavor util.
   */
  public final PhotoContestEligibility getPhotoContestEligibility() {
        PhotoContestWeblabHelper photoContestWeblabHelper = getPhotoContestWeblabHelper();
        SharedPreferences accountPreferences = Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        BuildFlavorUtil buildFlavorUtil = Preconditions.checkNotNull(
                appComponent.getBuildFlavorUtil(), "Cannot return null from a non-@Nullable component method");
        return PhotoContestEligibility_Factory.newPhotoContestEligibility(
                photoContestWeblabHelper,
                accountPreferences,
                buildFlavorUtil);
    }

  /**
   * Takes the same two appComponent inputs as getPhotoContestWeblabHelper, passed to a different
   * factory.
   */
  public final ThisDayAdoptionWeblabHelper getThisDayAdoptionWeblabHelper() {
        WeblabManager weblabManager = Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return ThisDayAdoptionWeblabHelper_Factory.newThisDayAdoptionWeblabHelper(
                weblabManager, profiler);
    }

  /**
   * Combines a new ThisDayAdoptionWeblabHelper with the logger, the account preferences, the
   * BffClient and an AppCompatActivity. The activity comes from the DoubleCheck-wrapped provider,
   * so every helper built by this component gets the same activity.
   */
  public final ThisDayAdoptionHelper getThisDayAdoptionHelper() {
        ThisDayAdoptionWeblabHelper thisDayAdoptionWeblabHelper = getThisDayAdoptionWeblabHelper();
        Logger logger = Preconditions.checkNotNull(
                appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        AppCompatActivity activity = provideAppCompatActivityProvider.get();
        SharedPreferences accountPreferences = Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        BffClient bffClient = Preconditions.checkNotNull(
                appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method");
        return ThisDayAdoptionHelper_Factory.newThisDayAdoptionHelper(
                thisDayAdoptionWeblabHelper,
                logger,
                activity,
                accountPreferences,
                bffClient);
    }

  /**
   * Builds a new wrapper around the application context on each call. It is not the object
   * familySharedPrefsProvider would give.
   */
  public final FamilySharedPrefs getFamilySharedPrefs() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return new FamilySharedPrefs(context);
    }

  /**
   * Builds a new helper from the media DAO, the tag DAO, a new FamilySharedPrefs and the logger.
   * injectGroupCropCoverPhotoActivity and injectShareDialogFragment use it.
   */
  public final AddToGroupFamilyAlertHelper getAddToGroupFamilyAlertHelper() {
        MediaItemDao mediaItemDao = Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        TagDao tagDao = Preconditions.checkNotNull(
                appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method");
        FamilySharedPrefs familySharedPrefs = getFamilySharedPrefs();
        Logger logger = Preconditions.checkNotNull(
                appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        return AddToGroupFamilyAlertHelper_Factory.newAddToGroupFamilyAlertHelper(
                mediaItemDao, tagDao, familySharedPrefs, logger
        );
    }

  /**
   * Builds a new metrics helper on each call, so several dialogs and the share landing screens
   * each get their own.
   */
  public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");

        return new GroupViewMetricsHelper(profiler);
    }

  /**
   * Takes nine arguments. Only the activity comes from this component's cached provider; the rest
   * come from appComponent. Two calls give two helpers that hold the same activity.
   */
  public final ManualUploadHelper getManualUploadHelper() {
        AppCompatActivity activity = provideAppCompatActivityProvider.get();
        NetworkConnectivity networkConnectivity = Preconditions.checkNotNull(
                appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method");
        PhotosDemoManager demoManager = Preconditions.checkNotNull(
                appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method");
        MediaItemDao mediaItemDao = Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        AuthenticationManager authManager = Preconditions.checkNotNull(
                appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        GalleryUploadManager uploadManager = Preconditions.checkNotNull(
                appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method");
        CloudDriveServiceClientManager cdsManager = Preconditions.checkNotNull(
                appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method");
        UpgradeTypeProvider upgradeTypeProvider = Preconditions.checkNotNull(
                appComponent.getUpgradeTypeProvider(), "Cannot return null from a non-@Nullable component method");
        return new ManualUploadHelper(activity,
                networkConnectivity,
                demoManager,
                mediaItemDao,
                authManager,
                profiler,
                uploadManager,
                cdsManager,
                upgradeTypeProvider);
    }

  /**
   * Builds a new utility from the application context on each call.
   */
  public final GroupUploadsDestinationUtil getGroupUploadsDestinationUtil() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return new GroupUploadsDestinationUtil(context);
    }

  /**
   * Follows the same pattern as getGroupUploadsDestinationUtil, but goes through the static
   * factory method.
   */
  public final GroupLocalCaptionUtil getGroupLocalCaptionUtil() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return GroupLocalCaptionUtil_Factory.newGroupLocalCaptionUtil(context);
    }

  /**
   * Gets its destination and caption utilities from the getters above. They are new objects,
   * separate from the ones getGroupUploadHelper creates for its own arguments.
   */
  public final AddToGroupsForUploadsHelper getAddToGroupsForUploadsHelper() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        GroupUploadsDestinationUtil groupUploadsDestinationUtil = getGroupUploadsDestinationUtil();
        GroupsDAO groupsDAO = Preconditions.checkNotNull(
                appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        GroupLocalCaptionUtil groupLocalCaptionUtil = getGroupLocalCaptionUtil();
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new AddToGroupsForUploadsHelper(context, groupUploadsDestinationUtil,
                groupsDAO,
                groupLocalCaptionUtil,
                profiler);
    }

  /**
   * One call creates seven objects: a ManualUploadHelper, two GroupUploadsDestinationUtil, two
   * GroupLocalCaptionUtil, one AddToGroupsForUploadsHelper and the GroupUploadHelper. The
   * destination and caption getters run once directly and once inside
   * getAddToGroupsForUploadsHelper, and getAppContext is read five times along the way.
   */
  public final GroupUploadHelper getGroupUploadHelper() {
        ManualUploadHelper manualUploadHelper = getManualUploadHelper();
        MediaItemDao mediaItemDao = Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        GroupUploadsDestinationUtil groupUploadsDestinationUtil = getGroupUploadsDestinationUtil();
        GroupLocalCaptionUtil groupLocalCaptionUtil = getGroupLocalCaptionUtil();
        AddToGroupsForUploadsHelper addToGroupsForUploadsHelper = getAddToGroupsForUploadsHelper();
        SyncManager syncManager = Preconditions.checkNotNull(
                appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method");

        return new GroupUploadHelper(manualUploadHelper,
                mediaItemDao,
                groupUploadsDestinationUtil,
                groupLocalCaptionUtil,
                addToGroupsForUploadsHelper,
                syncManager);
    }

  /**
   * Builds a new helper on each call, so the device-personalization screens each get their own.
   */
  public final DevicePersonalizationMetricsHelper getDevicePersonalizationMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new DevicePersonalizationMetricsHelper(profiler);
    }

  /**
   * Builds a new utility from the application context on each call, through the static factory
   * method.
   */
  public final AlbumUploadsDestinationUtil getAlbumUploadsDestinationUtil() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return AlbumUploadsDestinationUtil_Factory.newAlbumUploadsDestinationUtil(context);
    }

  /**
   * One call creates three new objects: a ManualUploadHelper, an AlbumUploadsDestinationUtil and
   * the AlbumUploadHelper. The media DAO and sync manager come from appComponent.
   */
  public final AlbumUploadHelper getAlbumUploadHelper() {
        ManualUploadHelper manualUploadHelper = getManualUploadHelper();
        MediaItemDao mediaItemDao = Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        AlbumUploadsDestinationUtil albumUploadsDestinationUtil = getAlbumUploadsDestinationUtil();
        SyncManager syncManager = Preconditions.checkNotNull(
                appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method");
        return new AlbumUploadHelper(manualUploadHelper, mediaItemDao,
                albumUploadsDestinationUtil, syncManager);
    }

  /**
   * Builds a new recorder around the profiler on each call.
   */
  public final GroupsShareDialogMetricsRecorder getGroupsShareDialogMetricsRecorder() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return GroupsShareDialogMetricsRecorder_Factory.newGroupsShareDialogMetricsRecorder(profiler);
    }

  /**
   * Takes seven arguments. FamilySharedPrefs and GroupViewMetricsHelper are built fresh by
   * getters; the rest come from appComponent.
   */
  public final GroupImplicitLinkHelper getGroupImplicitLinkHelper() {
        WeblabManager weblabManager = Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        GroupsDAO groupsDAO = Preconditions.checkNotNull(
                appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        FamilySharedPrefs familySharedPrefs = getFamilySharedPrefs();
        AccountStateManager accountStateManager = Preconditions.checkNotNull(
                appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method");
        MediaItemDao mediaItemDao = Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        GroupViewMetricsHelper groupViewMetricsHelper = getGroupViewMetricsHelper();
        return new GroupImplicitLinkHelper(weblabManager,
                profiler,
                groupsDAO,
                familySharedPrefs,
                accountStateManager,
                mediaItemDao,
                groupViewMetricsHelper);
    }

  /**
   * Wraps the platform ClipboardManager from appComponent in a new Clipboard on each call.
   */
  public final Clipboard getClipboard() {
        ClipboardManager clipboardManager = Preconditions.checkNotNull(
                appComponent.getClipboardManager(), "Cannot return null from a non-@Nullable component method");
        return Clipboard_Factory.newClipboard(clipboardManager);
    }

  /**
   * Builds a new recorder around the profiler on each call.
   */
  public final ShareDialogMetricsRecorder getShareDialogMetricsRecorder() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return ShareDialogMetricsRecorder_Factory.newShareDialogMetricsRecorder(profiler);
    }

  /**
   * Builds a new ReactBaseView each time, so every React-based activity injected here gets its
   * own.
   */
  public final ReactBaseView getReactBaseView() {
        ReactInitializer reactInitializer = Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method");
        return new ReactBaseView(reactInitializer);
    }

  /**
   * Pairs the cached Activity with the checkout web view helper from appComponent. The cast gives
   * checkNotNull's result the constructor's parameter type.
   */
  public final PrintsAuthenticatedWebViewClient getPrintsAuthenticatedWebViewClient() {
        return new PrintsAuthenticatedWebViewClient(provideActivityProvider.get(), (PrintsCheckoutWebViewHelper) Preconditions.checkNotNull(appComponent.getPrintsCheckoutWebViewHelper(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new view model around the remote configuration manager on each call.
   */
  public final OnboardingRemoteConfigurationViewModel getOnboardingRemoteConfigurationViewModel() {
        return new OnboardingRemoteConfigurationViewModel((RemoteConfigurationManager) Preconditions.checkNotNull(appComponent.remoteConfigurationManager(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new DAO on each call, so the device-personalization presenters, dialogs and fragments
   * each receive their own.
   */
  public final DevicePersonalizationDao getDevicePersonalizationDao() {
        return new DevicePersonalizationDao((CloudDriveServiceClientManager) Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds the presenter on a new DevicePersonalizationDao, so the presenter and any DAO injected
   * alongside it are separate objects.
   */
  public final PersonalizedDevicePresenter getPersonalizedDevicePresenter() {
        return PersonalizedDevicePresenter_Factory.newPersonalizedDevicePresenter(getDevicePersonalizationDao());
    }

  /**
   * Declared as returning Object. It combines the cached AppCompatActivity with the logger and
   * network connectivity. injectDevicePickerBottomSheetFragment passes the result straight to the
   * adapter injector.
   */
  public final Object getPersonalizedDeviceBottomSheetAdapter() {
        return PersonalizedDeviceBottomSheetAdapter_Factory.newPersonalizedDeviceBottomSheetAdapter(provideAppCompatActivityProvider.get(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), (NetworkConnectivity) Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Like getPersonalizedDevicePresenter, it builds the presenter on a DAO of its own.
   */
  public final DevicePersonalizationSettingsPresenter getDevicePersonalizationSettingsPresenter() {
        return DevicePersonalizationSettingsPresenter_Factory.newDevicePersonalizationSettingsPresenter(getDevicePersonalizationDao());
    }

  /**
   * Takes six arguments in this order: the CDS manager, a new DevicePersonalizationDao, the groups
   * DAO, the RestClient, a new metrics helper and the logger. getCdsManager is read twice, once
   * here and once inside getDevicePersonalizationDao.
   */
  public final OnboardingDao getOnboardingDao() {
        return new OnboardingDao((CloudDriveServiceClientManager) Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"), getDevicePersonalizationDao(), (GroupsDAO) Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (RestClient) Preconditions.checkNotNull(appComponent.getRestClient(), "Cannot return null from a non-@Nullable component method"), getDevicePersonalizationMetricsHelper(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new helper around the profiler on each call.
   */
  public final SocialDevicePersonalizationMetricsHelper getSocialDevicePersonalizationMetricsHelper() {
        return new SocialDevicePersonalizationMetricsHelper((Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new helper from the groups DAO and the account preferences on each call. The social
   * personalize activity and the contact views each get their own.
   */
  public final AlexaContactsOptInHelper getAlexaContactsOptInHelper() {
        return new AlexaContactsOptInHelper((GroupsDAO) Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (SharedPreferences) Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Two of its seven arguments are Lazy handles made with DoubleCheck.lazy over
   * sendShareActionProvider and shareAlbumActionProvider. Neither action is built until the helper
   * first calls get() on its handle. The other five arguments come from appComponent.
   */
  public final ShareActionHelper getShareActionHelper() {
        return new ShareActionHelper((MediaItemDao) Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(sendShareActionProvider), DoubleCheck.lazy(shareAlbumActionProvider), (Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"), (AuthenticationManager) Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"), (FreeTime) Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"), (PhotosDemoManager) Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Reads the activityModule field, which initialize2 copies from the builder. The wiring methods
   * pass builder.activityModule instead. The Activity comes from the cached provider.
   */
  public final PackageManager getPackageManager() {
        return ActivityModule_ProvidePackageManagerFactory.proxyProvidePackageManager(activityModule, provideActivityProvider.get());
    }

  /**
   * Declared as returning Object. It takes a PackageManager from getPackageManager, the account
   * state manager and the application context.
   */
  public final Object getShareDialogAppListViewModel() {
        return ShareDialogAppListViewModel_Factory.newShareDialogAppListViewModel(getPackageManager(), (AccountStateManager) Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"), (Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds the view on a new view model from getShareDialogAppListViewModel and a new
   * ShareDialogMetricsRecorder.
   */
  public final Object getShareDialogAppListView() {
        return ShareDialogAppListView_Factory.newShareDialogAppListView(getShareDialogAppListViewModel(), getShareDialogMetricsRecorder());
    }

  /**
   * Declared as returning Object. It is built from the groups DAO and the account state manager.
   */
  public final Object getShareDialogContactListViewModel() {
        return ShareDialogContactListViewModel_Factory.newShareDialogContactListViewModel((GroupsDAO) Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (AccountStateManager) Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new recorder on each call. The contact views below each pull one or more.
   */
  public final AlexaContactsMetricsRecorder getAlexaContactsMetricsRecorder() {
        return new AlexaContactsMetricsRecorder((Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Takes six arguments: a new view model, a new groups share recorder, a new opt-in helper, a new
   * contacts metrics recorder, the logger and the cached Toaster.
   */
  public final ShareDialogContactListView getShareDialogContactListView() {
        return ShareDialogContactListView_Factory.newShareDialogContactListView(getShareDialogContactListViewModel(), getGroupsShareDialogMetricsRecorder(), getAlexaContactsOptInHelper(), getAlexaContactsMetricsRecorder(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideToasterProvider.get());
    }

  /**
   * Built from the RestClient, the logger and a new AlexaContactsMetricsRecorder.
   */
  public final AlexaContactsLinkHelper getAlexaContactsLinkHelper() {
        return AlexaContactsLinkHelper_Factory.newAlexaContactsLinkHelper((RestClient) Preconditions.checkNotNull(appComponent.getRestClient(), "Cannot return null from a non-@Nullable component method"), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), getAlexaContactsMetricsRecorder());
    }

  /**
   * Calls getAlexaContactsMetricsRecorder directly and again inside getAlexaContactsLinkHelper.
   * One call therefore yields two distinct recorders, one held by the view and one by its link
   * helper.
   */
  public final ShareAlexaContactOptInView getShareAlexaContactOptInView() {
        return ShareAlexaContactOptInView_Factory.newShareAlexaContactOptInView((CustomerMetricsInfo) Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"), getAlexaContactsOptInHelper(), getAlexaContactsLinkHelper(), getAlexaContactsMetricsRecorder(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideToasterProvider.get());
    }

  /**
   * Built from the weblab manager and profiler, separately from
   * shareStoryVideoWeblabHelperProvider. Used by injectSharingNativeModule.
   */
  public final ShareStoryVideoWeblabHelper getShareStoryVideoWeblabHelper() {
        return ShareStoryVideoWeblabHelper_Factory.newShareStoryVideoWeblabHelper((WeblabManager) Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), (Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Passes threadModule and a newly built MainThreadExecutor to the module's static proxy, so the
   * module receives a new executor object on every call.
   */
  public final Executor getNamedExecutor() {
        return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(threadModule, MainThreadExecutor_Factory.newMainThreadExecutor());
    }

  /**
   * Like getShareAlexaContactOptInView, it builds two AlexaContactsMetricsRecorder objects per
   * call: one passed directly and one inside the link helper. injectContactBookSettingsActivity
   * adds a third for the activity itself.
   */
  public final ContactBookSettingsView getContactBookSettingsView() {
        return ContactBookSettingsView_Factory.newContactBookSettingsView(getAlexaContactsOptInHelper(), getAlexaContactsLinkHelper(), getAlexaContactsMetricsRecorder(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideToasterProvider.get());
    }

  /**
   * Builds the first wave of providers in dependency order; each statement passes only fields
   * assigned above it, so reordering can pass null into a factory. AppComponent adapters get
   * builder.appComponent directly, and module factories get builder.activityModule, which this
   * method does not store.
   */
  public final void initialize(final Builder builder) {
      // Stored first, so later getters and inject methods can reach app-wide bindings through the
      // field.
      this.appComponent = builder.appComponent;
      // The profiler and bus adapters come before the permission manager, which takes both.
      this.getProfilerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getProfiler(builder.appComponent);
      this.getGlobalBusHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(builder.appComponent);
      // DoubleCheck caches the PermissionsManager, so every permissions-capable activity injected
      // through this component shares one.
      this.providePermissionManagerProvider = DoubleCheck.provider(ActivityModule_ProvidePermissionManagerFactory.create(builder.activityModule, getProfilerProvider, getGlobalBusHelperProvider));
      // A module factory whose only input is the module; it is cached for the component's
      // lifetime.
      this.provideAutoSaveDialogContainerProvider = DoubleCheck.provider(ActivityModule_ProvideAutoSaveDialogContainerFactory.create(builder.activityModule));
      // Assigned before provideUpsellHelperProvider and messageMailboxProvider, both of which take
      // it a few statements later.
      this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
      this.getAutoSaveManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(builder.appComponent);
      this.getAccountPreferencesProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(builder.appComponent);
      this.getUpgradeTypeProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(builder.appComponent);
      this.getAccountStateManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(builder.appComponent);
      this.getCdsManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(builder.appComponent);
      this.getLoggerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLogger(builder.appComponent);
      // Takes nine inputs, the first being the cached AppCompatActivity. DoubleCheck makes the
      // upsell helper a single instance per component.
      this.provideUpsellHelperProvider = DoubleCheck.provider(ActivityModule_ProvideUpsellHelperFactory.create(builder.activityModule, provideAppCompatActivityProvider, getAutoSaveManagerProvider, getAccountPreferencesProvider, getUpgradeTypeProvider, getAccountStateManagerProvider, getCdsManagerProvider, getProfilerProvider, getLoggerProvider));
      // DoubleCheck keeps one MessageMailbox per component. The gallery, React, single-view and
      // personalization targets that request it all share it.
      this.messageMailboxProvider = DoubleCheck.provider(MessageMailbox_Factory.create(provideAppCompatActivityProvider, getLoggerProvider, getGlobalBusHelperProvider));
      // Has its own cache, separate from provideAppCompatActivityProvider, even though both come
      // from the same module.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
      // Takes the Activity provider assigned on the previous statement. The cached ActionFactory
      // it yields is what getActionFactory and the context bars receive.
      this.provideActionFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideActionFactoryFactory.create(builder.activityModule, provideActivityProvider));
      this.getAppContextProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAppContext(builder.appComponent);
      // The toaster factory needs the application-context adapter created immediately above.
      this.provideToasterProvider = DoubleCheck.provider(ActivityModule_ProvideToasterFactory.create(builder.activityModule, getAppContextProvider));
      // Has no inputs; it is cached like the other React pieces.
      this.reactErrorViewProvider = DoubleCheck.provider(ReactErrorView_Factory.create());
      this.getReactInitializerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(builder.appComponent);
      // Needs the Activity provider and the React initializer adapter assigned above.
      this.reactBehaviorProvider = DoubleCheck.provider(ReactBehavior_Factory.create(provideActivityProvider, getReactInitializerProvider));
      this.provideGroupsDAOProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
      // Left uncached here; caching happens one level up, in groupShareLandingViewProvider.
      this.groupShareLandingViewModelProvider = GroupShareLandingViewModel_Factory.create(provideGroupsDAOProvider);
      this.provideGroupMemberHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(builder.appComponent);
      // GroupImageLoader_Factory.create() is built inline and not kept in any field, so nothing
      // else in this component can reach it.
      this.groupShareLandingViewProvider = DoubleCheck.provider(GroupShareLandingView_Factory.create(groupShareLandingViewModelProvider, provideGroupMemberHelperProvider, GroupImageLoader_Factory.create(), getLoggerProvider));
      this.getNetworkConnectivityProvider = new com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(builder.appComponent);
      this.getDemoManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(builder.appComponent);
      this.getPrepareMediaItemsHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(builder.appComponent);
      // Unlike most module bindings here, it is not wrapped in DoubleCheck.
      this.provideFragmentManagerProvider = ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule, provideAppCompatActivityProvider);
      this.getDbConnectionManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(builder.appComponent);
      // This and the next four statements build the SQLite media DAO's own inputs, and each must
      // come before localMediaItemDaoSqliteImplProvider.
      this.cursorListFactoryImplProvider = CursorListFactoryImpl_Factory.create(getDbConnectionManagerProvider);
      this.getLocalTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(builder.appComponent);
      this.familySharedPrefsProvider = FamilySharedPrefs_Factory.create(getAppContextProvider);
      this.queryExecutorProvider = LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory.create(getDbConnectionManagerProvider);
      this.groupUploadsDestinationUtilProvider = GroupUploadsDestinationUtil_Factory.create(getAppContextProvider);
      this.localMediaItemDaoSqliteImplProvider = LocalMediaItemDaoSqliteImpl_Factory.create(cursorListFactoryImplProvider, getLocalTagDaoProvider, familySharedPrefsProvider, getAppContextProvider, getDbConnectionManagerProvider, queryExecutorProvider, groupUploadsDestinationUtilProvider);
      // Links the SQLite media DAO with the cached ActionFactory provider.
      this.shareLinkAppSelectionListenerProvider = ShareLinkAppSelectionListener_Factory.create(localMediaItemDaoSqliteImplProvider, provideActionFactoryProvider);
      // Completes the chain from fragment manager to listener to delegate, which
      // sendShareActionProvider takes a few statements later.
      this.sendShareActionDelegateProvider = SendShareActionDelegate_Factory.create(provideFragmentManagerProvider, shareLinkAppSelectionListenerProvider);
      this.getWeblabManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(builder.appComponent);
      this.getMediaItemDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(builder.appComponent);
      this.groupViewMetricsHelperProvider = GroupViewMetricsHelper_Factory.create(getProfilerProvider);
      // Takes seven inputs. groupViewMetricsHelperProvider, assigned on the statement above, must
      // come before it.
      this.groupImplicitLinkHelperProvider = GroupImplicitLinkHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider, provideGroupsDAOProvider, familySharedPrefsProvider, getAccountStateManagerProvider, getMediaItemDaoProvider, groupViewMetricsHelperProvider);
      this.shareStoryVideoWeblabHelperProvider = ShareStoryVideoWeblabHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider);
      // Takes nine inputs. The last three (the delegate, the implicit-link helper and the
      // story-video helper) are all assigned above.
      this.sendShareActionProvider = SendShareAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
      this.launchImglyProvider = new com_amazon_gallery_thor_dagger_AppComponent_launchImgly(builder.appComponent);
      this.editMediaItemActionProvider = EditMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, launchImglyProvider, getProfilerProvider);
      this.getDialogManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(builder.appComponent);
      this.deleteMediaActionProvider = DeleteMediaAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
      this.deleteTagActionProvider = DeleteTagAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.getAuthManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(builder.appComponent);
      this.provideFamilyMembersCacheProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(builder.appComponent);
      this.getDataManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDataManager(builder.appComponent);
      this.addPhotoActionProvider = AddPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.getTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getTagDao(builder.appComponent);
      this.getSyncManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(builder.appComponent);
      this.getUploadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(builder.appComponent);
      // Uses the same argument order as getManualUploadHelper. It must precede
      // albumUploadHelperProvider, which takes it two statements later.
      this.manualUploadHelperProvider = ManualUploadHelper_Factory.create(provideAppCompatActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getMediaItemDaoProvider, getAuthManagerProvider, getProfilerProvider, getUploadManagerProvider, getCdsManagerProvider, getUpgradeTypeProvider);
      this.albumUploadsDestinationUtilProvider = AlbumUploadsDestinationUtil_Factory.create(getAppContextProvider);
      // Must precede addToAlbumActionProvider and createAlbumActionProvider, which both take it.
      this.albumUploadHelperProvider = AlbumUploadHelper_Factory.create(manualUploadHelperProvider, getMediaItemDaoProvider, albumUploadsDestinationUtilProvider, getSyncManagerProvider);
      this.addToAlbumActionProvider = AddToAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getTagDaoProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getSyncManagerProvider, albumUploadHelperProvider);
      this.createAlbumActionProvider = CreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, albumUploadHelperProvider);
      this.launchCreateAlbumActionProvider = LaunchCreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.createSlideshowActionProvider = CreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.launchCreateSlideshowActionProvider = LaunchCreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.setCoverPhotoActionProvider = SetCoverPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getMediaItemDaoProvider);
      this.shareToEmailActionProvider = ShareToEmailAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
      this.getDownloadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(builder.appComponent);
      this.getRemovableStorageManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(builder.appComponent);
      this.downloadActionProvider = DownloadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getMediaItemDaoProvider, getDownloadManagerProvider, getRemovableStorageManagerProvider, getProfilerProvider);
      this.saveActionProvider = SaveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.removeMediaFromAlbumActionProvider = RemoveMediaFromAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
      this.getUploadStatusTrackerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(builder.appComponent);
      this.mediaUploadActionProvider = MediaUploadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider, getUploadStatusTrackerProvider);
      this.tagUploadActionProvider = TagUploadAction_Factory.create(provideActivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider);
      this.infoActionProvider = InfoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.imageRewindActionProvider = ImageRewindAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      // The search-store adapter is created just before the hide and unhide actions, its first
      // users.
      this.getSearchStoreProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(builder.appComponent);
      this.hideActionProvider = HideAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getTagDaoProvider, getMediaItemDaoProvider, getSearchStoreProvider, getProfilerProvider);
      this.unHideActionProvider = UnHideAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getTagDaoProvider, getMediaItemDaoProvider, getSearchStoreProvider, getProfilerProvider);
      this.shareAlbumActionProvider = ShareAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, getAccountStateManagerProvider);
      this.getShareStoreProvider = new com_amazon_gallery_thor_dagger_AppComponent_getShareStore(builder.appComponent);
      this.lockscreenActionProvider = LockscreenAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getShareStoreProvider, getPrepareMediaItemsHelperProvider, getProfilerProvider);
      this.startSlideshowActionProvider = StartSlideshowAction_Factory.create(provideActivityProvider, getProfilerProvider);
      this.renameActionProvider = RenameAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider);
      this.faceMergeActionProvider = FaceMergeAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider);
      this.convertFolderToAlbumActionProvider = ConvertFolderToAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider);
      this.albumInfoActionProvider = AlbumInfoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider);
      this.familyAddActionProvider = FamilyAddAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.familyRemoveActionProvider = FamilyRemoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.editTagsMediaItemActionProvider = EditTagsMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getCdsManagerProvider, getAccountStateManagerProvider, getSyncManagerProvider);
      this.nodeFaceRemoveActionProvider = NodeFaceRemoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider);
      // Assigned between the node-face remove and move actions, because move and add take it and
      // remove does not.
      this.editTagsMetricsHelperProvider = EditTagsMetricsHelper_Factory.create(getProfilerProvider);
      this.nodeFaceMoveActionProvider = NodeFaceMoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
      this.nodeFaceAddActionProvider = NodeFaceAddAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
      this.bulkEditTagsMediaItemActionProvider = BulkEditTagsMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getCdsManagerProvider, getAccountStateManagerProvider, getSyncManagerProvider);
      this.simpleChooserActionProvider = SimpleChooserAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.groupLocalCaptionUtilProvider = GroupLocalCaptionUtil_Factory.create(getAppContextProvider);
      this.addToGroupsForUploadsHelperProvider = AddToGroupsForUploadsHelper_Factory.create(getAppContextProvider, groupUploadsDestinationUtilProvider, provideGroupsDAOProvider, groupLocalCaptionUtilProvider, getProfilerProvider);
      // Needs manualUploadHelperProvider, the destination and caption utilities and
      // addToGroupsForUploadsHelperProvider, all assigned above.
      this.groupUploadHelperProvider = GroupUploadHelper_Factory.create(manualUploadHelperProvider, getMediaItemDaoProvider, groupUploadsDestinationUtilProvider, groupLocalCaptionUtilProvider, addToGroupsForUploadsHelperProvider, getSyncManagerProvider);
      // The last statement of initialize. initialize2 reads this field when it builds
      // addToGroupActionProvider.
      this.groupAlexaShareHelperProvider = GroupAlexaShareHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider);
    }

  /**
   * Second wiring pass. It depends on fields set by initialize and adds the group, prints, FTUE
   * and collage actions. It stores activityModule and threadModule, which initialize leaves unset,
   * and builds the search data source and remote configuration view providers from builder
   * modules.
   */
  public final void initialize2(final Builder builder) {
    this.socialDevicePersonalizationMetricsHelperProvider =
        SocialDevicePersonalizationMetricsHelper_Factory.create(getProfilerProvider);
    // Reads groupUploadHelperProvider and groupAlexaShareHelperProvider from initialize, and the
    // social metrics provider from the statement above.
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
    // Assigned before chooseGroupToAddActionProvider and addTagToGroupActionProvider, which both
    // take it.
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
    // Created here rather than in initialize, right before orderPrintsActionProvider uses it.
    this.getPrintsLaunchHelperProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(builder.appComponent);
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
    // The only place the activityModule field is assigned; getPackageManager reads it.
    this.activityModule = builder.activityModule;
    // A DoubleCheck over the search data source binding, built with the search-store and
    // family-members-cache adapters.
    this.provideSearchDataSourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideSearchDataSourceProviderFactory.create(
                builder.activityModule, getSearchStoreProvider, provideFamilyMembersCacheProvider));
    // build guarantees builder.threadModule is non-null, creating a default ThreadModule when the
    // caller set none.
    this.threadModule = builder.threadModule;
    this.remoteConfigurationManagerProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(
            builder.appComponent);
    this.remoteConfigurationPrefsProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(
            builder.appComponent);
    // build defaults builder.remoteConfigModule the same way. This component keeps no field for
    // that module.
    this.provideRemoteConfigurationViewProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(
                builder.remoteConfigModule,
                remoteConfigurationManagerProvider,
                remoteConfigurationPrefsProvider));
    DoubleCheck.provider(
        ActivityModule_ProvideMosaicCacheFactory.create(builder.activityModule));
  }

  /**
   * Discards injectPermissionsActivity's return value; only the members written on the target
   * matter.
   */
  @Override
  public void inject(PermissionsActivity target) {
    injectPermissionsActivity(target);
  }

  /**
   * Java picks the inject overload from the argument's compile-time type. A subclass instance
   * passed as a CommonActivity gets only the members injectCommonActivity sets, not its own
   * class's extra members.
   */
  @Override
  public void inject(CommonActivity target) {
    injectCommonActivity(target);
  }

  /**
   * Adds NativeGalleryActivity's members on top of the full CommonActivity set.
   */
  @Override
  public void inject(NativeGalleryActivity target) {
    injectNativeGalleryActivity(target);
  }

  /**
   * Sets only the launcher chain; there are no permissions or CommonActivity members here.
   */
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

  /**
   * Gets every LauncherActivity member plus four of its own.
   */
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

  @Override
  public void inject(final PersonalizeDeviceFragment personalizeDeviceFragment) {
    injectPersonalizeDeviceFragment(personalizeDeviceFragment);
  }

  @Override
  public void inject(final DevicePersonalizeConfirmActivity devicePersonalizeConfirmActivity) {
    injectDevicePersonalizeConfirmActivity(devicePersonalizeConfirmActivity);
  }

  @Override
  public void inject(final GroupLandingFTUEActivity groupLandingFTUEActivity) {
    injectGroupLandingFTUEActivity(groupLandingFTUEActivity);
  }

  @Override
  public void inject(final SharedHomeScreenFTUEActivity sharedHomeScreenFTUEActivity) {
    injectSharedHomeScreenFTUEActivity(sharedHomeScreenFTUEActivity);
  }

  @Override
  public void inject(final DevicePersonalizeFTUEActivity devicePersonalizeFTUEActivity) {
    injectDevicePersonalizeFTUEActivity(devicePersonalizeFTUEActivity);
  }

  @Override
  public void inject(final SocialDevicePersonalizeActivity socialDevicePersonalizeActivity) {
    injectSocialDevicePersonalizeActivity(socialDevicePersonalizeActivity);
  }

  @Override
  public void inject(final SocialPersonalizeDailyMemoryFragment socialPersonalizeDailyMemoryFragment) {
    injectSocialPersonalizeDailyMemoryFragment(socialPersonalizeDailyMemoryFragment);
  }

  @Override
  public void inject(final SocialPersonalizeAddPhotosFragment socialPersonalizeAddPhotosFragment) {
    injectSocialPersonalizeAddPhotosFragment(socialPersonalizeAddPhotosFragment);
  }

  @Override
  public void inject(final SocialPersonalizeAddFamilyFragment socialPersonalizeAddFamilyFragment) {
    injectSocialPersonalizeAddFamilyFragment(socialPersonalizeAddFamilyFragment);
  }

  @Override
  public void inject(final SocialPersonalizeFinalFragment socialPersonalizeFinalFragment) {
    injectSocialPersonalizeFinalFragment(socialPersonalizeFinalFragment);
  }

  @Override
  public void inject(final SocialPersonalizeSelectDeviceFragment socialPersonalizeSelectDeviceFragment) {
    injectSocialPersonalizeSelectDeviceFragment(socialPersonalizeSelectDeviceFragment);
  }

  @Override
  public void inject(final SocialPersonalizeSkipFragment socialPersonalizeSkipFragment) {
    injectSocialPersonalizeSkipFragment(socialPersonalizeSkipFragment);
  }

  /**
   * Runs the whole NativeGalleryActivity chain before the two slideshow members.
   */
  @Override
  public void inject(final AbstractSlideshowActivity abstractSlideshowActivity) {
    injectAbstractSlideshowActivity(abstractSlideshowActivity);
  }

  @Override
  public void inject(final ViewFragment viewFragment) {
    injectViewFragment(viewFragment);
  }

  /**
   * Runs the NativeGalleryActivity chain and then ten SingleViewActivity members.
   */
  @Override
  public void inject(final SingleViewActivity singleViewActivity) {
    injectSingleViewActivity(singleViewActivity);
  }

  @Override
  public void inject(final GroupUploadCancelDialogFragment groupUploadCancelDialogFragment) {
    injectGroupUploadCancelDialogFragment(groupUploadCancelDialogFragment);
  }

  @Override
  public void inject(final GroupShareLandingActivity groupShareLandingActivity) {
    injectGroupShareLandingActivity(groupShareLandingActivity);
  }

  @Override
  public void inject(final GroupShareLandingFragment groupShareLandingFragment) {
    injectGroupShareLandingFragment(groupShareLandingFragment);
  }

  /**
   * Nothing in this class calls injectActionFactory except this override, so an ActionFactory gets
   * its action members only when a caller passes it here.
   */
  @Override
  public void inject(final ActionFactory actionFactory) {
    injectActionFactory(actionFactory);
  }

  @Override
  public void inject(final MediaItemContextBar mediaItemContextBar) {
    injectMediaItemContextBar(mediaItemContextBar);
  }

  @Override
  public void inject(final ThorActionBar thorActionBar) {
    injectThorActionBar(thorActionBar);
  }

  @Override
  public void inject(final TagCoverViewFactory tagCoverViewFactory) {
    injectTagCoverViewFactory(tagCoverViewFactory);
  }

  @Override
  public void inject(final TagContextBar tagContextBar) {
    injectTagContextBar(tagContextBar);
  }

  @Override
  public void inject(final ReactActivity reactActivity) {
    injectReactActivity(reactActivity);
  }

  @Override
  public void inject(final GalleryFaceContextBar galleryFaceContextBar) {
    injectGalleryFaceContextBar(galleryFaceContextBar);
  }

  @Override
  public void inject(final CloudFolderContextBar cloudFolderContextBar) {
    injectCloudFolderContextBar(cloudFolderContextBar);
  }

  @Override
  public void inject(final GalleryNodeFaceMenu galleryNodeFaceMenu) {
    injectGalleryNodeFaceMenu(galleryNodeFaceMenu);
  }

  @Override
  public void inject(final GroupContextBar groupContextBar) {
    injectGroupContextBar(groupContextBar);
  }

  @Override
  public void inject(final ShareDialogFragment shareDialogFragment) {
    injectShareDialogFragment(shareDialogFragment);
  }

  @Override
  public void inject(final SharingNativeModule sharingNativeModule) {
    injectSharingNativeModule(sharingNativeModule);
  }

  /**
   * Fills the view model's data source and its two executors; it is not an activity or fragment.
   */
  @Override
  public void inject(final SearchResultsViewModel searchResultsViewModel) {
    injectSearchResultsViewModel(searchResultsViewModel);
  }

  @Override
  public void inject(final DailyMemoriesBottomSheetFragment dailyMemoriesBottomSheetFragment) {
    injectDailyMemoriesBottomSheetFragment(dailyMemoriesBottomSheetFragment);
  }

  @Override
  public void inject(final DeviceListFragment deviceListFragment) {
    injectDeviceListFragment(deviceListFragment);
  }

  @Override
  public void inject(final ContactBookSettingsActivity contactBookSettingsActivity) {
    injectContactBookSettingsActivity(contactBookSettingsActivity);
  }

  @Override
  public void inject(final PhotoContestActivity photoContestActivity) {
    injectPhotoContestActivity(photoContestActivity);
  }

  @Override
  public void inject(final FTUEPermissionAutoResetActivity ftuePermissionAutoResetActivity) {
    injectFTUEPermissionAutoResetActivity(ftuePermissionAutoResetActivity);
  }

  /**
   * Returns the cached ActionFactory, the same object the context bars, the action bar and
   * SingleViewActivity receive.
   */
  @Override
  public ActionFactory getActionFactory() {
    return provideActionFactoryProvider.get();
  }

  /**
   * Returns the view cached by provideRemoteConfigurationViewProvider, one per component.
   */
  @Override
  public RemoteConfigurationView getRemoteConfigurationView() {
    return provideRemoteConfigurationViewProvider.get();
  }

  /**
   * Sets the BeanAwareActivity launch metrics and the four PermissionsActivity members. The
   * permissions manager comes from the cached provider; the other values are read from
   * appComponent on every call. It returns the same activity it was given.
   */
  public final PermissionsActivity injectPermissionsActivity(final PermissionsActivity activity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(activity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(activity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(activity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(activity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(activity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Called only from getDetermineCustomerStatusSharedPreferences; it sets the object's single
   * account-preferences member.
   */
  public final DetermineCustomerStatusSharedPreferences injectDetermineCustomerStatusSharedPreferences(final DetermineCustomerStatusSharedPreferences preferences) {
    DetermineCustomerStatusSharedPreferences_MembersInjector.injectAccountPreferences(preferences, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    return preferences;
  }

  /**
   * Fills members in class order: one BeanAwareActivity member, four PermissionsActivity members
   * and twenty-two CommonActivity members. Three members come from getters that build new object
   * graphs on every call; the rest are cached providers or appComponent reads.
   */
  public final CommonActivity injectCommonActivity(final CommonActivity activity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(activity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(activity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(activity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(activity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(activity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(activity, provideAutoSaveDialogContainerProvider.get());
    CommonActivity_MembersInjector.injectGalleryUploadManager(activity, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectParentalControl(activity, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAccountManager(activity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectProfiler(activity, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAuthenticationManager(activity, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectNetworkConnectivity(activity, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectSyncManager(activity, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFamilyMembersCache(activity, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
    // Reads the account preferences a second time, for CommonActivity's own field; both fields get
    // whatever appComponent returns.
    CommonActivity_MembersInjector.injectAccountSharedPref(activity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectDialogManager(activity, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectPhotosDemoManager(activity, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectGroupMemberHelper(activity, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFreeTime(activity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectOnboardingManager(activity, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    // Builds a new DetermineCustomerStatus, four new objects in all, for this activity alone.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(activity, getDetermineCustomerStatus());
    CommonActivity_MembersInjector.injectReferralEligibilityManager(activity, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));

    CommonActivity_MembersInjector.injectModalHelper(activity, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
    // The cached upsell helper, the same one the launcher, FTUE and onboarding injections hand
    // out.
    CommonActivity_MembersInjector.injectUpsellHelper(activity, provideUpsellHelperProvider.get());

    CommonActivity_MembersInjector.injectPhotoContestEligibility(activity, getPhotoContestEligibility());
    // Also creates a new ThisDayAdoptionWeblabHelper. The AppCompatActivity inside comes from the
    // module binding, not from the activity argument.
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(activity, getThisDayAdoptionHelper());
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(activity, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Repeats injectCommonActivity's sequence member for member, then adds eight
   * NativeGalleryActivity members. The same CommonActivity list also appears in the crop-cover,
   * personalization, slideshow, single-view and group-landing methods, so any change to it must be
   * made in each copy.
   */
  public final NativeGalleryActivity injectNativeGalleryActivity(NativeGalleryActivity nativeGalleryActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        PermissionsActivity_MembersInjector.injectPermissionsManager(nativeGalleryActivity, (PermissionsManager) this.providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(nativeGalleryActivity, this.provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(nativeGalleryActivity, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(nativeGalleryActivity, this.provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(nativeGalleryActivity, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(nativeGalleryActivity, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));

        // NativeGalleryActivity's own members start here.
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        // FreeTime is read again for NativeGalleryActivity's separate field, after CommonActivity
        // already received one.
        NativeGalleryActivity_MembersInjector.injectFreeTime(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return nativeGalleryActivity;
    }

  /**
   * Sets the BeanAwareActivity launch metrics, then eight LauncherActivity members; there are no
   * permissions members. The upsell helper is the cached one, while ThisDayAdoptionHelper is built
   * new.
   */
  public final LauncherActivity injectLauncherActivity(LauncherActivity launcherActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(launcherActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(launcherActivity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(launcherActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(launcherActivity, Preconditions.checkNotNull(appComponent.getDeepLinkMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(launcherActivity, Preconditions.checkNotNull(appComponent.getForYouCardManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(launcherActivity, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(launcherActivity, Preconditions.checkNotNull(appComponent.getNodeVerifier(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectUpsellHelper(launcherActivity, this.provideUpsellHelperProvider.get());
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(launcherActivity, getThisDayAdoptionHelper());
        return launcherActivity;
    }

  /**
   * Sets the launch metrics plus six members, all read from appComponent. Nothing here comes from
   * this component's providers or getters.
   */
  public final CantileverWebActivity injectCantileverWebActivity(CantileverWebActivity cantileverWebActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectAccountStateManager(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDeviceAttributeStore(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getDeviceAttributes(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectNetworkConnectivity(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDialogManager(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectAuthenticationManager(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectCustomerMetricsInfo(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        return cantileverWebActivity;
    }

  /**
   * Runs the permissions chain plus two settings members. The account preferences are read twice,
   * for the PermissionsActivity field and for the settings activity's own field.
   */
  public final ThorSettingsActivity injectThorSettingsActivity(ThorSettingsActivity thorSettingsActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        PermissionsActivity_MembersInjector.injectPermissionsManager(thorSettingsActivity, (PermissionsManager) this.providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        ThorSettingsActivity_MembersInjector.injectAccountStateManager(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        ThorSettingsActivity_MembersInjector.injectAccountSharedPref(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return thorSettingsActivity;
    }

  /**
   * Runs the CommonActivity chain, then ten GalleryActivity members, then the crop activity's
   * image loader.
   */
  public final GroupCropCoverPhotoActivity injectGroupCropCoverPhotoActivity(GroupCropCoverPhotoActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(instance, Preconditions.checkNotNull(appComponent.getUiReadyExecutor(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        // A new AddToGroupFamilyAlertHelper with its own FamilySharedPrefs.
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The cached mailbox, shared with the other targets that take one.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        // Created with new on every call rather than through GroupImageLoader_Factory, so each
        // crop activity gets its own loader.
        GroupCropCoverPhotoActivity_MembersInjector.injectImageLoader(instance, new GroupImageLoader());
        return instance;
    }

  /**
   * Runs the permissions chain plus three FTUEActivity members. The account preferences are read
   * for two separate fields.
   */
  public final FTUEActivity injectFTUEActivity(FTUEActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets seven members and no activity-chain members. getGroupUploadHelper alone builds seven
   * objects, and the two metrics helpers are new as well.
   */
  public final CreateGroupSpinnerDialog injectCreateGroupSpinnerDialog(CreateGroupSpinnerDialog instance) {
        CreateGroupSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        CreateGroupSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        CreateGroupSpinnerDialog_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectDevicePersonalizationMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        return instance;
    }

  /**
   * Sets a new group destination utility and the CDS manager from appComponent.
   */
  public final DeleteGroupSpinnerDialog injectDeleteGroupSpinnerDialog(DeleteGroupSpinnerDialog instance) {
        DeleteGroupSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteGroupSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the same two members as the delete-group dialog, through this dialog's own injector
   * class.
   */
  public final DeleteMemberSpinnerDialog injectDeleteMemberSpinnerDialog(DeleteMemberSpinnerDialog instance) {
        DeleteMemberSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteMemberSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the groups DAO and a new metrics helper, in the opposite order from the create-member
   * dialog.
   */
  public final BlockContactSpinnerDialog injectBlockContactSpinnerDialog(BlockContactSpinnerDialog instance) {
        BlockContactSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        BlockContactSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        return instance;
    }

  /**
   * Sets a new metrics helper and the groups DAO.
   */
  public final CreateMemberSpinnerDialog injectCreateMemberSpinnerDialog(CreateMemberSpinnerDialog instance) {
        CreateMemberSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        CreateMemberSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets a new AlbumUploadHelper (three new objects) and the bus helper.
   */
  public final CreateAlbumSpinnerDialog injectCreateAlbumSpinnerDialog(CreateAlbumSpinnerDialog instance) {
        CreateAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(instance, getAlbumUploadHelper());
        CreateAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the same two members as the create-album dialog, through its own injector class.
   */
  public final AddToAlbumSpinnerDialog injectAddToAlbumSpinnerDialog(
            AddToAlbumSpinnerDialog instance) {
        AddToAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(
                instance,
                getAlbumUploadHelper());
        AddToAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the groups DAO, a new GroupUploadHelper and the bus helper.
   */
  public final GroupActionSpinnerDialog injectGroupActionSpinnerDialog(
            GroupActionSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(
                instance,
                Preconditions.checkNotNull(
                        appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(
                instance,
                getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Runs the GroupActionSpinnerDialog injector first, then this class's own. The bus helper is
   * read twice, once for each class level. injectProfiler receives the recorder from
   * getGroupsShareDialogMetricsRecorder.
   */
  public final ShareToContactsSpinnerDialog injectShareToContactsSpinnerDialog(
            ShareToContactsSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(
                instance,
                Preconditions.checkNotNull(
                        appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(
                instance,
                getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectProfiler(
                instance,
                getGroupsShareDialogMetricsRecorder());
        ShareToContactsSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectNetworkConnectivity(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets a new GroupImplicitLinkHelper, which carries its own FamilySharedPrefs and metrics
   * helper, plus the account state manager.
   */
  public final ShareAlbumSpinnerDialog injectShareAlbumSpinnerDialog(
            ShareAlbumSpinnerDialog instance) {
        ShareAlbumSpinnerDialog_MembersInjector.injectGroupImplicitLinkHelper(
                instance,
                getGroupImplicitLinkHelper());
        ShareAlbumSpinnerDialog_MembersInjector.injectAccountStateManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets three appComponent values. The BffClient and the bus helper are held in locals before
   * injection, which has the same effect as passing them inline.
   */
  public final CreateSlideshowSpinnerDialog injectCreateSlideshowSpinnerDialog(
            CreateSlideshowSpinnerDialog instance) {
        BffClient bffClient = Preconditions.checkNotNull(appComponent.provideBffClient(),
                "Cannot return null from a non-@Nullable component method");
        CreateSlideshowSpinnerDialog_MembersInjector.injectBffClient(
                instance,
                bffClient);
        CreateSlideshowSpinnerDialog_MembersInjector.injectAppContext(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"));
        GlobalBusHelper globalBus = Preconditions.checkNotNull(
                appComponent.getGlobalBusHelper(),
                "Cannot return null from a non-@Nullable component method");
        CreateSlideshowSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                globalBus);
        return instance;
    }

  /**
   * Repeats injectLauncherActivity, then adds four ATCLauncherActivity members, the last being the
   * cached ActionFactory.
   */
  public final ATCLauncherActivity injectATCLauncherActivity(ATCLauncherActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getFreeTime(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getDeepLinkMetricsHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getForYouCardManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getSyncManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getNodeVerifier(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectUpsellHelper(
                instance,
                provideUpsellHelperProvider.get());
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(
                instance,
                getThisDayAdoptionHelper());
        ATCLauncherActivity_MembersInjector.injectResumedActivityTracker(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getResumedActivityTracker(),
                        "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectZordonDeepLinkParser(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getZordonDeepLinkParser(),
                        "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectCommandHandler(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAospTabletCommandHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectActionFactory(
                instance,
                provideActionFactoryProvider.get());
        return instance;
    }

  /**
   * Sets the launch metrics, a new Clipboard, the cached Toaster and a new
   * ShareDialogMetricsRecorder.
   */
  public final ShareToClipboardActivity injectShareToClipboardActivity(
            ShareToClipboardActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareToClipboardActivity_MembersInjector.injectClipboard(
                instance,
                getClipboard());
        ShareToClipboardActivity_MembersInjector.injectToaster(
                instance,
                provideToasterProvider.get());
        ShareToClipboardActivity_MembersInjector.injectMetricsRecorder(
                instance,
                getShareDialogMetricsRecorder());
        return instance;
    }

  /**
   * Runs the permissions chain, seven ReactActivity members, then the checkout config. The
   * mailbox, error view and behavior are cached; ReactBaseView is built new.
   */
  public final PrintsActivity injectPrintsActivity(PrintsActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(
                instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getReactInitializer(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(
                instance,
                messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(
                instance,
                reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        // A new ReactBaseView for this activity.
        ReactActivity_MembersInjector.injectReactBaseView(
                instance,
                getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(
                instance,
                reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        PrintsActivity_MembersInjector.injectPrintsCheckoutConfig(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getPrintsCheckoutConfig(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Reads getPrintsCheckoutWebViewHelper twice: once for the activity's field and once inside
   * getPrintsAuthenticatedWebViewClient. The activity and its web view client each hold whatever
   * appComponent returns on that call.
   */
  public final PrintsCheckoutActivity injectPrintsCheckoutActivity(PrintsCheckoutActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        PrintsCheckoutActivity_MembersInjector.injectPrintsCheckoutWebViewHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getPrintsCheckoutWebViewHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        PrintsCheckoutActivity_MembersInjector.injectPrintsAuthenticatedWebViewClient(
                instance,
                getPrintsAuthenticatedWebViewClient());
        return instance;
    }

  /**
   * Sets the same permissions and React members as injectReactActivity, then the profiler and the
   * cached upsell helper.
   */
  public final OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(
                instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getReactInitializer(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(
                instance,
                messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(
                instance,
                reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(
                instance,
                getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(
                instance,
                reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        OnBoardingActivity_MembersInjector.injectProfiler(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
        OnBoardingActivity_MembersInjector.injectUpsellHelper(
                instance,
                provideUpsellHelperProvider.get());
        return instance;
    }

  /**
   * Sets four getter-built objects plus a SoftKeyboardHelper. getDetermineCustomerStatus builds
   * its own Customer3PAppInfoDAO and OnboardingSetupMetricsHelper, so the activity ends up holding
   * two of each: one set directly and one inside the status object.
   */
  public final TabletOnboardingActivity injectTabletOnboardingActivity(
      TabletOnboardingActivity instance) {
    BeanAwareActivity_MembersInjector
        .injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector
        .injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector
        .injectCustomer3PAppInfoDAO(instance, getCustomer3PAppInfoDAO());
    TabletOnboardingActivity_MembersInjector
        .injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    TabletOnboardingActivity_MembersInjector
        .injectRemoteConfigurationViewModel(instance, getOnboardingRemoteConfigurationViewModel());
    TabletOnboardingActivity_MembersInjector
        .injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    // A new SoftKeyboardHelper on every call.
    TabletOnboardingActivity_MembersInjector
        .injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    TabletOnboardingActivity_MembersInjector
        .injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector
        .injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    TabletOnboardingActivity_MembersInjector
        .injectPandaCalls(instance, Preconditions.checkNotNull(appComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets five app-wide members; no object is built by this component.
   */
  public final ImageRecognitionBottomSheetFragment injectImageRecognitionBottomSheetFragment(
      ImageRecognitionBottomSheetFragment instance) {
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the presenter (with its own DAO) and the adapter (built on the cached AppCompatActivity),
   * plus the logger and bus helper.
   */
  public final DevicePickerBottomSheetFragment injectDevicePickerBottomSheetFragment(
      DevicePickerBottomSheetFragment instance) {
    DevicePickerBottomSheetFragment_MembersInjector
        .injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    DevicePickerBottomSheetFragment_MembersInjector
        .injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    DevicePickerBottomSheetFragment_MembersInjector
        .injectPresenter(instance, getPersonalizedDevicePresenter());
    DevicePickerBottomSheetFragment_MembersInjector
        .injectAdapter(instance, getPersonalizedDeviceBottomSheetAdapter());
    return instance;
  }

  /**
   * Sets a new DAO and a new metrics helper, plus the bus helper and logger.
   */
  public final UpdateDeviceCollectionSpinnerDialog injectUpdateDeviceCollectionSpinnerDialog(
      UpdateDeviceCollectionSpinnerDialog instance) {
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectDpsDao(instance, getDevicePersonalizationDao());
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  /**
   * Sets a single member: network connectivity.
   */
  public final UpdateDeviceCollectionConfirmationDialog injectUpdateDeviceCollectionConfirmationDialog(
      UpdateDeviceCollectionConfirmationDialog instance) {
    UpdateDeviceCollectionConfirmationDialog_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the CommonActivity chain, then three DevicePersonalizationActivity members, the first
   * being the cached mailbox.
   */
  public final DevicePersonalizationActivity injectDevicePersonalizationActivity(
      DevicePersonalizationActivity instance) {
    BeanAwareActivity_MembersInjector
        .injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector
        .injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    CommonActivity_MembersInjector
        .injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    CommonActivity_MembersInjector
        .injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector
        .injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector
        .injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    CommonActivity_MembersInjector
        .injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizationActivity_MembersInjector
        .injectMessageMailbox(instance, messageMailboxProvider.get());
    DevicePersonalizationActivity_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizationActivity_MembersInjector
        .injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  /**
   * Sets a new DAO, network connectivity, a new metrics helper, the bus helper and the account
   * state manager.
   */
  public final DpsCollectionViewFragment injectDpsCollectionViewFragment(
      DpsCollectionViewFragment instance) {
    DpsCollectionViewFragment_MembersInjector
        .injectDpsDao(instance, getDevicePersonalizationDao());
    DpsCollectionViewFragment_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector
        .injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    DpsCollectionViewFragment_MembersInjector
        .injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector
        .injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets two separate DAOs, one directly and one inside the settings presenter. Each appComponent
   * value is checked with an explicit if before it is injected.
   */
  public final PersonalizeDeviceFragment injectPersonalizeDeviceFragment(PersonalizeDeviceFragment instance) {
        PersonalizeDeviceFragment_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
        // This explicit null test throws the same NullPointerException message that
        // Preconditions.checkNotNull would.
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        PersonalizeDeviceFragment_MembersInjector.injectSettingsPresenter(instance, getDevicePersonalizationSettingsPresenter());
        Logger logger = appComponent.getLogger();
        if (logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectLogger(instance, logger);
        PersonalizeDeviceFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        return instance;
    }

  /**
   * Runs the permissions chain, then four members. getOnboardingDao makes a new DAO and reads the
   * CDS manager twice.
   */
  public final DevicePersonalizeConfirmActivity injectDevicePersonalizeConfirmActivity(DevicePersonalizeConfirmActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        DevicePersonalizeConfirmActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        DevicePersonalizeConfirmActivity_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        DevicePersonalizeConfirmActivity_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        DevicePersonalizeConfirmActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        return instance;
    }

  /**
   * Sets the FTUEActivity members, then an onboarding DAO. The account preferences are read twice,
   * into accountPreferences and accountPreferences1, for two separate fields.
   */
  public final GroupLandingFTUEActivity injectGroupLandingFTUEActivity(GroupLandingFTUEActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // The second read, for FTUEActivity's own shared-preferences field.
        SharedPreferences accountPreferences1 = appComponent.getAccountPreferences();
        if (accountPreferences1 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, accountPreferences1);
        WeblabManager weblabManager = appComponent.getWeblabManager();
        if (weblabManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
        GroupLandingFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        return instance;
    }

  /**
   * Same as injectGroupLandingFTUEActivity, plus the cached Toaster.
   */
  public final SharedHomeScreenFTUEActivity injectSharedHomeScreenFTUEActivity(SharedHomeScreenFTUEActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        SharedPreferences accountPreferences1 = appComponent.getAccountPreferences();
        if (accountPreferences1 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, accountPreferences1);
        WeblabManager weblabManager = appComponent.getWeblabManager();
        if (weblabManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
        SharedHomeScreenFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        SharedHomeScreenFTUEActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
        return instance;
    }

  /**
   * Has the same effect as injectFTUEActivity, written with explicit null checks.
   */
  public final DevicePersonalizeFTUEActivity injectDevicePersonalizeFTUEActivity(DevicePersonalizeFTUEActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        SharedPreferences accountPreferences1 = appComponent.getAccountPreferences();
        if (accountPreferences1 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, accountPreferences1);
        WeblabManager weblabManager = appComponent.getWeblabManager();
        if (weblabManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
        return instance;
    }

  /**
   * Runs the permissions chain, then a new social metrics helper, the groups DAO, a new opt-in
   * helper and the logger.
   */
  public final SocialDevicePersonalizeActivity injectSocialDevicePersonalizeActivity(SocialDevicePersonalizeActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        SocialDevicePersonalizeActivity_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        GroupsDAO dao = appComponent.provideGroupsDAO();
        if (dao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialDevicePersonalizeActivity_MembersInjector.injectGroupsDAO(instance, dao);
        SocialDevicePersonalizeActivity_MembersInjector.injectAlexaContactsOptInHelper(instance, getAlexaContactsOptInHelper());
        Logger logger = appComponent.getLogger();
        if (logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialDevicePersonalizeActivity_MembersInjector.injectLogger(instance, logger);
        return instance;
    }

  /**
   * Sets the bus helper, the cached mailbox, network connectivity, a new social metrics helper,
   * the auto-save manager and a new onboarding DAO.
   */
  public final SocialPersonalizeDailyMemoryFragment injectSocialPersonalizeDailyMemoryFragment(SocialPersonalizeDailyMemoryFragment instance) {
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        return instance;
    }

  /**
   * Sets the cached mailbox, the bus helper, network connectivity and a new social metrics helper.
   */
  public final SocialPersonalizeAddPhotosFragment injectSocialPersonalizeAddPhotosFragment(SocialPersonalizeAddPhotosFragment instance) {
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

  /**
   * Sets network connectivity, the bus helper, a new social metrics helper, a new DAO, the groups
   * DAO and the logger.
   */
  public final SocialPersonalizeAddFamilyFragment injectSocialPersonalizeAddFamilyFragment(SocialPersonalizeAddFamilyFragment instance) {
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectDevicePersonalizationDao(instance, getDevicePersonalizationDao());
        GroupsDAO dao = appComponent.provideGroupsDAO();
        if (dao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGroupsDAO(instance, dao);
        Logger logger = appComponent.getLogger();
        if (logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectLogger(instance, logger);
        return instance;
    }

  /**
   * Sets a new social metrics helper and the bus helper.
   */
  public final SocialPersonalizeFinalFragment injectSocialPersonalizeFinalFragment(SocialPersonalizeFinalFragment instance) {
        SocialPersonalizeFinalFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeFinalFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets only a new social metrics helper.
   */
  public final SocialPersonalizeSelectDeviceFragment injectSocialPersonalizeSelectDeviceFragment(SocialPersonalizeSelectDeviceFragment instance) {
        SocialPersonalizeSelectDeviceFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

  /**
   * Like the select-device fragment, it sets only a new social metrics helper.
   */
  public final SocialPersonalizeSkipFragment injectSocialPersonalizeSkipFragment(SocialPersonalizeSkipFragment instance) {
        SocialPersonalizeSkipFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

  /**
   * Runs the NativeGalleryActivity chain, then the screen mode manager and the slideshow
   * preference tracker.
   */
  public final AbstractSlideshowActivity injectAbstractSlideshowActivity(AbstractSlideshowActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        AbstractSlideshowActivity_MembersInjector.injectScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AbstractSlideshowActivity_MembersInjector.injectSlideshowPreferenceTracker(instance, Preconditions.checkNotNull(appComponent.getSlideshowPreferenceTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fills three class levels: BaseFragment, AdapterFragment and ViewFragment. The bus helper is
   * read twice, once for AdapterFragment's field and once for ViewFragment's.
   */
  public final ViewFragment injectViewFragment(ViewFragment instance) {
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectSearchDataStore(instance, Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectMLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        ViewFragment_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Runs the NativeGalleryActivity chain, then ten SingleViewActivity members. Network, account
   * state, media DAO, screen mode, profiler and group member helper are read again for this
   * class's own fields.
   */
  public final SingleViewActivity injectSingleViewActivity(SingleViewActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, (LaunchSourceMetrics) Preconditions.checkNotNull(this.appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, this.providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, (SharedPreferences) Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, (CustomerMetricsInfo) Preconditions.checkNotNull(this.appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, (AutoSaveManager) Preconditions.checkNotNull(this.appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, this.provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, (GalleryUploadManager) Preconditions.checkNotNull(this.appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, (ParentalControl) Preconditions.checkNotNull(this.appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, (AccountStateManager) Preconditions.checkNotNull(this.appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, (Profiler) Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, (AuthenticationManager) Preconditions.checkNotNull(this.appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, (SyncManager) Preconditions.checkNotNull(this.appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, (FamilyMembersCache) Preconditions.checkNotNull(this.appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, (SharedPreferences) Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, (DialogManager) Preconditions.checkNotNull(this.appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, (PhotosDemoManager) Preconditions.checkNotNull(this.appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) Preconditions.checkNotNull(this.appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, (FreeTime) Preconditions.checkNotNull(this.appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, (OnboardingManager) Preconditions.checkNotNull(this.appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, this.getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, (ReferralEligibilityManager) Preconditions.checkNotNull(this.appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, (DevicePersonalizationDeepLinkModalHelper) Preconditions.checkNotNull(this.appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, this.provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, this.getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, this.getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, (FTUEPermissionAutoResetHelper) Preconditions.checkNotNull(this.appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, (LaunchTimeMetrics) Preconditions.checkNotNull(this.appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(instance, (TagDao) Preconditions.checkNotNull(this.appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) Preconditions.checkNotNull(this.appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, (FreeTime) Preconditions.checkNotNull(this.appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, (FeatureChecker) Preconditions.checkNotNull(this.appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, (GalleryPermissionChecker) Preconditions.checkNotNull(this.appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, (NativeModuleOptionsProvider) Preconditions.checkNotNull(this.appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, (GlobalBusHelper) Preconditions.checkNotNull(this.appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectAccountStateManager(instance, (AccountStateManager) Preconditions.checkNotNull(this.appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) Preconditions.checkNotNull(this.appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectDeviceContextManager(instance, (GalleryDeviceContextManager) Preconditions.checkNotNull(this.appComponent.getGalleryDeviceContextManager(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectScreenModeManager(instance, (ScreenModeManager) Preconditions.checkNotNull(this.appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectMessageMailbox(instance, this.messageMailboxProvider.get());
        SingleViewActivity_MembersInjector.injectActionFactory(instance, this.provideActionFactoryProvider.get());
        SingleViewActivity_MembersInjector.injectProfiler(instance, (Profiler) Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectRecentViewedItemUtil(instance, (RecentViewedItemUtil) Preconditions.checkNotNull(this.appComponent.getRecentViewedItemUtil(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) Preconditions.checkNotNull(this.appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the upload manager and a new group destination utility.
   */
  public final GroupUploadCancelDialogFragment injectGroupUploadCancelDialogFragment(GroupUploadCancelDialogFragment instance) {
        GroupUploadCancelDialogFragment_MembersInjector.injectUploadManager(instance, (GalleryUploadManager) Preconditions.checkNotNull(this.appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        GroupUploadCancelDialogFragment_MembersInjector.injectUploadsDestinationUtil(instance, this.getGroupUploadsDestinationUtil());
        return instance;
    }

  /**
   * Runs the CommonActivity chain, then a new group view metrics helper and the bus helper.
   */
  public final GroupShareLandingActivity injectGroupShareLandingActivity(GroupShareLandingActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(this.appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, this.providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(this.appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(this.appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, this.provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(this.appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(this.appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(this.appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(this.appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(this.appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(this.appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(this.appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(this.appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(this.appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(this.appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(this.appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(this.appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(this.appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, this.provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(this.appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        GroupShareLandingActivity_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        GroupShareLandingActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(this.appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the groups DAO, the cached landing view and a new metrics helper.
   */
  public final GroupShareLandingFragment injectGroupShareLandingFragment(GroupShareLandingFragment instance) {
        GroupShareLandingFragment_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupShareLandingFragment_MembersInjector.injectGroupShareLandingView(instance, this.groupShareLandingViewProvider.get());
        GroupShareLandingFragment_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        return instance;
    }

  /**
   * Sets fifty-five members as Lazy handles plus one direct member. Each DoubleCheck.lazy call
   * creates a new handle, so an ActionFactory injected twice gets new handles with empty caches.
   */
  public final ActionFactory injectActionFactory(ActionFactory instance) {
    ActionFactory_MembersInjector.injectSendShareAction(instance, DoubleCheck.lazy(sendShareActionProvider));
    ActionFactory_MembersInjector.injectEditMediaItemAction(instance, DoubleCheck.lazy(editMediaItemActionProvider));
    ActionFactory_MembersInjector.injectDeleteMediaItemAction(instance, DoubleCheck.lazy(deleteMediaActionProvider));
    ActionFactory_MembersInjector.injectDeleteTagAction(instance, DoubleCheck.lazy(deleteTagActionProvider));
    ActionFactory_MembersInjector.injectAddPhotoAction(instance, DoubleCheck.lazy(addPhotoActionProvider));
    ActionFactory_MembersInjector.injectAddToAlbumAction(instance, DoubleCheck.lazy(addToAlbumActionProvider));
    ActionFactory_MembersInjector.injectCreateAlbumAction(instance, DoubleCheck.lazy(createAlbumActionProvider));
    ActionFactory_MembersInjector.injectLaunchCreateAlbumAction(instance, DoubleCheck.lazy(launchCreateAlbumActionProvider));
    ActionFactory_MembersInjector.injectCreateSlideshowAction(instance, DoubleCheck.lazy(createSlideshowActionProvider));
    ActionFactory_MembersInjector.injectLaunchCreateSlideshowAction(instance, DoubleCheck.lazy(launchCreateSlideshowActionProvider));
    ActionFactory_MembersInjector.injectSetCoverPhotoAction(instance, DoubleCheck.lazy(setCoverPhotoActionProvider));
    ActionFactory_MembersInjector.injectShareToEmailAction(instance, DoubleCheck.lazy(shareToEmailActionProvider));
    ActionFactory_MembersInjector.injectDownloadAction(instance, DoubleCheck.lazy(downloadActionProvider));
    ActionFactory_MembersInjector.injectSaveAction(instance, DoubleCheck.lazy(saveActionProvider));
    ActionFactory_MembersInjector.injectRemoveAction(instance, DoubleCheck.lazy(removeMediaFromAlbumActionProvider));
    ActionFactory_MembersInjector.injectMediaUploadAction(instance, DoubleCheck.lazy(mediaUploadActionProvider));
    ActionFactory_MembersInjector.injectTagUploadAction(instance, DoubleCheck.lazy(tagUploadActionProvider));
    ActionFactory_MembersInjector.injectInfoAction(instance, DoubleCheck.lazy(infoActionProvider));
    ActionFactory_MembersInjector.injectImageRewindAction(instance, DoubleCheck.lazy(imageRewindActionProvider));
    ActionFactory_MembersInjector.injectHideAction(instance, DoubleCheck.lazy(hideActionProvider));
    ActionFactory_MembersInjector.injectUnHideAction(instance, DoubleCheck.lazy(unHideActionProvider));
    ActionFactory_MembersInjector.injectShareAlbumAction(instance, DoubleCheck.lazy(shareAlbumActionProvider));
    ActionFactory_MembersInjector.injectLockscreenAction(instance, DoubleCheck.lazy(lockscreenActionProvider));
    // The one non-lazy member. It is read from appComponent and checked at injection time, between
    // the lazy members.
    PrepareMediaItemsHelper prepareMediaItemsHelper = appComponent.getPrepareMediaItemsHelper();
    Preconditions.checkNotNull(prepareMediaItemsHelper, "Cannot return null from a non-@Nullable component method");
    ActionFactory_MembersInjector.injectPrepareMediaItemsHelper(instance, prepareMediaItemsHelper);
    ActionFactory_MembersInjector.injectStartSlideshowAction(instance, DoubleCheck.lazy(startSlideshowActionProvider));
    ActionFactory_MembersInjector.injectRenameAction(instance, DoubleCheck.lazy(renameActionProvider));
    ActionFactory_MembersInjector.injectFaceMergeAction(instance, DoubleCheck.lazy(faceMergeActionProvider));
    ActionFactory_MembersInjector.injectConvertFolderToAlbumAction(instance, DoubleCheck.lazy(convertFolderToAlbumActionProvider));
    ActionFactory_MembersInjector.injectAlbumInfoAction(instance, DoubleCheck.lazy(albumInfoActionProvider));
    ActionFactory_MembersInjector.injectFamilyAddAction(instance, DoubleCheck.lazy(familyAddActionProvider));
    ActionFactory_MembersInjector.injectFamilyRemoveAction(instance, DoubleCheck.lazy(familyRemoveActionProvider));
    ActionFactory_MembersInjector.injectEditTagsMediaItemAction(instance, DoubleCheck.lazy(editTagsMediaItemActionProvider));
    ActionFactory_MembersInjector.injectNodeFaceRemoveAction(instance, DoubleCheck.lazy(nodeFaceRemoveActionProvider));
    ActionFactory_MembersInjector.injectNodeFaceMoveAction(instance, DoubleCheck.lazy(nodeFaceMoveActionProvider));
    ActionFactory_MembersInjector.injectNodeFaceAddAction(instance, DoubleCheck.lazy(nodeFaceAddActionProvider));
    ActionFactory_MembersInjector.injectBulkEditTagsMediaItemAction(instance, DoubleCheck.lazy(bulkEditTagsMediaItemActionProvider));
    ActionFactory_MembersInjector.injectChoosePhotosAction(instance, DoubleCheck.lazy(simpleChooserActionProvider));
    ActionFactory_MembersInjector.injectAddToGroupAction(instance, DoubleCheck.lazy(addToGroupActionProvider));
    ActionFactory_MembersInjector.injectShowGroupToAddAction(instance, DoubleCheck.lazy(showGroupToAddActionProvider));
    ActionFactory_MembersInjector.injectChooseGroupToAddAction(instance, DoubleCheck.lazy(chooseGroupToAddActionProvider));
    ActionFactory_MembersInjector.injectRemoveFromGroupAction(instance, DoubleCheck.lazy(removeFromGroupActionProvider));
    ActionFactory_MembersInjector.injectAddTagToGroupAction(instance, DoubleCheck.lazy(addTagToGroupActionProvider));
    ActionFactory_MembersInjector.injectShowGroupToAddTagAction(instance, DoubleCheck.lazy(showGroupToAddTagActionProvider));
    ActionFactory_MembersInjector.injectRemoveTagFromGroupAction(instance, DoubleCheck.lazy(removeTagFromGroupActionProvider));
    ActionFactory_MembersInjector.injectGroupAddToAlbumAction(instance, DoubleCheck.lazy(groupAddToAlbumActionProvider));
    ActionFactory_MembersInjector.injectGroupRemoveMediaFromAlbumAction(instance, DoubleCheck.lazy(groupRemoveMediaFromAlbumActionProvider));
    ActionFactory_MembersInjector.injectGroupRenameAction(instance, DoubleCheck.lazy(groupAlbumRenameActionProvider));
    ActionFactory_MembersInjector.injectGroupShareAlbumAction(instance, DoubleCheck.lazy(groupShareAlbumActionProvider));
    ActionFactory_MembersInjector.injectGroupSetCoverPhotoAction(instance, DoubleCheck.lazy(groupAlbumSetCoverPhotoActionProvider));
    ActionFactory_MembersInjector.injectGroupSendShareAction(instance, DoubleCheck.lazy(groupSendShareActionProvider));
    ActionFactory_MembersInjector.injectReportAbuseAction(instance, DoubleCheck.lazy(reportAbuseActionProvider));
    ActionFactory_MembersInjector.injectDirectShareAction(instance, DoubleCheck.lazy(directShareActionProvider));
    ActionFactory_MembersInjector.injectOrderPrintsAction(instance, DoubleCheck.lazy(orderPrintsActionProvider));
    ActionFactory_MembersInjector.injectFtuePromptAction(instance, DoubleCheck.lazy(fTUEPromptActionProvider));
    ActionFactory_MembersInjector.injectThisDayCollageDoneAction(instance, DoubleCheck.lazy(thisDayCollageDoneActionProvider));
    ActionFactory_MembersInjector.injectThisDayCollageDeselectAllAction(instance, DoubleCheck.lazy(thisDayCollageDeselectAllActionProvider));
    return instance;
  }

  /**
   * Sets the cached ActionFactory, the account state manager and the demo manager.
   */
  public final MediaItemContextBar injectMediaItemContextBar(MediaItemContextBar instance) {
    MediaItemContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  /**
   * Sets only the cached ActionFactory.
   */
  public final ThorActionBar injectThorActionBar(ThorActionBar instance) {
    ThorActionBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    return instance;
  }

  /**
   * Sets launch metrics, network connectivity and a new ShareActionHelper. That helper's two Lazy
   * handles are independent of the ones ActionFactory holds.
   */
  public final TagCoverViewFactory injectTagCoverViewFactory(TagCoverViewFactory instance) {
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
    TagCoverViewFactory_MembersInjector.injectShareActionHelper(instance, getShareActionHelper());
    return instance;
  }

  /**
   * Sets the same three members as injectMediaItemContextBar, through TagContextBar's injector
   * class.
   */
  public final TagContextBar injectTagContextBar(TagContextBar instance) {
    TagContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  /**
   * Runs the permissions chain and the seven ReactActivity members shared with the prints,
   * onboarding and photo contest injections.
   */
  public final ReactActivity injectReactActivity(ReactActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(instance,
                Preconditions.checkNotNull(appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets only the cached ActionFactory.
   */
  public final GalleryFaceContextBar injectGalleryFaceContextBar(GalleryFaceContextBar instance) {
        GalleryFaceContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

  /**
   * Sets only the cached ActionFactory.
   */
  public final CloudFolderContextBar injectCloudFolderContextBar(CloudFolderContextBar instance) {
        CloudFolderContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

  /**
   * Sets only the cached ActionFactory.
   */
  public final GalleryNodeFaceMenu injectGalleryNodeFaceMenu(GalleryNodeFaceMenu instance) {
        GalleryNodeFaceMenu_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

  /**
   * Sets only the cached ActionFactory.
   */
  public final GroupContextBar injectGroupContextBar(GroupContextBar instance) {
        GroupContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

  /**
   * Builds the largest graph of any inject method here. The contact list view and the opt-in view
   * each get their own AlexaContactsOptInHelper, and three AlexaContactsMetricsRecorder objects
   * are created, one in the list view and two in the opt-in view. getGroupUploadHelper adds seven
   * more objects.
   */
  public final ShareDialogFragment injectShareDialogFragment(ShareDialogFragment instance) {
        ShareDialogFragment_MembersInjector.injectAppListView(instance, getShareDialogAppListView());
        ShareDialogFragment_MembersInjector.injectContactListView(instance, getShareDialogContactListView());
        ShareDialogFragment_MembersInjector.injectNetworkConnectivity(instance,
                Preconditions.checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareDialogFragment_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        ShareDialogFragment_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        ShareDialogFragment_MembersInjector.injectShareAlexaContactOptInView(instance,
                getShareAlexaContactOptInView());
        ShareDialogFragment_MembersInjector.injectAddToGroupFamilyAlertHelper(instance,
                getAddToGroupFamilyAlertHelper());
        return instance;
    }

  /**
   * Sets the cached ActionFactory, the data manager, a new story-video weblab helper and the
   * profiler.
   */
  public final SharingNativeModule injectSharingNativeModule(SharingNativeModule instance) {
        SharingNativeModule_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        SharingNativeModule_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(
                appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        SharingNativeModule_MembersInjector.injectShareStoryVideoWeblabHelper(instance,
                getShareStoryVideoWeblabHelper());
        SharingNativeModule_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the cached data source, a main-thread executor from getNamedExecutor, and a background
   * executor that ThreadModule's proxy returns on every injection.
   */
  public final SearchResultsViewModel injectSearchResultsViewModel(SearchResultsViewModel instance) {
        SearchResultsViewModel_MembersInjector.injectDataSourceProvider(instance, provideSearchDataSourceProvider.get());
        SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(instance, getNamedExecutor());
        SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(instance,
                ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(threadModule));
        return instance;
    }

  /**
   * Sets the auto-save manager and a new device personalization metrics helper.
   */
  public final DailyMemoriesBottomSheetFragment injectDailyMemoriesBottomSheetFragment(
            DailyMemoriesBottomSheetFragment instance) {
        DailyMemoriesBottomSheetFragment_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        DailyMemoriesBottomSheetFragment_MembersInjector.injectMetricsHelper(instance,
                getDevicePersonalizationMetricsHelper());
        return instance;
    }

  /**
   * Sets a presenter with its own DAO, a new metrics helper and the logger.
   */
  public final DeviceListFragment injectDeviceListFragment(DeviceListFragment instance) {
        DeviceListFragment_MembersInjector.injectPresenter(instance, getPersonalizedDevicePresenter());
        DeviceListFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        DeviceListFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(
                appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * The settings view already holds two metrics recorders; the activity receives a third, separate
   * one.
   */
  public final ContactBookSettingsActivity injectContactBookSettingsActivity(ContactBookSettingsActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        ContactBookSettingsActivity_MembersInjector.injectContactBookSettingsView(instance,
                getContactBookSettingsView());
        ContactBookSettingsActivity_MembersInjector.injectMetricsRecorder(instance,
                getAlexaContactsMetricsRecorder());
        return instance;
    }

  /**
   * Runs the permissions chain and the React members, then a new PhotoContestEligibility and the
   * profiler.
   */
  public final PhotoContestActivity injectPhotoContestActivity(PhotoContestActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(instance,
                Preconditions.checkNotNull(appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        PhotoContestActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        PhotoContestActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Runs the permissions chain, then the auto-reset helper and the composite metrics, both from
   * appComponent.
   */
  public final FTUEPermissionAutoResetActivity injectFTUEPermissionAutoResetActivity(
            FTUEPermissionAutoResetActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        FTUEPermissionAutoResetActivity_MembersInjector.injectFtuePermissionAutoResetHelper(instance,
                Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        FTUEPermissionAutoResetActivity_MembersInjector.injectCompositeMetrics(instance,
                Preconditions.checkNotNull(appComponent.getCompositeMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Held by getPrintsLaunchHelperProvider and read only when orderPrintsActionProvider builds an
   * action.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper
            implements Provider<PrintsLaunchHelper> {
        /**
         * Final and set once by the constructor. Every adapter keeps its own reference to the same
         * AppComponent passed from the builder.
         */
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * A null from appComponent throws here, when a factory asks for the value. That can be
         * long after build returned, for example when a lazy action is first used.
         */
        @Override
        public PrintsLaunchHelper get() {
            return Preconditions.checkNotNull(appComponent.getPrintsLaunchHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getShareStoreProvider; its only consumer is lockscreenActionProvider.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getShareStore implements Provider<ShareStore> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getShareStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShareStore get() {
            return Preconditions.checkNotNull(appComponent.getShareStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Provider for the search Store keyed by StoreSearchKey. It exists to feed activity-scoped
   * bindings such as the search data source.
   *
   * The Provider keeps the full generic type, Store of SearchKeyResponse keyed by
   * StoreSearchKey. A binding with different type arguments would not match this one.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getSearchStore
            implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
        /**
         * Set once by the constructor to the builder's AppComponent.
         */
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get() {
            return Preconditions.checkNotNull(appComponent.getSearchStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Consumed only by provideRemoteConfigurationViewProvider, through
   * remoteConfigurationManagerProvider.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager
            implements Provider<RemoteConfigurationManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationManager get() {
            return Preconditions.checkNotNull(appComponent.remoteConfigurationManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Consumed only by provideRemoteConfigurationViewProvider, through
   * remoteConfigurationPrefsProvider.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs
            implements Provider<RemoteConfigurationPrefs> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationPrefs get() {
            return Preconditions.checkNotNull(appComponent.remoteConfigurationPrefs(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Collects modules and the parent component. Only activityModule and appComponent have setters;
   * threadModule and remoteConfigModule are public fields that build fills with defaults when left
   * null.
   */
  public final static class Builder {
        /**
         * Required; build throws IllegalStateException if it is still null.
         */
        public ActivityModule activityModule;
        /**
         * Optional; build creates a RemoteConfigModule when it is null.
         */
        public RemoteConfigModule remoteConfigModule;
        /**
         * Required, but checked after the two defaults are filled in. A builder missing both
         * activityModule and appComponent reports only activityModule.
         */
        public AppComponent appComponent;  
        /**
         * Optional; build creates a ThreadModule when it is null.
         */
        public ThreadModule threadModule;
        
        /**
         * Private, so instances come only from DaggerActivityComponent.builder().
         */
        private Builder()
        {
        }

        /**
         * Validates the two required fields, defaults the optional ones, and passes itself to the
         * private constructor. The result is typed as the ActivityComponent interface.
         */
        public ActivityComponent build()
        {
            // Checked first, so with both required fields missing the message names
            // ActivityModule.
            if (activityModule == null)
            {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (threadModule == null)
            {
                // Writes the default back into the builder, so a later build on the same builder
                // reuses this ThreadModule.
                this.threadModule = new ThreadModule();
            }
            
            if (this.remoteConfigModule == null)
            {
                // Written back the same way, so repeated builds share one RemoteConfigModule.
                this.remoteConfigModule = new RemoteConfigModule();
            }
            
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            
            // Each call creates a new component, even from the same builder. The constructor reads
            // the builder's fields once.
            return new DaggerActivityComponent(this);
        }

        /**
         * The one-argument checkNotNull rejects null here, at the setter, rather than in build.
         * Returns this for chaining.
         */
        public Builder activityModule(ActivityModule activityModule)
        {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Rejects null the same way as activityModule(...), and returns this for chaining.
         */
        public Builder appComponent(AppComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

  /**
   * Held by getLoggerProvider; an input of the upsell, mailbox, landing-view and family-alert
   * factories.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getLogger implements Provider<Logger>
    {
        public final AppComponent appComponent;
        
        public com_amazon_gallery_thor_dagger_AppComponent_getLogger(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public Logger get()
        {
            return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getAppContextProvider; feeds the toaster, the shared-prefs factory and the upload and
   * caption utilities.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAppContext implements Provider<Context>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAppContext(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public Context get()
        {
            return Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getReactInitializerProvider and used only by reactBehaviorProvider.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer implements Provider<ReactInitializer>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public ReactInitializer get()
        {
            // The concatenated message is the same text as the single literal used everywhere
            // else.
            return Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable " + "component method");
        }
    }

  /**
   * Held by getCdsManagerProvider; it reaches the upsell, manual-upload and tag-edit factories.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getCdsManager implements Provider<CloudDriveServiceClientManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public CloudDriveServiceClientManager get()
        {
            return Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getAccountStateManagerProvider; it feeds the upsell helper, the implicit-link helper
   * and the share and tag-edit actions.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager implements Provider<AccountStateManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public AccountStateManager get()
        {
            return Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getUpgradeTypeProvider and read by the upsell and manual-upload factories.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider implements Provider<UpgradeTypeProvider>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public UpgradeTypeProvider get()
        {
            return Preconditions.checkNotNull(appComponent.getUpgradeTypeProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getAccountPreferencesProvider; provideUpsellHelperProvider is its only consumer.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences implements Provider<SharedPreferences>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public SharedPreferences get()
        {
            return Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by provideGroupsDAOProvider; it feeds the landing view model, the implicit-link helper
   * and the add-to-groups helper.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO implements Provider<GroupsDAO>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GroupsDAO get()
        {
            return Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by provideGroupMemberHelperProvider; it feeds the landing view and the group actions.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper implements Provider<GroupMemberHelper>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GroupMemberHelper get()
        {
            return Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by provideFamilyMembersCacheProvider; it feeds eleven actions and the search data source.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache implements Provider<FamilyMembersCache>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public FamilyMembersCache get()
        {
            return Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getAutoSaveManagerProvider and read only by provideUpsellHelperProvider.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager implements Provider<AutoSaveManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public AutoSaveManager get()
        {
            return Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getGlobalBusHelperProvider; it feeds the permission manager, the mailbox and the
   * prints action.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper implements Provider<GlobalBusHelper>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GlobalBusHelper get()
        {
            return Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getProfilerProvider, the input most factories in this component share.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getProfiler implements Provider<Profiler>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getProfiler(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public Profiler get()
        {
            return Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getDialogManagerProvider; it feeds the delete, remove, rename, merge and node-face
   * actions.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getDialogManager implements Provider<DialogManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public DialogManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getDataManagerProvider; every consumer also takes the family-members cache.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getDataManager implements Provider<DataManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDataManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public DataManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getUploadStatusTrackerProvider; mediaUploadActionProvider is its sole consumer.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker implements Provider<UploadStatusTracker>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public UploadStatusTracker get()
        {
            return Preconditions.checkNotNull(appComponent.getUploadStatusTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getRemovableStorageManagerProvider; downloadActionProvider is its sole consumer.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager implements Provider<RemovableStorageManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public RemovableStorageManager get()
        {
            return Preconditions.checkNotNull(appComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getWeblabManagerProvider; it feeds the implicit-link, story-video and group share
   * helpers.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager implements Provider<WeblabManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public WeblabManager get()
        {
            return Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getPrepareMediaItemsHelperProvider; the send, email, lockscreen, group-send and direct
   * share actions read it.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper implements Provider<PrepareMediaItemsHelper>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public PrepareMediaItemsHelper get()
        {
            return Preconditions.checkNotNull(appComponent.getPrepareMediaItemsHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getDownloadManagerProvider; only downloadActionProvider reads it.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager implements Provider<GalleryDownloadManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public GalleryDownloadManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDownloadManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getSyncManagerProvider; it reaches the upload helpers, the upload actions, the tag
   * edits and the album actions.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getSyncManager implements Provider<SyncManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public SyncManager get()
        {
            return Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getUploadManagerProvider; only manualUploadHelperProvider reads it.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadManager implements Provider<GalleryUploadManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public GalleryUploadManager get()
        {
            return Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getNetworkConnectivityProvider; nearly every action takes it right after the activity.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity implements Provider<NetworkConnectivity>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public NetworkConnectivity get()
        {
            return Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getMediaItemDaoProvider; it feeds the delete, hide, download, cover-photo and
   * upload-helper factories.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao implements Provider<MediaItemDao>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public MediaItemDao get()
        {
            return Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getTagDaoProvider; it feeds the album, hide, unhide and family-alert factories.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getTagDao implements Provider<TagDao>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getTagDao(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public TagDao get()
        {
            return Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by launchImglyProvider; editMediaItemActionProvider is its only consumer.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_launchImgly implements Provider<ImgLyLauncher>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_launchImgly(AppComponent appComponent)
        {
            this.appComponent = appComponent;

        }

        @Override
        public ImgLyLauncher get()
        {
            // The concatenated message is the same text as the single literal used elsewhere.
            return Preconditions.checkNotNull(appComponent.launchImgly(), "Cannot return null from a non-@Nullable " + "component method");
        }
    }

  /**
   * Held by getAuthManagerProvider; it feeds the album, slideshow, cover-photo, share, folder,
   * tag-to-group and prints actions.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAuthManager implements Provider<AuthenticationManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public AuthenticationManager get()
        {
            return Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Held by getDbConnectionManagerProvider; it feeds the cursor-list factory, the query executor
   * and the SQLite media DAO.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager implements Provider<GalleryDBConnectionManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GalleryDBConnectionManager get()
        {
            // As with the other split literals, the message text is unchanged by the
            // concatenation.
            return Preconditions.checkNotNull(appComponent.getDbConnectionManager(), "Cannot return null from a non-@Nullable component " + "method");
        }
    }

  /**
   * Held by getLocalTagDaoProvider; only the SQLite media DAO factory reads it.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao implements Provider<LocalTagDao>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public LocalTagDao get()
        {
            return Preconditions.checkNotNull(appComponent.getLocalTagDao(), "Cannot return null from a non-@Nullable component " + "method");
        }
    }

  /**
   * Held by getDemoManagerProvider; it feeds the share, hide, unhide, album-launch and
   * manual-upload factories.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getDemoManager implements Provider<PhotosDemoManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public PhotosDemoManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
