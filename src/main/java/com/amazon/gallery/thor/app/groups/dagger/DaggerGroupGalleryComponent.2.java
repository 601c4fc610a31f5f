package com.amazon.gallery.thor.app.groups.dagger;

import androidx.appcompat.app.AppCompatActivity;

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
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction_Factory;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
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
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.dagger.AppComponent;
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

import javax.inject.Provider;

/**
 * Dagger component for the group gallery screens: it holds the provider fields that initialize and
 * initialize2 fill in, plus getters that build a fresh object graph on every call. No getter here
 * caches its result, so two calls give two separate instances, and each instance has its own
 * dependencies.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public AppComponent appComponent;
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
    public Provider<AppCompatActivity> provideAppCompatActivityProvider;
    public RenameAction_Factory renameActionProvider;
    public ShareLinkAppSelectionListener_Factory shareLinkAppSelectionListenerProvider;
    public SimpleChooserAction_Factory simpleChooserActionProvider;
    public ReportAbuseAction_Factory reportAbuseActionProvider;
    public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;
    public ShowGroupToAddAction_Factory showGroupToAddActionProvider;
    public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;
    public SetCoverPhotoAction_Factory setCoverPhotoActionProvider;
    public ThisDayCollageDoneAction_Factory thisDayCollageDoneActionProvider;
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
}
