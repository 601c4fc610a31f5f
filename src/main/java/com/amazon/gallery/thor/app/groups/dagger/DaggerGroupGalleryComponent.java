package com.amazon.gallery.thor.app.groups.dagger;
import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_Factory;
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
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction_Factory;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory_Factory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.InfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction_Factory;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction_Factory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddPhotoAction_Factory;
import com.amazon.gallery.thor.albums.AddToAlbumAction_Factory;
import com.amazon.gallery.thor.albums.CreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction_Factory;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;
import com.amazon.gallery.thor.app.groups.GroupTagSelectionController_Factory;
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
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupCoverViewFactory_Factory;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingViewModel_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagNavigationController_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideFragmentManagerFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper_Factory;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;
import javax.inject.Provider;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO_Factory;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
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
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper_Factory;
import com.amazon.gallery.framework.kindle.action.TagUploadAction_Factory;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_TextConfig_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper;
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction_Factory;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility_Factory;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper_Factory;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionWeblabHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionWeblabHelper_Factory;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_Factory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import dagger.internal.Preconditions;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogAppListViewModel_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogAppListView_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogMetricsRecorder;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogMetricsRecorder_Factory;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.PersonalizedDeviceBottomSheetAdapter_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.Clipboard;
import com.amazon.gallery.thor.app.groups.settings.Clipboard_Factory;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView_Factory;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListViewModel_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.OnboardingRemoteConfigurationViewModel;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvidePackageManagerFactory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.activity.ReactBaseView;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import java.util.concurrent.Executor;
import com.amazon.gallery.framework.data.SortMetrics;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.groups.empty.GroupAlbumsEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView_Factory;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter_Factory;
import com.amazon.gallery.thor.app.groups.search.GroupSearchFacetsPresenter;
import com.amazon.gallery.thor.app.groups.search.GroupSearchFacetsPresenter_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupFacetsView;
import com.amazon.gallery.thor.app.groups.single.group.GroupFacetsView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosView;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaItemSortTypePresenter;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupGalleryAlbumsView;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagCoverViewFactory;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagPresenter;
import com.amazon.gallery.thor.app.groups.single.group.albums.PagedHeaderDividerTagAdapter;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideGalleryFacePresenterFactory;
import com.amazon.gallery.framework.ui.base.presenter.AlbumHeaderContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter_Factory;
import com.amazon.gallery.framework.ui.base.view.AlbumHeaderContentView;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper_Factory;
import com.amazon.gallery.thor.app.groups.choose.PhotoForGroupChooserView;
import com.amazon.gallery.thor.app.groups.choose.PhotoForGroupChooserView_Factory;
import com.amazon.gallery.thor.app.groups.empty.AddToGroupEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GalleryPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView_Factory;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.events.GroupVersionPoller;
import com.amazon.gallery.thor.app.groups.events.GroupVersionPoller_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddView;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GetGroupPresenter_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentEmptyView;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentView;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumEmptyStateView;
import com.amazon.gallery.thor.cds.SyncMonitor;
import com.amazon.gallery.thor.config.control.GroupRemoteConfigurationViewModel;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvidePreloadAwarePresenterFactory;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter_Factory;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.thor.app.activity.TagContentViewActivity_TagLoadingPresenter_Factory;
import com.amazon.gallery.thor.app.groups.choose.AlbumChooserForGroupView;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView_Factory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupSharedItemViewFactory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupSharedViewFactory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupSharedViewFactory_Factory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedAdapter;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedPresenter;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedPresenter_Factory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedView;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewReactionSummaryPresenter;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.ReactionSummaryView;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionGalleryPhotosView;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionGalleryPhotosView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewModel;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewModel_Factory;
import com.amazon.gallery.thor.app.thisday.metrics.ThisDayCollageMetricsHelper;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageDBFetcher;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModelFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideAlbumEmptyViewFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemDiffCallbackFactory;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;
import com.amazon.gallery.thor.onboarding.SinglePhotoViewOnboardingHelper;
import com.amazon.gallery.thor.tooltip.FaceTooltipManager;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox_Factory;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView_Factory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideActionFactoryFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideActivityFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideAppCompatActivityFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideAutoSaveDialogContainerFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvidePermissionManagerFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideToasterFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideUpsellHelperFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory;
import com.amazon.reactnative.activity.ReactBehavior_Factory;
import com.amazon.reactnative.activity.ReactErrorView_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Clock_Factory;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator_Factory;
import com.amazon.gallery.thor.config.RemoteConfigModule_ProvideRemoteConfigurationViewFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideMosaicCacheFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideSearchDataSourceProviderFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideActivityFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideGalleryContextBarFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemBadgeCheckerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemSortHelperFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemTimelineSelectionStateFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvidePickerViewControllerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTagBadgeCheckerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTagSelectionStateFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTagSelectionTrackerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTimelineRecyclerViewScrollerFactory;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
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
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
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
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_MembersInjector;
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.LauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.onboarding.FTUEActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity_MembersInjector;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity_MembersInjector;
import com.amazon.reactnative.activity.OnBoardingActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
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
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment_MembersInjector;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter_MembersInjector;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.AllFacetsView_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView_MembersInjector;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu_MembersInjector;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.GroupContextBar_MembersInjector;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar_MembersInjector;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment_MembersInjector;
import com.amazon.reactnative.nativemodule.SharingNativeModule_MembersInjector;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.ChoosePhotoForGroupActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.PhotoChooserForGroupFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumsFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView_MembersInjector;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.GroupPhotosPickerFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.ChooseAlbumForGroupActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.TagContentViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.CommentsView_Factory;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.MessagingView_Factory;
import com.amazon.gallery.thor.app.groups.events.EventCommentsTabFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.events.PostsView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionsPhotosFragment_MembersInjector;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.thor.app.groups.choose.AddCommentToNodesActivity_MembersInjector;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.nytimes.android.external.store3.base.impl.Store;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;

