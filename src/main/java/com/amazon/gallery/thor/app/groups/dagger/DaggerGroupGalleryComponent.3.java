package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.gallery.actions.SendShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction_Factory;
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
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.PersonalizedDeviceBottomSheetAdapter_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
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
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.OnboardingRemoteConfigurationViewModel;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvidePackageManagerFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.activity.ReactBaseView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Dagger-style component for the group gallery screens. Every getter except the Provider fields
 * builds a new object on each call, so two callers never share an instance unless it comes from a
 * Provider or from appComponent.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public Provider<Activity> provideActivityProvider;
    public ActivityModule activityModule;

    public Provider<AppCompatActivity> provideAppCompatActivityProvider;

    public Provider<Toaster> provideToasterProvider;
    public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;


    public SendShareAction_Factory sendShareActionProvider;
    public ShareAlbumAction_Factory shareAlbumActionProvider;
    public AppComponent appComponent;
    public ThreadModule threadModule;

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

}
