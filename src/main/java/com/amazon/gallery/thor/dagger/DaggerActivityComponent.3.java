package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.SendShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogAppListViewModel_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogAppListView_Factory;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.PersonalizedDeviceBottomSheetAdapter_Factory;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideMainThreadExecutorFactory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView_Factory;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListViewModel_Factory;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView_Factory;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.OnboardingRemoteConfigurationViewModel;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Dagger-style activity component. Every getter builds a fresh object on each call; no getter here
 * caches its result. The only sharing is whatever the app component and the injected providers
 * already hold.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    public ActivityModule activityModule;
    public AppComponent appComponent;
    public ThreadModule threadModule;

    public Provider<Activity> provideActivityProvider;
    public SendShareAction_Factory sendShareActionProvider;
    public ShareAlbumAction_Factory shareAlbumActionProvider;
    public Provider<AppCompatActivity> provideAppCompatActivityProvider;
    public Provider<Toaster> provideToasterProvider;

    public final PrintsAuthenticatedWebViewClient getPrintsAuthenticatedWebViewClient() {
        // Each value taken from appComponent is checked for null at the moment of use. A null
        // fails right here with a NullPointerException carrying the quoted message, rather than
        // later inside the constructed object.
        return new PrintsAuthenticatedWebViewClient(provideActivityProvider.get(), (PrintsCheckoutWebViewHelper) Preconditions.checkNotNull(appComponent.getPrintsCheckoutWebViewHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    public final OnboardingRemoteConfigurationViewModel getOnboardingRemoteConfigurationViewModel() {
        return new OnboardingRemoteConfigurationViewModel((RemoteConfigurationManager) Preconditions.checkNotNull(appComponent.remoteConfigurationManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final DevicePersonalizationDao getDevicePersonalizationDao() {
        return new DevicePersonalizationDao((CloudDriveServiceClientManager) Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final PersonalizedDevicePresenter getPersonalizedDevicePresenter() {
        // Each presenter gets a new DAO, so two presenters built from this component share no DAO
        // state.
        return PersonalizedDevicePresenter_Factory.newPersonalizedDevicePresenter(getDevicePersonalizationDao());
    }

    /**
     * The return type is Object, so callers must cast it to the adapter type. Uses the
     * AppCompatActivity provider rather than the plain Activity provider.
     */
    public final Object getPersonalizedDeviceBottomSheetAdapter() {
        return PersonalizedDeviceBottomSheetAdapter_Factory.newPersonalizedDeviceBottomSheetAdapter(provideAppCompatActivityProvider.get(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), (NetworkConnectivity) Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    }

    public final DevicePersonalizationSettingsPresenter getDevicePersonalizationSettingsPresenter() {
        return DevicePersonalizationSettingsPresenter_Factory.newDevicePersonalizationSettingsPresenter(getDevicePersonalizationDao());
    }

    public final OnboardingDao getOnboardingDao() {
        // Builds its own DevicePersonalizationDao through getDevicePersonalizationDao(). That DAO
        // is a separate instance from the one any presenter gets, even though both wrap the same
        // CDS manager.
        return new OnboardingDao((CloudDriveServiceClientManager) Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"), getDevicePersonalizationDao(), (GroupsDAO) Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (RestClient) Preconditions.checkNotNull(appComponent.getRestClient(), "Cannot return null from a non-@Nullable component method"), getDevicePersonalizationMetricsHelper(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SocialDevicePersonalizationMetricsHelper getSocialDevicePersonalizationMetricsHelper() {
        return new SocialDevicePersonalizationMetricsHelper((Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    public final AlexaContactsOptInHelper getAlexaContactsOptInHelper() {
        // The helper reads and writes through the account SharedPreferences handed over by
        // appComponent. Any state it keeps there outlives this instance.
        return new AlexaContactsOptInHelper((GroupsDAO) Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (SharedPreferences) Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    public final ShareActionHelper getShareActionHelper() {
        // The two share actions are wrapped with DoubleCheck.lazy, so neither is built until the
        // helper first asks for it. After that, each is built at most once per helper instance,
        // and later calls return the same object.
        return new ShareActionHelper((MediaItemDao) Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(sendShareActionProvider), DoubleCheck.lazy(shareAlbumActionProvider), (Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"), (AuthenticationManager) Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"), (FreeTime) Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"), (PhotosDemoManager) Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final PackageManager getPackageManager() {
        // The activity provider is read on every call. Call this only while the activity the
        // provider supplies is the one whose PackageManager is wanted.
        return ActivityModule_ProvidePackageManagerFactory.proxyProvidePackageManager(activityModule, provideActivityProvider.get());
    }

    /**
     * Each call builds a new PackageManager lookup along with the view model. Returned as Object,
     * so callers cast.
     */
    public final Object getShareDialogAppListViewModel() {
        return ShareDialogAppListViewModel_Factory.newShareDialogAppListViewModel(getPackageManager(), (AccountStateManager) Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"), (Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

    public final Object getShareDialogAppListView() {
        // Builds a new view model for every view, so views never share list state.
        return ShareDialogAppListView_Factory.newShareDialogAppListView(getShareDialogAppListViewModel(), getShareDialogMetricsRecorder());
    }

    public final Object getShareDialogContactListViewModel() {
        return ShareDialogContactListViewModel_Factory.newShareDialogContactListViewModel((GroupsDAO) Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (AccountStateManager) Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final AlexaContactsMetricsRecorder getAlexaContactsMetricsRecorder() {
        return new AlexaContactsMetricsRecorder((Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    public final ShareDialogContactListView getShareDialogContactListView() {
        // Every call builds a new view model, opt-in helper and metrics recorder for this view.
        // The Toaster is taken from provideToasterProvider at build time.
        return ShareDialogContactListView_Factory.newShareDialogContactListView(getShareDialogContactListViewModel(), getGroupsShareDialogMetricsRecorder(), getAlexaContactsOptInHelper(), getAlexaContactsMetricsRecorder(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideToasterProvider.get());
    }

    public final AlexaContactsLinkHelper getAlexaContactsLinkHelper() {
        // Gets its own AlexaContactsMetricsRecorder, separate from the recorder that callers of
        // this helper receive.
        return AlexaContactsLinkHelper_Factory.newAlexaContactsLinkHelper((RestClient) Preconditions.checkNotNull(appComponent.getRestClient(), "Cannot return null from a non-@Nullable component method"), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), getAlexaContactsMetricsRecorder());
    }

    public final ShareAlexaContactOptInView getShareAlexaContactOptInView() {
        // The opt-in view ends up with two metrics recorders: one passed directly, and one created
        // inside the link helper it also receives. Each recorder wraps the app Profiler.
        return ShareAlexaContactOptInView_Factory.newShareAlexaContactOptInView((CustomerMetricsInfo) Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"), getAlexaContactsOptInHelper(), getAlexaContactsLinkHelper(), getAlexaContactsMetricsRecorder(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideToasterProvider.get());
    }

    public final ShareStoryVideoWeblabHelper getShareStoryVideoWeblabHelper() {
        // Depends only on app-wide WeblabManager and Profiler, so instances are interchangeable
        // across activities.
        return ShareStoryVideoWeblabHelper_Factory.newShareStoryVideoWeblabHelper((WeblabManager) Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), (Profiler) Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    public final Executor getNamedExecutor() {
        // A new MainThreadExecutor is created per call and handed to threadModule. The module's
        // proxy decides which Executor is actually returned.
        return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(threadModule, MainThreadExecutor_Factory.newMainThreadExecutor());
    }

    public final ContactBookSettingsView getContactBookSettingsView() {
        // Same wiring as the opt-in view, minus CustomerMetricsInfo. Helpers and recorders are
        // again new objects for each settings view.
        return ContactBookSettingsView_Factory.newContactBookSettingsView(getAlexaContactsOptInHelper(), getAlexaContactsLinkHelper(), getAlexaContactsMetricsRecorder(), (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), provideToasterProvider.get());
    }

}
