package com.amazon.gallery.thor.dagger;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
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
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper_Factory;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.Clipboard;
import com.amazon.gallery.thor.app.groups.settings.Clipboard_Factory;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility_Factory;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper_Factory;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper_Factory;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionWeblabHelper;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionWeblabHelper_Factory;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.activity.ReactBaseView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-scoped dependency graph. Every getter builds a new object on each call and caches
 * nothing, so two calls return two distinct instances, and each one re-reads its dependencies from
 * appComponent. Both public fields must be set before any getter is called, or the getter throws
 * NullPointerException.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Supplies the host activity. Only getThisDayAdoptionHelper and getManualUploadHelper read it,
     * and callers of getGroupUploadHelper and getAlbumUploadHelper depend on it through
     * getManualUploadHelper. The instance they receive is whatever this provider returns at call
     * time.
     */
    public Provider<AppCompatActivity> provideAppCompatActivityProvider;

    /**
     * The parent graph that supplies every application-wide dependency. Each checkNotNull around
     * its getters turns a null result into an immediate NullPointerException with the given
     * message, so the failure shows up here and not later inside a constructor.
     */
    public AppComponent appComponent;

    /**
     * The customer-status object needs ten collaborators. Arguments are passed to the constructor
     * by position, so the local order here has to match the DetermineCustomerStatus constructor if
     * that signature changes.
     */
    public final DetermineCustomerStatus getDetermineCustomerStatus() {
        // Built by a getter of this component that is not shown here, and it is not taken from
        // appComponent, so it is not checked for null on this line.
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
        // Built by a component getter, not taken from appComponent, so this value has no null
        // check here either.
        OnboardingSetupMetricsHelper onboardingSetupMetricsHelper = getOnboardingSetupMetricsHelper();
        return new DetermineCustomerStatus(determineCustomerStatusSharedPreferences, weblabManager,
                customer3PAppInfoDAO, profiler, accountPreferences, networkConnectivity, authManager,
                demoManager, freeTime, onboardingSetupMetricsHelper);
    }

    public final PhotoContestWeblabHelper getPhotoContestWeblabHelper() {
        WeblabManager weblabManager = Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return PhotoContestWeblabHelper_Factory.newPhotoContestWeblabHelper(
                weblabManager, profiler);
    }

    /**
     * Makes a fresh PhotoContestWeblabHelper through getPhotoContestWeblabHelper. It is never
     * shared with other callers of that getter.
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

    public final ThisDayAdoptionWeblabHelper getThisDayAdoptionWeblabHelper() {
        WeblabManager weblabManager = Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return ThisDayAdoptionWeblabHelper_Factory.newThisDayAdoptionWeblabHelper(
                weblabManager, profiler);
    }

    /**
     * Reads both the activity and app-scoped services. The resulting helper therefore holds a
     * reference to this particular activity and should not outlive it.
     */
    public final ThisDayAdoptionHelper getThisDayAdoptionHelper() {
        ThisDayAdoptionWeblabHelper thisDayAdoptionWeblabHelper = getThisDayAdoptionWeblabHelper();
        Logger logger = Preconditions.checkNotNull(
                appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        // This provider result is the only value here that is not null-checked; a null activity
        // would be passed straight to the factory.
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
     * Built from the application context, not from the activity. Each call makes a new wrapper,
     * even when one request needs it more than once.
     */
    public final FamilySharedPrefs getFamilySharedPrefs() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return new FamilySharedPrefs(context);
    }

    /**
     * Takes its FamilySharedPrefs from getFamilySharedPrefs, so it gets its own instance, separate
     * from the one getGroupImplicitLinkHelper uses.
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

    public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");

        return new GroupViewMetricsHelper(profiler);
    }

    /**
     * Holds the current activity along with eight app-scoped services. Each upload helper below
     * builds its own ManualUploadHelper, so none of them share state through this object.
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

    public final GroupUploadsDestinationUtil getGroupUploadsDestinationUtil() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return new GroupUploadsDestinationUtil(context);
    }

    public final GroupLocalCaptionUtil getGroupLocalCaptionUtil() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return GroupLocalCaptionUtil_Factory.newGroupLocalCaptionUtil(context);
    }

    /**
     * Builds its own GroupUploadsDestinationUtil and GroupLocalCaptionUtil. When
     * getGroupUploadHelper calls this, a second pair of those utilities is created alongside the
     * pair it already made.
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
     * Calling this once runs getManualUploadHelper a single time. It also creates
     * GroupUploadsDestinationUtil and GroupLocalCaptionUtil twice each: once directly, and once
     * inside getAddToGroupsForUploadsHelper.
     */
    public final GroupUploadHelper getGroupUploadHelper() {
        // Reads provideAppCompatActivityProvider, so the activity provider has to be set even
        // though this method never uses the activity itself.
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

    public final DevicePersonalizationMetricsHelper getDevicePersonalizationMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new DevicePersonalizationMetricsHelper(profiler);
    }

    public final AlbumUploadsDestinationUtil getAlbumUploadsDestinationUtil() {
        Context context = Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        return AlbumUploadsDestinationUtil_Factory.newAlbumUploadsDestinationUtil(context);
    }

    /**
     * Follows the same shape as getGroupUploadHelper but has no caption or add-to-group step. It
     * also requires the activity provider, because it calls getManualUploadHelper.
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

    public final GroupsShareDialogMetricsRecorder getGroupsShareDialogMetricsRecorder() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return GroupsShareDialogMetricsRecorder_Factory.newGroupsShareDialogMetricsRecorder(profiler);
    }

    /**
     * Gets a new GroupViewMetricsHelper and a new FamilySharedPrefs from the getters of this
     * component, rather than instances shared with other helpers.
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
     * Wraps the system clipboard service that appComponent hands over. A null service fails here
     * with NullPointerException.
     */
    public final Clipboard getClipboard() {
        ClipboardManager clipboardManager = Preconditions.checkNotNull(
                appComponent.getClipboardManager(), "Cannot return null from a non-@Nullable component method");
        return Clipboard_Factory.newClipboard(clipboardManager);
    }

    public final ShareDialogMetricsRecorder getShareDialogMetricsRecorder() {
        Profiler profiler = Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return ShareDialogMetricsRecorder_Factory.newShareDialogMetricsRecorder(profiler);
    }

    /**
     * Each call makes a new ReactBaseView around the shared ReactInitializer from appComponent.
     */
    public final ReactBaseView getReactBaseView() {
        ReactInitializer reactInitializer = Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method");
        return new ReactBaseView(reactInitializer);
    }

}
