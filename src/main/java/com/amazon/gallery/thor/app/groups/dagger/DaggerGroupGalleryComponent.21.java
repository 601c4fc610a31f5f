package com.amazon.gallery.thor.app.groups.dagger;
import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView_MembersInjector;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.ReactInitializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects members into the group activities and views, pulling their
 * dependencies from the app component and from the providers kept on this class.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  public Provider<PermissionsManager> providePermissionManagerProvider;

  public GalleryGroupModelModule galleryGroupModelModule;

  public Provider<MessageMailbox> messageMailboxProvider;

  public SearchConfigurationModule searchConfigurationModule;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public AppComponent appComponent;

  public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

  public Provider<GroupContextBar> provideShowGroupToAddContextBarProvider;
  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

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
}
