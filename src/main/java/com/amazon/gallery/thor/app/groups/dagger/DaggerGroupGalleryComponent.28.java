package com.amazon.gallery.thor.app.groups.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.comment.CommentsView_Factory;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.MessagingView_Factory;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView_Factory;
import com.amazon.gallery.thor.app.groups.events.EventCommentsTabFragment;
import com.amazon.gallery.thor.app.groups.events.EventCommentsTabFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.events.PostsView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionsPhotosFragment;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionsPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated component that wires up dependencies for the group gallery screens: it injects
 * members into the group collection activity, the collections photos fragment, the group
 * comments fragment and the event comments tab fragment.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  public GalleryGroupModelModule galleryGroupModelModule;

  public AppComponent appComponent;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;

  public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;

  public Provider<GroupMembersRepository> provideGroupMembersRepositoryProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<ReactionNavigator> reactionNavigatorProvider;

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
}
