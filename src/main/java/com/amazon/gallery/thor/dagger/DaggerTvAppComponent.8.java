package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.consistency.LocalContentCheckService;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemSelectionDialogFragment;
import com.amazon.gallery.framework.gallery.actions.DeleteTagConfirmation;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceMergeConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceMergeProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation;
import com.amazon.gallery.framework.gallery.actions.family.PersistentFamilyAction;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog;
import com.amazon.gallery.framework.gallery.dialog.FeedbackRequestDialog;
import com.amazon.gallery.framework.gallery.dialog.LikeDislikeAppDialog;
import com.amazon.gallery.framework.gallery.dialog.RatingRequestDialog;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.glide.AvatarModelLoader;
import com.amazon.gallery.framework.glide.GalleryCollectionItemDataFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceClusterIdFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationLightDataFetcher;
import com.amazon.gallery.framework.glide.GalleryNodeFaceDataFetcher;
import com.amazon.gallery.framework.glide.ThumbnailLinkModelLoader;
import com.amazon.gallery.framework.kindle.activity.Page;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletColdBootCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletNormalCommandHandler;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.AutoSaveFragment;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment;
import com.amazon.gallery.framework.kindle.fragment.FamilyVaultSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.NotificationSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.DissolveFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.PanAndZoomFragment;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchSuggestionsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentResultsFetcher;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.kindle.widget.DebugPopup;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.NotificationBroadcastReceiver;
import com.amazon.gallery.notification.NotificationImageFetcherImpl;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.ActionSendActivity;
import com.amazon.gallery.thor.app.activity.PatternRecognitionActivity;
import com.amazon.gallery.thor.app.activity.ReferralActivity;
import com.amazon.gallery.thor.app.activity.UpsellActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManagementJobService;
import com.amazon.gallery.thor.app.contacts.ContactsListFragment;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.glide.GroupContactDataFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsFetcher;
import com.amazon.gallery.thor.app.jobs.MediaStoreContentChangeJob;
import com.amazon.gallery.thor.app.jobs.NetworkChangeJobService;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService;
import com.amazon.gallery.thor.app.jobs.PermissionAutoResetCheckJob;
import com.amazon.gallery.thor.app.service.AlarmRefreshService;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.cds.CDSSyncManager;
import com.amazon.gallery.thor.cds.ColdBootSyncService;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.amazon.gallery.thor.cds.SourceInfoRefreshEventReceiver;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.cleanup.CleanupService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationJob;
import com.amazon.gallery.thor.config.control.RemoteConfigurationService;
import com.amazon.gallery.thor.device.ThorDeviceAttributeStore;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAlarmIntentService;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationClickedIntentService;
import com.amazon.gallery.thor.onboarding.ConnectDeviceOnboardingFragment;
import com.amazon.gallery.thor.onboarding.GetStartedOnboardingFragment;
import com.amazon.gallery.thor.reactnative.FamilyNativeModule;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.reactnative.nativemodule.AddPhotosNativeModule;
import com.amazon.reactnative.nativemodule.ContactPickerNativeModule;
import com.amazon.reactnative.nativemodule.ExternalAppShareNativeModule;
import com.amazon.reactnative.nativemodule.FeatureFlagsNativeModule;
import com.amazon.reactnative.nativemodule.LegalNativeModule;
import com.amazon.reactnative.nativemodule.LocaleNativeModule;
import com.amazon.reactnative.nativemodule.LogUploaderNativeModule;
import com.amazon.reactnative.nativemodule.MetricsNativeModule;
import com.amazon.reactnative.nativemodule.NavigationNativeModule;
import com.amazon.reactnative.nativemodule.OnBoardingNativeModule;
import com.amazon.reactnative.nativemodule.ThisDayDataNativeModule;
import com.amazon.reactnative.nativemodule.UploadPhotoNativeModule;
import com.amazon.reactnative.nativemodule.WeblabNativeModule;

import javax.inject.Provider;

