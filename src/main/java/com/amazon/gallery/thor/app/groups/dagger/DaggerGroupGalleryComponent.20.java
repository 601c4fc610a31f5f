package com.amazon.gallery.thor.app.groups.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment_MembersInjector;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;
import com.amazon.gallery.thor.app.groups.choose.ChoosePhotoForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.ChoosePhotoForGroupActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.PhotoChooserForGroupFragment;
import com.amazon.gallery.thor.app.groups.choose.PhotoChooserForGroupFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.PhotoForGroupChooserView;
import com.amazon.gallery.thor.app.groups.single.group.GroupPhotosFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumsFragment;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumsFragment_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Member-injection methods that populate group gallery fragments, activities and presenters
// from the app component.
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public AppComponent appComponent;
    public Provider<ActionFactory> provideActionFactoryProvider;
    public Provider<TimelineRecyclerViewScroller> provideTimelineRecyclerViewScrollerProvider;
    public Provider<TagContextBar> provideGroupTagContextBarProvider;
    public Provider<TimelineSelectionTracker<MediaItem>> provideMediaItemTimelineSelectionTrackerProvider;
    public Provider<AddToGroupTimelineContextBar> provideAddToGroupContextBarProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
    public Provider<MessageMailbox> messageMailboxProvider;
    public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;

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
}
