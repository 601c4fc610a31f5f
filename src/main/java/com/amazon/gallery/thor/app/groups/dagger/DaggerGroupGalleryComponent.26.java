package com.amazon.gallery.thor.app.groups.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView_Factory;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the group gallery screens. It fills a GroupSingleViewActivity through the
 * member injectors of each class in its hierarchy; dependencies come either from app-wide
 * accessors on appComponent or from the scoped providers held below.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * The Provider fields and appComponent must all be assigned before any inject call; a null here
   * fails with a NullPointerException at the first get() or accessor call, partway through
   * injection.
   */
  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<Toaster> provideToasterProvider;

  public Provider<Finisher> provideFinisherProvider;

  public Provider<StringInflater> provideStringInflaterProvider;

  public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  /**
   * Parent component; every app-wide dependency is read through it on each injection call rather
   * than cached here.
   */
  public AppComponent appComponent;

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
}
