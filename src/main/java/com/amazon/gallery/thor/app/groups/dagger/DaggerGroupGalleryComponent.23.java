package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment_MembersInjector;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.GroupPhotosPickerFragment;
import com.amazon.gallery.thor.app.groups.choose.GroupPhotosPickerFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.PickGroupPhotosActivity;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView_Factory;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentView;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewFragment;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewFragment_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fills the group-gallery screens' fields from the app-wide appComponent plus the providers held
 * here. Every inject method returns the same instance it was given.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public AppComponent appComponent;
    public GalleryGroupModelModule galleryGroupModelModule;
    public Provider<MessageMailbox> messageMailboxProvider;
    public Provider<ActionFactory> provideActionFactoryProvider;
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
    public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;
    public Provider<TimelineSelectionTracker<MediaItem>> provideMediaItemTimelineSelectionTrackerProvider;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<TimelineRecyclerViewScroller> provideTimelineRecyclerViewScrollerProvider;
    public Provider<Toaster> provideToasterProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;

    // Injection methods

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
}