/**
 * Dagger component for the TV app. Each inject overload fills the members of one type, and each
 * getter exposes one binding through its Provider. The instance holds no other state, so calling
 * the same inject method twice injects the same target again.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
    /**
     * These Provider fields are public and are not set anywhere in this class. Each one must be
     * assigned before its matching getter is called, or that getter throws a NullPointerException.
     * Whether get() returns a shared instance or a new one depends on how the binding is scoped,
     * not on this class.
     */
    public Provider<LaunchTimeMetrics> provideLaunchTimeMetricsProvider;
    public Provider<TagDao> provideTagDaoProvider;
    public Provider<LocalTagDao> provideLocalTagDaoProvider;
    public Provider<FreeTime> provideFreeTimeProvider;
    public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;
    public Provider<GalleryFileUploadProgressStatus> provideGalleryFileUploadProgressStatusProvider;
    public Provider<AnimationUploadingBadgeEventHandler> provideAnimationUploadingBadgeEventHandlerProvider;

    /**
     * Every inject overload only forwards to a matching private helper. The overload is chosen at
     * compile time from the argument's declared type, not its runtime class. A target passed
     * through a supertype reference therefore receives only the members the supertype's helper
     * sets.
     */
    @Override
    public void inject(GroupContactDataFetcher groupContactDataFetcher) {
        injectGroupContactDataFetcher(groupContactDataFetcher);
    }

    @Override
    public void inject(ThorDeviceAttributeStore thorDeviceAttributeStore) {
        injectThorDeviceAttributeStore(thorDeviceAttributeStore);
    }

    /**
     * Because the overload is chosen by declared type, a fragment subclass that has its own
     * overload below must be passed as that subclass. If it is passed as BaseFragment, only this
     * helper runs.
     */
    @Override
    public void inject(BaseFragment baseFragment) {
        injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(PersistentFamilyAction persistentFamilyAction) {
        injectPersistentFamilyAction(persistentFamilyAction);
    }

    @Override
    public void inject(MediaItemCoverViewFactory mediaItemCoverViewFactory) {
        injectMediaItemCoverViewFactory(mediaItemCoverViewFactory);
    }

    @Override
    public void inject(CloudSearchSuggestionsFetcher cloudSearchSuggestionsFetcher) {
        injectCloudSearchSuggestionsFetcher(cloudSearchSuggestionsFetcher);
    }

    @Override
    public void inject(GroupTagSearchResultsFetcher groupTagSearchResultsFetcher) {
        injectGroupTagSearchResultsFetcher(groupTagSearchResultsFetcher);
    }

    @Override
    public void inject(TagContentResultsFetcher tagContentResultsFetcher) {
        injectTagContentResultsFetcher(tagContentResultsFetcher);
    }

    @Override
    public void inject(FamilyNativeModule familyNativeModule) {
        injectFamilyNativeModule(familyNativeModule);
    }

    @Override
    public void inject(OnBoardingNativeModule onBoardingNativeModule) {
        injectOnBoardingNativeModule(onBoardingNativeModule);
    }

    @Override
    public void inject(MetricsNativeModule metricsNativeModule) {
        injectMetricsNativeModule(metricsNativeModule);
    }

    @Override
    public void inject(LogUploaderNativeModule logUploaderNativeModule) {
        injectLogUploaderNativeModule(logUploaderNativeModule);
    }

    @Override
    public void inject(NavigationNativeModule navigationNativeModule) {
        injectNavigationNativeModule(navigationNativeModule);
    }

    @Override
    public void inject(LegalNativeModule legalNativeModule) {
        injectLegalNativeModule(legalNativeModule);
    }

    @Override
    public void inject(ContactPickerNativeModule contactPickerNativeModule) {
        injectContactPickerNativeModule(contactPickerNativeModule);
    }

    @Override
    public void inject(AddPhotosNativeModule addPhotosNativeModule) {
        injectAddPhotosNativeModule(addPhotosNativeModule);
    }

    @Override
    public void inject(UploadPhotoNativeModule uploadPhotoNativeModule) {
        injectUploadPhotoNativeModule(uploadPhotoNativeModule);
    }

    @Override
    public void inject(ExternalAppShareNativeModule externalAppShareNativeModule) {
        injectExternalAppShareNativeModule(externalAppShareNativeModule);
    }

    @Override
    public void inject(ThisDayDataNativeModule thisDayDataNativeModule) {
        injectThisDayDataNativeModule(thisDayDataNativeModule);
    }

    @Override
    public void inject(LocaleNativeModule localeNativeModule) {
        injectLocaleNativeModule(localeNativeModule);
    }

    @Override
    public void inject(FeatureFlagsNativeModule featureFlagsNativeModule) {
        injectFeatureFlagsNativeModule(featureFlagsNativeModule);
    }

    @Override
    public void inject(GalleryNotificationConfig galleryNotificationConfig) {
        injectGalleryNotificationConfig(galleryNotificationConfig);
    }

    @Override
    public void inject(NotificationImageFetcherImpl notificationImageFetcherImpl) {
        injectNotificationImageFetcherImpl(notificationImageFetcherImpl);
    }

    @Override
    public void inject(NotificationBroadcastReceiver notificationBroadcastReceiver) {
        injectNotificationBroadcastReceiver(notificationBroadcastReceiver);
    }

    @Override
    public void inject(GalleryLocationDataFetcher galleryLocationDataFetcher) {
        injectGalleryLocationDataFetcher(galleryLocationDataFetcher);
    }

    @Override
    public void inject(GalleryLocationLightDataFetcher galleryLocationLightDataFetcher) {
        injectGalleryLocationLightDataFetcher(galleryLocationLightDataFetcher);
    }

    @Override
    public void inject(GalleryFaceDataFetcher galleryFaceDataFetcher) {
        injectGalleryFaceDataFetcher(galleryFaceDataFetcher);
    }

    @Override
    public void inject(GalleryFaceClusterIdFetcher galleryFaceClusterIdFetcher) {
        injectGalleryFaceClusterIdFetcher(galleryFaceClusterIdFetcher);
    }

    @Override
    public void inject(ColdBootSyncService coldBootSyncService) {
        injectColdBootSyncService(coldBootSyncService);
    }

    /**
     * The parameter name is shared across several overloads. The declared type alone selects which
     * helper runs, so callers must keep the argument statically typed as the dialog class.
     */
    @Override
    public void inject(FaceMergeConfirmationDialogFragment fragment) {
        injectFaceMergeConfirmationDialogFragment(fragment);
    }

    @Override
    public void inject(FaceMergeProgressDialogFragment fragment) {
        injectFaceMergeProgressDialogFragment(fragment);
    }

    @Override
    public void inject(FaceRenameConfirmationDialogFragment fragment) {
        injectFaceRenameConfirmationDialogFragment(fragment);
    }

    @Override
    public void inject(FaceRenameProgressDialogFragment fragment) {
        injectFaceRenameProgressDialogFragment(fragment);
    }

    @Override
    public void inject(ContactsListFragment contactsListFragment) {
        injectContactsListFragment(contactsListFragment);
    }

    @Override
    public void inject(VideoUriFetcher videoUriFetcher) {
        injectVideoUriFetcher(videoUriFetcher);
    }

    @Override
    public void inject(MediaStoreContentChangeJob mediaStoreContentChangeJob) {
        injectMediaStoreContentChangeJob(mediaStoreContentChangeJob);
    }

    @Override
    public void inject(RemoteConfigurationJob remoteConfigurationJob) {
        injectRemoteConfigurationJob(remoteConfigurationJob);
    }

    @Override
    public void inject(RemoteConfigurationService remoteConfigurationService) {
        injectRemoteConfigurationService(remoteConfigurationService);
    }

    @Override
    public void inject(DefaultColdBootUIHandler defaultColdBootUIHandler) {
        injectDefaultColdBootUIHandler(defaultColdBootUIHandler);
    }

    @Override
    public void inject(DeleteGroupDialogFragment fragment) {
        injectDeleteGroupDialogFragment(fragment);
    }

    @Override
    public void inject(LeaveGroupDialogFragment fragment) {
        injectLeaveGroupDialogFragment(fragment);
    }

    @Override
    public void inject(DeleteMediaItemSelectionDialogFragment deleteMediaItemSelectionDialogFragment) {
        injectDeleteMediaItemSelectionDialogFragment(deleteMediaItemSelectionDialogFragment);
    }

    @Override
    public void inject(DeleteMediaItemConfirmation deleteMediaItemConfirmation) {
        injectDeleteMediaItemConfirmation(deleteMediaItemConfirmation);
    }

    @Override
    public void inject(SetAlbumCoverConfirmation setAlbumCoverConfirmation) {
        injectSetAlbumCoverConfirmation(setAlbumCoverConfirmation);
    }

    @Override
    public void inject(DeleteTagConfirmation deleteTagConfirmation) {
        injectDeleteTagConfirmation(deleteTagConfirmation);
    }

    @Override
    public void inject(RemoveMediaItemConfirmation removeMediaItemConfirmation) {
        injectRemoveMediaItemConfirmation(removeMediaItemConfirmation);
    }

    @Override
    public void inject(AppRatingDialog appRatingDialog) {
        injectAppRatingDialog(appRatingDialog);
    }

    /**
     * The nested dialog type is named with its outer class, ActionSendActivity. Moving or renaming
     * the nested class changes this signature and the one in TvAppComponent together.
     */
    @Override
    public void inject(ActionSendActivity.PrepareMediaItemsAndUploadDialog prepareMediaItemsAndUploadDialog) {
        injectPrepareMediaItemsAndUploadDialog(prepareMediaItemsAndUploadDialog);
    }

    @Override
    public void inject(CDSSyncManager cdsSyncManager) {
        injectCDSSyncManager(cdsSyncManager);
    }

    @Override
    public void inject(AutoSaveFolderSettingsMigrator autoSaveFolderSettingsMigrator) {
        injectAutoSaveFolderSettingsMigrator(autoSaveFolderSettingsMigrator);
    }

    @Override
    public void inject(MetadataSyncPreferencesManager metadataSyncPreferencesManager) {
        injectMetadataSyncPreferencesManager(metadataSyncPreferencesManager);
    }

    @Override
    public void inject(AlarmRefreshService alarmRefreshService) {
        injectAlarmRefreshService(alarmRefreshService);
    }

    @Override
    public void inject(GalleryNodeFaceDataFetcher galleryNodeFaceDataFetcher) {
        injectGalleryNodeFaceDataFetcher(galleryNodeFaceDataFetcher);
    }

    @Override
    public void inject(DebugPopup debugPopup) {
        injectDebugPopup(debugPopup);
    }

    @Override
    public void inject(CleanupService cleanupService) {
        injectCleanupService(cleanupService);
    }

    @Override
    public void inject(ZordonLocalContentObserver zordonLocalContentObserver) {
        injectZordonLocalContentObserver(zordonLocalContentObserver);
    }

    @Override
    public void inject(AospTabletNormalCommandHandler aospTabletNormalCommandHandler) {
        injectAospTabletNormalCommandHandler(aospTabletNormalCommandHandler);
    }

    @Override
    public void inject(AospTabletColdBootCommandHandler aospTabletColdBootCommandHandler) {
        injectAospTabletColdBootCommandHandler(aospTabletColdBootCommandHandler);
    }

    @Override
    public void inject(LikeDislikeAppDialog likeDislikeAppDialog) {
        injectLikeDislikeAppDialog(likeDislikeAppDialog);
    }

    @Override
    public void inject(FeedbackRequestDialog feedbackRequestDialog) {
        injectFeedbackRequestDialog(feedbackRequestDialog);
    }

    @Override
    public void inject(RatingRequestDialog ratingRequestDialog) {
        injectRatingRequestDialog(ratingRequestDialog);
    }

    @Override
    public void inject(ThorLaunchCamera thorLaunchCamera) {
        injectThorLaunchCamera(thorLaunchCamera);
    }

    @Override
    public void inject(NetworkChangeJobService networkChangeJobService) {
        injectNetworkChangeJobService(networkChangeJobService);
    }

    @Override
    public void inject(AccountStateManagementJobService accountStateManagementJobService) {
        injectAccountStateManagementJobService(accountStateManagementJobService);
    }

    @Override
    public void inject(LocalContentCheckService localContentCheckService) {
        injectLocalContentCheckService(localContentCheckService);
    }

    @Override
    public void inject(GalleryCollectionItemDataFetcher galleryCollectionItemDataFetcher) {
        injectGalleryCollectionItemDataFetcher(galleryCollectionItemDataFetcher);
    }

    @Override
    public void inject(CollectionContentResultsFetcher collectionContentResultsFetcher) {
        injectCollectionContentResultsFetcher(collectionContentResultsFetcher);
    }

    @Override
    public void inject(SourceInfoRefreshEventReceiver sourceInfoRefreshEventReceiver) {
        injectSourceInfoRefreshEventReceiver(sourceInfoRefreshEventReceiver);
    }

    @Override
    public void inject(SourceInfoRefreshProcessor sourceInfoRefreshProcessor) {
        injectSourceInfoRefreshProcessor(sourceInfoRefreshProcessor);
    }

    @Override
    public void inject(AvatarModelLoader avatarModelLoader) {
        injectAvatarModelLoader(avatarModelLoader);
    }

    @Override
    public void inject(ThumbnailLinkModelLoader thumbnailLinkModelLoader) {
        injectThumbnailLinkModelLoader(thumbnailLinkModelLoader);
    }

    @Override
    public void inject(GettingStartedNotificationClickedIntentService gettingStartedNotificationClickedIntentService) {
        injectGettingStartedNotificationClickedIntentService(gettingStartedNotificationClickedIntentService);
    }

    @Override
    public void inject(GettingStartedAlarmIntentService gettingStartedAlarmIntentService) {
        injectGettingStartedAlarmIntentService(gettingStartedAlarmIntentService);
    }

    /**
     * Page has its own overload here, and so does PrintsLaunchPage below. Java resolves to the
     * most specific declared type of the argument, so the reference type the caller holds decides
     * which of the two runs.
     */
    @Override
    public void inject(Page page) {
        injectPage(page);
    }

    @Override
    public void inject(PrintsLaunchPage printsLaunchPage) {
        injectPrintsLaunchPage(printsLaunchPage);
    }

    @Override
    public void inject(ReUpdateNodeFetcherJobService reUpdateNodeFetcherJobService) {
        injectReUpdateNodeFetcherJobService(reUpdateNodeFetcherJobService);
    }

    @Override
    public void inject(ReUpdateNodeUploadService reUpdateNodeUploadService) {
        injectReUpdateNodeUploadService(reUpdateNodeUploadService);
    }

    @Override
    public void inject(WeblabNativeModule weblabNativeModule) {
        injectWeblabNativeModule(weblabNativeModule);
    }

    @Override
    public void inject(PanAndZoomFragment panAndZoomFragment) {
        injectPanAndZoomFragment(panAndZoomFragment);
    }

    @Override
    public void inject(DissolveFragment dissolveFragment) {
        injectDissolveFragment(dissolveFragment);
    }

    @Override
    public void inject(OnboardingReminderNotificationService onboardingReminderNotificationService) {
        injectOnboardingReminderNotificationService(onboardingReminderNotificationService);
    }

    @Override
    public void inject(UpsellActivity upsellActivity) {
        injectUpsellActivity(upsellActivity);
    }

    /**
     * AbstractSettingsFragment has an overload, and so do several concrete settings fragments
     * below. The caller's reference type decides which helper fills the instance. Passing a
     * concrete fragment through the abstract type skips that fragment's own helper.
     */
    @Override
    public void inject(AbstractSettingsFragment abstractSettingsFragment) {
        injectAbstractSettingsFragment(abstractSettingsFragment);
    }

    @Override
    public void inject(FamilyVaultSettingsFragment familyVaultSettingsFragment) {
        injectFamilyVaultSettingsFragment(familyVaultSettingsFragment);
    }

    @Override
    public void inject(AutoSaveFragment autoSaveFragment) {
        injectAutoSaveFragment(autoSaveFragment);
    }

    @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
        injectNotificationSettingsFragment(notificationSettingsFragment);
    }

    @Override
    public void inject(PatternRecognitionActivity patternRecognitionActivity) {
        injectPatternRecognitionActivity(patternRecognitionActivity);
    }

    /**
     * The base face dialog types have overloads, and so do their merge and rename variants above.
     * The same declared-type rule applies: a variant passed through its base type gets only the
     * base injection.
     */
    @Override
    public void inject(BaseNodeFaceConfirmationDialogFragment baseNodeFaceConfirmationDialogFragment) {
        injectBaseNodeFaceConfirmationDialogFragment(baseNodeFaceConfirmationDialogFragment);
    }

    @Override
    public void inject(BaseNodeFaceProgressDialogFragment baseNodeFaceProgressDialogFragment) {
        injectBaseNodeFaceProgressDialogFragment(baseNodeFaceProgressDialogFragment);
    }

    /**
     * The parameter name differs from the type name, but only the type FTUEPromptDialogFragment
     * takes part in overload selection.
     */
    @Override
    public void inject(FTUEPromptDialogFragment ftueFaceClusterPromptDialogFragment) {
        injectFTUEPromptDialogFragment(ftueFaceClusterPromptDialogFragment);
    }

    @Override
    public void inject(ReportNotificationEnabledStateJobService reportNotificationEnabledStateJobService) {
        injectReportNotificationEnabledStateJobService(reportNotificationEnabledStateJobService);
    }

    @Override
    public void inject(DpsFinishPersonalizingDialog dpsFinishPersonalizingDialog) {
        injectDpsFinishPersonalizingDialog(dpsFinishPersonalizingDialog);
    }

    @Override
    public void inject(PermissionAutoResetCheckJob permissionAutoResetCheckJob) {
        injectPermissionAutoResetCheckJob(permissionAutoResetCheckJob);
    }

    @Override
    public void inject(GetStartedOnboardingFragment fragment) {
        injectGetStartedOnboardingFragment(fragment);
    }

    @Override
    public void inject(ConnectDeviceOnboardingFragment fragment) {
        injectConnectDeviceOnboardingFragment(fragment);
    }

    @Override
    public void inject(ReferralActivity referralActivity) {
        injectReferralActivity(referralActivity);
    }

    /**
     * Each getter returns whatever its Provider yields on every call, with no caching in this
     * class. Callers that need one shared instance depend on the binding's scope, not on this
     * method.
     */
    @Override
    public LaunchTimeMetrics getLaunchTimeMetrics() {
        return provideLaunchTimeMetricsProvider.get();
    }

    @Override
    public TagDao getTagDao() {
        return provideTagDaoProvider.get();
    }

    @Override
    public LocalTagDao getLocalTagDao() {
        return provideLocalTagDaoProvider.get();
    }

    @Override
    public FreeTime getFreeTime() {
        return provideFreeTimeProvider.get();
    }

    /**
     * The getter name does not match the provider field name. The interface method
     * getUploadManager is backed by provideGalleryUploadManagerProvider.
     */
    @Override
    public GalleryUploadManager getUploadManager() {
        return provideGalleryUploadManagerProvider.get();
    }

    @Override
    public GalleryFileUploadProgressStatus getGalleryFileUploadProgressStatus() {
        // The upload progress status and the badge event handler below are fetched from separate
        // Providers. Any sharing of state between them comes from their bindings, not from this
        // component.
        return provideGalleryFileUploadProgressStatusProvider.get();
    }

    @Override
    public AnimationUploadingBadgeEventHandler getAnimationUploadingBadgeEventHandler() {
        return provideAnimationUploadingBadgeEventHandlerProvider.get();
    }
}