/**
 * Provider fields that wire the group gallery's factories, actions and views.
 *
 * Dagger component for the group gallery screens: it holds the provider fields that initialize and
 * initialize2 fill in, plus getters that build a fresh object graph on every call. No getter here
 * caches its result, so two calls give two separate instances, and each instance has its own
 * dependencies.
 *
 * Dagger-style component for the group gallery screens. Every getter except the Provider fields
 * builds a new object on each call, so two callers never share an instance unless it comes from a
 * Provider or from appComponent.
 *
 * Dagger-style component for a single group's gallery screens. Each getter builds a fresh object
 * graph on every call; only the Provider fields can hand back shared instances, depending on how
 * they were created. The public fields must all be set before any getter runs, or the first
 * dereference throws a NullPointerException.
 *
 * Generated component that builds the group gallery views, presenters and helpers, taking their
 * dependencies from the app component.
 *
 * Component for group gallery screens. Every getter builds a new object graph on each call; only
 * what the Provider fields hand out can be shared, depending on how those providers were built.
 * All module and provider fields must be set before any getter runs, or the getters fail with a
 * NullPointerException.
 *
 * Dagger component for the group gallery screen. Bindings that come from the parent component are
 * read through AppComponent getter adapters, and bindings local to this component are built from
 * ActivityModule, GalleryModule and the group gallery view module.
 *
 * Dagger component for the group gallery screens. Each provider field is created once in the
 * initialize steps and then handed to the factories that depend on it, so one object graph is
 * shared across all injections from this component.
 *
 * Wires gallery group screens, dialogs and views to their injectors.
 *
 * Dagger component that fills the injectable fields of the gallery activities. It does not
 * construct activities: the platform creates them, and each inject method fills the given instance
 * in place and returns it. appComponent and the three Provider fields must all be assigned before
 * any inject method runs, or the first dereference throws a NullPointerException.
 *
 * Per-screen injector for the groups feature: each inject method fills the target's fields from
 * the shared AppComponent or from this component's own providers, then returns the same instance
 * it was given. Fields are public and not final, so every field must be assigned before any inject
 * method runs, or the first dereference throws NullPointerException.
 *
 * Dagger-style component for the group gallery screens and dialogs. Each inject method fills the
 * target's fields through its generated MembersInjector and returns the same instance, so a caller
 * can inject and use it in one expression. Dependencies come from three places: the parent
 * AppComponent, the Provider fields declared here, and the get helper methods on this class.
 *
 * Member injector for the group gallery graph. Each inject method fills a screen that was created
 * elsewhere, then hands back the same instance, so callers can inject and use it in one
 * expression. Bindings come from two places: objects exported by appComponent, and the Provider
 * fields held on this component.
 *
 * Members-injection component for the group gallery and personalization onboarding screens. Each
 * inject method fills the fields of an instance the platform has already created and hands back
 * that same instance, so it suits activities and fragments whose constructors the component does
 * not call.
 *
 * Builds members for the group gallery screens. Fields from the app component are read on every
 * inject call and never cached here, so each call sees whatever that component hands out at that
 * moment. The four Provider fields and appComponent must be set before any inject method runs;
 * they are dereferenced without a null check.
 *
 * Dagger component for the group gallery screens; it builds nothing itself. Plain app-wide objects
 * come from appComponent, and the five Provider fields supply the objects this component binds on
 * its own. Every field must be set before either inject method runs, or the first call that uses
 * it throws a NullPointerException.
 *
 * Component for the group-share screens; app-wide objects come from appComponent, group-scoped
 * ones from the Provider fields below.
 *
 * Wires up the group gallery component: injects the action providers into the
 * action factory, and the action factory and app-level dependencies into the
 * context bars, the action bar and the tag cover view factory.
 *
 * Component for group-gallery screens that fills the injectable fields of each target type. Every
 * field below must be assigned before any inject method runs. An unset appComponent, threadModule
 * or provider fails with a NullPointerException on its first use.
 *
 * Member-injection methods that populate group gallery fragments, activities and presenters
 *
 * from the app component.
 *
 * Injects members into the group activities and views, pulling their
 * dependencies from the app component and from the providers kept on this class.
 *
 * Component for the group screens. It hands out objects from the app-wide appComponent and keeps
 * its own providers for the group-specific ones, such as context bars, selection trackers, the
 * toaster and the upsell helper.
 *
 * Fills the group-gallery screens' fields from the app-wide appComponent plus the providers held
 * here. Every inject method returns the same instance it was given.
 *
 * Dagger component for the group-gallery screens. Bindings the app-wide graph supplies are read
 * through appComponent on each injection; the Provider fields supply the bindings this component
 * owns, and each get() follows that provider's own scoping.
 *
 * Member-injection logic that wires dependencies from the app component into groups
 * activities and presenters.
 *
 * Dagger component for the group gallery screens. It fills a GroupSingleViewActivity through the
 * member injectors of each class in its hierarchy; dependencies come either from app-wide
 * accessors on appComponent or from the scoped providers held below.
 *
 * Dagger component that wires dependencies into group gallery activities.
 *
 * Generated component that wires up dependencies for the group gallery screens: it injects
 * members into the group collection activity, the collections photos fragment, the group
 * comments fragment and the event comments tab fragment.
 *
 * Component for the group screens that fills activities with dependencies. Each dependency comes
 * either from the shared AppComponent or from one of the Provider fields. Every field is public
 * and mutable, so the component must be fully assigned before any inject method runs; an unset
 * field fails with a NullPointerException on first use.
 *
 * Graph for the group gallery screen. Shared objects such as DAOs, managers and the logger come
 * from the parent AppComponent through the Provider adapters below. The module fields are set once
 * from the Builder.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {

  /**
   * Fields here are public and not final, so any holder of the component can read or replace a
   * binding; each one is kept in its own slot rather than looked up by type.
   */
  public Provider<AddToGroupTimelineContextBar> provideAddToGroupContextBarProvider;

  public Provider<DividerMediaItemAdapter> provideAddToGroupChooserGalleryMediaItemAdapterProvider;

  public MediaItemCoverViewFactory_Factory mediaItemCoverViewFactoryProvider;

  /**
   * This and provideGroupMediaItemsViewFactoryProvider share the type ViewFactory<MediaItem> but
   * are separate fields, so a caller must choose the one for its screen by name; the type alone
   * does not tell them apart.
   */
  public Provider<ViewFactory<MediaItem>> provideAddToGroupChooserBadgeableItemViewFactoryProvider;

  public Provider<AddToGroupTagContextBar> provideAddToGroupTagContextBarProvider;

  public Provider<TagBadgeChecker> provideTagBadgeCheckerProvider;

  public GroupTagSelectionController_Factory groupTagSelectionControllerProvider;

  /**
   * This and provideTagViewControllerProvider are both Provider<ViewController<Tag>>; swapping
   * them still compiles, so check the field name when wiring a consumer.
   */
  public Provider<ViewController<Tag>> provideAddToGroupTagViewControllerProvider;

  public Provider<ViewFactory<MediaItem>> provideGroupMediaItemsViewFactoryProvider;

  public Provider<Toaster> provideToasterProvider;

  public Provider<Finisher> provideFinisherProvider;

  public Provider<StringInflater> provideStringInflaterProvider;

  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  public DateTextHelper_Factory dateTextHelperProvider;

  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  public GroupTagNavigationController_Factory groupTagNavigationControllerProvider;

  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;

  /**
   * Fields typed by these nested AppComponent-named classes hold bindings that come from the
   * parent appComponent rather than from this component's modules.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper provideGroupMemberHelperProvider;

  /**
   * Three activity providers sit side by side, typed Activity, AppCompatActivity and
   * GalleryActivity; consumers depend on the narrowest type they need, so a new consumer should
   * pick the matching field.
   */
  public Provider<Activity> provideActivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer getReactInitializerProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_launchImgly launchImglyProvider;

  /**
   * Backs getRemoteConfigurationView(); each call reads the provider again.
   */
  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;

  /**
   * Kept so bindings owned by the parent component stay reachable from this one.
   *
   * Nearly every dependency is read from the app component through a non-null check; a null from
   * any of those methods throws at the call rather than being passed into a constructor.
   *
   * Component this one depends on; the account, metrics, preference and auto-save instances
   * injected below are read from it on every injection, not cached here.
   *
   * Supplies the app-wide bindings. Every checkNotNull below wraps one of its getters, so a null
   * return fails fast with the message shown instead of leaving a null field in the activity.
   *
   * Source of all app-wide dependencies. Every getter result is passed through
   * Preconditions.checkNotNull, so a null from AppComponent fails here with a
   * NullPointerException instead of leaving a null field in the screen.
   *
   * Parent component that supplies the shared app-wide objects. Every value taken from it is
   * passed through Preconditions.checkNotNull, so a null from any of its getters fails injection
   * at once with the given message instead of leaving a null field.
   *
   * Upstream component that supplies app-wide objects. It must be set before any inject method
   * runs; otherwise the first getter call throws a NullPointerException.
   *
   * Must be set before any inject method runs; every app-wide dependency is read through it, so a
   * null here fails on the first injection.
   *
   * Source of the app-wide dependencies. Every value taken from it is null-checked before being
   * injected, except in the action bar, which reads nothing from it.
   *
   * Every injection method dereferences this, so it must be set before any inject call or that
   * call throws a NullPointerException.
   *
   * Source of all component-wide singletons; every getter call below reads from it at injection
   * time, so it must be assigned before any inject method runs.
   *
   * Parent component; every app-wide dependency is read through it on each injection call rather
   * than cached here.
   *
   * Parent component; every dependency not held in a provider field below is fetched from it on
   * each injection, so it must be set before any inject method runs.
   *
   * Parent component that supplies the app-wide objects. None of its getters are cached here, so
   * every call asks the parent again, and whatever scoping applies is decided there.
   */
  public AppComponent appComponent;

  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker getFeatureCheckerProvider;

  public GroupMediaSortHelper_Factory groupMediaSortHelperProvider;

  /**
   * Must be set before any PermissionsActivity is injected.
   *
   * get() is called once per injected activity. Whether that yields a shared or fresh instance
   * depends on how the provider is bound, not on this class.
   *
   * Used by every activity injector here except CantileverWebActivity, which is given no
   * PermissionsManager.
   *
   * Provider fields are read with get() on every injection. Whether two screens share one
   * PermissionsManager depends on how the provider was built, not on this class.
   *
   * get() is called once per injected activity, so whether two activities share one
   * PermissionsManager depends on the Provider assigned here, not on this class.
   *
   * The Provider fields and appComponent must all be assigned before any inject call; a null here
   * fails with a NullPointerException at the first get() or accessor call, partway through
   * injection.
   */
  public Provider<PermissionsManager> providePermissionManagerProvider;

  public GroupImplicitLinkHelper_Factory groupImplicitLinkHelperProvider;

  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  /**
   * Read only by injectGroupCropCoverPhotoActivity. Whether get() returns a fresh or a shared
   * instance depends on how the provider was built.
   *
   * Providers are resolved with get() on each injection, so whether two activities share one
   * instance depends on how each provider is scoped.
   */
  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  /**
   * This, providePickerViewControllerProvider and provideAddToGroupChooserViewControllerProvider
   * all have the type Provider<TimelineViewController<MediaItem>>; only the name separates the
   * group timeline, the picker and the add-to-group chooser.
   */
  public Provider<TimelineViewController<MediaItem>> provideGroupMediaItemsTimelineViewControllerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache provideFamilyMembersCacheProvider;

  public GroupCoverViewFactory_Factory groupCoverViewFactoryProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO provideGroupsDAOProvider;

  public Provider<SelectionState<Tag>> provideTagSelectionStateProvider;

  public AddToGroupFamilyAlertHelper_Factory addToGroupFamilyAlertHelperProvider;

  public Provider<GroupMembersRepository> provideGroupMembersRepositoryProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;

  /**
   * Narrower than provideMediaItemTimelineSelectionTrackerProvider, which is typed
   * TimelineSelectionTracker<MediaItem>; code that needs the group-specific tracker type must use
   * this field.
   */
  public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;

  public Provider<SelectionState<GalleryGroup>> provideGroupStateProvider;

  /**
   * Same type as provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider; the picker and the
   * group media list each get their own field.
   */
  public Provider<GroupPagedHeaderMediaItemAdapter> providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider getUpgradeTypeProvider;

  /**
   * Backs getActionFactory() and any injection that needs an ActionFactory; must be set before
   * either is used or get() throws NullPointerException.
   *
   * Supplies the ActionFactory handed to both context bars and the action bar. It must be set
   * before any of those inject methods run.
   */
  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;

  /**
   * Module instances such as this, galleryModule, groupGalleryViewModule and
   * galleryGroupModelModule are held so that provider fields can call their methods.
   *
   * Every field below is set once in initialize and never reassigned in the shown code, so a
   * field is null until initialize has run.
   */
  public ActivityModule activityModule;

  public GroupShareLandingViewModel_Factory groupShareLandingViewModelProvider;

  public AddToGroupAction_Factory addToGroupActionProvider;

  public Provider<GroupContextBar> provideShowGroupToAddContextBarProvider;

  public FamilySharedPrefs_Factory familySharedPrefsProvider;

  public FaceMergeAction_Factory faceMergeActionProvider;

  public Provider<ViewFactory<GalleryGroup>> provideShowGroupToAddViewFactoryProvider;

  public Provider<TagContextBar> provideGroupTagContextBarProvider;

  public DirectShareAction_Factory directShareActionProvider;

  public Provider<GalleryContextBar> provideGalleryContextBarProvider;

  public AlbumUploadHelper_Factory albumUploadHelperProvider;

  public Provider<TimelineSelectionTracker<MediaItem>> provideMediaItemTimelineSelectionTrackerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;

  public CreateSlideshowAction_Factory createSlideshowActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager getDbConnectionManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getFreeTime getFreeTimeProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDataManager getDataManagerProvider;

  public Provider<ViewController<GalleryGroup>> provideShowGroupToAddControllerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager getAccountStateManagerProvider;

  /**
   * Each Provider is asked with get() per injection, so whether an activity and its fragment share
   * one instance depends on the provider's binding, not on this class.
   */
  public Provider<GroupShareLandingView> groupShareLandingViewProvider;

  public EditTagsMetricsHelper_Factory editTagsMetricsHelperProvider;

  /**
   * Both this and provideGroupPhotosEmptyViewProvider yield GroupPhotosEmptyView, as a default
   * variant and a regular one kept in separate fields.
   */
  public Provider<GroupPhotosEmptyView> provideDefaultGroupPhotosEmptyViewProvider;

  public Provider<AppCompatActivity> provideAppCompatActivityProvider;

  public AddPhotoAction_Factory addPhotoActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager getWeblabManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager getRemovableStorageManagerProvider;

  public LaunchCreateSlideshowAction_Factory launchCreateSlideshowActionProvider;

  public DeleteMediaAction_Factory deleteMediaActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager getAuthManagerProvider;

  public AlbumInfoAction_Factory albumInfoActionProvider;

  public AddTagToGroupAction_Factory addTagToGroupActionProvider;

  public InfoAction_Factory infoActionProvider;

  /**
   * Read only by injectGroupCropCoverPhotoActivity. Unlike most dependencies it comes from a
   * local provider, not from appComponent.
   *
   * The Provider fields below may create a new instance on each get() or return a shared one,
   * depending on how they were built. Each activity injection calls get() once per field.
   */
  public Provider<MessageMailbox> messageMailboxProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;

  public Provider<GroupMemberImageLoader> provideGroupMemberImageLoaderProvider;

  public Provider<TimelineSelectionState<MediaItem>> provideMediaItemTimelineSelectionStateProvider;

  public Provider<GroupPhotosEmptyView> provideGroupPhotosEmptyViewProvider;

  public LocalMediaItemDaoSqliteImpl_Factory localMediaItemDaoSqliteImplProvider;

  public DeleteTagAction_Factory deleteTagActionProvider;

  public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;

  public Provider<TimelineViewController<MediaItem>> providePickerViewControllerProvider;

  public CreateAlbumAction_Factory createAlbumActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao getMediaItemDaoProvider;

  public NodeFaceRemoveAction_Factory nodeFaceRemoveActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences getAccountPreferencesProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;

  public LockscreenAction_Factory lockscreenActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager getDemoManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper getPrintsLaunchHelperProvider;

  public Provider<TimelineRecyclerViewScroller> provideTimelineRecyclerViewScrollerProvider;

  /**
   * The suffix 2 only tells this field apart from provideActivityProvider, which is typed Activity
   * rather than GalleryActivity.
   *
   * The "2" suffix only keeps this name apart from the AppCompatActivity provider below. Views
   * that take a GalleryActivity read from here, while the thumbnail helper reads from
   * provideAppCompatActivityProvider.
   *
   * All activity-bound views are built from this provider, so it must be set before any getter
   * that builds an empty view, error view or picker is called.
   */
  public Provider<GalleryActivity> provideActivityProvider2;

  public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager getCdsManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager getDialogManagerProvider;

  public ManualUploadHelper_Factory manualUploadHelperProvider;

  /**
   * Used by both the cover-photo activity and FTUEActivity; each call takes its own get()
   * result.
   */
  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Factory types from RxModule and GalleryGroupModelModule are not imported, so they resolve
   * within this package.
   *
   * Held as the factory itself, not a value, and passed on as a Provider to the photos view, so
   * each get() on it is resolved by that view, not here.
   */
  public RxModule_ProvideCompositeDisposableFactory provideCompositeDisposableProvider;

  public CursorListFactoryImpl_Factory cursorListFactoryImplProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager getAutoSaveManagerProvider;

  public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;

  public Provider<SelectionTracker<Tag>> provideTagSelectionTrackerProvider;

  public Provider<GroupPagedHeaderMediaItemAdapter> provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider;

  public GalleryModule galleryModule;

  public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;

  public GalleryGroupModelModule_ProvideGroupFactory provideGroupProvider;

  /**
   * Group-level selection, distinct from provideGroupStateProvider, which holds
   * SelectionState<GalleryGroup> instead of a tracker.
   */
  public Provider<GroupSelectionTracker> provideGroupTrackerProvider;

  public Provider<SortHelper<MediaItem>> provideMediaItemSortHelperProvider;

  public Provider<ViewController<Tag>> provideTagViewControllerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker getUploadStatusTrackerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getShareStore getShareStoreProvider;

  public FamilyAddAction_Factory familyAddActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao getLocalTagDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager getDownloadManagerProvider;

  public MediaUploadAction_Factory mediaUploadActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics getLaunchTimeMetricsProvider;

  public ImageRewindAction_Factory imageRewindActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper getPrintsCheckoutWebViewHelperProvider;

  public GroupGalleryViewModule groupGalleryViewModule;

  public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager getUploadManagerProvider;

  public NodeFaceAddAction_Factory nodeFaceAddActionProvider;

  public OrderPrintsAction_Factory orderPrintsActionProvider;

  public FamilyRemoveAction_Factory familyRemoveActionProvider;

  public FTUEPromptAction_Factory fTUEPromptActionProvider;

  public Provider<PrintsAuthenticatedWebViewClient> providePrintsAuthenticatedWebViewClientProvider;

  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;

  /**
   * One provider field per action. Each feeds a single Lazy slot in injectActionFactory and must
   * be set before that method is called.
   */
  public EditMediaItemAction_Factory editMediaItemActionProvider;

  public GroupUploadHelper_Factory groupUploadHelperProvider;

  public HideAction_Factory hideActionProvider;

  public Provider<GroupAdapter> provideShowGroupToAddAdapterProvider;

  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;

  public NodeFaceMoveAction_Factory nodeFaceMoveActionProvider;

  public Provider<TimelineViewController<MediaItem>> provideAddToGroupChooserViewControllerProvider;

  public Provider<MediaItemBadgeChecker> provideMediaItemBadgeCheckerProvider;

  public GroupSendShareAction_Factory groupSendShareActionProvider;

  public AddToAlbumAction_Factory addToAlbumActionProvider;

  public DownloadAction_Factory downloadActionProvider;

  /**
   * Supplies the group that the version poller, group empty view and group picker are bound to;
   * these getters fail if this module is unset.
   */
  public GalleryGroupModelModule galleryGroupModelModule;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper getPrepareMediaItemsHelperProvider;

  public LaunchCreateAlbumAction_Factory launchCreateAlbumActionProvider;

  public ActivityModule_ProvideFragmentManagerFactory provideFragmentManagerProvider;

  public Provider<ImageLoader<Tag>> provideGroupTagImageLoaderProvider;

  public LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory queryExecutorProvider;

  public ShareStoryVideoWeblabHelper_Factory shareStoryVideoWeblabHelperProvider;

  public ShareActionHelper_Factory shareActionHelperProvider;

  public ShareAlbumAction_Factory shareAlbumActionProvider;

  public SendShareActionDelegate_Factory sendShareActionDelegateProvider;

  public SendShareAction_Factory sendShareActionProvider;

  public ShareToEmailAction_Factory shareToEmailActionProvider;

  public StartSlideshowAction_Factory startSlideshowActionProvider;

  public SaveAction_Factory saveActionProvider;

  public RemoveMediaFromAlbumAction_Factory removeMediaFromAlbumActionProvider;

  public RenameAction_Factory renameActionProvider;

  public ShareLinkAppSelectionListener_Factory shareLinkAppSelectionListenerProvider;

  public SimpleChooserAction_Factory simpleChooserActionProvider;

  public ReportAbuseAction_Factory reportAbuseActionProvider;

  public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;

  public ShowGroupToAddAction_Factory showGroupToAddActionProvider;

  public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;

  public SetCoverPhotoAction_Factory setCoverPhotoActionProvider;

  public ThisDayCollageDoneAction_Factory thisDayCollageDoneActionProvider;

  /**
   * Provider fields are fetched with get() on each use; whether a call returns a shared or a new
   * instance depends on how each provider was bound, not on this class.
   *
   * Read only by injectCreateGroupSpinnerDialog, with get() called once per injection.
   *
   * Provider fields are read with get() on every injection and are never null-checked in this
   * class. Each one must be assigned before the first inject method that uses it runs, or that
   * call throws a NullPointerException.
   */
  public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

  public RemoveFromGroupAction_Factory removeFromGroupActionProvider;

  public RemoveTagFromGroupAction_Factory removeTagFromGroupActionProvider;

  public UnHideAction_Factory unHideActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;

  public Provider<ReactBehavior> reactBehaviorProvider;

  public Provider<ReactErrorView> reactErrorViewProvider;

  public Provider<ReactionNavigator> reactionNavigatorProvider;

  public TagUploadAction_Factory tagUploadActionProvider;

  public SocialDevicePersonalizationMetricsHelper_Factory socialDevicePersonalizationMetricsHelperProvider;

  public DateTextHelper_TextConfig_Factory textConfigProvider;

  /**
   * Only the group photos picker reads the search configuration from this module.
   */
  public SearchConfigurationModule searchConfigurationModule;

  public ThreadModule threadModule;

  /**
   * The order matters: initialize runs before initialize2 because initialize2 may read providers
   * that initialize has already assigned. Swapping the two calls, or moving a field from one to
   * the other, can leave a provider null when a later factory captures it.
   */
  private DaggerGroupGalleryComponent(Builder builder) {
        initialize(builder);
        initialize2(builder);
    }

  public static Builder builder() {
        return new Builder();
    }

  /**
   * The object comes from a no-arg factory and then gets member injection. Using the instance
   * before injectDetermineCustomerStatusSharedPreferences has run would expose fields that are
   * still unset.
   */
  public final DetermineCustomerStatusSharedPreferences getDetermineCustomerStatusSharedPreferences() {
        DetermineCustomerStatusSharedPreferences preferences = DetermineCustomerStatusSharedPreferences_Factory.newDetermineCustomerStatusSharedPreferences();
        injectDetermineCustomerStatusSharedPreferences(preferences);
        return preferences;
    }

  public final Customer3PAppInfoDAO getCustomer3PAppInfoDAO() {
        // Every AppComponent getter used in this class goes through Preconditions.checkNotNull. A
        // null from the parent component therefore fails at once with a NullPointerException
        // carrying this message, rather than surfacing later inside the created object.
        return Customer3PAppInfoDAO_Factory.newCustomer3PAppInfoDAO(Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
    }

  public final OnboardingSetupMetricsHelper getOnboardingSetupMetricsHelper() {
        return new OnboardingSetupMetricsHelper(Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Argument order follows the DetermineCustomerStatus constructor. The shared-preferences, DAO
   * and onboarding-metrics arguments are new objects built by the getters in this class. The
   * other arguments come straight from appComponent, each checked for null.
   */
  public final DetermineCustomerStatus getDetermineCustomerStatus() {
        return new DetermineCustomerStatus(getDetermineCustomerStatusSharedPreferences(), Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), getCustomer3PAppInfoDAO(), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"), getOnboardingSetupMetricsHelper());
    }

  public final PhotoContestWeblabHelper getPhotoContestWeblabHelper() {
        return PhotoContestWeblabHelper_Factory.newPhotoContestWeblabHelper(Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Each call builds a new PhotoContestWeblabHelper through getPhotoContestWeblabHelper, so
   * eligibility checks never share a helper instance.
   */
  public final PhotoContestEligibility getPhotoContestEligibility() {
        return PhotoContestEligibility_Factory.newPhotoContestEligibility(getPhotoContestWeblabHelper(), Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getBuildFlavorUtil(), "Cannot return null from a non-@Nullable component method"));
    }

  public final ThisDayAdoptionWeblabHelper getThisDayAdoptionWeblabHelper() {
        return ThisDayAdoptionWeblabHelper_Factory.newThisDayAdoptionWeblabHelper(Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * This reads provideAppCompatActivityProvider, so it throws if called before initialize has
   * assigned that provider. The helper is tied to the activity the provider returns, so it
   * should not be kept beyond that activity's lifetime.
   */
  public final ThisDayAdoptionHelper getThisDayAdoptionHelper() {
        return ThisDayAdoptionHelper_Factory.newThisDayAdoptionHelper(getThisDayAdoptionWeblabHelper(), Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideAppCompatActivityProvider.get(), Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    }

  public final FamilySharedPrefs getFamilySharedPrefs() {
        return new FamilySharedPrefs(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * A new FamilySharedPrefs is built for each helper from the application context, not from the
   * activity.
   */
  public final AddToGroupFamilyAlertHelper getAddToGroupFamilyAlertHelper() {
        return AddToGroupFamilyAlertHelper_Factory.newAddToGroupFamilyAlertHelper(Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"), getFamilySharedPrefs(), Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * This also depends on the activity provider, with the same rule as getThisDayAdoptionHelper:
   * it is only valid after initialize, and the result is bound to that activity.
   */
  public final ManualUploadHelper getManualUploadHelper() {
        return new ManualUploadHelper(provideAppCompatActivityProvider.get(), Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUpgradeTypeProvider(), "Cannot return null from a non-@Nullable component method"));
    }

  public final GroupUploadsDestinationUtil getGroupUploadsDestinationUtil() {
        return new GroupUploadsDestinationUtil(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

  public final GroupLocalCaptionUtil getGroupLocalCaptionUtil() {
        return GroupLocalCaptionUtil_Factory.newGroupLocalCaptionUtil(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * The helper gets its own GroupUploadsDestinationUtil and GroupLocalCaptionUtil, separate from
   * the ones handed to GroupUploadHelper in getGroupUploadHelper.
   */
  public final AddToGroupsForUploadsHelper getAddToGroupsForUploadsHelper() {
        return new AddToGroupsForUploadsHelper(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getGroupUploadsDestinationUtil(), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupLocalCaptionUtil(), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * One call builds a whole chain: a ManualUploadHelper, which needs the activity, two
   * destination utils, two caption utils and an AddToGroupsForUploadsHelper. GroupUploadHelper
   * and its nested AddToGroupsForUploadsHelper each get their own GroupUploadsDestinationUtil
   * and GroupLocalCaptionUtil. Any state kept in those utils is therefore not shared between the
   * two.
   */
  public final GroupUploadHelper getGroupUploadHelper() {
        return new GroupUploadHelper(getManualUploadHelper(), Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"), getGroupUploadsDestinationUtil(), getGroupLocalCaptionUtil(), getAddToGroupsForUploadsHelper(), Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    }

  public final DevicePersonalizationMetricsHelper getDevicePersonalizationMetricsHelper() {
        return new DevicePersonalizationMetricsHelper(Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  public final AlbumUploadsDestinationUtil getAlbumUploadsDestinationUtil() {
        return AlbumUploadsDestinationUtil_Factory.newAlbumUploadsDestinationUtil(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

  public final AlbumUploadHelper getAlbumUploadHelper() {
        // Each appComponent dependency passes through Preconditions.checkNotNull, so a null from
        // the parent component fails here with a NullPointerException carrying that message rather
        // than surfacing later inside AlbumUploadHelper.
        return new AlbumUploadHelper(getManualUploadHelper(), Preconditions.checkNotNull(this.appComponent.getMediaItemDao(),
                "Cannot return null from a non-@Nullable component method"), getAlbumUploadsDestinationUtil(), Preconditions.checkNotNull(this.appComponent.getSyncManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Returns a fresh recorder on each call; the Profiler it wraps comes from appComponent, so
   * recorders built here report through the same profiler.
   */
  public final GroupsShareDialogMetricsRecorder getGroupsShareDialogMetricsRecorder() {
        return GroupsShareDialogMetricsRecorder_Factory.newGroupsShareDialogMetricsRecorder(Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Argument order must match the GroupImplicitLinkHelper constructor exactly; several arguments
   * share types with neighbours only by position, so reordering would compile only if types
   * differ and otherwise misroute dependencies.
   */
  public final GroupImplicitLinkHelper getGroupImplicitLinkHelper() {
        return new GroupImplicitLinkHelper(Preconditions.checkNotNull(this.appComponent.getWeblabManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(),
                "Cannot return null from a non-@Nullable component method"), getFamilySharedPrefs(), Preconditions.checkNotNull(this.appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getMediaItemDao(),
                "Cannot return null from a non-@Nullable component method"), this.provideViewMetricsHelperProvider.get());
    }

  /**
   * Wraps the ClipboardManager from appComponent; a null manager stops construction here with a
   * NullPointerException.
   */
  public final Clipboard getClipboard() {
        return Clipboard_Factory.newClipboard(Preconditions.checkNotNull(this.appComponent.getClipboardManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final ShareDialogMetricsRecorder getShareDialogMetricsRecorder() {
        return ShareDialogMetricsRecorder_Factory.newShareDialogMetricsRecorder(Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * The ReactInitializer is taken from appComponent on each call, so every ReactBaseView built
   * here uses the same initializer the parent component hands out.
   */
  public final ReactBaseView getReactBaseView() {
        return new ReactBaseView(Preconditions.checkNotNull(this.appComponent.getReactInitializer(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final OnboardingRemoteConfigurationViewModel getOnboardingRemoteConfigurationViewModel() {
        return new OnboardingRemoteConfigurationViewModel(Preconditions.checkNotNull(this.appComponent.remoteConfigurationManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * A new DevicePersonalizationDao is built per call, so the presenters below and
   * getOnboardingDao each get their own instance backed by the same CDS manager.
   */
  public final DevicePersonalizationDao getDevicePersonalizationDao() {
        return new DevicePersonalizationDao(Preconditions.checkNotNull(this.appComponent.getCdsManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final PersonalizedDevicePresenter getPersonalizedDevicePresenter() {
        return PersonalizedDevicePresenter_Factory.newPersonalizedDevicePresenter(getDevicePersonalizationDao());
    }

  /**
   * Typed as Object in this class; callers must cast to the adapter type. The activity comes
   * from provideAppCompatActivityProvider, so this must only be called once that provider can
   * supply an activity.
   */
  public final Object getPersonalizedDeviceBottomSheetAdapter() {
        return PersonalizedDeviceBottomSheetAdapter_Factory.newPersonalizedDeviceBottomSheetAdapter(this.provideAppCompatActivityProvider.get(), Preconditions.checkNotNull(this.appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
    }

  public final DevicePersonalizationSettingsPresenter getDevicePersonalizationSettingsPresenter() {
        return DevicePersonalizationSettingsPresenter_Factory.newDevicePersonalizationSettingsPresenter(getDevicePersonalizationDao());
    }

  /**
   * Builds its own DevicePersonalizationDao and metrics helper through the getters, so it never
   * shares those with the presenters above.
   */
  public final OnboardingDao getOnboardingDao() {
        return new OnboardingDao(Preconditions.checkNotNull(this.appComponent.getCdsManager(),
                "Cannot return null from a non-@Nullable component method"), getDevicePersonalizationDao(), Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getRestClient(),
                "Cannot return null from a non-@Nullable component method"), getDevicePersonalizationMetricsHelper(), Preconditions.checkNotNull(this.appComponent.getLogger(),
                "Cannot return null from a non-@Nullable component method")) ;
    }

  public final SocialDevicePersonalizationMetricsHelper getSocialDevicePersonalizationMetricsHelper() {
        return new SocialDevicePersonalizationMetricsHelper(Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method")) ;
    }

  public final AlexaContactsOptInHelper getAlexaContactsOptInHelper() {
        return new AlexaContactsOptInHelper(Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAccountPreferences(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * The two share actions are wrapped with DoubleCheck.lazy, so each is built only on the first
   * get() of its Lazy and then reused for the life of that ShareActionHelper; other helpers get
   * separate Lazy wrappers.
   */
  public final ShareActionHelper getShareActionHelper() {
        return new ShareActionHelper(Preconditions.checkNotNull(this.appComponent.getMediaItemDao(),
                "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(this.sendShareActionProvider),
                DoubleCheck.lazy(this.shareAlbumActionProvider), Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAuthManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getFreeTime(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getDemoManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Resolved through activityModule with the current Activity from provideActivityProvider; this
   * requires activityModule to be set, otherwise the call fails.
   */
  public final PackageManager getPackageManager() {
        return ActivityModule_ProvidePackageManagerFactory.proxyProvidePackageManager(this.activityModule,
                this.provideActivityProvider.get());
    }

  /**
   * Returned as Object; the caller casts. Each call also builds a new PackageManager lookup
   * through getPackageManager.
   */
  public final Object getShareDialogAppListViewModel() {
        return ShareDialogAppListViewModel_Factory.newShareDialogAppListViewModel(getPackageManager(), Preconditions.checkNotNull(this.appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new view model and a new metrics recorder on each call, so the view never shares
   * them with other callers.
   */
  public final Object getShareDialogAppListView() {
        return ShareDialogAppListView_Factory.newShareDialogAppListView(getShareDialogAppListViewModel(),
                getShareDialogMetricsRecorder());
    }

  public final Object getShareDialogContactListViewModel() {
        return ShareDialogContactListViewModel_Factory.newShareDialogContactListViewModel(Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final AlexaContactsMetricsRecorder getAlexaContactsMetricsRecorder() {
        return new AlexaContactsMetricsRecorder(Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * The opt-in helper, metrics recorders and view model are all newly built for this view; only
   * the Logger and Toaster come from shared sources.
   */
  public final ShareDialogContactListView getShareDialogContactListView() {
        return ShareDialogContactListView_Factory.newShareDialogContactListView(getShareDialogContactListViewModel(),
                getGroupsShareDialogMetricsRecorder(), getAlexaContactsOptInHelper(), getAlexaContactsMetricsRecorder(),
                Preconditions.checkNotNull(this.appComponent.getLogger(),
                "Cannot return null from a non-@Nullable component method"), this.provideToasterProvider.get());
    }

  /**
   * Gets its own AlexaContactsMetricsRecorder, distinct from the one handed to any view that
   * also uses this helper.
   */
  public final AlexaContactsLinkHelper getAlexaContactsLinkHelper() {
        return AlexaContactsLinkHelper_Factory.newAlexaContactsLinkHelper(Preconditions.checkNotNull(this.appComponent.getRestClient(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getLogger(),
                "Cannot return null from a non-@Nullable component method"), getAlexaContactsMetricsRecorder());
    }

  /**
   * The view and its AlexaContactsLinkHelper each receive a separate
   * AlexaContactsMetricsRecorder, since every getter call builds a new one.
   */
  public final ShareAlexaContactOptInView getShareAlexaContactOptInView() {
        return ShareAlexaContactOptInView_Factory.newShareAlexaContactOptInView(Preconditions.checkNotNull(this.appComponent.getCustomerMetricsInfo(),
                "Cannot return null from a non-@Nullable component method"), getAlexaContactsOptInHelper(),
                getAlexaContactsLinkHelper(), getAlexaContactsMetricsRecorder(), Preconditions.checkNotNull(this.appComponent.getLogger(),
                "Cannot return null from a non-@Nullable component method"), this.provideToasterProvider.get());
    }

  public final ShareStoryVideoWeblabHelper getShareStoryVideoWeblabHelper() {
        return ShareStoryVideoWeblabHelper_Factory.newShareStoryVideoWeblabHelper(Preconditions.checkNotNull(this.appComponent.getWeblabManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Always returns the main-thread executor through threadModule; a new MainThreadExecutor is
   * built and passed in on each call, and threadModule decides what is returned.
   */
  public final Executor getNamedExecutor() {
        return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(this.threadModule,
                MainThreadExecutor_Factory.newMainThreadExecutor());
    }

  /**
   * Same dependency set as getShareAlexaContactOptInView minus CustomerMetricsInfo; each
   * dependency is again freshly built except the Logger and Toaster.
   */
  public final ContactBookSettingsView getContactBookSettingsView() {
        return ContactBookSettingsView_Factory.newContactBookSettingsView(getAlexaContactsOptInHelper(),
                getAlexaContactsLinkHelper(), getAlexaContactsMetricsRecorder(), Preconditions.checkNotNull(this.appComponent.getLogger(),
                "Cannot return null from a non-@Nullable component method"), this.provideToasterProvider.get());
    }

  /**
   * Uses the application context from appComponent, not the activity, so the helper does not
   * depend on the activity's lifetime.
   */
  public final GroupMediaSortHelper getGroupMediaSortHelper() {
        return new GroupMediaSortHelper(Preconditions.checkNotNull(this.appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds a new presenter on each call, so callers that need one shared presenter must hold on
   * to the result. Every AppComponent value is null-checked, so a null from the app graph fails
   * here with that message rather than inside the presenter.
   */
  public final GroupGalleryContentPresenter getGroupGalleryContentPresenter() {
        GroupGalleryContentPresenter presenter =
                GroupGalleryContentPresenter_Factory.newGroupGalleryContentPresenter(
                        Preconditions.checkNotNull(
                                appComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getDataManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        getGroupMediaSortHelper(),
                        Preconditions.checkNotNull(
                                appComponent.getSearchStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.provideFamilyMembersCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.provideGroupCollectionStore(),
                                "Cannot return null from a non-@Nullable component method")
                );
        // Member injection must run after construction and before the presenter is returned, so
        // callers never see it with its injected fields unset.
        injectGroupGalleryContentPresenter(presenter);
        return presenter;
    }

  public final GroupContentErrorView getGroupContentErrorView() {
        return GroupContentErrorView_Factory.newGroupContentErrorView(provideActivityProvider2.get());
    }

  /**
   * Calls getGroupGalleryContentPresenter(), so each photos view gets its own presenter, not one
   * shared with other views. It also makes its own error view and scroll-state helper, and
   * getGroupMediaSortHelper() is called again here, apart from the call inside the presenter.
   */
  public final GroupGalleryPhotosView getGroupGalleryPhotosView() {
        GroupGalleryPhotosView view = GroupGalleryPhotosView_Factory.newGroupGalleryPhotosView(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), getGroupGalleryContentPresenter(), provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider.get(), SearchConfigurationModule_ProvideSearchConfigurationFactory.proxyProvideSearchConfiguration(searchConfigurationModule), new SearchResultsView.PagesScrollStateRestorationHelper(), provideGroupMediaItemTimelineSelectionTrackerProvider.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), provideGroupPhotosEmptyViewProvider.get(), Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                "Cannot return null from a non-@Nullable component method"), getGroupContentErrorView(), getGroupMediaSortHelper(), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
        // The view's injected members are only set after all its constructor arguments, including
        // the nested presenter, have been built.
        injectGroupGalleryPhotosView(view);
        return view;
    }

  /**
   * Uses a new media sort helper from getGroupMediaSortHelper(), not the one held by the content
   * presenter.
   */
  public final GroupSearchFacetsPresenter getGroupSearchFacetsPresenter() {
        return GroupSearchFacetsPresenter_Factory.newGroupSearchFacetsPresenter(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), getGroupMediaSortHelper());
    }

  /**
   * The face presenter comes from GalleryModule, not from a group module, so group screens get
   * the same face search wiring as the main gallery. The five stores are null-checked in
   * argument order, so the first null one gives the failure.
   */
  public final SearchableContentCollectionPresenter<GalleryFace> getSearchableContentCollectionPresenterOfGalleryFace() {
        return GalleryModule_ProvideGalleryFacePresenterFactory.proxyProvideGalleryFacePresenter(galleryModule, Preconditions.checkNotNull(appComponent.getAggregationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getHeroImageMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
    }

  public final SearchFacetsThumbnailLoadHelper.GetFamilyResponsePresenter getGetFamilyResponsePresenter() {
        return new SearchFacetsThumbnailLoadHelper.GetFamilyResponsePresenter(Preconditions.checkNotNull(appComponent.getCdsManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * The activity comes from the AppCompatActivity provider, not provideActivityProvider2. A new
   * face presenter and family response presenter are built on each call.
   */
  public final SearchFacetsThumbnailLoadHelper getSearchFacetsThumbnailLoadHelper() {
        return new SearchFacetsThumbnailLoadHelper(provideAppCompatActivityProvider.get(), getSearchableContentCollectionPresenterOfGalleryFace(),
                getGetFamilyResponsePresenter(), Preconditions.checkNotNull(appComponent.provideGalleryFacesCache(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Takes only the profiler. getSortMetrics() takes the same single argument but builds a
   * different type.
   */
  public final SearchMetrics getSearchMetrics() {
        return new SearchMetrics(Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final GroupMediaItemSortTypePresenter getGroupMediaItemSortTypePresenter() {
        return new GroupMediaItemSortTypePresenter(getGroupMediaSortHelper());
    }

  /**
   * Brings in the facet presenter, thumbnail helper and sort type presenter, each newly built.
   * The group comes from galleryGroupModelModule through the same proxy the photos and albums
   * views use, so all three are built for one group.
   */
  public final GroupFacetsView getGroupFacetsView() {
        GroupFacetsView view = GroupFacetsView_Factory.newGroupFacetsView(getGroupSearchFacetsPresenter(), getSearchFacetsThumbnailLoadHelper(), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"), getGroupMediaItemSortTypePresenter(), Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"), provideGroupMembersRepositoryProvider.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                                                                                                                          provideGroupMemberImageLoaderProvider.get());
        // Member injection runs last, after every constructor dependency exists.
        injectGroupFacetsView(view);
        return view;
    }

  public final SortMetrics getSortMetrics() {
        return new SortMetrics(Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * The albums screen sorts with GroupAlbumSortHelper, which needs a context and a profiler,
   * while the photos screen sorts through getGroupMediaSortHelper().
   */
  public final GroupAlbumSortHelper getGroupAlbumSortHelper() {
        return new GroupAlbumSortHelper(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final GroupTagPresenter getGroupTagPresenter() {
        return new GroupTagPresenter(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), getGroupAlbumSortHelper());
    }

  public final GroupTagCoverViewFactory getGroupTagCoverViewFactory() {
        return new GroupTagCoverViewFactory(GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), provideGroupMembersRepositoryProvider.get(), provideGroupMemberImageLoaderProvider.get(), Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Argument order must follow the module method's parameter list exactly. Several arguments are
   * providers of different types, so a swap of two same-typed ones would not be caught by the
   * compiler.
   */
  public final ViewFactory<Tag> getNamedViewFactoryOfTag() {
        return GroupGalleryViewModule_ProvideGroupTagViewFactoryFactory.proxyProvideGroupTagViewFactory(groupGalleryViewModule, getGroupTagCoverViewFactory(),
                                                                                                        provideTagBadgeCheckerProvider.get(), Preconditions.checkNotNull(appComponent.getMediaItemDao(),
                        "Cannot return null from a non-@Nullable component method"), provideGroupTagContextBarProvider.get(), provideGroupTagImageLoaderProvider.get(), provideTagSelectionStateProvider.get(), provideActivityProvider2.get());
    }

  /**
   * Each adapter gets a new PagedAdapterDelegate and a new tag view factory, so no paging state
   * is shared between adapters.
   */
  public final PagedHeaderDividerTagAdapter getPagedHeaderDividerTagAdapter() {
        return new PagedHeaderDividerTagAdapter(getNamedViewFactoryOfTag(), Preconditions.checkNotNull(appComponent.getTagDao(),
                "Cannot return null from a non-@Nullable component method"), provideTagViewControllerProvider.get(), new PagedAdapterDelegate(), Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final GroupAlbumsEmptyView getGroupAlbumsEmptyView() {
        return new GroupAlbumsEmptyView(provideActivityProvider2.get());
    }

  public final CollectionSortHelper getCollectionSortHelper() {
        return new CollectionSortHelper(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Unlike the photos and facets views, no member injection step follows construction here;
   * everything is passed through the constructor. getContentErrorView() is called again, so this
   * view gets its own error view instance.
   */
  public final GroupGalleryAlbumsView getGroupGalleryAlbumsView() {
        return new GroupGalleryAlbumsView(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), getGroupTagPresenter(), getPagedHeaderDividerTagAdapter(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), new SearchResultsView.PagesScrollStateRestorationHelper(), getGroupAlbumsEmptyView(), getGroupContentErrorView(), getCollectionSortHelper(), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  public final SyncMonitor getSyncMonitor() {
		// Every getter that needs sync state builds a new SyncMonitor here, so two loading views
		// never share one monitor instance.
		return new SyncMonitor(Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMediaStoreSyncProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
	}

  public final SyncAwareLoadingView getSyncAwareLoadingView() {
		// Each call creates its own SyncMonitor through getSyncMonitor, so every loading view
		// tracks sync on its own monitor.
		return new SyncAwareLoadingView(getSyncMonitor(), Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
	}

  public final AlbumHeaderContentPresenter getAlbumHeaderContentPresenter() {
		return new AlbumHeaderContentPresenter(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GalleryContentPresenter getGalleryContentPresenter() {
		// Built with the same four dependencies as getNamedGalleryContentPresenter, but through
		// the generated factory and then member-injected, so the two getters return differently
		// configured presenters and are not interchangeable.
		GalleryContentPresenter presenter = GalleryContentPresenter_Factory.newGalleryContentPresenter(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
		// Member injection must run after construction and before the presenter is returned,
		// otherwise its injected fields are still unset when the caller first uses it.
		injectGalleryContentPresenter(presenter);
		return presenter;
	}

  public final GalleryContentPresenter getNamedGalleryContentPresenter() {
		// The named variant comes from the gallery module's preload-aware provider and is returned
		// without member injection, so any set-up it needs is the module's job.
		return GalleryModule_ProvidePreloadAwarePresenterFactory.proxyProvidePreloadAwarePresenter(galleryModule, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GroupSortHelper getGroupSortHelper() {
		return GroupSortHelper_Factory.newGroupSortHelper(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GroupPresenter getGroupPresenter() {
		// A new GroupSortHelper is built for every presenter, so sort state is never shared
		// between group lists.
		return GroupPresenter_Factory.newGroupPresenter(Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupSortHelper());
	}

  public final GalleryPhotosPickerEmptyView getGalleryPhotosPickerEmptyView() {
		return new GalleryPhotosPickerEmptyView(provideActivityProvider2.get());
	}

  public final PhotoForGroupChooserView getPhotoForGroupChooserView() {
		// The chooser takes the preload-aware named presenter rather than the member-injected one,
		// and gets a fresh empty view and loading view on every call.
		PhotoForGroupChooserView view = PhotoForGroupChooserView_Factory.newPhotoForGroupChooserView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getNamedGalleryContentPresenter(), provideAddToGroupChooserGalleryMediaItemAdapterProvider.get(), getGalleryPhotosPickerEmptyView(), getSyncAwareLoadingView());
		// Fields on the view are filled only after the constructor returns, so the constructor
		// must not depend on them.
		injectPhotoForGroupChooserView(view);
		return view;
	}

  public final AddToGroupEmptyView getAddToGroupEmptyView() {
		return new AddToGroupEmptyView(provideActivityProvider2.get());
	}

  public final GroupListErrorView getGroupListErrorView() {
		return GroupListErrorView_Factory.newGroupListErrorView(provideActivityProvider2.get());
	}

  public final ShowGroupToAddView getShowGroupToAddView() {
		// Each call creates a new group presenter, content presenter, empty view and error view;
		// only the adapter, metrics helper and activity come from providers.
		return ShowGroupToAddView_Factory.newShowGroupToAddView(provideActivityProvider2.get(), getGroupPresenter(), getGalleryContentPresenter(), provideShowGroupToAddAdapterProvider.get(), getAddToGroupEmptyView(), provideViewMetricsHelperProvider.get(), Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"), getGroupListErrorView());
	}

  public final GroupCommentIngressHelper getGroupCommentIngressHelper() {
		return GroupCommentIngressHelper_Factory.newGroupCommentIngressHelper(Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"), provideViewMetricsHelperProvider.get(), Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
	}

  /**
   * Returned as Object, so callers must cast to the presenter type they expect.
   */
  public final Object getGetGroupPresenter() {
		return GetGroupPresenter_Factory.newGetGroupPresenter(Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GroupPermissionHelper getGroupPermissionHelper() {
		return GroupPermissionHelper_Factory.newGroupPermissionHelper(Preconditions.checkNotNull(appComponent.getGroupPrivacySettingsWeblabHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
	}

  public final ShareMetricsHelper getShareMetricsHelper() {
		return new ShareMetricsHelper(Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GroupAlexaShareHelper getGroupAlexaShareHelper() {
		return GroupAlexaShareHelper_Factory.newGroupAlexaShareHelper(Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GroupRemoteConfigurationViewModel getGroupRemoteConfigurationViewModel() {
		return new GroupRemoteConfigurationViewModel(Preconditions.checkNotNull(appComponent.remoteConfigurationManager(), "Cannot return null from a non-@Nullable component method"));
	}

  public final GroupVersionPoller getGroupVersionPoller() {
		// The poller and the remote configuration view model it receives are new on every call,
		// and the poller is bound to the group from the model module.
		return GroupVersionPoller_Factory.newGroupVersionPoller(GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupRemoteConfigurationViewModel());
	}

  public final GroupPhotosPickerEmptyView getGroupPhotosPickerEmptyView() {
		// Gets the same group as the poller and picker from the model module, so all of them refer
		// to the group this component was built for.
		return new GroupPhotosPickerEmptyView(provideActivityProvider2.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), provideViewMetricsHelperProvider.get());
	}

  public final GroupGalleryPhotosPickerView getGroupGalleryPhotosPickerView() {
		// Argument order must match the factory's parameter list exactly; two different helpers
		// are both profiler-backed, and a fresh scroll state helper is created each call so paging
		// state is not shared with the album view.
		GroupGalleryPhotosPickerView view = GroupGalleryPhotosPickerView_Factory.newGroupGalleryPhotosPickerView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), getGroupGalleryContentPresenter(), providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider.get(), SearchConfigurationModule_ProvideSearchConfigurationFactory.proxyProvideSearchConfiguration(searchConfigurationModule), new SearchResultsView.PagesScrollStateRestorationHelper(), provideGroupMediaItemTimelineSelectionTrackerProvider.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), getGroupPhotosPickerEmptyView(), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupContentErrorView(), getGroupMediaSortHelper(), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
		// Member injection runs last, after every constructor argument has been resolved.
		injectGroupGalleryPhotosPickerView(view);
		return view;
	}

  public final GroupAlbumContentEmptyView getGroupAlbumContentEmptyView() {
		// The empty content view is the only group view here that needs the group member helper
		// from the app component.
		return new GroupAlbumContentEmptyView(provideActivityProvider2.get(), Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
	}

  public final AlbumHeaderContentView getAlbumHeaderContentView() {
		return new AlbumHeaderContentView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getAlbumHeaderContentPresenter());
	}

  public final GroupAlbumEmptyStateView getGroupAlbumEmptyStateView() {
		// Wraps a freshly built content empty view, so every state view owns its own inner view.
		return new GroupAlbumEmptyStateView(provideActivityProvider2.get(), getGroupAlbumContentEmptyView());
	}

  public final GroupAlbumContentView getGroupAlbumContentView() {
		// Uses the non-picker group adapter provider, while the picker uses its own picker adapter
		// provider; swapping them would mix the album and picker adapters.
		GroupAlbumContentView view = GroupAlbumContentView_Factory.newGroupAlbumContentView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getGroupGalleryContentPresenter(), provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider.get(), new SearchResultsView.PagesScrollStateRestorationHelper(), getAlbumHeaderContentView(), getGroupAlbumEmptyStateView(), provideGroupMediaItemTimelineSelectionTrackerProvider.get(), getGroupContentErrorView(), Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
		// The view is injected before it is returned, so callers always receive a fully populated
		// view.
		injectGroupAlbumContentView(view);
		return view;
	}

  /**
   * The groups reaction DAO is checked on every call, so a null from the app component fails
   * here with NullPointerException and never reaches the presenter.
   */
  public final GroupSingleViewReactionSummaryPresenter getGroupSingleViewReactionSummaryPresenter() {
        return new GroupSingleViewReactionSummaryPresenter(Preconditions
                .checkNotNull(appComponent.provideGroupsReactionDao(),
                        "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Argument order must match the ReactionSummaryView constructor: group, reaction DAO,
   * activity, metrics helper, connectivity, a fresh ReactionsView, account preferences. Several
   * arguments have distinct types, but reordering any two of the same type would compile and
   * still miswire.
   */
  public final ReactionSummaryView getReactionSummaryView() {
        return new ReactionSummaryView(GalleryGroupModelModule_ProvideGroupFactory
                .proxyProvideGroup(galleryGroupModelModule), Preconditions
                .checkNotNull(appComponent.provideGroupsReactionDao(),
                        "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), provideViewMetricsHelperProvider.get(), Preconditions
                .checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"), ReactionsView_Factory.newReactionsView(), Preconditions.checkNotNull(appComponent.getAccountPreferences(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * getCollectionSortHelper() is called once per presenter, so each TagPresenter gets whatever
   * that method returns on that call.
   */
  public final TagPresenter getTagPresenter() {
        return new TagPresenter(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), getCollectionSortHelper());
    }

  /**
   * Each call makes a new view factory from the module, though the badge checker, context bar,
   * image loader, selection state and activity come from providers. A view factory made by one
   * call may therefore share selection state with one made by a later call.
   */
  public final ViewFactory<Tag> getNamedViewFactoryOfTag2() {
        return GroupGalleryViewModule_ProvideAddToGroupTagViewFactoryFactory
                .proxyProvideAddToGroupTagViewFactory(groupGalleryViewModule, provideTagBadgeCheckerProvider.get(), Preconditions
                        .checkNotNull(appComponent.getMediaItemDao(),
                                "Cannot return null from a non-@Nullable component method"), provideAddToGroupTagContextBarProvider.get(), provideGroupTagImageLoaderProvider.get(), provideTagSelectionStateProvider.get(), provideActivityProvider2.get());
    }

  /**
   * Builds its own view factory through getNamedViewFactoryOfTag2(), so the adapter never reuses
   * a factory that an earlier call handed out.
   */
  public final DividerTagAdapter getNamedDividerTagAdapter() {
        return GroupGalleryViewModule_ProvideAddToGroupTagAdapterFactory
                .proxyProvideAddToGroupTagAdapter(groupGalleryViewModule, getNamedViewFactoryOfTag2(), Preconditions
                        .checkNotNull(appComponent.getTagDao(),
                                "Cannot return null from a non-@Nullable component method"), provideAddToGroupTagViewControllerProvider.get(), Preconditions
                        .checkNotNull(appComponent.getAccountStateManager(),
                                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Builds the chooser with a new presenter and adapter on each call. The empty view comes
   * straight from the gallery module rather than through a Provider.
   */
  public final AlbumChooserForGroupView getAlbumChooserForGroupView() {
        return new AlbumChooserForGroupView(provideActivityProvider2.get(), getTagPresenter(), getNamedDividerTagAdapter(), GalleryModule_ProvideAlbumEmptyViewFactory.proxyProvideAlbumEmptyView(this.galleryModule));
    }

  /**
   * Needs only the groups DAO; a null DAO throws here.
   */
  public final GroupsSharedPresenter getGroupsSharedPresenter() {
        return GroupsSharedPresenter_Factory
                .newGroupsSharedPresenter(Preconditions
                        .checkNotNull(appComponent.provideGroupsDAO(),
                                "Cannot return null from a non-@Nullable component method"));
    }

  public final GroupSharedViewFactory getGroupSharedViewFactory() {
        return GroupSharedViewFactory_Factory
                .newGroupSharedViewFactory(Preconditions
                        .checkNotNull(appComponent.provideGroupMemberHelper(),
                                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Context first, then a view factory built just for this item factory.
   */
  public final GroupSharedItemViewFactory getGroupSharedItemViewFactory() {
        return new GroupSharedItemViewFactory(Preconditions.checkNotNull(appComponent
                .getAppContext(), "Cannot return null from a non-@Nullable component method"), getGroupSharedViewFactory());
    }

  /**
   * Each adapter gets its own item factory chain: adapter, then item view factory, then shared
   * view factory.
   */
  public final GroupsSharedAdapter getGroupsSharedAdapter() {
        return new GroupsSharedAdapter(getGroupSharedItemViewFactory());
    }

  /**
   * The presenter and the adapter are built separately, so this view does not share them with
   * other GroupsSharedView instances.
   */
  public final GroupsSharedView getGroupsSharedView() {
        return new GroupsSharedView(provideActivityProvider2.get(), getGroupsSharedPresenter(), getGroupsSharedAdapter());
    }

  /**
   * Four app-level dependencies are checked for null before construction. Member injection runs
   * after the constructor, so fields filled by injectGalleryPreloadContentPresenter are not yet
   * set while the constructor runs.
   */
  public final GalleryPreloadContentPresenter getGalleryPreloadContentPresenter() {
        GalleryPreloadContentPresenter instance = GalleryPreloadContentPresenter_Factory
                .newGalleryPreloadContentPresenter(Preconditions
                        .checkNotNull(appComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"));
        // Must run before the instance is returned; callers expect the injected members to be set.
        injectGalleryPreloadContentPresenter(instance);
        return instance;
    }

  public final EditTagsMetricsHelper getEditTagsMetricsHelper() {
        return new EditTagsMetricsHelper(Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Each manager gets a new EditTagsMetricsHelper, built around the app profiler.
   */
  public final FaceTooltipManager getFaceTooltipManager() {
        return new FaceTooltipManager(provideActivityProvider2.get(), getEditTagsMetricsHelper());
    }

  public final SinglePhotoViewOnboardingHelper getSinglePhotoViewOnboardingHelper() {
        return new SinglePhotoViewOnboardingHelper(getDetermineCustomerStatus(), getOnboardingSetupMetricsHelper());
    }

  /**
   * A new fetcher is built over the shared data manager on each call.
   */
  public final ThisDayCollageDBFetcher getThisDayCollageDBFetcher() {
        return new ThisDayCollageDBFetcher(Preconditions.checkNotNull(appComponent
                .getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

  public final ThisDayCollageMetricsHelper getThisDayCollageMetricsHelper() {
        return new ThisDayCollageMetricsHelper(Preconditions.checkNotNull(appComponent
                .getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Nine constructor arguments. The fetcher and the metrics helper are built new on each call;
   * the rest come from the app component and are null-checked.
   */
  public final ThisDayCollageViewModelFactory getThisDayCollageViewModelFactory() {
        return new ThisDayCollageViewModelFactory(Preconditions.checkNotNull(appComponent
                .getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideBffClient(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .providesThisDayListCollectionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .providesThisDayGetCollectionContentsStore(), "Cannot return null from a non-@Nullable component method"), getThisDayCollageDBFetcher(), Preconditions.checkNotNull(appComponent
                .getReactInitializer(), "Cannot return null from a non-@Nullable component method"), getThisDayCollageMetricsHelper(), Preconditions
                .checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Returned as Object, so callers have to cast it to the presenter type they expect.
   */
  public final Object getTagLoadingPresenter() {
        return TagContentViewActivity_TagLoadingPresenter_Factory
                .newTagLoadingPresenter(Preconditions.checkNotNull(appComponent.getTagDao(),
                        "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Gets two executors: the named one from getNamedExecutor() and a fixed pool from the thread
   * module, in that order. Swapping them would still compile, since both come from the same kind
   * of source. The group and collection id are read from the group model module on each call.
   */
  public final GroupCollectionViewModel getGroupCollectionViewModel() {
        return GroupCollectionViewModel_Factory
                .newGroupCollectionViewModel(getNamedExecutor(), ThreadModule_ProvideFixedThreadPoolExecutorFactory
                        .proxyProvideFixedThreadPoolExecutor(threadModule), Preconditions
                        .checkNotNull(appComponent.provideGroupCollectionStore(),
                                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), GalleryGroupModelModule_ProvideCollectionIdFactory
                        .proxyProvideCollectionId(this.galleryGroupModelModule));
    }

  /**
   * The adapter's DiffUtil callback comes from the gallery module. The view factory and timeline
   * controller come from providers, so whether they are shared depends on how those providers
   * were built.
   */
  public final PagedGalleryMediaItemAdapter getNamedPagedGalleryMediaItemAdapter() {
        return GroupGalleryViewModule_ProvideGroupCollectionMediaItemAdapterFactory
                .proxyProvideGroupCollectionMediaItemAdapter(groupGalleryViewModule, provideActivityProvider2.get(), provideGroupMediaItemsViewFactoryProvider
                        .get(), Preconditions.checkNotNull(appComponent.getMediaItemDao(),
                "Cannot return null from a non-@Nullable component method"), provideGroupMediaItemsTimelineViewControllerProvider
                        .get(), GalleryModule_ProvideMediaItemDiffCallbackFactory
                        .proxyProvideMediaItemDiffCallback(this.galleryModule));
    }

  /**
   * Builds the view model and adapter new on each call, while the selection tracker and empty
   * view come from providers. The CompositeDisposable provider is passed as a Provider, not a
   * value.
   */
  public final GroupCollectionGalleryPhotosView getGroupCollectionGalleryPhotosView() {
        return GroupCollectionGalleryPhotosView_Factory
                .newGroupCollectionGalleryPhotosView(Preconditions
                        .checkNotNull(appComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method"), getGroupCollectionViewModel(), getNamedPagedGalleryMediaItemAdapter(), provideGroupMediaItemTimelineSelectionTrackerProvider
                        .get(), provideDefaultGroupPhotosEmptyViewProvider.get(), getGroupContentErrorView(), provideCompositeDisposableProvider);
    }

  /**
   * Wires every provider for this component from the builder's modules and the parent
   * AppComponent. Each provider is assigned only after all providers it takes as arguments, so
   * moving a line above a provider it uses would pass a null into that factory.
   */
  public final void initialize(Builder builder) {
        // Stored before any provider is built, so code that reaches the parent component through
        // this field can rely on it being set.
        this.appComponent = builder.appComponent;
        // The getter adapters are cheap wrappers that ask the parent component on every get().
        // Whether the same instance comes back each time is up to the parent's own scoping, not
        // this class.
        this.getProfilerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getProfiler(builder.appComponent);
        this.getGlobalBusHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(builder.appComponent);
        // DoubleCheck.provider memoizes the first instance it creates, so the permission manager
        // is a single instance per component. If the wrapper were dropped, each injection site
        // would get its own manager.
        this.providePermissionManagerProvider = DoubleCheck.provider(ActivityModule_ProvidePermissionManagerFactory.create(builder.activityModule, getProfilerProvider, getGlobalBusHelperProvider));
        this.provideAutoSaveDialogContainerProvider = DoubleCheck.provider(ActivityModule_ProvideAutoSaveDialogContainerFactory.create(builder.activityModule));
        // Shared by the upsell helper, the message mailbox, the fragment manager and the manual
        // upload helper. Memoizing it means all of them see the same activity object.
        this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
        this.getAutoSaveManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(builder.appComponent);
        this.getAccountPreferencesProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(builder.appComponent);
        this.getUpgradeTypeProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(builder.appComponent);
        this.getAccountStateManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(builder.appComponent);
        this.getCdsManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(builder.appComponent);
        this.getLoggerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLogger(builder.appComponent);
        // Must come after the AppCompatActivity provider and the seven AppComponent getters it
        // takes. All nine arguments are already assigned at this point.
        this.provideUpsellHelperProvider = DoubleCheck.provider(ActivityModule_ProvideUpsellHelperFactory.create(builder.activityModule, provideAppCompatActivityProvider, getAutoSaveManagerProvider, getAccountPreferencesProvider, getUpgradeTypeProvider, getAccountStateManagerProvider, getCdsManagerProvider, getProfilerProvider, getLoggerProvider));
        this.messageMailboxProvider = DoubleCheck.provider(MessageMailbox_Factory.create(provideAppCompatActivityProvider, getLoggerProvider, getGlobalBusHelperProvider));
        // This is the only binding here taken from the group gallery view module. The same
        // memoized metrics helper is later handed to the implicit link helper.
        this.provideViewMetricsHelperProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideViewMetricsHelperFactory.create(builder.groupGalleryViewModule, getProfilerProvider));
        // Most actions below depend on this provider, so it has to be set before the first action
        // factory is created.
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // The action factory is built from the activity provider. That is why this line sits right
        // after provideActivityProvider is assigned.
        this.provideActionFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideActionFactoryFactory.create(builder.activityModule, provideActivityProvider));
        this.getAppContextProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAppContext(builder.appComponent);
        // The toaster needs the app context. It is memoized, so every injection site gets one
        // toaster per component.
        this.provideToasterProvider = DoubleCheck.provider(ActivityModule_ProvideToasterFactory.create(builder.activityModule, getAppContextProvider));
        // ReactErrorView has no dependencies, but it is still memoized so that one view instance
        // is shared per component.
        this.reactErrorViewProvider = DoubleCheck.provider(ReactErrorView_Factory.create());
        this.getReactInitializerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(builder.appComponent);
        // The React behavior depends on both the activity and the React initializer from the
        // parent component.
        this.reactBehaviorProvider = DoubleCheck.provider(ReactBehavior_Factory.create(provideActivityProvider, getReactInitializerProvider));
        this.getPrintsCheckoutWebViewHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper(builder.appComponent);
        // The prints web view client is taken from GalleryModule and wraps the parent's checkout
        // helper. It is memoized once per component.
        this.providePrintsAuthenticatedWebViewClientProvider = DoubleCheck.provider(GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory.create(builder.galleryModule, getPrintsCheckoutWebViewHelperProvider));
        this.provideGroupsDAOProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
        // This provider is not wrapped in DoubleCheck, so each get() builds a new view model. It
        // is captured only once, by the memoized landing view on the next line.
        this.groupShareLandingViewModelProvider = GroupShareLandingViewModel_Factory.create(provideGroupsDAOProvider);
        this.provideGroupMemberHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(builder.appComponent);
        // The landing view is memoized, so it keeps the single view model instance it received
        // when it was first created. A fresh GroupImageLoader factory is created inline here
        // because no other binding shares it.
        this.groupShareLandingViewProvider = DoubleCheck.provider(GroupShareLandingView_Factory.create(groupShareLandingViewModelProvider, provideGroupMemberHelperProvider, GroupImageLoader_Factory.create(), getLoggerProvider));
        this.getNetworkConnectivityProvider = new com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(builder.appComponent);
        this.getDemoManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(builder.appComponent);
        this.getPrepareMediaItemsHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(builder.appComponent);
        // The fragment manager provider is not memoized, so each get() asks the memoized activity
        // again.
        this.provideFragmentManagerProvider = ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule, provideAppCompatActivityProvider);
        this.getDbConnectionManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(builder.appComponent);
        // The cursor list factory and the query executor both take the same database connection
        // manager getter.
        this.cursorListFactoryImplProvider = CursorListFactoryImpl_Factory.create(getDbConnectionManagerProvider);
        this.getLocalTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(builder.appComponent);
        this.familySharedPrefsProvider = FamilySharedPrefs_Factory.create(getAppContextProvider);
        // The query executor, the family prefs and the group upload destination util must all
        // exist before the local media DAO on line 218, which consumes them.
        this.queryExecutorProvider = LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory.create(getDbConnectionManagerProvider);
        this.groupUploadsDestinationUtilProvider = GroupUploadsDestinationUtil_Factory.create(getAppContextProvider);
        // Seven dependencies are taken in exactly this order, matching the factory's create
        // signature. Swapping two arguments of the same type would still compile but would inject
        // them in the wrong places.
        this.localMediaItemDaoSqliteImplProvider = LocalMediaItemDaoSqliteImpl_Factory.create(cursorListFactoryImplProvider, getLocalTagDaoProvider, familySharedPrefsProvider, getAppContextProvider, getDbConnectionManagerProvider, queryExecutorProvider, groupUploadsDestinationUtilProvider);
        // The share link listener depends on the local media DAO and on the action factory. Both
        // are assigned above, which fixes the relative order of these lines.
        this.shareLinkAppSelectionListenerProvider = ShareLinkAppSelectionListener_Factory.create(localMediaItemDaoSqliteImplProvider, provideActionFactoryProvider);
        this.sendShareActionDelegateProvider = SendShareActionDelegate_Factory.create(provideFragmentManagerProvider, shareLinkAppSelectionListenerProvider);
        this.getWeblabManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(builder.appComponent);
        this.getMediaItemDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(builder.appComponent);
        // The implicit link helper pulls from both parent getters and the local metrics helper. It
        // is shared by the send share action and the share to email action.
        this.groupImplicitLinkHelperProvider = GroupImplicitLinkHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider, provideGroupsDAOProvider, familySharedPrefsProvider, getAccountStateManagerProvider, getMediaItemDaoProvider, provideViewMetricsHelperProvider);
        this.shareStoryVideoWeblabHelperProvider = ShareStoryVideoWeblabHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider);
        // The send share action is built from the delegate chain above: fragment manager, then
        // listener, then delegate. It also takes the implicit link and story video weblab helpers,
        // so all of those must be assigned earlier.
        this.sendShareActionProvider = SendShareAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
        this.launchImglyProvider = new com_amazon_gallery_thor_dagger_AppComponent_launchImgly(builder.appComponent);
        this.editMediaItemActionProvider = EditMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, launchImglyProvider, getProfilerProvider);
        this.getDialogManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(builder.appComponent);
        this.deleteMediaActionProvider = DeleteMediaAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
        this.deleteTagActionProvider = DeleteTagAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.getAuthManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(builder.appComponent);
        this.provideFamilyMembersCacheProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(builder.appComponent);
        this.getDataManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDataManager(builder.appComponent);
        // The action factories from here on are not memoized. Each get() creates a new action
        // instance, while the dependencies it receives are memoized only where the field was
        // wrapped in DoubleCheck.
        this.addPhotoActionProvider = AddPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.getTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getTagDao(builder.appComponent);
        this.getSyncManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(builder.appComponent);
        this.getUploadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(builder.appComponent);
        // The manual upload helper is shared by the album upload helper, the media upload action
        // and the tag upload action. Because it is not memoized, each of them creates its own
        // instance.
        this.manualUploadHelperProvider = ManualUploadHelper_Factory.create(provideAppCompatActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getMediaItemDaoProvider, getAuthManagerProvider, getProfilerProvider, getUploadManagerProvider, getCdsManagerProvider, getUpgradeTypeProvider);
        this.albumUploadsDestinationUtilProvider = AlbumUploadsDestinationUtil_Factory.create(getAppContextProvider);
        // Must come after the manual upload helper and the album destination util. The add to
        // album action and the create album action both depend on it.
        this.albumUploadHelperProvider = AlbumUploadHelper_Factory.create(manualUploadHelperProvider, getMediaItemDaoProvider, albumUploadsDestinationUtilProvider, getSyncManagerProvider);
        this.addToAlbumActionProvider = AddToAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getTagDaoProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getSyncManagerProvider, albumUploadHelperProvider);
        this.createAlbumActionProvider = CreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, albumUploadHelperProvider);
        this.launchCreateAlbumActionProvider = LaunchCreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.createSlideshowActionProvider = CreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.launchCreateSlideshowActionProvider = LaunchCreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.setCoverPhotoActionProvider = SetCoverPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getMediaItemDaoProvider);
        // Shares the implicit link helper and the story video weblab helper with the send share
        // action. The share actions therefore route through the same helper bindings.
        this.shareToEmailActionProvider = ShareToEmailAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
        this.getDownloadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(builder.appComponent);
        this.getRemovableStorageManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(builder.appComponent);
        // Depends on the removable storage manager, which is fetched from the parent component
        // just above.
        this.downloadActionProvider = DownloadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getMediaItemDaoProvider, getDownloadManagerProvider, getRemovableStorageManagerProvider, getProfilerProvider);
        this.saveActionProvider = SaveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.removeMediaFromAlbumActionProvider = RemoveMediaFromAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
        this.getUploadStatusTrackerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(builder.appComponent);
        this.mediaUploadActionProvider = MediaUploadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider, getUploadStatusTrackerProvider);
        this.tagUploadActionProvider = TagUploadAction_Factory.create(provideActivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider);
        this.infoActionProvider = InfoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.imageRewindActionProvider = ImageRewindAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.getSearchStoreProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(builder.appComponent);
        // The hide and unhide actions take the same seven dependencies in the same order.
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
        // Must be created before the face move and face add actions, which both take it as their
        // last argument.
        this.editTagsMetricsHelperProvider = EditTagsMetricsHelper_Factory.create(getProfilerProvider);
        this.nodeFaceMoveActionProvider = NodeFaceMoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
        this.nodeFaceAddActionProvider = NodeFaceAddAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
        this.bulkEditTagsMediaItemActionProvider = BulkEditTagsMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getCdsManagerProvider, getAccountStateManagerProvider, getSyncManagerProvider);
        this.simpleChooserActionProvider = SimpleChooserAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.groupLocalCaptionUtilProvider = GroupLocalCaptionUtil_Factory.create(getAppContextProvider);
        // This is the last binding. It reuses the group upload destination util that was created
        // for the local media DAO, so these upload paths share that binding.
        this.addToGroupsForUploadsHelperProvider = AddToGroupsForUploadsHelper_Factory.create(getAppContextProvider, groupUploadsDestinationUtilProvider, provideGroupsDAOProvider, groupLocalCaptionUtilProvider, getProfilerProvider);
    }

  /**
   * Second part of the wiring, split out from the main initializer. It reads provider fields
   * that an earlier step must already have assigned, such as the AppComponent getters,
   * manualUploadHelperProvider and provideGroupMemberHelperProvider. Any of those still null
   * here is captured as null by the factories and fails only when a binding is first requested.
   */
  public final void initialize2(final Builder builder) {
        // The assignment order within this method matters. Each factory captures the provider
        // references it is given at create time, so a provider has to be assigned before any
        // factory that takes it. For example, groupUploadHelperProvider must exist before
        // addToGroupActionProvider and showGroupToAddActionProvider are built.
        this.groupUploadHelperProvider =
                GroupUploadHelper_Factory.create(this.manualUploadHelperProvider, this.getMediaItemDaoProvider,
                        this.groupUploadsDestinationUtilProvider, this.groupLocalCaptionUtilProvider,
                        this.addToGroupsForUploadsHelperProvider, this.getSyncManagerProvider);
        // Created before addToGroupActionProvider and provideAddToGroupContextBarProvider, both of
        // which capture it.
        this.groupAlexaShareHelperProvider = GroupAlexaShareHelper_Factory.create(this.getWeblabManagerProvider,
                this.getProfilerProvider);
        this.socialDevicePersonalizationMetricsHelperProvider =
                SocialDevicePersonalizationMetricsHelper_Factory.create(this.getProfilerProvider);
        // Not wrapped in DoubleCheck, so every request builds a new action instance. The helpers
        // it receives are likewise unscoped.
        this.addToGroupActionProvider =
                AddToGroupAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getProfilerProvider, this.groupUploadHelperProvider, this.groupAlexaShareHelperProvider,
                        this.socialDevicePersonalizationMetricsHelperProvider, this.provideViewMetricsHelperProvider);
        this.showGroupToAddActionProvider = ShowGroupToAddAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider, this.provideViewMetricsHelperProvider,
                this.provideGroupMemberHelperProvider, this.groupUploadHelperProvider);
        // Built before the choose-group and add-tag actions, which both take it as a dependency.
        this.addToGroupFamilyAlertHelperProvider = AddToGroupFamilyAlertHelper_Factory.create(this.getMediaItemDaoProvider, this.getTagDaoProvider, this.familySharedPrefsProvider, this.getLoggerProvider);
        this.chooseGroupToAddActionProvider =
                ChooseGroupToAddAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getProfilerProvider, this.provideViewMetricsHelperProvider, this.addToGroupFamilyAlertHelperProvider);
        this.removeFromGroupActionProvider = RemoveFromGroupAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider, this.provideGroupMemberHelperProvider,
                this.provideViewMetricsHelperProvider);
        this.addTagToGroupActionProvider = AddTagToGroupAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.addToGroupFamilyAlertHelperProvider, this.provideViewMetricsHelperProvider);
        this.showGroupToAddTagActionProvider = ShowGroupToAddTagAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideViewMetricsHelperProvider, this.provideGroupMemberHelperProvider);
        this.removeTagFromGroupActionProvider = RemoveTagFromGroupAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideGroupMemberHelperProvider, this.provideViewMetricsHelperProvider);
        this.groupAddToAlbumActionProvider = GroupAddToAlbumAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getTagDaoProvider,
                this.getProfilerProvider, this.provideFamilyMembersCacheProvider, this.getDataManagerProvider,
                this.getSyncManagerProvider, this.provideGroupMemberHelperProvider, this.albumUploadHelperProvider);
        this.groupRemoveMediaFromAlbumActionProvider = GroupRemoveMediaFromAlbumAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getDialogManagerProvider, this.getMediaItemDaoProvider,
                this.getProfilerProvider, this.provideGroupMemberHelperProvider);
        this.groupAlbumRenameActionProvider =
                GroupAlbumRenameAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getProfilerProvider, this.getDialogManagerProvider, this.provideGroupMemberHelperProvider);
        this.groupShareAlbumActionProvider = GroupShareAlbumAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideGroupMemberHelperProvider, this.getAccountStateManagerProvider);
        this.groupAlbumSetCoverPhotoActionProvider = GroupAlbumSetCoverPhotoAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideFamilyMembersCacheProvider, this.getDataManagerProvider, this.getMediaItemDaoProvider,
                this.provideGroupMemberHelperProvider);
        this.groupSendShareActionProvider = GroupSendShareAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getDemoManagerProvider, this.getProfilerProvider,
                this.getPrepareMediaItemsHelperProvider, this.getAccountStateManagerProvider,
                this.provideGroupMemberHelperProvider, this.sendShareActionDelegateProvider, this.groupImplicitLinkHelperProvider,
                this.shareStoryVideoWeblabHelperProvider);
        this.reportAbuseActionProvider = ReportAbuseAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.directShareActionProvider = DirectShareAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getDemoManagerProvider, this.getProfilerProvider,
                this.getPrepareMediaItemsHelperProvider, this.getAccountStateManagerProvider,
                this.groupImplicitLinkHelperProvider, this.shareStoryVideoWeblabHelperProvider);
        // Assigned here instead of in the earlier step because orderPrintsActionProvider is its
        // first consumer, so it must be in place before the next statement.
        this.getPrintsLaunchHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(builder.appComponent);
        this.orderPrintsActionProvider =
                OrderPrintsAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getAuthManagerProvider, this.getProfilerProvider, this.provideFamilyMembersCacheProvider,
                        this.getDataManagerProvider, this.getPrintsLaunchHelperProvider, this.getGlobalBusHelperProvider);
        this.fTUEPromptActionProvider = FTUEPromptAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.thisDayCollageDoneActionProvider = ThisDayCollageDoneAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider, this.provideFamilyMembersCacheProvider,
                this.getDataManagerProvider);
        this.thisDayCollageDeselectAllActionProvider = ThisDayCollageDeselectAllAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.activityModule = builder.activityModule;
        // DoubleCheck makes the search data source a per-component singleton. All injections
        // through this component share one instance, created lazily on first get.
        this.provideSearchDataSourceProvider =
                DoubleCheck.provider(ActivityModule_ProvideSearchDataSourceProviderFactory.create(
                        builder.activityModule, this.getSearchStoreProvider, this.provideFamilyMembersCacheProvider));
        this.threadModule = builder.threadModule;
        this.remoteConfigurationManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(builder.appComponent);
        this.remoteConfigurationPrefsProvider = new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(builder.appComponent);
        this.provideRemoteConfigurationViewProvider =
                DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(
                        builder.remoteConfigModule, this.remoteConfigurationManagerProvider,
                        this.remoteConfigurationPrefsProvider));
        // The returned provider is not stored, so this mosaic cache binding is never reached
        // through this method. The factory call still runs, though.
        DoubleCheck.provider(ActivityModule_ProvideMosaicCacheFactory.create(builder.activityModule));
        // A separate, scoped Activity binding from GalleryModule. The gallery-module and
        // view-module factories below use this one, while the action factories use
        // provideActivityProvider.
        this.provideActivityProvider2 =
                DoubleCheck.provider(GalleryModule_ProvideActivityFactory.create(builder.galleryModule));
        // The launch-time metrics provider is assigned inside this argument, so it is set before
        // groupCoverViewFactoryProvider reads it further down.
        this.mediaItemCoverViewFactoryProvider =
                MediaItemCoverViewFactory_Factory.create(
                        this.getLaunchTimeMetricsProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics(builder.appComponent));
        this.provideMediaItemBadgeCheckerProvider =
                DoubleCheck.provider(GalleryModule_ProvideMediaItemBadgeCheckerFactory.create(builder.galleryModule));
        this.getFeatureCheckerProvider =
                new com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker(builder.appComponent);
        // Unscoped sort helper. It is passed only into the group timeline selection tracker, which
        // is scoped, so the tracker holds a single helper.
        this.groupMediaSortHelperProvider = GroupMediaSortHelper_Factory.create(this.getAppContextProvider);
        // The group timeline selection tracker is scoped so that the context bar, view factory,
        // timeline controller and paged adapter all observe the same selection state.
        this.provideGroupMediaItemTimelineSelectionTrackerProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemTimelineSelectionTrackerFactory.create(
                        builder.groupGalleryViewModule, this.groupMediaSortHelperProvider, this.provideActivityProvider2,
                        this.getMediaItemDaoProvider, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        // The context bar depends on the tracker, so the tracker must be assigned first. Otherwise
        // the bar would capture a null provider.
        this.provideGroupMediaItemsViewContextBarProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsViewContextBarFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2, this.getMediaItemDaoProvider,
                        this.getFeatureCheckerProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider));
        this.provideGroupMediaItemsViewFactoryProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsViewFactoryFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2,
                        this.mediaItemCoverViewFactoryProvider, this.provideMediaItemBadgeCheckerProvider,
                        this.provideGroupMediaItemsViewContextBarProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider));
        this.provideGroupMediaItemsTimelineViewControllerProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsTimelineViewControllerFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2,
                        this.provideGroupMediaItemsViewContextBarProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider, this.getProfilerProvider));
        // Unscoped. Each get asks the model module for the group again, and no value is cached
        // here.
        this.provideGroupProvider = GalleryGroupModelModule_ProvideGroupFactory.create(builder.galleryGroupModelModule);
        // The members repository is scoped, so it holds only the group obtained on its first
        // creation for the whole lifetime of this component.
        this.provideGroupMembersRepositoryProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMembersRepositoryFactory.create(
                        builder.groupGalleryViewModule, this.provideGroupsDAOProvider, this.provideGroupProvider));
        this.provideGroupMemberImageLoaderProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMemberImageLoaderFactory.create(
                        builder.groupGalleryViewModule));
        this.getFreeTimeProvider = new com_amazon_gallery_thor_dagger_AppComponent_getFreeTime(builder.appComponent);
        // sendShareActionProvider and shareAlbumActionProvider are not assigned in this method, so
        // they have to be set before it runs. Both paged adapters below and the chooser adapter
        // capture this helper.
        this.shareActionHelperProvider = ShareActionHelper_Factory.create(this.getMediaItemDaoProvider,
                this.sendShareActionProvider, this.shareAlbumActionProvider, this.getProfilerProvider,
                this.getAuthManagerProvider, this.getFreeTimeProvider, this.getDemoManagerProvider);
        // The main group media adapter. It needs every scoped view piece built above, which is why
        // it comes after all of them.
        this.provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsPagedHeaderMediaItemAdapterFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2,
                        this.provideGroupMediaItemsViewFactoryProvider, this.getMediaItemDaoProvider,
                        this.provideGroupMediaItemsTimelineViewControllerProvider,
                        this.provideGroupMediaItemsViewContextBarProvider, this.getAccountStateManagerProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider,
                        this.provideGroupMembersRepositoryProvider, this.provideGroupMemberImageLoaderProvider,
                        this.provideGroupProvider, this.shareActionHelperProvider));
        this.searchConfigurationModule = builder.searchConfigurationModule;
        this.galleryGroupModelModule = builder.galleryGroupModelModule;
        this.provideGroupPhotosEmptyViewProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupPhotosEmptyViewFactory.create(
                        builder.groupGalleryViewModule, this.provideGroupProvider, this.provideActivityProvider2,
                        this.provideViewMetricsHelperProvider));
        this.provideTimelineRecyclerViewScrollerProvider =
                DoubleCheck.provider(GalleryModule_ProvideTimelineRecyclerViewScrollerFactory.create(
                        builder.galleryModule));
        this.provideMediaItemSortHelperProvider =
                DoubleCheck.provider(GalleryModule_ProvideMediaItemSortHelperFactory.create(builder.galleryModule,
                        this.getAppContextProvider));
        // A general-gallery selection tracker, separate from the group one. The add-to-group
        // chooser uses this one, so its selection does not mix with the group timeline selection.
        this.provideMediaItemTimelineSelectionTrackerProvider =
                DoubleCheck.provider(GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory.create(
                        builder.galleryModule, this.provideMediaItemSortHelperProvider, this.provideActivityProvider2,
                        this.getMediaItemDaoProvider, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        this.galleryModule = builder.galleryModule;
        this.groupGalleryViewModule = builder.groupGalleryViewModule;
        // The tag badge checker is created here, but this method passes it to no factory.
        this.provideTagBadgeCheckerProvider = DoubleCheck.provider(GalleryModule_ProvideTagBadgeCheckerFactory.create(builder.galleryModule));
        // A single tag selection tracker is shared by the tag context bar, the selection state,
        // the selection controller and the add-to-group tag bar.
        this.provideTagSelectionTrackerProvider = DoubleCheck.provider(GalleryModule_ProvideTagSelectionTrackerFactory.create(builder.galleryModule, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        this.provideGroupTagContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupTagContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideTagSelectionTrackerProvider));
        this.provideGroupTagImageLoaderProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupTagImageLoaderFactory.create(builder.groupGalleryViewModule));
        this.provideTagSelectionStateProvider = DoubleCheck.provider(GalleryModule_ProvideTagSelectionStateFactory.create(builder.galleryModule, this.provideTagSelectionTrackerProvider));
        this.groupTagSelectionControllerProvider = GroupTagSelectionController_Factory.create(this.provideGroupTagContextBarProvider, this.provideTagSelectionTrackerProvider, this.provideGroupMemberHelperProvider);
        this.groupTagNavigationControllerProvider = GroupTagNavigationController_Factory.create(this.provideActivityProvider, this.provideGroupProvider, this.provideViewMetricsHelperProvider);
        this.provideTagViewControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideTagViewControllerFactory.create(builder.groupGalleryViewModule, this.groupTagSelectionControllerProvider, this.groupTagNavigationControllerProvider));
        // The add-to-group context bar is built on the general tracker and the Alexa share helper.
        // Both must be assigned before this line.
        this.provideAddToGroupContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.getMediaItemDaoProvider, this.provideMediaItemTimelineSelectionTrackerProvider, this.groupAlexaShareHelperProvider));
        this.provideMediaItemTimelineSelectionStateProvider = DoubleCheck.provider(GalleryModule_ProvideMediaItemTimelineSelectionStateFactory.create(builder.galleryModule, this.provideMediaItemTimelineSelectionTrackerProvider));
        this.provideAddToGroupChooserBadgeableItemViewFactoryProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupChooserBadgeableItemViewFactoryFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.mediaItemCoverViewFactoryProvider, this.provideMediaItemBadgeCheckerProvider, this.provideAddToGroupContextBarProvider, this.provideMediaItemTimelineSelectionStateProvider));
        this.provideAddToGroupChooserViewControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupChooserViewControllerFactory.create(builder.groupGalleryViewModule, this.provideAddToGroupContextBarProvider, this.provideMediaItemTimelineSelectionTrackerProvider, this.getProfilerProvider));
        this.provideAddToGroupChooserGalleryMediaItemAdapterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupChooserGalleryMediaItemAdapterFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideAddToGroupChooserBadgeableItemViewFactoryProvider, this.getMediaItemDaoProvider, this.provideAddToGroupChooserViewControllerProvider, this.provideAddToGroupContextBarProvider, this.getAccountStateManagerProvider, this.provideMediaItemTimelineSelectionTrackerProvider, this.shareActionHelperProvider));
        // Each create call here makes its own clock factory, one for the text config and one for
        // the helper itself.
        this.textConfigProvider = DateTextHelper_TextConfig_Factory.create(this.getAppContextProvider, DateTextHelper_Clock_Factory.create());
        this.dateTextHelperProvider = DateTextHelper_Factory.create(this.textConfigProvider, DateTextHelper_Clock_Factory.create());
        this.groupCoverViewFactoryProvider = GroupCoverViewFactory_Factory.create(this.provideGroupMemberHelperProvider, this.provideActivityProvider, this.dateTextHelperProvider, this.getLaunchTimeMetricsProvider);
        // The scoped group tracker is shared by the show-group-to-add context bar, the group state
        // and the controller, so they all agree on which groups are chosen.
        this.provideGroupTrackerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupTrackerFactory.create(builder.groupGalleryViewModule, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        this.provideShowGroupToAddContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideGroupTrackerProvider));
        this.provideGroupStateProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupStateFactory.create(builder.groupGalleryViewModule, this.provideGroupTrackerProvider));
        this.provideShowGroupToAddViewFactoryProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddViewFactoryFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.groupCoverViewFactoryProvider, this.provideShowGroupToAddContextBarProvider, this.provideGroupStateProvider));
        this.provideShowGroupToAddControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddControllerFactory.create(builder.groupGalleryViewModule, this.provideShowGroupToAddContextBarProvider, this.provideGroupTrackerProvider, this.getProfilerProvider));
        this.provideShowGroupToAddAdapterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddAdapterFactory.create(builder.groupGalleryViewModule, this.provideShowGroupToAddViewFactoryProvider, this.provideShowGroupToAddControllerProvider, this.provideActivityProvider2));
        this.providePickerViewControllerProvider = DoubleCheck.provider(GalleryModule_ProvidePickerViewControllerFactory.create(builder.galleryModule));
        // The picker variant reuses the group view pieces but swaps in the picker view controller
        // for the timeline controller.
        this.providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapterFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideGroupMediaItemsViewFactoryProvider, this.getMediaItemDaoProvider, this.providePickerViewControllerProvider, this.provideGroupMediaItemsViewContextBarProvider, this.getAccountStateManagerProvider, this.provideGroupMediaItemTimelineSelectionTrackerProvider, this.provideGroupMembersRepositoryProvider, this.provideGroupMemberImageLoaderProvider, this.provideGroupProvider, this.shareActionHelperProvider));
        // provideActionFactoryProvider is not assigned in this method, so it must already be set
        // by an earlier step.
        this.provideAddToGroupTagContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupTagContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideTagSelectionTrackerProvider, this.provideActionFactoryProvider));
        this.provideAddToGroupTagViewControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupTagViewControllerFactory.create(builder.groupGalleryViewModule, this.provideAddToGroupTagContextBarProvider, this.provideTagSelectionTrackerProvider, this.getProfilerProvider));
        this.provideFinisherProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideFinisherFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider));
        this.provideStringInflaterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideStringInflaterFactory.create(builder.groupGalleryViewModule, this.getAppContextProvider));
        this.provideGalleryContextBarProvider = DoubleCheck.provider(GalleryModule_ProvideGalleryContextBarFactory.create(builder.galleryModule, this.getFeatureCheckerProvider, this.getMediaItemDaoProvider, this.provideMediaItemTimelineSelectionTrackerProvider));
        this.provideDefaultGroupPhotosEmptyViewProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideDefaultGroupPhotosEmptyViewFactory.create(builder.groupGalleryViewModule, this.provideGroupProvider, this.provideActivityProvider2, this.provideViewMetricsHelperProvider));
        // Unscoped, so each injection receives a new composite disposable instead of one shared
        // instance.
        this.provideCompositeDisposableProvider = RxModule_ProvideCompositeDisposableFactory.create(builder.rxModule);
        // Scoped, which means one navigator per component. It is bound to the Activity provider
        // that the action factories use.
        this.reactionNavigatorProvider = DoubleCheck.provider(ReactionNavigator_Factory.create(this.provideActivityProvider));
    }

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

  /**
   * Fields are set from the topmost type down: the BeanAwareActivity field first, then the
   * PermissionsActivity fields, then the CommonActivity fields. NativeGalleryActivity reuses
   * this same sequence before its own fields, so a new CommonActivity dependency must be added
   * in both methods to keep them in step.
   */
  public final CommonActivity injectCommonActivity(CommonActivity instance) {
        // Throws NullPointerException if the component returns null. Injection stops at that
        // point, and the fields after it stay unset.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Only the values taken from Provider fields skip the null check here; their get() result
        // is passed through as returned.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // The same account preferences getter also feeds injectAccountSharedPref further down. The
        // two fields receive separate calls, so they hold the same object only if the getter
        // returns one.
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
        // Built through a local helper on every call rather than taken from appComponent or a
        // stored Provider. Each injected activity therefore gets its own result of that helper
        // call.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // Same pattern as the customer status value: a local helper runs once per injection.
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance that was passed in, now populated, so callers may chain on it.
        return instance;
    }

  /**
   * Must repeat every CommonActivity and superclass assignment from injectCommonActivity in the
   * same order. After those, the NativeGalleryActivity-specific fields are set, so by the time
   * its own dependencies land, all inherited ones are already in place.
   */
  public final NativeGalleryActivity injectNativeGalleryActivity(NativeGalleryActivity instance) {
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
        // Second call to getAccountPreferences in this method, feeding the CommonActivity
        // shared-pref field; the first call fed the PermissionsActivity field.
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
        // From here on, only NativeGalleryActivity's own fields are set. A failed null check in
        // this block leaves the inherited fields filled but these unset.
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        // FreeTime is injected a second time because NativeGalleryActivity declares its own field
        // besides the CommonActivity one. Each assignment makes its own getFreeTime call.
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * LauncherActivity gets only the BeanAwareActivity field and its own fields; none of the
   * PermissionsActivity or CommonActivity fields are set here. Adding a dependency shared with
   * the other activities does not reach this one unless it is listed here too.
   */
  public final LauncherActivity injectLauncherActivity(LauncherActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(instance, Preconditions.checkNotNull(appComponent.getDeepLinkMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(instance, Preconditions.checkNotNull(appComponent.getForYouCardManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(instance, Preconditions.checkNotNull(appComponent.getNodeVerifier(), "Cannot return null from a non-@Nullable component method"));
        // Takes the same Provider as the CommonActivity path, so what the two activities share
        // follows that provider's binding.
        LauncherActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // Runs the local helper again, independently of any other activity's injection.
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        return instance;
    }

  /**
   * Fills only the BeanAwareActivity and CantileverWebActivity fields; this activity gets no
   * permission or CommonActivity dependencies. The argument is returned so callers can chain.
   */
  public final CantileverWebActivity injectCantileverWebActivity(CantileverWebActivity cantileverWebActivity) {
        // Base-class fields are injected first, then subclass fields, which matches the class
        // hierarchy. The values do not depend on each other, so reordering would not change which
        // objects are set.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(cantileverWebActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        // Each line below fetches a fresh value from appComponent on every injection. Nothing is
        // cached in this component.
        CantileverWebActivity_MembersInjector.injectAccountStateManager(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDeviceAttributeStore(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getDeviceAttributes(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectNetworkConnectivity(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDialogManager(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectAuthenticationManager(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectCustomerMetricsInfo(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        return cantileverWebActivity;
    }

  /**
   * Fills three layers: the BeanAwareActivity field, the permission-activity fields, and
   * ThorSettingsActivity's own fields. getAccountPreferences() is called twice, and both results
   * go into different fields of the same activity.
   */
  public final ThorSettingsActivity injectThorSettingsActivity(ThorSettingsActivity thorSettingsActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(thorSettingsActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        // This is the only non-null-checked value in the method, because it comes from a local
        // provider rather than a component method.
        PermissionsActivity_MembersInjector.injectPermissionsManager(thorSettingsActivity,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        ThorSettingsActivity_MembersInjector.injectAccountStateManager(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));

        // The same account preferences source as the injection above, stored under a second field
        // name. Keep the two calls pointed at the same getter, or the fields may diverge.
        ThorSettingsActivity_MembersInjector.injectAccountSharedPref(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));

        return thorSettingsActivity;
    }

  /**
   * The largest injector. It fills the BeanAwareActivity, permission-activity, CommonActivity
   * and GalleryActivity layers, and then the cover-photo activity's own image loader. A missing
   * line leaves that field unset, and nothing here detects it.
   */
  public final GroupCropCoverPhotoActivity injectGroupCropCoverPhotoActivity(
            GroupCropCoverPhotoActivity groupCropCoverPhotoActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        PermissionsActivity_MembersInjector.injectPermissionsManager(groupCropCoverPhotoActivity, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        // The first of the CommonActivity fields. Values built by local getters or providers, such
        // as getDetermineCustomerStatus() and provideUpsellHelperProvider, skip the null check
        // that appComponent values get.
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(groupCropCoverPhotoActivity,
                provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // Built by a helper method of this component rather than fetched from appComponent, so it
        // is constructed on each injection.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(groupCropCoverPhotoActivity,
                getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getReferralEligibilityManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getDevicePersonalizationDeepLinkModalHelper(),
                "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(groupCropCoverPhotoActivity, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(groupCropCoverPhotoActivity, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(groupCropCoverPhotoActivity, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(groupCropCoverPhotoActivity, Preconditions
                .checkNotNull(appComponent.getFtuePermissionAutoResetHelper(),
                        "Cannot return null from a non-@Nullable component method"));

        // GalleryActivity-layer fields. getAddToGroupFamilyAlertHelper() and
        // messageMailboxProvider are the local sources in this block.
        GalleryActivity_MembersInjector.injectReactInitializer(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getUiReadyExecutor(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(groupCropCoverPhotoActivity,
                getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMessageMailbox(groupCropCoverPhotoActivity, messageMailboxProvider.get());
        // A new GroupImageLoader is created for each activity instance, so loaders are never
        // shared between cover-photo screens.
        GroupCropCoverPhotoActivity_MembersInjector.injectImageLoader(groupCropCoverPhotoActivity, new GroupImageLoader());
        return groupCropCoverPhotoActivity;
    }

  /**
   * Fills the BeanAwareActivity and permission-activity fields, then FTUEActivity's own fields.
   * As in the settings injector, account preferences are fetched twice, here for
   * AccountPreferences and SharedPreferences.
   */
  public final FTUEActivity injectFTUEActivity(FTUEActivity ftueActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(ftueActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        PermissionsActivity_MembersInjector.injectPermissionsManager(ftueActivity, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(ftueActivity, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(ftueActivity, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(ftueActivity, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        FTUEActivity_MembersInjector.injectUpsellHelper(ftueActivity, provideUpsellHelperProvider.get());
        FTUEActivity_MembersInjector.injectSharedPreferences(ftueActivity, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        FTUEActivity_MembersInjector.injectWeblabManager(ftueActivity, Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
        return ftueActivity;
    }

  /**
   * A dialog, not an activity, so only its own fields are injected and no base-class injectors
   * run. The app context comes from appComponent, so the dialog does not hold an activity
   * context through this field.
   */
  public final CreateGroupSpinnerDialog injectCreateGroupSpinnerDialog(CreateGroupSpinnerDialog createGroupSpinnerDialog) {
        CreateGroupSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(createGroupSpinnerDialog, provideViewMetricsHelperProvider.get());
        CreateGroupSpinnerDialog_MembersInjector.injectGroupsDAO(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectContext(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        // getGroupUploadHelper() and getDevicePersonalizationMetricsHelper() are local builders
        // and are not null-checked here.
        CreateGroupSpinnerDialog_MembersInjector.injectGroupUploadHelper(createGroupSpinnerDialog, getGroupUploadHelper());
        CreateGroupSpinnerDialog_MembersInjector.injectNetworkConnectivity(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectGlobalBusHelper(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectDevicePersonalizationMetricsHelper(createGroupSpinnerDialog,
                getDevicePersonalizationMetricsHelper());
        return createGroupSpinnerDialog;
    }

  /**
   * Injects the uploads destination helper and the cloud drive service client manager. The call
   * throws if getCdsManager returns null.
   */
  public final DeleteGroupSpinnerDialog injectDeleteGroupSpinnerDialog(DeleteGroupSpinnerDialog instance) {
        DeleteGroupSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteGroupSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  public final DeleteMemberSpinnerDialog injectDeleteMemberSpinnerDialog(DeleteMemberSpinnerDialog instance) {
        DeleteMemberSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteMemberSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Both this dialog and CreateMemberSpinnerDialog take the groups DAO and the view metrics
   * helper. Only the order of the two calls differs, and each call sets a separate field.
   */
  public final BlockContactSpinnerDialog injectBlockContactSpinnerDialog(BlockContactSpinnerDialog instance) {
        BlockContactSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        BlockContactSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        return instance;
    }

  public final CreateMemberSpinnerDialog injectCreateMemberSpinnerDialog(CreateMemberSpinnerDialog instance) {
        CreateMemberSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        CreateMemberSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  public final CreateAlbumSpinnerDialog injectCreateAlbumSpinnerDialog(CreateAlbumSpinnerDialog instance) {
        CreateAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(instance, getAlbumUploadHelper());
        CreateAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  public final AddToAlbumSpinnerDialog injectAddToAlbumSpinnerDialog(AddToAlbumSpinnerDialog instance) {
        AddToAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(instance, getAlbumUploadHelper());
        AddToAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Sets the three fields declared on the base group action dialog: the groups DAO, the group
   * upload helper and the global bus helper.
   */
  public final GroupActionSpinnerDialog injectGroupActionSpinnerDialog(
            GroupActionSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * The first three calls go through GroupActionSpinnerDialog_MembersInjector, because
   * ShareToContactsSpinnerDialog inherits those fields. Keep them in step with
   * injectGroupActionSpinnerDialog. If they are dropped, the inherited fields stay unset.
   */
  public final ShareToContactsSpinnerDialog injectShareToContactsSpinnerDialog(
            ShareToContactsSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectProfiler(instance, getGroupsShareDialogMetricsRecorder());
        // The global bus helper is passed a second time, here to the subclass's own injector.
        // appComponent.getGlobalBusHelper() is therefore called twice for one instance. Both calls
        // must return non-null or injection throws.
        ShareToContactsSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  public final ShareAlbumSpinnerDialog injectShareAlbumSpinnerDialog(ShareAlbumSpinnerDialog instance) {
        ShareAlbumSpinnerDialog_MembersInjector.injectGroupImplicitLinkHelper(instance, getGroupImplicitLinkHelper());
        ShareAlbumSpinnerDialog_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Injects the client, the application context and the global bus helper. A null from any of
   * the three AppComponent getters stops injection with the checkNotNull message.
   */
  public final CreateSlideshowSpinnerDialog injectCreateSlideshowSpinnerDialog(
            CreateSlideshowSpinnerDialog instance) {
        CreateSlideshowSpinnerDialog_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        CreateSlideshowSpinnerDialog_MembersInjector.injectAppContext(instance, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        CreateSlideshowSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Base-class fields are set before subclass fields: launch source metrics from the
   * BeanAwareActivity injector come first, then the checkout-specific helpers. The same ordering
   * runs through every activity injector in this class.
   */
  public final PrintsCheckoutActivity injectPrintsCheckoutActivity(PrintsCheckoutActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PrintsCheckoutActivity_MembersInjector.injectPrintsCheckoutWebViewHelper(instance, Preconditions.checkNotNull(appComponent.getPrintsCheckoutWebViewHelper(), "Cannot return null from a non-@Nullable component method"));
        // Uses a provider field rather than the AppComponent, so
        // providePrintsAuthenticatedWebViewClientProvider must be set before this runs.
        PrintsCheckoutActivity_MembersInjector.injectPrintsAuthenticatedWebViewClient(instance, providePrintsAuthenticatedWebViewClientProvider.get());
        return instance;
    }

  /**
   * The toaster comes from provideToasterProvider, and the clipboard and the share metrics
   * recorder come from this component's helper methods. Only the launch source metrics comes
   * straight from the AppComponent.
   */
  public final ShareToClipboardActivity injectShareToClipboardActivity(ShareToClipboardActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        ShareToClipboardActivity_MembersInjector.injectClipboard(instance, getClipboard());
        ShareToClipboardActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
        ShareToClipboardActivity_MembersInjector.injectMetricsRecorder(instance, getShareDialogMetricsRecorder());
        return instance;
    }

  /**
   * Injection follows the class hierarchy: BeanAwareActivity first, then LauncherActivity's
   * fields, then ATCLauncherActivity's own. If a base-class injector call is omitted, the
   * inherited fields stay unset, because each MembersInjector sets only its own class's fields.
   */
  public final ATCLauncherActivity injectATCLauncherActivity(ATCLauncherActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(instance, Preconditions.checkNotNull(appComponent.getDeepLinkMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(instance, Preconditions.checkNotNull(appComponent.getForYouCardManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(instance, Preconditions.checkNotNull(appComponent.getNodeVerifier(), "Cannot return null from a non-@Nullable component method"));
        // The upsell helper comes from a provider field here, not from the AppComponent, so it is
        // not null-checked in this method.
        LauncherActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        ATCLauncherActivity_MembersInjector.injectResumedActivityTracker(instance, Preconditions.checkNotNull(appComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectZordonDeepLinkParser(instance, Preconditions.checkNotNull(appComponent.getZordonDeepLinkParser(), "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectCommandHandler(instance, Preconditions.checkNotNull(appComponent.getAospTabletCommandHandler(), "Cannot return null from a non-@Nullable component method"));
        // The action factory is read from provideActionFactoryProvider, which must be assigned
        // before launcher injection.
        ATCLauncherActivity_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

  /**
   * PrintsActivity sits above PermissionsActivity and ReactActivity in its injection chain, so
   * all of their injectors run here. Their fields are set first, then the print checkout config
   * last. Six values come from provider fields or local helpers and skip the null checks used
   * for AppComponent values.
   */
  public final PrintsActivity injectPrintsActivity(PrintsActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        // The mailbox, the error view and the behavior each come from their own provider field.
        // Any of these providers that is still unassigned causes a NullPointerException part-way
        // through, with the earlier fields already set.
        ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        PrintsActivity_MembersInjector.injectPrintsCheckoutConfig(instance, Preconditions.checkNotNull(appComponent.getPrintsCheckoutConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  public final OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    // The injectors run in superclass-first order: BeanAwareActivity, then PermissionsActivity,
    // then ReactActivity, then OnBoardingActivity. A new subclass binding belongs after the
    // bindings of its parents, so that parent fields are set before the subclass's own ones.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Provider fields are read with get() on every injection. Whether two screens share one
    // instance depends on each provider's scoping, which this class does not decide. All six
    // Provider fields and appComponent must be assigned before any inject method runs, or the
    // first get() or getter throws.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
    ReactActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // getReactBaseView() and the other get...() helpers on this class build their object on each
    // call, with no caching in this method. Two screens injected one after the other can therefore
    // receive separate instances.
    ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
    ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
    ReactActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    return instance;
  }

  public final TabletOnboardingActivity injectTabletOnboardingActivity(
      TabletOnboardingActivity instance) {
    // These four PermissionsActivity-level bindings are the same as in the other activity
    // injectors. A change to the shared base class has to be mirrored in every activity method
    // here.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector.injectCustomer3PAppInfoDAO(instance, getCustomer3PAppInfoDAO());
    TabletOnboardingActivity_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    TabletOnboardingActivity_MembersInjector.injectRemoteConfigurationViewModel(instance, getOnboardingRemoteConfigurationViewModel());
    TabletOnboardingActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    // SoftKeyboardHelper comes straight from its factory, not from a provider or appComponent.
    // Each injected activity gets a new helper.
    TabletOnboardingActivity_MembersInjector.injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    // The BFF client is checked against null here just as in the fragment injector. Both screens
    // fail the same way if appComponent does not supply it.
    TabletOnboardingActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    TabletOnboardingActivity_MembersInjector.injectPandaCalls(instance, Preconditions.checkNotNull(appComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ImageRecognitionBottomSheetFragment injectImageRecognitionBottomSheetFragment(
      ImageRecognitionBottomSheetFragment instance) {
    // Fragments have no activity base class, so only their own fields are injected. None of the
    // shared activity bindings apply to them.
    ImageRecognitionBottomSheetFragment_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DevicePickerBottomSheetFragment injectDevicePickerBottomSheetFragment(
      DevicePickerBottomSheetFragment instance) {
    DevicePickerBottomSheetFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    DevicePickerBottomSheetFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // The presenter and adapter are both built fresh by this component for each fragment. They are
    // not shared across fragments.
    DevicePickerBottomSheetFragment_MembersInjector.injectPresenter(instance, getPersonalizedDevicePresenter());
    DevicePickerBottomSheetFragment_MembersInjector.injectAdapter(instance, getPersonalizedDeviceBottomSheetAdapter());
    return instance;
  }

  public final UpdateDeviceCollectionSpinnerDialog injectUpdateDeviceCollectionSpinnerDialog(
      UpdateDeviceCollectionSpinnerDialog instance) {
    // The DAO and the metrics helper are built here, while the bus and logger come from
    // appComponent. The metrics helper is also built for DevicePersonalizationActivity, and the
    // two receive separate calls to the same builder.
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  public final UpdateDeviceCollectionConfirmationDialog injectUpdateDeviceCollectionConfirmationDialog(
      UpdateDeviceCollectionConfirmationDialog instance) {
    // This dialog needs only network connectivity. Any further field on the dialog must be added
    // here, or it stays unset after injection.
    UpdateDeviceCollectionConfirmationDialog_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DevicePersonalizationActivity injectDevicePersonalizationActivity(
      DevicePersonalizationActivity instance) {
    // The chain runs BeanAwareActivity, then PermissionsActivity, then CommonActivity, then
    // DevicePersonalizationActivity. The order matches the class hierarchy, as in the other
    // activity injectors.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
    // The account state manager is injected into CommonActivity's accountManager field. The same
    // getter also feeds the image recognition fragment.
    CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
    // getAccountPreferences() is called a second time, because CommonActivity holds it under its
    // own field as well as PermissionsActivity's. Both fields receive whatever appComponent
    // returns on each call.
    CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    // getDetermineCustomerStatus() is also used for the tablet onboarding activity. Each call
    // builds its own value for this screen.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    // These are the subclass's own fields. They are set last, after all CommonActivity bindings,
    // and the network connectivity from appComponent is injected again at this level.
    DevicePersonalizationActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    DevicePersonalizationActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizationActivity_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  /**
   * Injects only the fragment's own fields; no inherited injector is called here. Every value from
   * appComponent goes through checkNotNull, so a null from the upstream component fails injection
   * at once rather than later inside the fragment.
   */
  public final DpsCollectionViewFragment injectDpsCollectionViewFragment(
      DpsCollectionViewFragment instance) {
    DpsCollectionViewFragment_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
    // checkNotNull throws a NullPointerException carrying this message when the upstream component
    // returns null. The same guard wraps every appComponent getter in this class.
    DpsCollectionViewFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    DpsCollectionViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same pattern as the collection view fragment, with a settings presenter, logger and auto-save
   * manager added. Injection order only matters if an injector method has side effects; each call
   * just sets one field.
   */
  public final PersonalizeDeviceFragment injectPersonalizeDeviceFragment(
      PersonalizeDeviceFragment instance) {
    PersonalizeDeviceFragment_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
    PersonalizeDeviceFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    PersonalizeDeviceFragment_MembersInjector.injectSettingsPresenter(instance, getDevicePersonalizationSettingsPresenter());
    PersonalizeDeviceFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    PersonalizeDeviceFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    PersonalizeDeviceFragment_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    PersonalizeDeviceFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Activity injection runs from the most basic type up. BeanAwareActivity fields come first, then
   * PermissionsActivity fields, then the activity's own fields. An activity that extends
   * PermissionsActivity needs all of the shared calls, or its inherited fields stay null.
   */
  public final DevicePersonalizeConfirmActivity injectDevicePersonalizeConfirmActivity(
      DevicePersonalizeConfirmActivity instance) {
    // Base-class field shared by every activity injected here. If it is dropped, launch metrics
    // are missing in each activity.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Calls the provider for each injection rather than caching a value in this component.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    // The message mailbox comes from a provider owned by this component, unlike the appComponent
    // getters. No null check is applied to provider results.
    DevicePersonalizeConfirmActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    DevicePersonalizeConfirmActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizeConfirmActivity_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    DevicePersonalizeConfirmActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    return instance;
  }

  /**
   * Adds the FTUEActivity layer between PermissionsActivity and the concrete class. Any new FTUE
   * screen should repeat the shared BeanAware, Permissions and FTUE calls in this order.
   */
  public final GroupLandingFTUEActivity injectGroupLandingFTUEActivity(
      GroupLandingFTUEActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    // The FTUE sharedPreferences field receives the same account preferences object that
    // PermissionsActivity gets just above. Both fields point at one instance of account-scoped
    // preferences.
    FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
    GroupLandingFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    return instance;
  }

  /**
   * Same chain as the group landing activity. It adds the onboarding DAO and a toaster, which is
   * the only consumer of provideToasterProvider in this class.
   */
  public final SharedHomeScreenFTUEActivity injectSharedHomeScreenFTUEActivity(
      SharedHomeScreenFTUEActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
    SharedHomeScreenFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    SharedHomeScreenFTUEActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
    return instance;
  }

  /**
   * Fills only the inherited BeanAware, Permissions and FTUE fields. The concrete activity
   * declares no injected fields of its own here.
   */
  public final DevicePersonalizeFTUEActivity injectDevicePersonalizeFTUEActivity(
      DevicePersonalizeFTUEActivity instance) {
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
   * Extends PermissionsActivity without the FTUE layer, so no upsell helper or weblab manager is
   * injected. The social personalization metrics helper is used instead of the device one.
   */
  public final SocialDevicePersonalizeActivity injectSocialDevicePersonalizeActivity(
      SocialDevicePersonalizeActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    SocialDevicePersonalizeActivity_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
    // The groups DAO comes through provideGroupsDAO on the upstream component, which is named
    // unlike the other getters. It gets the same non-null guard.
    SocialDevicePersonalizeActivity_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
    SocialDevicePersonalizeActivity_MembersInjector.injectAlexaContactsOptInHelper(instance, getAlexaContactsOptInHelper());
    SocialDevicePersonalizeActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment injection has no base-class calls here. Only the fragment's own fields are set, and
   * any fields on a superclass would stay unset.
   */
  public final SocialPersonalizeDailyMemoryFragment injectSocialPersonalizeDailyMemoryFragment(
      SocialPersonalizeDailyMemoryFragment instance) {
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    return instance;
  }

  /**
   * Smallest injector in the class. The mailbox, bus helper, connectivity and social metrics
   * helper must all be available before the fragment uses them, since nothing else sets these
   * fields.
   */
  public final SocialPersonalizeAddPhotosFragment injectSocialPersonalizeAddPhotosFragment(
      SocialPersonalizeAddPhotosFragment instance) {
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
    return instance;
  }

  /**
   * Fills the add-family fragment and returns the same instance, so callers can chain it. Fails
   * with a NullPointerException carrying the message below if the app component yields null for
   * any required dependency; fields injected before the failing one stay set.
   */
  public final SocialPersonalizeAddFamilyFragment injectSocialPersonalizeAddFamilyFragment(SocialPersonalizeAddFamilyFragment instance) {
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // The metrics helper and the personalization DAO come from local factory methods rather
        // than the app component, so they carry no null check at this point.
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectDevicePersonalizationDao(instance, getDevicePersonalizationDao());
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Only two members are set here; the fragment must not rely on anything else being injected by
   * this component.
   */
  public final SocialPersonalizeFinalFragment injectSocialPersonalizeFinalFragment(SocialPersonalizeFinalFragment instance) {
        SocialPersonalizeFinalFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeFinalFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * The select-device and skip fragments need only the metrics helper, so each gets one injector
   * call.
   */
  public final SocialPersonalizeSelectDeviceFragment injectSocialPersonalizeSelectDeviceFragment(SocialPersonalizeSelectDeviceFragment instance) {
        SocialPersonalizeSelectDeviceFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

  public final SocialPersonalizeSkipFragment injectSocialPersonalizeSkipFragment(SocialPersonalizeSkipFragment instance) {
        SocialPersonalizeSkipFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

  /**
   * Injection runs from the base class outward: bean-aware activity, permissions activity,
   * common activity, native gallery activity, then the slideshow activity itself. A member set
   * by an earlier injector can be overwritten by a later one with the same target, so keep this
   * order when adding members.
   */
  public final AbstractSlideshowActivity injectAbstractSlideshowActivity(AbstractSlideshowActivity instance) {
        // Every Preconditions.checkNotNull call throws a NullPointerException with the given
        // message when the app component returns null, which stops injection partway through the
        // activity.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Three members in this method come from Provider fields instead of the app component;
        // each get() happens at injection time, once per activity.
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
        // Account preferences are fetched a second time for a different field of the common
        // activity; both fields receive what getAccountPreferences returns at each call.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // Customer status, photo contest eligibility and the This Day adoption helper are built by
        // local methods and passed without a null check.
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
        // Free time is injected again for the native gallery layer, separately from the common
        // activity field set above.
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // The slideshow-specific members go last, after all inherited members are in place.
        AbstractSlideshowActivity_MembersInjector.injectScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AbstractSlideshowActivity_MembersInjector.injectSlideshowPreferenceTracker(instance, Preconditions.checkNotNull(appComponent.getSlideshowPreferenceTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fills a view fragment from its base fragment up through adapter fragment to view fragment.
   * The global bus helper is injected twice, once for the adapter layer and once for the view
   * layer, and both receive the app component's helper.
   */
  public final ViewFragment injectViewFragment(ViewFragment instance) {
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectSearchDataStore(instance, Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectMLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The action factory comes from a Provider and is fetched once per fragment injection.
        ViewFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        ViewFragment_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fills every injected member of a SingleViewActivity, working up its class chain:
   * BeanAwareActivity first, then PermissionsActivity, CommonActivity, NativeGalleryActivity, and
   * SingleViewActivity last. Returns the same instance it was given, so it can be used inline.
   */
  public final SingleViewActivity injectSingleViewActivity(final SingleViewActivity instance) {
    final LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();

    // Each getter on appComponent is declared non-null, so a null here stops injection at once
    // with a NullPointerException. The activity is then left partly injected: members set before
    // this point keep their values and all later ones stay unset.
    Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable component method");

    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, (LaunchSourceMetrics) launchSourceMetrics);
    // The provider is called once per injection. Whether each call gives a new PermissionsManager
    // or a shared one depends on how the provider was scoped.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    final SharedPreferences accountPreferences = appComponent.getAccountPreferences();

    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");

    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, (SharedPreferences) accountPreferences);
    final CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();

    Preconditions.checkNotNull(customerMetricsInfo, "Cannot return null from a non-@Nullable component method");

    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, (CustomerMetricsInfo) customerMetricsInfo);
    final AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();

    Preconditions.checkNotNull(autoSaveManager, "Cannot return null from a non-@Nullable component method");

    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, (AutoSaveManager) autoSaveManager);
    // The AutoSaveDialogContainer comes from this component's own provider, not from appComponent,
    // so it can differ from one group gallery component to another.
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    final GalleryUploadManager uploadManager = appComponent.getUploadManager();

    Preconditions.checkNotNull(uploadManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectGalleryUploadManager(instance, (GalleryUploadManager) uploadManager);
    final ParentalControl parentalControl = appComponent.getParentalControl();

    Preconditions.checkNotNull(parentalControl, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectParentalControl(instance, (ParentalControl) parentalControl);
    final AccountStateManager accountStateManager = appComponent.getAccountStateManager();

    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectAccountManager(instance, (AccountStateManager) accountStateManager);
    final Profiler profiler = appComponent.getProfiler();

    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectProfiler(instance, (Profiler) profiler);
    final AuthenticationManager authManager = appComponent.getAuthManager();

    Preconditions.checkNotNull(authManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectAuthenticationManager(instance, (AuthenticationManager) authManager);
    final NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();

    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) networkConnectivity);
    final SyncManager syncManager = appComponent.getSyncManager();

    Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectSyncManager(instance, (SyncManager) syncManager);
    final FamilyMembersCache provideFamilyMembersCache = appComponent.provideFamilyMembersCache();

    Preconditions.checkNotNull(provideFamilyMembersCache, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectFamilyMembersCache(instance, (FamilyMembersCache) provideFamilyMembersCache);
    // Account preferences are fetched a second time, not reused from the PermissionsActivity step
    // above. Each superclass field gets whatever the getter returns at this moment, and no shared
    // local ties the two together.
    final SharedPreferences accountPreferences2 = appComponent.getAccountPreferences();

    Preconditions.checkNotNull(accountPreferences2, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectAccountSharedPref(instance, (SharedPreferences) accountPreferences2);
    final DialogManager dialogManager = appComponent.getDialogManager();

    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectDialogManager(instance, (DialogManager) dialogManager);
    final PhotosDemoManager demoManager = appComponent.getDemoManager();

    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, (PhotosDemoManager) demoManager);
    final GroupMemberHelper provideGroupMemberHelper = appComponent.provideGroupMemberHelper();

    Preconditions.checkNotNull(provideGroupMemberHelper, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) provideGroupMemberHelper);
    final FreeTime freeTime = appComponent.getFreeTime();

    Preconditions.checkNotNull(freeTime, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectFreeTime(instance, (FreeTime) freeTime);
    final OnboardingManager onboardingManager = appComponent.getOnboardingManager();

    Preconditions.checkNotNull(onboardingManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectOnboardingManager(instance, (OnboardingManager) onboardingManager);
    // Customer status, photo contest eligibility, this-day adoption helper and uploads destination
    // util come from helper methods on this class, not from appComponent. No null check is done on
    // them here.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    final ReferralEligibilityManager referralEligibilityManager = appComponent.getReferralEligibilityManager();

    Preconditions.checkNotNull(referralEligibilityManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, (ReferralEligibilityManager) referralEligibilityManager);
    final DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper = appComponent.getDevicePersonalizationDeepLinkModalHelper();

    Preconditions.checkNotNull(devicePersonalizationDeepLinkModalHelper, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectModalHelper(instance, (DevicePersonalizationDeepLinkModalHelper) devicePersonalizationDeepLinkModalHelper);
    CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    final FTUEPermissionAutoResetHelper ftuePermissionAutoResetHelper = appComponent.getFtuePermissionAutoResetHelper();

    Preconditions.checkNotNull(ftuePermissionAutoResetHelper, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, (FTUEPermissionAutoResetHelper) ftuePermissionAutoResetHelper);
    final LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();

    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, (LaunchTimeMetrics) launchTimeMetrics);
    final TagDao tagDao = appComponent.getTagDao();

    Preconditions.checkNotNull(tagDao, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectTagDao(instance, (TagDao) tagDao);
    final MediaItemDao mediaItemDao = appComponent.getMediaItemDao();

    Preconditions.checkNotNull(mediaItemDao, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) mediaItemDao);
    // FreeTime was already injected into the CommonActivity field above. NativeGalleryActivity has
    // its own field for it, so it is fetched and checked again here.
    final FreeTime freeTime2 = appComponent.getFreeTime();

    Preconditions.checkNotNull(freeTime2, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectFreeTime(instance, (FreeTime) freeTime2);
    final FeatureChecker featureChecker = appComponent.getFeatureChecker();

    Preconditions.checkNotNull(featureChecker, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, (FeatureChecker) featureChecker);
    final GalleryPermissionChecker permissionChecker = appComponent.getPermissionChecker();

    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, (GalleryPermissionChecker) permissionChecker);
    final NativeModuleOptionsProvider nativeModuleOptionsProvider = appComponent.getNativeModuleOptionsProvider();

    Preconditions.checkNotNull(nativeModuleOptionsProvider, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, (NativeModuleOptionsProvider) nativeModuleOptionsProvider);
    final GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();

    Preconditions.checkNotNull(globalBusHelper, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, (GlobalBusHelper) globalBusHelper);
    // The SingleViewActivity members come last. Some of them, such as network connectivity,
    // account state, media item DAO, profiler and group member helper, repeat types already
    // injected into superclass fields. Each repeat is a separate getter call and gets its own null
    // check.
    final NetworkConnectivity networkConnectivity2 = appComponent.getNetworkConnectivity();

    Preconditions.checkNotNull(networkConnectivity2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) networkConnectivity2);
    final AccountStateManager accountStateManager2 = appComponent.getAccountStateManager();

    Preconditions.checkNotNull(accountStateManager2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectAccountStateManager(instance, (AccountStateManager) accountStateManager2);
    final MediaItemDao mediaItemDao2 = appComponent.getMediaItemDao();

    Preconditions.checkNotNull(mediaItemDao2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) mediaItemDao2);
    final GalleryDeviceContextManager deviceContextManager = appComponent.getGalleryDeviceContextManager();

    Preconditions.checkNotNull(deviceContextManager, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectDeviceContextManager(instance, (GalleryDeviceContextManager) deviceContextManager);
    final ScreenModeManager screenModeManager = appComponent.getScreenModeManager();

    Preconditions.checkNotNull(screenModeManager, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectScreenModeManager(instance, (ScreenModeManager) screenModeManager);
    // The message mailbox and action factory come from this component's providers. They are read
    // here, after every appComponent dependency before them has passed its null check.
    SingleViewActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    SingleViewActivity_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    final Profiler profiler2 = appComponent.getProfiler();

    Preconditions.checkNotNull(profiler2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectProfiler(instance, (Profiler) profiler2);
    final RecentViewedItemUtil recentViewedItemUtil = appComponent.getRecentViewedItemUtil();

    Preconditions.checkNotNull(recentViewedItemUtil, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectRecentViewedItemUtil(instance, (RecentViewedItemUtil) recentViewedItemUtil);
    final GroupMemberHelper provideGroupMemberHelper2 = appComponent.provideGroupMemberHelper();

    Preconditions.checkNotNull(provideGroupMemberHelper2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) provideGroupMemberHelper2);

    return instance;
  }

  /**
   * Injects the dialog fragment's upload manager from appComponent and its uploads destination
   * util from this component. A null upload manager throws before anything is set. Returns the
   * same instance.
   */
  public final GroupUploadCancelDialogFragment injectGroupUploadCancelDialogFragment(
      final GroupUploadCancelDialogFragment instance) {
    final GalleryUploadManager uploadManager = appComponent.getUploadManager();

    Preconditions.checkNotNull(uploadManager, "Cannot return null from a non-@Nullable component method");

    GroupUploadCancelDialogFragment_MembersInjector.injectUploadManager(instance, (GalleryUploadManager) uploadManager);
    // Injected after the upload manager, so it is only reached once the upload manager has passed
    // its null check.
    GroupUploadCancelDialogFragment_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());

    return instance;
  }

  /**
   * Fills fields in supertype order: bean-aware base, then permissions, then the common
   * activity, then the group screen itself, so later setters can rely on base fields already
   * being set. Returns the same instance it was given.
   */
  public final GroupShareLandingActivity injectGroupShareLandingActivity(GroupShareLandingActivity instance) {
        // checkNotNull turns a null from the app component into an immediate NullPointerException
        // with this message, instead of leaving a null field to fail later.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // Account preferences are fetched twice, here and for the shared-pref field below; both
        // fields get whatever the app component returns on each call.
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
        // These three come from helper methods of this class rather than straight from
        // appComponent, so they are built here on each injection.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        // Upsell helper comes from this component's provider, not appComponent, so it follows the
        // group component's binding.
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        // The activity and the fragment each take a metrics helper from the same provider; they
        // see one object only if that provider caches it.
        GroupShareLandingActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        GroupShareLandingActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fragment injection touches only fragment fields; the DAO is app-wide, while the view and
   * metrics helper come from this component's providers. Returns the instance passed in.
   */
  public final GroupShareLandingFragment injectGroupShareLandingFragment(GroupShareLandingFragment instance) {
        GroupShareLandingFragment_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupShareLandingFragment_MembersInjector.injectGroupShareLandingView(instance, groupShareLandingViewProvider.get());
        GroupShareLandingFragment_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        return instance;
    }

  /**
   * Fills every action slot of the given ActionFactory and returns that same instance. Each slot
   * draws from its own provider field, so every one of those fields must be set before this runs,
   * or DoubleCheck.lazy is handed a null provider.
   */
  public final ActionFactory injectActionFactory(ActionFactory instance) {
    // Each action is wrapped in DoubleCheck.lazy, so no action is built while the factory is
    // injected. An action is created on the first get() of its Lazy and that same instance is
    // returned on every later get() of that Lazy. Passing the raw provider instead would change
    // both when actions are built and how many get built.
    ActionFactory_MembersInjector.injectSendShareAction(
        instance, DoubleCheck.lazy(sendShareActionProvider));

    ActionFactory_MembersInjector.injectEditMediaItemAction(
        instance, DoubleCheck.lazy(editMediaItemActionProvider));

    ActionFactory_MembersInjector.injectDeleteMediaItemAction(
        instance, DoubleCheck.lazy(deleteMediaActionProvider));

    ActionFactory_MembersInjector.injectDeleteTagAction(
        instance, DoubleCheck.lazy(deleteTagActionProvider));

    ActionFactory_MembersInjector.injectAddPhotoAction(
        instance, DoubleCheck.lazy(addPhotoActionProvider));

    ActionFactory_MembersInjector.injectAddToAlbumAction(
        instance, DoubleCheck.lazy(addToAlbumActionProvider));

    ActionFactory_MembersInjector.injectCreateAlbumAction(
        instance, DoubleCheck.lazy(createAlbumActionProvider));

    ActionFactory_MembersInjector.injectLaunchCreateAlbumAction(
        instance, DoubleCheck.lazy(launchCreateAlbumActionProvider));

    ActionFactory_MembersInjector.injectCreateSlideshowAction(
        instance, DoubleCheck.lazy(createSlideshowActionProvider));

    ActionFactory_MembersInjector.injectLaunchCreateSlideshowAction(
        instance, DoubleCheck.lazy(launchCreateSlideshowActionProvider));

    ActionFactory_MembersInjector.injectSetCoverPhotoAction(
        instance, DoubleCheck.lazy(setCoverPhotoActionProvider));

    ActionFactory_MembersInjector.injectShareToEmailAction(
        instance, DoubleCheck.lazy(shareToEmailActionProvider));

    ActionFactory_MembersInjector.injectDownloadAction(
        instance, DoubleCheck.lazy(downloadActionProvider));

    ActionFactory_MembersInjector.injectSaveAction(
        instance, DoubleCheck.lazy(saveActionProvider));

    // Fed by the remove-media-from-album provider; the injector's method name is shorter than the
    // provider's.
    ActionFactory_MembersInjector.injectRemoveAction(
        instance, DoubleCheck.lazy(removeMediaFromAlbumActionProvider));

    ActionFactory_MembersInjector.injectMediaUploadAction(
        instance, DoubleCheck.lazy(mediaUploadActionProvider));

    ActionFactory_MembersInjector.injectTagUploadAction(
        instance, DoubleCheck.lazy(tagUploadActionProvider));

    ActionFactory_MembersInjector.injectInfoAction(
        instance, DoubleCheck.lazy(infoActionProvider));

    ActionFactory_MembersInjector.injectImageRewindAction(
        instance, DoubleCheck.lazy(imageRewindActionProvider));

    ActionFactory_MembersInjector.injectHideAction(
        instance, DoubleCheck.lazy(hideActionProvider));

    ActionFactory_MembersInjector.injectUnHideAction(
        instance, DoubleCheck.lazy(unHideActionProvider));

    ActionFactory_MembersInjector.injectShareAlbumAction(
        instance, DoubleCheck.lazy(shareAlbumActionProvider));

    ActionFactory_MembersInjector.injectLockscreenAction(
        instance, DoubleCheck.lazy(lockscreenActionProvider));

    // This is the one eager dependency in the method. The helper is fetched from the app component
    // right away rather than through a Lazy, so a null here fails during injection, not when an
    // action is first used.
    PrepareMediaItemsHelper prepareMediaItemsHelper = appComponent.getPrepareMediaItemsHelper();
    // Throws NullPointerException with this message if the app component hands back null. That
    // stops a null helper from being stored in the action factory and failing later, far from its
    // source.
    Preconditions.checkNotNull(prepareMediaItemsHelper, "Cannot return null from a non-@Nullable component method");
    ActionFactory_MembersInjector.injectPrepareMediaItemsHelper(
        instance, prepareMediaItemsHelper);

    ActionFactory_MembersInjector.injectStartSlideshowAction(
        instance, DoubleCheck.lazy(startSlideshowActionProvider));

    ActionFactory_MembersInjector.injectRenameAction(
        instance, DoubleCheck.lazy(renameActionProvider));

    ActionFactory_MembersInjector.injectFaceMergeAction(
        instance, DoubleCheck.lazy(faceMergeActionProvider));

    ActionFactory_MembersInjector.injectConvertFolderToAlbumAction(
        instance, DoubleCheck.lazy(convertFolderToAlbumActionProvider));

    ActionFactory_MembersInjector.injectAlbumInfoAction(
        instance, DoubleCheck.lazy(albumInfoActionProvider));

    ActionFactory_MembersInjector.injectFamilyAddAction(
        instance, DoubleCheck.lazy(familyAddActionProvider));

    ActionFactory_MembersInjector.injectFamilyRemoveAction(
        instance, DoubleCheck.lazy(familyRemoveActionProvider));

    ActionFactory_MembersInjector.injectEditTagsMediaItemAction(
        instance, DoubleCheck.lazy(editTagsMediaItemActionProvider));

    ActionFactory_MembersInjector.injectNodeFaceRemoveAction(
        instance, DoubleCheck.lazy(nodeFaceRemoveActionProvider));

    ActionFactory_MembersInjector.injectNodeFaceMoveAction(
        instance, DoubleCheck.lazy(nodeFaceMoveActionProvider));

    ActionFactory_MembersInjector.injectNodeFaceAddAction(
        instance, DoubleCheck.lazy(nodeFaceAddActionProvider));

    ActionFactory_MembersInjector.injectBulkEditTagsMediaItemAction(
        instance, DoubleCheck.lazy(bulkEditTagsMediaItemActionProvider));

    // The choose-photos slot is filled from the simple chooser provider.
    ActionFactory_MembersInjector.injectChoosePhotosAction(
        instance, DoubleCheck.lazy(simpleChooserActionProvider));

    ActionFactory_MembersInjector.injectAddToGroupAction(
        instance, DoubleCheck.lazy(addToGroupActionProvider));

    ActionFactory_MembersInjector.injectShowGroupToAddAction(
        instance, DoubleCheck.lazy(showGroupToAddActionProvider));

    ActionFactory_MembersInjector.injectChooseGroupToAddAction(
        instance, DoubleCheck.lazy(chooseGroupToAddActionProvider));

    ActionFactory_MembersInjector.injectRemoveFromGroupAction(
        instance, DoubleCheck.lazy(removeFromGroupActionProvider));

    ActionFactory_MembersInjector.injectAddTagToGroupAction(
        instance, DoubleCheck.lazy(addTagToGroupActionProvider));

    ActionFactory_MembersInjector.injectShowGroupToAddTagAction(
        instance, DoubleCheck.lazy(showGroupToAddTagActionProvider));

    ActionFactory_MembersInjector.injectRemoveTagFromGroupAction(
        instance, DoubleCheck.lazy(removeTagFromGroupActionProvider));

    ActionFactory_MembersInjector.injectGroupAddToAlbumAction(
        instance, DoubleCheck.lazy(groupAddToAlbumActionProvider));

    ActionFactory_MembersInjector.injectGroupRemoveMediaFromAlbumAction(
        instance, DoubleCheck.lazy(groupRemoveMediaFromAlbumActionProvider));

    // The group rename slot is filled from the group album rename provider.
    ActionFactory_MembersInjector.injectGroupRenameAction(
        instance, DoubleCheck.lazy(groupAlbumRenameActionProvider));

    ActionFactory_MembersInjector.injectGroupShareAlbumAction(
        instance, DoubleCheck.lazy(groupShareAlbumActionProvider));

    // The group set-cover-photo slot is filled from the group album set-cover-photo provider.
    ActionFactory_MembersInjector.injectGroupSetCoverPhotoAction(
        instance, DoubleCheck.lazy(groupAlbumSetCoverPhotoActionProvider));

    ActionFactory_MembersInjector.injectGroupSendShareAction(
        instance, DoubleCheck.lazy(groupSendShareActionProvider));

    ActionFactory_MembersInjector.injectReportAbuseAction(
        instance, DoubleCheck.lazy(reportAbuseActionProvider));

    ActionFactory_MembersInjector.injectDirectShareAction(
        instance, DoubleCheck.lazy(directShareActionProvider));

    ActionFactory_MembersInjector.injectOrderPrintsAction(
        instance, DoubleCheck.lazy(orderPrintsActionProvider));

    ActionFactory_MembersInjector.injectFtuePromptAction(
        instance, DoubleCheck.lazy(fTUEPromptActionProvider));

    ActionFactory_MembersInjector.injectThisDayCollageDoneAction(
        instance, DoubleCheck.lazy(thisDayCollageDoneActionProvider));

    ActionFactory_MembersInjector.injectThisDayCollageDeselectAllAction(
        instance, DoubleCheck.lazy(thisDayCollageDeselectAllActionProvider));

    return instance;
  }

  /**
   * Sets the action factory, the account state manager and the demo manager on the bar, in that
   * order, and returns the same instance.
   */
  public final MediaItemContextBar injectMediaItemContextBar(MediaItemContextBar instance) {
    // A fresh get() is made on every injection. Whether each context bar shares one ActionFactory
    // depends on how provideActionFactoryProvider is bound, not on this method.
    MediaItemContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    // The account state manager must be non-null; a null aborts injection before the context bar
    // receives any of its later fields.
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    // Same null rule for the demo manager. If this check fails, the bar is left holding an action
    // factory and account state manager but no demo manager.
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  public final TagContextBar injectTagContextBar(TagContextBar instance) {
    // The tag context bar gets the same three dependencies, in the same order and with the same
    // null checks, as the media item context bar.
    TagContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  public final ThorActionBar injectThorActionBar(ThorActionBar instance) {
    // The action bar needs only the action factory. It takes nothing from the app component, so it
    // cannot fail on a null component result.
    ThorActionBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    return instance;
  }

  /**
   * Sets launch time metrics, network connectivity and a share action helper on the view factory,
   * in that order, and returns the same instance.
   */
  public final TagCoverViewFactory injectTagCoverViewFactory(TagCoverViewFactory instance) {
    // Launch time metrics must be non-null; the check runs before anything is injected into the
    // view factory.
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    // Network connectivity follows the same non-null rule. A failure here leaves the view factory
    // with launch time metrics set but no connectivity.
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
    // Unlike the other app-level dependencies, this value gets no null check here.
    TagCoverViewFactory_MembersInjector.injectShareActionHelper(instance, getShareActionHelper());
    return instance;
  }

  /**
   * Members are filled from the outermost type inward: BeanAwareActivity, then
   * PermissionsActivity, then ReactActivity. Keep this order when adding bindings, so a type's own
   * fields are set after those of the types it extends.
   */
  public final ReactActivity injectReactActivity(ReactActivity reactActivity) {
    // Each required binding from appComponent goes through Preconditions.checkNotNull. If a getter
    // returns null, injection stops here with a NullPointerException carrying the message. Fields
    // set by earlier lines stay set, so the activity is left partly injected.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(reactActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Provider.get() is called once per injection. Whether two targets share one instance depends
    // on how the provider is bound, not on this method.
    PermissionsActivity_MembersInjector.injectPermissionsManager(reactActivity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(reactActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(reactActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(reactActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactInitializer(reactActivity, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectMessageMailbox(reactActivity, messageMailboxProvider.get());
    ReactActivity_MembersInjector.injectErrorView(reactActivity, reactErrorViewProvider.get());
    ReactActivity_MembersInjector.injectGlobalBusHelper(reactActivity, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // The base view comes from a factory method on this component rather than a provider field, so
    // a fresh lookup is made on every call.
    ReactActivity_MembersInjector.injectReactBaseView(reactActivity, getReactBaseView());
    ReactActivity_MembersInjector.injectReactBehavior(reactActivity, reactBehaviorProvider.get());
    ReactActivity_MembersInjector.injectLogger(reactActivity, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return reactActivity;
  }

  /**
   * The context bars and menus below each need only an ActionFactory. Each call takes a separate
   * get() from the same provider.
   */
  public final GalleryFaceContextBar injectGalleryFaceContextBar(
      GalleryFaceContextBar galleryFaceContextBar) {
    GalleryFaceContextBar_MembersInjector.injectActionFactory(galleryFaceContextBar, provideActionFactoryProvider.get());
    return galleryFaceContextBar;
  }

  public final CloudFolderContextBar injectCloudFolderContextBar(
      CloudFolderContextBar cloudFolderContextBar) {
    CloudFolderContextBar_MembersInjector.injectActionFactory(cloudFolderContextBar, provideActionFactoryProvider.get());
    return cloudFolderContextBar;
  }

  public final GalleryNodeFaceMenu injectGalleryNodeFaceMenu(GalleryNodeFaceMenu galleryNodeFaceMenu) {
    GalleryNodeFaceMenu_MembersInjector.injectActionFactory(galleryNodeFaceMenu, provideActionFactoryProvider.get());
    return galleryNodeFaceMenu;
  }

  public final GroupContextBar injectGroupContextBar(GroupContextBar groupContextBar) {
    GroupContextBar_MembersInjector.injectActionFactory(groupContextBar, provideActionFactoryProvider.get());
    return groupContextBar;
  }

  /**
   * Several collaborators here are built by this component's own getters, and the rest come from
   * appComponent. Only the appComponent values are null-checked at this point.
   */
  public final ShareDialogFragment injectShareDialogFragment(ShareDialogFragment shareDialogFragment) {
    ShareDialogFragment_MembersInjector.injectAppListView(shareDialogFragment, getShareDialogAppListView());
    ShareDialogFragment_MembersInjector.injectContactListView(shareDialogFragment, getShareDialogContactListView());
    ShareDialogFragment_MembersInjector.injectNetworkConnectivity(shareDialogFragment, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    ShareDialogFragment_MembersInjector.injectGroupUploadHelper(shareDialogFragment, getGroupUploadHelper());
    ShareDialogFragment_MembersInjector.injectCustomerMetricsInfo(shareDialogFragment, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    ShareDialogFragment_MembersInjector.injectShareAlexaContactOptInView(shareDialogFragment, getShareAlexaContactOptInView());
    ShareDialogFragment_MembersInjector.injectAddToGroupFamilyAlertHelper(shareDialogFragment, getAddToGroupFamilyAlertHelper());
    return shareDialogFragment;
  }

  /**
   * The data manager and profiler must be non-null. A null from appComponent aborts injection
   * after the action factory has already been set.
   */
  public final SharingNativeModule injectSharingNativeModule(SharingNativeModule sharingNativeModule) {
    SharingNativeModule_MembersInjector.injectActionFactory(sharingNativeModule, provideActionFactoryProvider.get());
    SharingNativeModule_MembersInjector.injectDataManager(sharingNativeModule, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    SharingNativeModule_MembersInjector.injectShareStoryVideoWeblabHelper(sharingNativeModule, getShareStoryVideoWeblabHelper());
    SharingNativeModule_MembersInjector.injectProfiler(sharingNativeModule, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return sharingNativeModule;
  }

  /**
   * Main and background executors are injected separately, so callers can move work between
   * threads.
   */
  public final SearchResultsViewModel injectSearchResultsViewModel(
      SearchResultsViewModel searchResultsViewModel) {
    SearchResultsViewModel_MembersInjector.injectDataSourceProvider(searchResultsViewModel, provideSearchDataSourceProvider.get());
    SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(searchResultsViewModel, getNamedExecutor());
    // The background executor is obtained by calling the thread module directly on each injection,
    // not through a cached provider. Whether each view model gets its own pool depends on that
    // module method.
    SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(searchResultsViewModel, ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(threadModule));
    return searchResultsViewModel;
  }

  /**
   * Auto-save state comes from the app-wide component. Metrics come from a helper built by this
   * component.
   */
  public final DailyMemoriesBottomSheetFragment injectDailyMemoriesBottomSheetFragment(
      DailyMemoriesBottomSheetFragment dailyMemoriesBottomSheetFragment) {
    DailyMemoriesBottomSheetFragment_MembersInjector.injectAutoSaveManager(dailyMemoriesBottomSheetFragment, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    DailyMemoriesBottomSheetFragment_MembersInjector.injectMetricsHelper(dailyMemoriesBottomSheetFragment, getDevicePersonalizationMetricsHelper());
    return dailyMemoriesBottomSheetFragment;
  }

  /**
   * The presenter is created through a getter of this component on every injection. Each fragment
   * therefore receives the value that getter produces at that moment.
   */
  public final DeviceListFragment injectDeviceListFragment(DeviceListFragment deviceListFragment) {
    DeviceListFragment_MembersInjector.injectPresenter(deviceListFragment, getPersonalizedDevicePresenter());
    DeviceListFragment_MembersInjector.injectMetricsHelper(deviceListFragment, getDevicePersonalizationMetricsHelper());
    DeviceListFragment_MembersInjector.injectLogger(deviceListFragment, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return deviceListFragment;
  }

  /**
   * Only the launch-source metrics from the base activity are injected. No permissions or React
   * bindings are needed for this activity.
   */
  public final ContactBookSettingsActivity injectContactBookSettingsActivity(
      ContactBookSettingsActivity contactBookSettingsActivity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(contactBookSettingsActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    ContactBookSettingsActivity_MembersInjector.injectContactBookSettingsView(contactBookSettingsActivity, getContactBookSettingsView());
    ContactBookSettingsActivity_MembersInjector.injectMetricsRecorder(contactBookSettingsActivity, getAlexaContactsMetricsRecorder());
    return contactBookSettingsActivity;
  }

  /**
   * This repeats the full ReactActivity sequence, including the permission bindings, and then adds
   * the contest-specific fields. Any binding added to injectReactActivity must also be added here,
   * or this activity will miss it.
   */
  public final PhotoContestActivity injectPhotoContestActivity(PhotoContestActivity photoContestActivity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(photoContestActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(photoContestActivity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(photoContestActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(photoContestActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(photoContestActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactInitializer(photoContestActivity, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectMessageMailbox(photoContestActivity, messageMailboxProvider.get());
    ReactActivity_MembersInjector.injectErrorView(photoContestActivity, reactErrorViewProvider.get());
    ReactActivity_MembersInjector.injectGlobalBusHelper(photoContestActivity, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactBaseView(photoContestActivity, getReactBaseView());
    ReactActivity_MembersInjector.injectReactBehavior(photoContestActivity, reactBehaviorProvider.get());
    ReactActivity_MembersInjector.injectLogger(photoContestActivity, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    // The contest-specific fields are set last, after every inherited field has been filled.
    PhotoContestActivity_MembersInjector.injectPhotoContestEligibility(photoContestActivity, getPhotoContestEligibility());
    PhotoContestActivity_MembersInjector.injectProfiler(photoContestActivity, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return photoContestActivity;
  }

  /**
   * This shares the base and permission bindings with the React activities but skips all React
   * ones. The auto-reset helper and composite metrics must also be non-null.
   */
  public final FTUEPermissionAutoResetActivity injectFTUEPermissionAutoResetActivity(
      FTUEPermissionAutoResetActivity ftuePermissionAutoResetActivity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(ftuePermissionAutoResetActivity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEPermissionAutoResetActivity_MembersInjector.injectFtuePermissionAutoResetHelper(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    FTUEPermissionAutoResetActivity_MembersInjector.injectCompositeMetrics(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getCompositeMetrics(), "Cannot return null from a non-@Nullable component method"));
    return ftuePermissionAutoResetActivity;
  }

  /**
   * Only the removable-storage manager is set, through the MediaItemGalleryPresenter injector. The
   * presenter's other dependencies are not supplied here.
   */
  public final GroupGalleryContentPresenter injectGroupGalleryContentPresenter(
      GroupGalleryContentPresenter groupGalleryContentPresenter) {
    MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(groupGalleryContentPresenter, Preconditions.checkNotNull(appComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method"));
    return groupGalleryContentPresenter;
  }

  /**
   * The scroller and selection tracker come from providers, and the bus helper comes from
   * appComponent. A null from appComponent aborts injection after the scroller has already been
   * set.
   */
  public final GroupGalleryPhotosView injectGroupGalleryPhotosView(
      GroupGalleryPhotosView groupGalleryPhotosView) {
    BaseGalleryContentView_MembersInjector.injectScroller(groupGalleryPhotosView, provideTimelineRecyclerViewScrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(groupGalleryPhotosView, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(groupGalleryPhotosView, provideMediaItemTimelineSelectionTrackerProvider.get());
    return groupGalleryPhotosView;
  }

  /**
   * The network connectivity value is fetched and null-checked twice: once for the
   * SearchFacetsView field and once for the AllFacetsView field. Two separate getter calls mean
   * the two fields are not guaranteed to hold the same instance.
   */
  public final GroupFacetsView injectGroupFacetsView(GroupFacetsView groupFacetsView) {
    SearchFacetsView_MembersInjector.injectNetworkConnectivity(groupFacetsView, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    SearchFacetsView_MembersInjector.injectSearchMetrics(groupFacetsView, getSearchMetrics());
    SearchFacetsView_MembersInjector.injectSortMetrics(groupFacetsView, getSortMetrics());
    AllFacetsView_MembersInjector.injectNetworkConnectivity(groupFacetsView, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    return groupFacetsView;
  }

  /**
   * Fills a GroupPhotosFragment in place and returns the same instance. The base-class field
   * (action factory) is set before the subclass fields, so the supertype's injected members are
   * present by the time the subclass ones are assigned.
   */
  public final GroupPhotosFragment injectGroupPhotosFragment(GroupPhotosFragment instance) {
        BasePhotoFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        GroupPhotosFragment_MembersInjector.injectContentView(instance, getGroupGalleryPhotosView());
        GroupPhotosFragment_MembersInjector.injectFacetsView(instance, getGroupFacetsView());
        // The account state manager comes straight from the app component. A null from that getter
        // throws immediately here rather than leaving the fragment with an empty field that fails
        // later.
        GroupPhotosFragment_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        // Each get() on the context bar provider is what supplies this fragment's bar. Whether
        // that is a fresh object or a shared one depends on the provider's scope, which this class
        // does not decide.
        GroupPhotosFragment_MembersInjector.injectContextBar(instance, provideGroupMediaItemsViewContextBarProvider.get());
        return instance;
    }

  /**
   * Fills a GroupAlbumsFragment. It takes no members from base injectors, only its own three
   * fields.
   */
  public final GroupAlbumsFragment injectGroupAlbumsFragment(GroupAlbumsFragment instance) {
        GroupAlbumsFragment_MembersInjector.injectTagView(instance, getGroupGalleryAlbumsView());
        GroupAlbumsFragment_MembersInjector.injectContextBar(instance, provideGroupTagContextBarProvider.get());
        GroupAlbumsFragment_MembersInjector.injectSortHelper(instance, getGroupAlbumSortHelper());
        return instance;
    }

  /**
   * Fills a PhotoForGroupChooserView using only BaseGalleryContentView injectors. The view has
   * no subclass-specific members to set.
   */
  public final PhotoForGroupChooserView injectPhotoForGroupChooserView(PhotoForGroupChooserView instance) {
        BaseGalleryContentView_MembersInjector.injectScroller(instance, provideTimelineRecyclerViewScrollerProvider.get());
        BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // This uses the same selection-tracker provider that ChoosePhotoForGroupActivity is
        // injected from. The chooser view and the activity can only observe the same selection if
        // that provider hands back one shared tracker.
        BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, provideMediaItemTimelineSelectionTrackerProvider.get());
        return instance;
    }

  /**
   * Fills a PhotoChooserForGroupFragment. The content view is built by
   * getPhotoForGroupChooserView(), so that view gets its own members injected before it is
   * assigned.
   */
  public final PhotoChooserForGroupFragment injectPhotoChooserForGroupFragment(PhotoChooserForGroupFragment instance) {
        BasePhotoFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        PhotoChooserForGroupFragment_MembersInjector.injectContentView(instance, getPhotoForGroupChooserView());
        PhotoChooserForGroupFragment_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        return instance;
    }

  /**
   * Fills ChoosePhotoForGroupActivity along its type hierarchy, from the most general injector
   * to the most specific. The order is BeanAwareActivity, then PermissionsActivity,
   * CommonActivity, GalleryActivity and finally ChoosePhotoForGroupActivity. A field set by more
   * than one level ends up with the value from the last call that sets it.
   */
  public final ChoosePhotoForGroupActivity injectChoosePhotoForGroupActivity(ChoosePhotoForGroupActivity instance) {
        // Every appComponent getter is wrapped in checkNotNull. If a dependency is null, injection
        // stops at that line with a NullPointerException, and the fields listed after it stay
        // unset.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // getAccountPreferences() is called again further down for the account shared-pref field.
        // The two calls are separate, so the fields hold the same object only if the app component
        // returns the same one each time.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        // getAccountStateManager() is also used for the activity's own account state manager
        // below. As with account preferences, each use is its own call to the getter.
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
        // Several values here come from local getDetermineCustomerStatus-style builder methods
        // instead of providers. Each call to one of these builds whatever that method returns at
        // that moment.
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
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // messageMailboxProvider.get() is called twice in this method, here and in the last
        // injection step. Both fields share one mailbox only if the provider is scoped so that it
        // returns the same object each time.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ChoosePhotoForGroupActivity_MembersInjector.injectContextBar(instance, provideAddToGroupContextBarProvider.get());
        ChoosePhotoForGroupActivity_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        ChoosePhotoForGroupActivity_MembersInjector.injectSelectionTracker(instance, provideMediaItemTimelineSelectionTrackerProvider.get());
        // getGroupUploadHelper() is called again here. That call is separate from the one made
        // while injecting PhotoChooserForGroupFragment, so the fragment and the activity each get
        // their own call's result.
        ChoosePhotoForGroupActivity_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        ChoosePhotoForGroupActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        return instance;
    }

  /**
   * Fills a GalleryContentPresenter through the MediaItemGalleryPresenter injector. Only the
   * removable storage manager is set here.
   */
  public final GalleryContentPresenter injectGalleryContentPresenter(GalleryContentPresenter instance) {
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(instance, Preconditions.checkNotNull(appComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fills every injected field of the activity, going up its class chain in order:
   * BeanAwareActivity, then PermissionsActivity, CommonActivity, GalleryActivity, and last
   * ShowGroupToAddActivity's own fields. Each app-component getter is checked for null before use,
   * so the first missing dependency throws a NullPointerException and leaves the instance only
   * partly filled. The same instance is returned.
   */
  public final ShowGroupToAddActivity injectShowGroupToAddActivity(ShowGroupToAddActivity instance) {
    // Every getter on appComponent is declared non-null. The check that follows turns a broken
    // contract into an immediate failure instead of a null field that would crash later inside the
    // activity.
    LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();

    if (launchSourceMetrics != null) {
      BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    // Provider-backed values are not null-checked here. Whatever the provider returns, null
    // included, is injected as is.
    PermissionsActivity_MembersInjector.injectPermissionsManager(
        instance, providePermissionManagerProvider.get());
    // The account preferences are fetched twice, once for PermissionsActivity here and again for
    // CommonActivity's account field further down. Each fetch is checked on its own, and the two
    // results are not assumed to be the same object.
    SharedPreferences accountPreferences = appComponent.getAccountPreferences();

    if (accountPreferences != null) {
      PermissionsActivity_MembersInjector.injectAccountPreferences(
          instance, accountPreferences);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();

    if (customerMetricsInfo != null) {
      PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(
          instance, customerMetricsInfo);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();

    if (autoSaveManager != null) {
      PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    // This comes from a provider held on this component rather than from appComponent, so its
    // lifetime follows this component's scoping and not the app's.
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(
        instance, provideAutoSaveDialogContainerProvider.get());
    GalleryUploadManager galleryUploadManager = appComponent.getUploadManager();

    if (galleryUploadManager != null) {
      CommonActivity_MembersInjector.injectGalleryUploadManager(
          instance, galleryUploadManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ParentalControl parentalControl = appComponent.getParentalControl();

    if (parentalControl != null) {
      CommonActivity_MembersInjector.injectParentalControl(instance, parentalControl);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    AccountStateManager accountManager = appComponent.getAccountStateManager();

    if (accountManager != null) {
      CommonActivity_MembersInjector.injectAccountManager(instance, accountManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    Profiler profiler = appComponent.getProfiler();

    if (profiler != null) {
      CommonActivity_MembersInjector.injectProfiler(instance, profiler);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    AuthenticationManager authenticationManager = appComponent.getAuthManager();

    if (authenticationManager != null) {
      CommonActivity_MembersInjector.injectAuthenticationManager(
          instance, authenticationManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();

    if (networkConnectivity != null) {
      CommonActivity_MembersInjector.injectNetworkConnectivity(
          instance, networkConnectivity);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    SyncManager syncManager = appComponent.getSyncManager();

    if (syncManager != null) {
      CommonActivity_MembersInjector.injectSyncManager(instance, syncManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    FamilyMembersCache familyMembersCache =
        appComponent.provideFamilyMembersCache();

    if (familyMembersCache != null) {
      CommonActivity_MembersInjector.injectFamilyMembersCache(
          instance, familyMembersCache);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    // Second fetch of the account preferences, this time for CommonActivity's own field. It is
    // kept separate from the earlier value, so a change to one getter call leaves the other
    // untouched.
    SharedPreferences accountPreferences1 =
        appComponent.getAccountPreferences();

    if (accountPreferences1 != null) {
      CommonActivity_MembersInjector.injectAccountSharedPref(
          instance, accountPreferences1);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    DialogManager dialogManager = appComponent.getDialogManager();

    if (dialogManager != null) {
      CommonActivity_MembersInjector.injectDialogManager(instance, dialogManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PhotosDemoManager photosDemoManager = appComponent.getDemoManager();

    if (photosDemoManager != null) {
      CommonActivity_MembersInjector.injectPhotosDemoManager(instance, photosDemoManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    GroupMemberHelper groupMemberHelper = appComponent.provideGroupMemberHelper();

    if (groupMemberHelper != null) {
      CommonActivity_MembersInjector.injectGroupMemberHelper(instance, groupMemberHelper);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    FreeTime freeTime = appComponent.getFreeTime();

    if (freeTime != null) {
      CommonActivity_MembersInjector.injectFreeTime(instance, freeTime);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    OnboardingManager onboardingManager = appComponent.getOnboardingManager();

    if (onboardingManager != null) {
      CommonActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    // The helpers built by methods on this component are injected without a null check. Only
    // values that cross the boundary from appComponent are checked.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(
        instance, getDetermineCustomerStatus());
    ReferralEligibilityManager referralEligibilityManager =
        appComponent.getReferralEligibilityManager();

    if (referralEligibilityManager != null) {
      CommonActivity_MembersInjector.injectReferralEligibilityManager(
          instance, referralEligibilityManager);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper =
        appComponent.getDevicePersonalizationDeepLinkModalHelper();

    if (devicePersonalizationDeepLinkModalHelper != null) {
      CommonActivity_MembersInjector.injectModalHelper(
          instance, devicePersonalizationDeepLinkModalHelper);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    // The upsell helper, mailbox, context bar and metrics helper all come from providers stored on
    // this class. They must be assigned before any inject call, or get() fails with a
    // NullPointerException on the field itself.
    CommonActivity_MembersInjector.injectUpsellHelper(
        instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(
        instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(
        instance, getThisDayAdoptionHelper());
    FTUEPermissionAutoResetHelper fTUEPermissionAutoResetHelper =
        appComponent.getFtuePermissionAutoResetHelper();

    if (fTUEPermissionAutoResetHelper != null) {
      CommonActivity_MembersInjector.injectPermissionAutoResetHelper(
          instance, fTUEPermissionAutoResetHelper);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ReactInitializer reactInitializer = appComponent.getReactInitializer();

    if (reactInitializer != null) {
      GalleryActivity_MembersInjector.injectReactInitializer(instance, reactInitializer);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    UiReadyExecutor uiReadyExecutor = appComponent.getUiReadyExecutor();

    if (uiReadyExecutor != null) {
      GalleryActivity_MembersInjector.injectUiReadyExecutor(instance, uiReadyExecutor);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    FeatureChecker featureChecker = appComponent.getFeatureChecker();

    if (featureChecker != null) {
      GalleryActivity_MembersInjector.injectFeatureChecker(instance, featureChecker);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    MediaItemDao mediaItemDao = appComponent.getMediaItemDao();

    if (mediaItemDao != null) {
      GalleryActivity_MembersInjector.injectMediaItemDao(instance, mediaItemDao);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    TagDao tagDao = appComponent.getTagDao();

    if (tagDao != null) {
      GalleryActivity_MembersInjector.injectTagDao(instance, tagDao);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(
        instance, getAddToGroupFamilyAlertHelper());
    ProcessImageEditsUtil processImageEditsUtil =
        appComponent.provideImageEditsUtil();

    if (processImageEditsUtil != null) {
      GalleryActivity_MembersInjector.injectImageEditsProcessor(
          instance, processImageEditsUtil);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    BffClient bffClient = appComponent.provideBffClient();

    if (bffClient != null) {
      GalleryActivity_MembersInjector.injectBffClient(instance, bffClient);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();

    if (launchTimeMetrics != null) {
      GalleryActivity_MembersInjector.injectLaunchTimeMetrics(
          instance, launchTimeMetrics);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    GalleryActivity_MembersInjector.injectMessageMailbox(
        instance, messageMailboxProvider.get());
    // The groups view is built fresh by a method on this component for each injection, while the
    // context bar and metrics helper come from the stored providers.
    ShowGroupToAddActivity_MembersInjector.injectGroupsView(
        instance, getShowGroupToAddView());
    ShowGroupToAddActivity_MembersInjector.injectContextBar(
        instance, provideShowGroupToAddContextBarProvider.get());
    ShowGroupToAddActivity_MembersInjector.injectGroupViewMetricsHelper(
        instance, provideViewMetricsHelperProvider.get());
    // The groups DAO is the activity's own field and is injected last. Because of this ordering, a
    // null DAO throws only after every superclass field has already been set.
    GroupsDAO groupsDAO = appComponent.provideGroupsDAO();

    if (groupsDAO != null) {
      ShowGroupToAddActivity_MembersInjector.injectGroupsDAO(instance, groupsDAO);
    } else {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  /**
   * Fills the view's fields from this component's own modules and helpers. Nothing here goes
   * through appComponent, so no null checks are made. The modules must be set before this call, or
   * the factory proxies receive null.
   */
  public final GroupSingleContentView injectGroupSingleContentView(
      GroupSingleContentView instance) {
    // The search configuration is produced from the module each time this runs, not cached between
    // views.
    GroupSingleContentView_MembersInjector.injectSearchConfiguration(
        instance,
        SearchConfigurationModule_ProvideSearchConfigurationFactory
            .proxyProvideSearchConfiguration(searchConfigurationModule));
    GroupSingleContentView_MembersInjector.injectGroupPresenter(
        instance, getGroupGalleryContentPresenter());
    // The group comes from galleryGroupModelModule, so every view injected by one component
    // instance gets its group from that one module.
    GroupSingleContentView_MembersInjector.injectGroup(
        instance,
        GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
    GroupSingleContentView_MembersInjector.injectGroupCommentIngressHelper(
        instance, getGroupCommentIngressHelper());
    return instance;
  }

  /**
   * Fills every injectable field of a GroupViewActivity and returns that same instance. The steps
   * run in class-hierarchy order: BeanAwareActivity, then PermissionsActivity, CommonActivity,
   * GalleryActivity and finally GroupViewActivity. Base-class fields are therefore set before the
   * subclass ones. A new injection should go into the block for the class that declares the field.
   */
  public final GroupViewActivity injectGroupViewActivity(GroupViewActivity instance) {
    LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
    // Every value taken from appComponent is null-checked right away. A null throws a
    // NullPointerException with this message. Injection then stops partway, so the activity keeps
    // only the fields set before the failing step.
    Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable component method");
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
    // Whether each provider get() call returns a shared instance or a fresh one depends on how
    // that provider was bound. Nothing here caches the result.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    SharedPreferences accountPreferences = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
    CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
    Preconditions.checkNotNull(customerMetricsInfo, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
    AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
    Preconditions.checkNotNull(autoSaveManager, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    GalleryUploadManager galleryUploadManager = appComponent.getUploadManager();
    Preconditions.checkNotNull(galleryUploadManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGalleryUploadManager(instance, galleryUploadManager);
    ParentalControl parentalControl = appComponent.getParentalControl();
    Preconditions.checkNotNull(parentalControl, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectParentalControl(instance, parentalControl);
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountManager(instance, accountStateManager);
    Profiler profiler = appComponent.getProfiler();
    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectProfiler(instance, profiler);
    AuthenticationManager authenticationManager = appComponent.getAuthManager();
    Preconditions.checkNotNull(authenticationManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManager);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
    SyncManager syncManager = appComponent.getSyncManager();
    Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectSyncManager(instance, syncManager);
    FamilyMembersCache familyMembersCache = appComponent.provideFamilyMembersCache();
    Preconditions.checkNotNull(familyMembersCache, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFamilyMembersCache(instance, familyMembersCache);
    // This fetches account preferences a second time for a different field, the CommonActivity
    // one. The earlier value went into the PermissionsActivity field. Both calls go through the
    // same appComponent method.
    SharedPreferences accountSharedPref = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountSharedPref, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountSharedPref(instance, accountSharedPref);
    DialogManager dialogManager = appComponent.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectDialogManager(instance, dialogManager);
    PhotosDemoManager photosDemoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(photosDemoManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, photosDemoManager);
    GroupMemberHelper groupMemberHelper = appComponent.provideGroupMemberHelper();
    Preconditions.checkNotNull(groupMemberHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, groupMemberHelper);
    FreeTime freeTime = appComponent.getFreeTime();
    Preconditions.checkNotNull(freeTime, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFreeTime(instance, freeTime);
    OnboardingManager onboardingManager = appComponent.getOnboardingManager();
    Preconditions.checkNotNull(onboardingManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager);
    // Values from the local getX helpers are passed without a null check. Only the results of
    // appComponent methods are checked here.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    ReferralEligibilityManager referralEligibilityManager = appComponent.getReferralEligibilityManager();
    Preconditions.checkNotNull(referralEligibilityManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, referralEligibilityManager);
    DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper = appComponent.getDevicePersonalizationDeepLinkModalHelper();
    Preconditions.checkNotNull(devicePersonalizationDeepLinkModalHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectModalHelper(instance, devicePersonalizationDeepLinkModalHelper);
    CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    FTUEPermissionAutoResetHelper ftuePermissionAutoResetHelper = appComponent.getFtuePermissionAutoResetHelper();
    Preconditions.checkNotNull(ftuePermissionAutoResetHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, ftuePermissionAutoResetHelper);
    ReactInitializer reactInitializer = appComponent.getReactInitializer();
    Preconditions.checkNotNull(reactInitializer, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectReactInitializer(instance, reactInitializer);
    UiReadyExecutor uiReadyExecutor = appComponent.getUiReadyExecutor();
    Preconditions.checkNotNull(uiReadyExecutor, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectUiReadyExecutor(instance, uiReadyExecutor);
    FeatureChecker featureChecker = appComponent.getFeatureChecker();
    Preconditions.checkNotNull(featureChecker, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectFeatureChecker(instance, featureChecker);
    MediaItemDao mediaItemDao = appComponent.getMediaItemDao();
    Preconditions.checkNotNull(mediaItemDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectMediaItemDao(instance, mediaItemDao);
    TagDao tagDao = appComponent.getTagDao();
    Preconditions.checkNotNull(tagDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectTagDao(instance, tagDao);
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
    ProcessImageEditsUtil processImageEditsUtil = appComponent.provideImageEditsUtil();
    Preconditions.checkNotNull(processImageEditsUtil, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, processImageEditsUtil);
    BffClient bffClient = appComponent.provideBffClient();
    Preconditions.checkNotNull(bffClient, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectBffClient(instance, bffClient);
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics);
    GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    // The group member helper is fetched again because GroupViewActivity has its own field,
    // separate from the CommonActivity one set above. Each field gets its own appComponent call
    // and its own null check.
    GroupMemberHelper groupMemberHelper2 = appComponent.provideGroupMemberHelper();
    Preconditions.checkNotNull(groupMemberHelper2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGroupMemberHelper(instance, groupMemberHelper2);
    GroupViewActivity_MembersInjector.injectMediaContextBar(instance, provideGroupMediaItemsViewContextBarProvider.get());
    GroupViewActivity_MembersInjector.injectTagContextBar(instance, provideGroupTagContextBarProvider.get());
    GroupViewActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
    GroupViewActivity_MembersInjector.injectGetGroupPresenter(instance, getGetGroupPresenter());
    GroupViewActivity_MembersInjector.injectGroupMembersRepository(instance, provideGroupMembersRepositoryProvider.get());
    // Launch time metrics, the auto-save manager and the upload manager are each requested again
    // here for the GroupViewActivity-level fields. The GalleryActivity, PermissionsActivity and
    // CommonActivity fields were filled earlier from separate calls.
    LaunchTimeMetrics launchTimeMetrics2 = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics2);
    AutoSaveManager autoSaveManager2 = appComponent.getAutoSaveManager();
    Preconditions.checkNotNull(autoSaveManager2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager2);
    GalleryUploadManager galleryUploadManager2 = appComponent.getUploadManager();
    Preconditions.checkNotNull(galleryUploadManager2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectUploadManager(instance, galleryUploadManager2);
    GroupViewActivity_MembersInjector.injectMediaItemSelectionTracker(instance, provideGroupMediaItemTimelineSelectionTrackerProvider.get());
    GroupViewActivity_MembersInjector.injectTagSelectionTracker(instance, provideTagSelectionTrackerProvider.get());
    GroupViewActivity_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
    GroupViewActivity_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
    GroupViewActivity_MembersInjector.injectAddToGroupsForUploadsHelper(instance, getAddToGroupsForUploadsHelper());
    // A new UriImageLoader is made on every injection. Each activity instance therefore gets its
    // own loader, not one shared through a component.
    GroupViewActivity_MembersInjector.injectUriImageLoader(instance, new UriImageLoader());
    // The soft keyboard helper also comes from its factory on each call, so it is not shared
    // between activities.
    GroupViewActivity_MembersInjector.injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    GroupsDAO groupsDAO = appComponent.provideGroupsDAO();
    Preconditions.checkNotNull(groupsDAO, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGroupsDAO(instance, groupsDAO);
    WeblabManager weblabManager = appComponent.getWeblabManager();
    Preconditions.checkNotNull(weblabManager, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
    GroupViewActivity_MembersInjector.injectGroupPermissionHelper(instance, getGroupPermissionHelper());
    GroupViewActivity_MembersInjector.injectShareMetricsHelper(instance, getShareMetricsHelper());
    GroupsReactionDao groupsReactionDao = appComponent.provideGroupsReactionDao();
    Preconditions.checkNotNull(groupsReactionDao, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGroupsReactionDao(instance, groupsReactionDao);
    GroupViewActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
    GroupViewActivity_MembersInjector.injectGroupAlexaShareHelper(instance, getGroupAlexaShareHelper());
    GroupViewActivity_MembersInjector.injectGroupVersionPoller(instance, getGroupVersionPoller());
    GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
    Preconditions.checkNotNull(globalBusHelper, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
    // The argument is returned unchanged, so callers can chain on the injected activity.
    return instance;
  }

  /**
   * Injection methods
   */
  public final PickGroupPhotosActivity injectPickGroupPhotosActivity(PickGroupPhotosActivity instance) {
        // Values taken from appComponent go through Preconditions.checkNotNull. A null result
        // fails here with the quoted message instead of being stored in the field and failing on
        // first use.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The permission manager, auto-save dialog container, upsell helper and mailbox come from
        // this component's own providers, not from appComponent. A provider may hand out a new
        // object or a shared one on each get(), so a getter is not interchangeable with the
        // provider.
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
        // The same getAccountPreferences() result also went to PermissionsActivity at line 51.
        // Both fields get whatever the app component returns for the same call.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // Values injected through get...() helpers on this component are built here from local
        // bindings. They are not fetched from appComponent.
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
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        return instance;
    }

  /**
   * Both content views, this one and GroupAlbumContentView, get the same three
   * BaseGalleryContentView fields in the same order. Keep the two methods in step when the base
   * class gains a field.
   */
  public final GroupGalleryPhotosPickerView injectGroupGalleryPhotosPickerView(GroupGalleryPhotosPickerView instance) {
        BaseGalleryContentView_MembersInjector.injectScroller(instance, provideTimelineRecyclerViewScrollerProvider.get());
        BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // The selection tracker comes from a provider. Whether the picker view and the album view
        // share one tracker depends on that provider's scope, not on this method.
        BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, provideMediaItemTimelineSelectionTrackerProvider.get());
        return instance;
    }

  public final GroupPhotosPickerFragment injectGroupPhotosPickerFragment(GroupPhotosPickerFragment instance) {
        BasePhotoFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        // The fragment gets a content view from getGroupGalleryPhotosPickerView() rather than
        // creating one itself. That view is injected through injectGroupGalleryPhotosPickerView
        // before the fragment sees it.
        GroupPhotosPickerFragment_MembersInjector.injectContentView(instance, getGroupGalleryPhotosPickerView());
        return instance;
    }

  public final GroupAlbumContentView injectGroupAlbumContentView(GroupAlbumContentView instance) {
        BaseGalleryContentView_MembersInjector.injectScroller(instance, provideTimelineRecyclerViewScrollerProvider.get());
        BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, provideMediaItemTimelineSelectionTrackerProvider.get());
        return instance;
    }

  public final GroupAlbumViewFragment injectGroupAlbumViewFragment(GroupAlbumViewFragment instance) {
        // The action factory is set twice, once for the BasePhotoFragment field and once for the
        // GroupAlbumViewFragment field. Each call does its own provider get(), so the two fields
        // hold the same object only if the provider is scoped.
        BasePhotoFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        GroupAlbumViewFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        // The album content view comes from getGroupAlbumContentView(), so it arrives with its
        // scroller, bus helper and selection tracker already set.
        GroupAlbumViewFragment_MembersInjector.injectAlbumContentView(instance, getGroupAlbumContentView());
        GroupAlbumViewFragment_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        GroupAlbumViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        GroupAlbumViewFragment_MembersInjector.injectContextBar(instance, provideGroupMediaItemsViewContextBarProvider.get());
        // The group is read directly from galleryGroupModelModule on every injection, with no
        // provider caching. galleryGroupModelModule must be set before this method runs, or the
        // module is null when it is handed to the factory.
        GroupAlbumViewFragment_MembersInjector.injectGroup(instance, GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
        GroupAlbumViewFragment_MembersInjector.injectReactionSummaryPresenter(instance, getGroupSingleViewReactionSummaryPresenter());
        GroupAlbumViewFragment_MembersInjector.injectGroupCommentIngressHelper(instance, getGroupCommentIngressHelper());
        GroupAlbumViewFragment_MembersInjector.injectReactionSummaryView(instance, getReactionSummaryView());
        // Each injection creates a new ReactionsView through the factory, so fragments never share
        // one.
        GroupAlbumViewFragment_MembersInjector.injectReactionsView(instance, ReactionsView_Factory.newReactionsView());
        GroupAlbumViewFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // The toaster comes from this component's provider, while the logger and profiler come
        // from appComponent and are checked for null.
        GroupAlbumViewFragment_MembersInjector.injectToaster(instance, provideToasterProvider.get());
        GroupAlbumViewFragment_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fills the activity's fields in superclass-first order: BeanAwareActivity, then
   * PermissionsActivity, CommonActivity, GalleryActivity and finally ChooseAlbumForGroupActivity.
   * The same instance is returned so the call can be chained.
   */
  public final ChooseAlbumForGroupActivity injectChooseAlbumForGroupActivity(ChooseAlbumForGroupActivity instance) {
    // A null from any appComponent getter fails here with a NullPointerException carrying this
    // message, so injection stops before the later fields are set.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    // The account preferences object is injected twice, once into PermissionsActivity here and
    // again into CommonActivity below, so both levels hold what the same getter returns.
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
    // The get... helpers on this component build the value on each call rather than reading a
    // field, so each injection gets its own result from them.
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
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
    GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
    // The mailbox comes from this component's provider, not appComponent, so what the activity
    // receives depends on how messageMailboxProvider was set up.
    GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    ChooseAlbumForGroupActivity_MembersInjector.injectTagView(instance, getAlbumChooserForGroupView());
    // The context bar and the selection tracker come from separate providers. Whether they share
    // state depends on how those providers were built, not on this method.
    ChooseAlbumForGroupActivity_MembersInjector.injectContextBar(instance, provideAddToGroupTagContextBarProvider.get());
    ChooseAlbumForGroupActivity_MembersInjector.injectSelectionTracker(instance, provideTagSelectionTrackerProvider.get());
    return instance;
  }

  public final GalleryPreloadContentPresenter injectGalleryPreloadContentPresenter(
            GalleryPreloadContentPresenter instance) {
        // Presenter injection sets only the removable storage manager; any other presenter members
        // are left as they were.
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(
                instance, Preconditions.checkNotNull(appComponent.getRemovableStorageManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Fills every injected member of a GroupsSharedActivity and returns the same instance, so the
   * caller can chain it. Injection runs from the furthest base type (bean-aware activity)
   * through permissions, common and gallery activity layers, ending with the groups-specific
   * view, so supertype fields are set before the subclass's own ones.
   */
  public final GroupsSharedActivity injectGroupsSharedActivity(GroupsSharedActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance,
               Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Provided values come straight from the provider without a null check, unlike the app
        // component getters below.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        // The same account preferences object is requested again for the account shared preference
        // member further down; both members receive whatever this getter returns on each call.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance,
                Preconditions.checkNotNull(appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance,
                Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance,
                Preconditions.checkNotNull(appComponent.getAutoSaveManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance,
                provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance,
                Preconditions.checkNotNull(appComponent.getUploadManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance,
                Preconditions.checkNotNull(appComponent.getParentalControl(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance,
                Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance,
                Preconditions.checkNotNull(appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance,
                Preconditions.checkNotNull(appComponent.getAuthManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance,
                Preconditions.checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance,
                Preconditions.checkNotNull(appComponent.getSyncManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance,
                Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                        "Cannot return null from a non-@Nullable component method"));
        // Second request to getAccountPreferences for a different member; if the getter creates a
        // new object per call, the two members will not share state.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance,
                Preconditions.checkNotNull(appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance,
                Preconditions.checkNotNull(appComponent.getDialogManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance,
                Preconditions.checkNotNull(appComponent.getDemoManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance,
                Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance,
                Preconditions.checkNotNull(appComponent.getFreeTime(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance,
                Preconditions.checkNotNull(appComponent.getOnboardingManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // Built by a helper on this component rather than taken from the app component, so no null
        // check is applied here.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance,
                getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance,
                Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance,
                Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // Taken from the provider, not the app component, so its lifetime follows that provider's
        // scoping.
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // Like the other local helper calls, its result is injected without a null check.
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance,
                getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance,
                Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(),
                "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectReactInitializer(instance,
                Preconditions.checkNotNull(appComponent.getReactInitializer(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(instance,
                Preconditions.checkNotNull(appComponent.getUiReadyExecutor(),
                "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(instance,
                Preconditions.checkNotNull(appComponent.getFeatureChecker(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(instance,
                Preconditions.checkNotNull(appComponent.getMediaItemDao(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(instance,
                Preconditions.checkNotNull(appComponent.getTagDao(),
                        "Cannot return null from a non-@Nullable component method"));
        // Local helper result; a null here would be injected silently.
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance,
                getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance,
                Preconditions.checkNotNull(appComponent.provideImageEditsUtil(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance,
                Preconditions.checkNotNull(appComponent.provideBffClient(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance,
                Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        // Every activity injected through this component gets the message mailbox from the same
        // provider, so a scoped provider lets them exchange messages through one mailbox.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        // Injected last, after all inherited members are set; the view is built by a helper on
        // this component.
        GroupsSharedActivity_MembersInjector.injectGroupsView(instance,
                getGroupsSharedView());
        // Returns the argument itself, not a copy, so callers can ignore the result or chain it.
        return instance;
    }

  /**
   * Injects every member of the activity and returns the same instance. Steps run from the base
   * class outward, BeanAwareActivity, then PermissionsActivity, CommonActivity, GalleryActivity,
   * GallerySingleViewActivity and last GroupSingleViewActivity. When two levels inject a field of
   * the same name, the later subclass call is the one run last. If any checked accessor returns
   * null, Preconditions throws NullPointerException and the steps after it are skipped, leaving
   * the activity partly injected.
   */
  public final GroupSingleViewActivity injectGroupSingleViewActivity(
      GroupSingleViewActivity instance) {
    // Each appComponent accessor is declared non-null, so its result is checked here; a null is a
    // wiring error reported at injection rather than at first use.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Provider-backed values are fetched with get() per injection; whether two activities share an
    // instance depends on the scope of each provider, not on this method.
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
    // Account preferences are injected twice, once at the PermissionsActivity level and again here
    // as the shared-preference field; both calls read the same accessor.
    CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    // Helpers read through local getX() methods are assembled by this component from its own
    // bindings instead of being exposed directly by appComponent.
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
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
    GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    GallerySingleViewActivity_MembersInjector.injectScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
    // The account state manager, free time, network connectivity, group member helper, profiler
    // and global bus helper are injected again at the single-view level. Each level keeps its own
    // field, so each call must stay even though an earlier class already received the same
    // dependency.
    GallerySingleViewActivity_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    // The action factory comes from this component's provider, so single-view actions are built
    // against group-scoped bindings.
    GallerySingleViewActivity_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    GallerySingleViewActivity_MembersInjector.injectPresenter(instance, getGalleryPreloadContentPresenter());
    GallerySingleViewActivity_MembersInjector.injectRecentViewedItemUtil(instance, Preconditions.checkNotNull(appComponent.getRecentViewedItemUtil(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectTooltipManager(instance, getFaceTooltipManager());
    GallerySingleViewActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectDeviceContextManager(instance, Preconditions.checkNotNull(appComponent.getGalleryDeviceContextManager(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectSinglePhotoViewOnboardingHelper(instance, getSinglePhotoViewOnboardingHelper());
    GallerySingleViewActivity_MembersInjector.injectShareMetricsHelper(instance, getShareMetricsHelper());
    GallerySingleViewActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    GallerySingleViewActivity_MembersInjector.injectThisDayCollageViewModelFactory(instance, getThisDayCollageViewModelFactory());
    GallerySingleViewActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // Group-specific members come last, after every superclass member is set, so the subclass
    // fields are written after the inherited ones.
    GroupSingleViewActivity_MembersInjector.injectReactionSummaryPresenter(instance, getGroupSingleViewReactionSummaryPresenter());
    GroupSingleViewActivity_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
    // Third injection of the group member helper, this time into the GroupSingleViewActivity
    // field; removing it leaves that field null even though the superclass copies are set.
    GroupSingleViewActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    // Toaster, finisher, string inflater and view metrics helper are scoped to this component
    // through its providers, which keeps them separate from app-wide instances.
    GroupSingleViewActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
    GroupSingleViewActivity_MembersInjector.injectFinisher(instance, provideFinisherProvider.get());
    GroupSingleViewActivity_MembersInjector.injectStringInflater(instance, provideStringInflaterProvider.get());
    GroupSingleViewActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
    GroupSingleViewActivity_MembersInjector.injectGroupCommentIngressHelper(instance, getGroupCommentIngressHelper());
    // The profiler is injected at three levels; all three calls read the same accessor on
    // appComponent.
    GroupSingleViewActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    GroupSingleViewActivity_MembersInjector.injectReactionSummaryView(instance, getReactionSummaryView());
    // A new ReactionsView is created on every injection through its factory, so no reactions view
    // is shared between activity instances.
    GroupSingleViewActivity_MembersInjector.injectReactionsView(instance, ReactionsView_Factory.newReactionsView());
    GroupSingleViewActivity_MembersInjector.injectGroupAlexaShareHelper(instance, getGroupAlexaShareHelper());
    // The global bus helper is set again for the group activity's own field; both calls read the
    // same appComponent accessor.
    GroupSingleViewActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // Returning the argument allows chained use; the method builds no new activity.
    return instance;
  }

  /**
   * Fills every injectable member of the activity and returns the same instance. Injection runs
   * from the most general superclass injector to the most specific: BeanAwareActivity,
   * PermissionsActivity, CommonActivity, GalleryActivity, TagContentViewActivity, then
   * GroupAlbumViewActivity. New members belong in the group of the class that declares them, so
   * the order of the groups stays unchanged.
   */
  public final GroupAlbumViewActivity injectGroupAlbumViewActivity(GroupAlbumViewActivity activity) {
    // Each value taken from the parent component is checked for null before it is injected,
    // because those getters are declared non-nullable. A null return throws a NullPointerException
    // with the shown message at injection time, so a partly filled activity is never handed back.
    LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
    Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable component method");
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(activity, launchSourceMetrics);
    // Provider fields are read through get() on every injection, so whether the activity receives
    // a shared or a fresh instance depends on how each provider was built, not on this method.
    PermissionsActivity_MembersInjector.injectPermissionsManager(activity, providePermissionManagerProvider.get());
    // The account preferences are fetched here for PermissionsActivity and fetched again further
    // down for CommonActivity. Both members are filled from the same parent getter, and neither
    // call can be dropped without leaving one member null.
    SharedPreferences accountPreferences = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAccountPreferences(activity, accountPreferences);
    CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
    Preconditions.checkNotNull(customerMetricsInfo, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(activity, customerMetricsInfo);
    AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
    Preconditions.checkNotNull(autoSaveManager, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAutoSaveManager(activity, autoSaveManager);
    // Unlike the neighbouring members, the auto-save dialog container comes from a provider field
    // on this component rather than from the parent component.
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(activity,
        provideAutoSaveDialogContainerProvider.get());
    GalleryUploadManager uploadManager = appComponent.getUploadManager();
    Preconditions.checkNotNull(uploadManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGalleryUploadManager(activity, uploadManager);
    ParentalControl parentalControl = appComponent.getParentalControl();
    Preconditions.checkNotNull(parentalControl, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectParentalControl(activity, parentalControl);
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountManager(activity, accountStateManager);
    Profiler profiler = appComponent.getProfiler();
    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectProfiler(activity, profiler);
    AuthenticationManager authManager = appComponent.getAuthManager();
    Preconditions.checkNotNull(authManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAuthenticationManager(activity, authManager);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectNetworkConnectivity(activity, networkConnectivity);
    SyncManager syncManager = appComponent.getSyncManager();
    Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectSyncManager(activity, syncManager);
    FamilyMembersCache familyMembersCache = appComponent.provideFamilyMembersCache();
    Preconditions.checkNotNull(familyMembersCache, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFamilyMembersCache(activity, familyMembersCache);
    SharedPreferences accountSharedPref = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountSharedPref, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountSharedPref(activity, accountSharedPref);
    DialogManager dialogManager = appComponent.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectDialogManager(activity, dialogManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPhotosDemoManager(activity, demoManager);
    GroupMemberHelper groupMemberHelper = appComponent.provideGroupMemberHelper();
    Preconditions.checkNotNull(groupMemberHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGroupMemberHelper(activity, groupMemberHelper);
    FreeTime freeTime = appComponent.getFreeTime();
    Preconditions.checkNotNull(freeTime, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFreeTime(activity, freeTime);
    OnboardingManager onboardingManager = appComponent.getOnboardingManager();
    Preconditions.checkNotNull(onboardingManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectOnboardingManager(activity, onboardingManager);
    // The customer status, photo contest eligibility and this-day adoption helper are built by
    // helper methods of this component rather than fetched from the parent. Those helpers get no
    // null check here.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(activity, getDetermineCustomerStatus());
    ReferralEligibilityManager referralEligibilityManager = appComponent.getReferralEligibilityManager();
    Preconditions.checkNotNull(referralEligibilityManager,
        "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectReferralEligibilityManager(activity, referralEligibilityManager);
    DevicePersonalizationDeepLinkModalHelper modalHelper =
        appComponent.getDevicePersonalizationDeepLinkModalHelper();
    Preconditions.checkNotNull(modalHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectModalHelper(activity, modalHelper);
    // The upsell helper comes from this component's own provider, so it can differ from any upsell
    // helper the parent component exposes.
    CommonActivity_MembersInjector.injectUpsellHelper(activity, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(activity, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(activity, getThisDayAdoptionHelper());
    FTUEPermissionAutoResetHelper permissionAutoResetHelper = appComponent.getFtuePermissionAutoResetHelper();
    Preconditions.checkNotNull(permissionAutoResetHelper,
        "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(activity, permissionAutoResetHelper);
    ReactInitializer reactInitializer = appComponent.getReactInitializer();
    Preconditions.checkNotNull(reactInitializer, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectReactInitializer(activity, reactInitializer);
    UiReadyExecutor uiReadyExecutor = appComponent.getUiReadyExecutor();
    Preconditions.checkNotNull(uiReadyExecutor, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectUiReadyExecutor(activity, uiReadyExecutor);
    FeatureChecker featureChecker = appComponent.getFeatureChecker();
    Preconditions.checkNotNull(featureChecker, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectFeatureChecker(activity, featureChecker);
    MediaItemDao mediaItemDao = appComponent.getMediaItemDao();
    Preconditions.checkNotNull(mediaItemDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectMediaItemDao(activity, mediaItemDao);
    TagDao tagDao = appComponent.getTagDao();
    Preconditions.checkNotNull(tagDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectTagDao(activity, tagDao);
    // The family alert helper is built locally, like the other values from this component's own
    // get methods.
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(activity, getAddToGroupFamilyAlertHelper());
    ProcessImageEditsUtil imageEditsUtil = appComponent.provideImageEditsUtil();
    Preconditions.checkNotNull(imageEditsUtil, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectImageEditsProcessor(activity, imageEditsUtil);
    BffClient bffClient = appComponent.provideBffClient();
    Preconditions.checkNotNull(bffClient, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectBffClient(activity, bffClient);
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(activity, launchTimeMetrics);
    // The message mailbox is supplied by a provider on this component rather than by the parent.
    GalleryActivity_MembersInjector.injectMessageMailbox(activity, messageMailboxProvider.get());
    // The generic context bar and the media item selection tracker are filled for
    // TagContentViewActivity. The group-specific tracker and context bar are filled separately at
    // the end, so the activity ends up holding both the generic and the group variants.
    TagContentViewActivity_MembersInjector.injectContextBar(activity, provideGalleryContextBarProvider.get());
    TagContentViewActivity_MembersInjector.injectTagLoadingPresenter(activity, getTagLoadingPresenter());
    TagContentViewActivity_MembersInjector.injectSelectionTracker(activity,
        provideMediaItemTimelineSelectionTrackerProvider.get());
    TagContentViewActivity_MembersInjector.injectShareMetricsHelper(activity, getShareMetricsHelper());
    // The group selection tracker has its own provider, separate from the generic media item
    // tracker injected just above.
    GroupAlbumViewActivity_MembersInjector.injectGroupSelectionTracker(activity,
        provideGroupMediaItemTimelineSelectionTrackerProvider.get());
    GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
    Preconditions.checkNotNull(globalBusHelper, "Cannot return null from a non-@Nullable component method");
    GroupAlbumViewActivity_MembersInjector.injectGlobalBusHelper(activity, globalBusHelper);
    // The group context bar is the last member filled, so when the activity is returned every
    // field listed here has already been set.
    GroupAlbumViewActivity_MembersInjector.injectGroupContextBar(activity,
        provideGroupMediaItemsViewContextBarProvider.get());
    return activity;
  }

  /**
   * Sets the activity's fields from the framework base class down to this class, ending with
   * group-specific ones. Values from appComponent are checked for null here, and a null value
   * throws with the given message before any later field is set. That leaves the instance partly
   * injected.
   */
  public final GroupCollectionViewActivity injectGroupCollectionViewActivity(
      GroupCollectionViewActivity instance) {
    // The fields are set in order along the class hierarchy: BeanAwareActivity,
    // PermissionsActivity, CommonActivity, GalleryActivity, then GroupCollectionViewActivity. Each
    // injector only sets fields declared at its own level, so the order of the groups matters only
    // where a setter reads a field set earlier.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Fields set from a Provider field call get() on each injection. Whether every call gives a
    // new object or the same one is decided where the provider is built, not in this method.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    // getAccountPreferences() is also called below for injectAccountSharedPref. The two fields get
    // whatever each call returns, so they are the same object only if the AppComponent method
    // returns a shared instance.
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
    // The values from the getX() helpers are built by methods of this class that are called once
    // per injection, not by the app component.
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
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
    GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
    // messageMailboxProvider must be set before this method runs. A field still null here throws a
    // NullPointerException partway through injection.
    GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    GroupCollectionViewActivity_MembersInjector.injectMediaContextBar(instance, provideGroupMediaItemsViewContextBarProvider.get());
    GroupCollectionViewActivity_MembersInjector.injectGroupMembersRepository(instance, provideGroupMembersRepositoryProvider.get());
    GroupCollectionViewActivity_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
    GroupCollectionViewActivity_MembersInjector.injectReactionSummaryPresenter(instance, getGroupSingleViewReactionSummaryPresenter());
    GroupCollectionViewActivity_MembersInjector.injectGroupSelectionTracker(instance, provideGroupMediaItemTimelineSelectionTrackerProvider.get());
    GroupCollectionViewActivity_MembersInjector.injectGroupCommentIngressHelper(instance, getGroupCommentIngressHelper());
    GroupCollectionViewActivity_MembersInjector.injectReactionSummaryView(instance, getReactionSummaryView());
    // Every injection creates a new ReactionsView through the factory, so an activity never shares
    // this view with another instance.
    GroupCollectionViewActivity_MembersInjector.injectReactionsView(instance, ReactionsView_Factory.newReactionsView());
    GroupCollectionViewActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only two fields are set on this fragment. It receives a freshly built photos view on each call
   * and the global bus helper from the app component.
   */
  public final GroupCollectionsPhotosFragment injectGroupCollectionsPhotosFragment(
      GroupCollectionsPhotosFragment instance) {
    // getGroupCollectionGalleryPhotosView() is called for each fragment instance. A fragment that
    // is recreated and injected again gets a new view object.
    GroupCollectionsPhotosFragment_MembersInjector.injectContentView(instance, getGroupCollectionGalleryPhotosView());
    GroupCollectionsPhotosFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The comments view is always new, while the navigator comes from reactionNavigatorProvider.
   * Whether two comment fragments share a navigator therefore depends on how that provider was
   * built.
   */
  public final GroupCommentsFragment injectGroupCommentsFragment(GroupCommentsFragment instance) {
    GroupCommentsFragment_MembersInjector.injectCommentsView(instance, CommentsView_Factory.newCommentsView());
    GroupCommentsFragment_MembersInjector.injectNavigator(instance, reactionNavigatorProvider.get());
    return instance;
  }

  /**
   * Uses galleryGroupModelModule directly as well as providers. That module field has to be set on
   * this component before any event comments fragment is injected.
   */
  public final EventCommentsTabFragment injectEventCommentsTabFragment(
      EventCommentsTabFragment instance) {
    // The posts and messaging views are built new on each injection, the same way as the comments
    // and reactions views.
    EventCommentsTabFragment_MembersInjector.injectPostsView(instance, PostsView_Factory.newPostsView());
    EventCommentsTabFragment_MembersInjector.injectMessagingView(instance, MessagingView_Factory.newMessagingView());
    EventCommentsTabFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // This uses the same navigator provider as GroupCommentsFragment.
    EventCommentsTabFragment_MembersInjector.injectNavigator(instance, reactionNavigatorProvider.get());
    // The group is read from galleryGroupModelModule at injection time and is not cached by this
    // component. A fragment injected after the module's group changes will see the new value.
    EventCommentsTabFragment_MembersInjector.injectGroup(instance, GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
    // A group version poller is built for each fragment instance. Any starting and stopping of
    // polling is up to the fragment.
    EventCommentsTabFragment_MembersInjector.injectGroupVersionPoller(instance, getGroupVersionPoller());
    return instance;
  }

  /**
   * Fills every field of the activity, going up its class hierarchy from BeanAwareActivity
   * through PermissionsActivity, CommonActivity and GalleryActivity to
   * AddCommentToNodesActivity. Base-class members come first, so a subclass injector can count
   * on the inherited fields already being set. The same instance is returned so the call can be
   * chained. If any required value is null, this throws partway through and leaves the activity
   * only half injected.
   */
  public final AddCommentToNodesActivity injectAddCommentToNodesActivity(
            AddCommentToNodesActivity instance) {
        // Every parent getter is wrapped in checkNotNull. A null from a getter not marked
        // @Nullable counts as a wiring error and fails right away with this message, rather than
        // surfacing later inside the activity.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // The account preferences object is fetched twice, here and again for
        // injectAccountSharedPref. Whether both fields get the same object depends on how the
        // parent scopes it.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        // This value comes from a local provider rather than the parent. A provider left
        // unassigned fails here, after the earlier fields have already been set.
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
        // This and the other local get... helpers build their values within this component. Unlike
        // the parent getters, they have no null check at the call site.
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
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The mailbox comes from this component's own provider, so its lifetime follows that
        // provider's binding, not the parent's.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        // The last three fields belong to AddCommentToNodesActivity itself. They are set after
        // every inherited field, so inherited state is complete by the time they are filled.
        AddCommentToNodesActivity_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        AddCommentToNodesActivity_MembersInjector.injectImageLoader(instance, provideGroupMemberImageLoaderProvider.get());
        AddCommentToNodesActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        return instance;
    }

  /**
   * The nested classes below adapt one AppComponent getter into a Provider, so the parent's
   * objects can feed bindings that expect a Provider. Each keeps a fixed reference to the parent
   * and calls the getter fresh on every get(). Nothing is cached, so repeated calls return
   * whatever the parent returns at that moment.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getSyncManager implements Provider<SyncManager> {
        public final AppComponent appComponent;

        /**
         * The parent reference is stored as given. A null parent is only detected on the first
         * get(), as a NullPointerException.
         */
        public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SyncManager get() {
            // Asks the parent each time. Whether the result is shared is decided by the parent's
            // binding.
            SyncManager result = appComponent.getSyncManager();
            // Rejects a null result with the standard component message rather than passing it on
            // to whatever depends on the provider. The same check appears in every adapter below.
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadManager implements Provider<GalleryUploadManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GalleryUploadManager get() {
            GalleryUploadManager result = appComponent.getUploadManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager implements Provider<GalleryDownloadManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GalleryDownloadManager get() {
            GalleryDownloadManager result = appComponent.getDownloadManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager implements Provider<RemovableStorageManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemovableStorageManager get() {
            RemovableStorageManager result = appComponent.getRemovableStorageManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker implements Provider<UploadStatusTracker> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UploadStatusTracker get() {
            UploadStatusTracker result = appComponent.getUploadStatusTracker();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  /**
   * Adapter for the search store, keyed by StoreSearchKey and yielding SearchKeyResponse. The
   * generic types must match the parent getter exactly, or the binding will not line up.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getSearchStore implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get() {
            Store<SearchKeyResponse, StoreSearchKey> result = appComponent.getSearchStore();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getShareStore implements Provider<ShareStore> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getShareStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShareStore get() {
            ShareStore result = appComponent.getShareStore();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper implements Provider<PrintsLaunchHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrintsLaunchHelper get() {
            PrintsLaunchHelper result = appComponent.getPrintsLaunchHelper();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  /**
   * Unlike the other adapters, this one wraps a parent method with no get prefix. The class name
   * repeats that method name as it stands.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager implements Provider<RemoteConfigurationManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationManager get() {
            RemoteConfigurationManager result = appComponent.remoteConfigurationManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  /**
   * Adapts the remote configuration preferences getter. It follows the same null rule as the
   * rest and caches nothing.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs implements Provider<RemoteConfigurationPrefs> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationPrefs get() {
            RemoteConfigurationPrefs result = appComponent.remoteConfigurationPrefs();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  /**
   * Launch time metrics are also read directly from the parent in the activity injection, so the
   * two paths give the same object only if the parent returns a shared one.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics implements Provider<LaunchTimeMetrics> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LaunchTimeMetrics get() {
            LaunchTimeMetrics result = appComponent.getLaunchTimeMetrics();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker implements Provider<FeatureChecker> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeatureChecker get() {
            FeatureChecker result = appComponent.getFeatureChecker();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getFreeTime implements Provider<FreeTime> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getFreeTime(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FreeTime get() {
            FreeTime result = appComponent.getFreeTime();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

  /**
   * Collects modules for one component. Setters return this so calls can be chained, and build
   * may be called more than once, giving a separate component each time.
   */
  public static final class Builder {
        public GalleryModule galleryModule;

        public ActivityModule activityModule;

        public GroupGalleryViewModule groupGalleryViewModule;

        public ThreadModule threadModule;

        public RemoteConfigModule remoteConfigModule;

        public GalleryGroupModelModule galleryGroupModelModule;

        public SearchConfigurationModule searchConfigurationModule;

        public RxModule rxModule;

        public AppComponent appComponent;

        /**
         * The constructor is private, so a Builder can only be created from inside
         * DaggerGroupGalleryComponent.
         */
        private Builder() {
        }

        /**
         * @deprecated This module doesn't need to be set manually and can be omitted
         */
        @Deprecated
        public Builder reactionModule(ReactionModule reactionModule) {
            // The argument is checked for null but never stored. Passing a ReactionModule has no
            // effect beyond that check.
            Preconditions.checkNotNull(reactionModule);
            return this;
        }

        /**
         * Turns the collected modules into a component. ActivityModule, GalleryModule and
         * AppComponent must be set beforehand or this throws IllegalStateException. Every other
         * module that was left unset is replaced by a fresh instance built with its no-argument
         * constructor.
         */
        public GroupGalleryComponent build() {
            // The required modules are checked in this order: activity, then gallery, then app
            // component. If several are missing, the exception names only the first one found, so
            // fixing one may expose the next.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // If the view module is not set, a default one is used, so this module never fails the
            // build.
            if (groupGalleryViewModule == null) {
                this.groupGalleryViewModule = new GroupGalleryViewModule();
            }
            if (galleryModule == null) {
                throw new IllegalStateException(GalleryModule.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setter for threadModule, so it is always null here unless
            // assigned directly, and a new ThreadModule is always created.
            if (threadModule == null) {
                this.threadModule = new ThreadModule();
            }
            if (remoteConfigModule == null) {
                this.remoteConfigModule = new RemoteConfigModule();
            }
            if (galleryGroupModelModule == null) {
                this.galleryGroupModelModule = new GalleryGroupModelModule();
            }
            if (searchConfigurationModule == null) {
                this.searchConfigurationModule = new SearchConfigurationModule();
            }
            if (rxModule == null) {
                this.rxModule = new RxModule();
            }
            // The AppComponent backs every Provider adapter below, so build refuses to go on
            // without it instead of failing later inside a get() call.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The component copies what it needs from this builder. Changing the builder after
            // this call does not affect the component already returned.
            return new DaggerGroupGalleryComponent(this);
        }

        /**
         * Rejects null at the call site, so a missing ActivityModule fails here and not at build
         * time. Calling it again replaces the earlier module.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Optional. If it is never called, build supplies a default GalleryGroupModelModule. Null
         * is rejected here and does not fall back to the default.
         */
        public Builder galleryGroupModelModule(GalleryGroupModelModule galleryGroupModelModule) {
            this.galleryGroupModelModule = Preconditions.checkNotNull(galleryGroupModelModule);
            return this;
        }

        /**
         * Required before build. Null throws here rather than being treated as unset.
         */
        public Builder galleryModule(GalleryModule galleryModule) {
            this.galleryModule = Preconditions.checkNotNull(galleryModule);
            return this;
        }

        /**
         * Required before build. Null throws here rather than being treated as unset.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

  /**
   * Adapts an AppComponent getter to Provider so it can be used as a dependency here. Every
   * adapter below follows the same pattern. None of them cache: each get() asks the AppComponent
   * again, so any scoping or reuse depends on the AppComponent.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAppContext implements Provider<Context> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAppContext(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Called whenever a dependent needs a Context. It goes to the AppComponent on every call.
         */
        public Context get() {
            Context wrapped = appComponent.getAppContext();
            // The AppComponent method is not declared nullable, so a null result is treated as a
            // broken contract. It throws here, at the point of injection, instead of passing null
            // into the object being built.
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getLogger implements Provider<Logger> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLogger(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Logger get() {
            Logger wrapped = appComponent.getLogger();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getCdsManager
            implements Provider<CloudDriveServiceClientManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public CloudDriveServiceClientManager get() {
            CloudDriveServiceClientManager wrapped = appComponent.getCdsManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager
            implements Provider<AccountStateManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AccountStateManager get() {
            AccountStateManager wrapped = appComponent.getAccountStateManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider
            implements Provider<UpgradeTypeProvider> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public UpgradeTypeProvider get() {
            UpgradeTypeProvider wrapped = appComponent.getUpgradeTypeProvider();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences
            implements Provider<SharedPreferences> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public SharedPreferences get() {
            // The account SharedPreferences come only from the AppComponent. This adapter neither
            // opens nor creates a preferences file itself.
            SharedPreferences wrapped = appComponent.getAccountPreferences();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager
            implements Provider<AutoSaveManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AutoSaveManager get() {
            AutoSaveManager wrapped = appComponent.getAutoSaveManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper
            implements Provider<GlobalBusHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GlobalBusHelper get() {
            GlobalBusHelper wrapped = appComponent.getGlobalBusHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getProfiler implements Provider<Profiler> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getProfiler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Profiler get() {
            Profiler wrapped = appComponent.getProfiler();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager
            implements Provider<GalleryDBConnectionManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GalleryDBConnectionManager get() {
            // Every call asks the AppComponent for the connection manager, so this component
            // shares whatever instance the AppComponent hands out.
            GalleryDBConnectionManager wrapped = appComponent.getDbConnectionManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getDataManager implements Provider<DataManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDataManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public DataManager get() {
            DataManager wrapped = appComponent.getDataManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getAuthManager
            implements Provider<AuthenticationManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AuthenticationManager get() {
            AuthenticationManager wrapped = appComponent.getAuthManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity
            implements Provider<NetworkConnectivity> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public NetworkConnectivity get() {
            NetworkConnectivity wrapped = appComponent.getNetworkConnectivity();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager implements Provider<WeblabManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public WeblabManager get() {
            WeblabManager wrapped = appComponent.getWeblabManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getDemoManager
            implements Provider<PhotosDemoManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PhotosDemoManager get() {
            PhotosDemoManager wrapped = appComponent.getDemoManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper
            implements Provider<PrepareMediaItemsHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PrepareMediaItemsHelper get() {
            PrepareMediaItemsHelper wrapped = appComponent.getPrepareMediaItemsHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper
            implements Provider<PrintsCheckoutWebViewHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PrintsCheckoutWebViewHelper get() {
            PrintsCheckoutWebViewHelper wrapped = appComponent.getPrintsCheckoutWebViewHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer
            implements Provider<ReactInitializer> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public ReactInitializer get() {
            ReactInitializer wrapped = appComponent.getReactInitializer();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getDialogManager implements Provider<DialogManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public DialogManager get() {
            DialogManager wrapped = appComponent.getDialogManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache
            implements Provider<FamilyMembersCache> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public FamilyMembersCache get() {
            // Same null rule as the getters above, even though the AppComponent method uses a
            // provide prefix: a null cache throws NullPointerException.
            FamilyMembersCache wrapped = appComponent.provideFamilyMembersCache();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO implements Provider<GroupsDAO> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GroupsDAO get() {
            GroupsDAO wrapped = appComponent.provideGroupsDAO();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper
            implements Provider<GroupMemberHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GroupMemberHelper get() {
            GroupMemberHelper wrapped = appComponent.provideGroupMemberHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao implements Provider<MediaItemDao> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public MediaItemDao get() {
            MediaItemDao wrapped = appComponent.getMediaItemDao();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getTagDao implements Provider<TagDao> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getTagDao(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public TagDao get() {
            TagDao wrapped = appComponent.getTagDao();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao implements Provider<LocalTagDao> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public LocalTagDao get() {
            LocalTagDao wrapped = appComponent.getLocalTagDao();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

  public static class com_amazon_gallery_thor_dagger_AppComponent_launchImgly implements Provider<ImgLyLauncher> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_launchImgly(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public ImgLyLauncher get() {
            // Despite the name, this only fetches an ImgLyLauncher from the AppComponent. Nothing
            // is launched when get() runs.
            ImgLyLauncher wrapped = appComponent.launchImgly();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }
}
