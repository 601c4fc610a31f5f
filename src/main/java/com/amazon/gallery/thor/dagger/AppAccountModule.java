/*
 * Supplies account-level objects to the Dagger graph, mostly by calling a constructor with the
 * injected arguments. None of these @Provides methods has a scope annotation, so Dagger runs a
 * method again for each injection and a new object is built each time. The bindings build on each
 * other: CloudDriveServiceClientManager feeds WeblabManager, and together with
 * AuthenticationManager they feed AccountStateManager. Several helpers below then take
 * AccountStateManager or WeblabManager in turn. ParentalControl is the exception to plain
 * construction: it keeps no state and reads the current profile on every check.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.RecordMetricsLifecycleNotifier;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.UserManagerImpl;
import com.amazon.gallery.framework.kindle.auth.mapr5.MAPR5AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.HasPrimeBenefitHelper;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.FreeTimeCommon;
import com.amazon.gallery.thor.app.ProfileHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.upsell.UpsellWeblabHelper;
import com.amazon.gallery.weblab.WeblabManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of the signed-in account: authentication, account state and features, the user's
 * profile and the weblabs.
 */
@Module
public class AppAccountModule {

    @Provides
    public AuthenticationManager provideAuthenticationManager(final Context context) {
        // MAP-backed manager; because the binding is unscoped, each consumer gets its own instance
        // built from the same context.
        return new MAPR5AuthenticationManager(context);
    }

    /**
     * Returns AccountStateManager, and the generated factory class takes its name from this
     * method's name, so renaming the method also renames that class.
     */
    @Provides
    public AccountStateManager provideAccountStateModule(final AuthenticationManager authenticationManager,
                                                         final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                                         final Profiler profiler,
                                                         final SharedPreferences accountPreferences,
                                                         final BffClient bffClient,
                                                         final MetricsFactory metricsFactory,
                                                         final GalleryDeviceContextManager galleryDeviceContextManager,
                                                         final WeblabManager weblabManager,
                                                         final ExecutorService singleThreadedExecutor,
                                                         final MapSharedPrefCookieUtils mapSharedPrefCookieUtils,
                                                         final AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                                                         final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                                         final LocationMetadataStoreProvider locationMetadataStoreProvider,
                                                         final AospPreferences aospPreferences,
                                                         final Executor threadPoolExecutor,
                                                         final LocalBroadcastManager localBroadcastManager,
                                                         final GlobalBusHelper globalBusHelper,
                                                         final Logger logger) {
        // Arguments are positional and must follow the constructor's order. singleThreadedExecutor
        // is an ExecutorService and therefore also an Executor, so swapping it with
        // threadPoolExecutor would still compile.
        return new AccountStateManager(authenticationManager, cloudDriveServiceClientManager, profiler,
                accountPreferences, bffClient, metricsFactory, galleryDeviceContextManager, weblabManager,
                singleThreadedExecutor, mapSharedPrefCookieUtils, aggregationMetadataStoreProvider,
                heroImageMetadataStoreProvider, locationMetadataStoreProvider, aospPreferences, threadPoolExecutor,
                localBroadcastManager, globalBusHelper, logger);
    }

    @Provides
    public FreeTime provideFreeTime(final Context context, final TagDao tagDao, final Profiler profiler,
                                    final UiReadyExecutor uiReadyExecutor) {
        // FreeTime gets the UiReadyExecutor along with the tag DAO and profiler.
        return new FreeTime(context, tagDao, profiler, uiReadyExecutor);
    }

    /**
     * Depends on AccountStateManager, so resolving this binding also builds a new
     * AccountStateManager with its whole list of eighteen dependencies.
     */
    @Provides
    public ImageRecFeaturesManager provideImageRecFeaturesManager(final AccountStateManager accountStateManager,
                                                                  final WeblabManager weblabManager,
                                                                  final Logger logger, final Profiler profiler) {
        return new ImageRecFeaturesManager(accountStateManager, weblabManager, logger, profiler);
    }

    @Provides
    public MapSharedPrefCookieUtils provideMapSharedPrefCookieUtils(final Context context) {
        return new MapSharedPrefCookieUtils(context);
    }

    /**
     * A child's profile is kept from social networking and messaging.
     */
    @Provides
    public ParentalControl provideParentalControl() {
        // The anonymous implementation holds no fields, so a change of profile affects the next
        // check without the object being rebuilt.
        return new ParentalControl() {
            @Override
            public boolean isSocialNetworkingBlocked() {
                // Social networking and messaging share one rule: both methods simply return
                // isBlocked.
                return isBlocked();
            }

            @Override
            public boolean isMessagingBlocked() {
                return isBlocked();
            }

            @Override
            public boolean isBlocked() {
                // Reads the theme through the application component's context, not an injected
                // Context. Every profile state other than ADULT counts as blocked, so only ADULT
                // returns false.
                return FreeTimeCommon.getUserTheme(PhotosApplication.getAppComponent().getAppContext())
                        != FreeTimeCommon.ProfileState.ADULT;
            }
        };
    }

    @Provides
    public ProfileHelper provideProfileHelper(final Context context, final Logger logger) {
        return new ProfileHelper(context, logger);
    }

    @Provides
    public UserManager provideUserManager(final Context context, final AuthenticationManager authenticationManager) {
        // UserManager is backed by UserManagerImpl, which receives the AuthenticationManager from
        // the method above.
        return new UserManagerImpl(context, authenticationManager);
    }

    @Provides
    public WeblabManager provideWeblabManager(final Context context, final Profiler profiler, final Logger logger,
                                              final CloudDriveServiceClientManager cdsManager) {
        // WeblabManager depends on the client manager. In this module, AccountStateManager,
        // ImageRecFeaturesManager, the deep-link helper and UpsellWeblabHelper each take a
        // WeblabManager resolved through this method.
        return new WeblabManager(context, profiler, logger, cdsManager);
    }

    @Provides
    public PhotosDemoManager provideDemoManger(final Context context) {
        // PhotosDemoManager is bound to a RetailDemoIdentifier built from the context.
        return new RetailDemoIdentifier(context);
    }

    @Provides
    public DevicePersonalizationDeepLinkModalHelper providesDevicePersonalizationDeepLinkModalHelper(
            final OnboardingDao onboardingDao, final AccountStateManager accountStateManager,
            final WeblabManager weblabManager, final Profiler profiler,
            final DevicePersonalizationMetricsHelper metricsHelper, final GuidedViewHelper guidedViewHelper) {
        // The helper gets the onboarding DAO, account state, weblabs, metrics helper and guided
        // view helper, each resolved separately for this call.
        return new DevicePersonalizationDeepLinkModalHelper(onboardingDao, accountStateManager, weblabManager,
                profiler, metricsHelper, guidedViewHelper);
    }

    @Provides
    public OnboardingManager providesOnboardingManager(final Profiler profiler,
                                                       final LauncherOperationsProvider launcherOperationsProvider) {
        // The profiler is not passed through as is; it is wrapped in a ComponentProfiler tied to
        // OnboardingManager's class.
        return new OnboardingManager(new ComponentProfiler(profiler, OnboardingManager.class), launcherOperationsProvider);
    }

    @Provides
    public PageManager providesPageManager() {
        // Has no dependencies; each injection point gets its own PageManager.
        return new PageManager();
    }

    @Provides
    public UpsellWeblabHelper providesUpsellWeblabHelper(final WeblabManager weblabManager, final Profiler profiler,
                                                         final Logger logger) {
        return new UpsellWeblabHelper(weblabManager, profiler, logger);
    }

    @Provides
    public UpgradeTypeProvider providesUpgradeProvider(final UpsellWeblabHelper upsellWeblabHelper) {
        // Takes the UpsellWeblabHelper from providesUpsellWeblabHelper, so each
        // UpgradeTypeProvider gets a helper of its own.
        return new UpgradeTypeProvider(upsellWeblabHelper);
    }

    @Provides
    public ReferralEligibilityManager providesReferralEligibilityManager(final Profiler profiler,
                                                                         final AccountStateManager accountStateManager,
                                                                         final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                                                         final SharedPreferences remoteConfigPreferences) {
        // HasPrimeBenefitHelper is built inline from the profiler and the client manager rather
        // than injected, so it has no binding of its own in this module.
        return new ReferralEligibilityManager(profiler, accountStateManager,
                new HasPrimeBenefitHelper(profiler, cloudDriveServiceClientManager), remoteConfigPreferences);
    }

    @Provides
    public AppAutoSaveReminderManager provideAppAutoSaveReminderManager(final SharedPreferences accountPreferences,
                                                                        final AutoSaveManager autoSaveManager) {
        // accountPreferences here and in provideAccountStateModule, like remoteConfigPreferences
        // above, is a plain SharedPreferences with no qualifier, so Dagger fills all of them from
        // the same SharedPreferences binding.
        return new AppAutoSaveReminderManager(accountPreferences, autoSaveManager);
    }

    @Provides
    public RecordMetricsLifecycleNotifier providesRecordMetricsLifecycleNotifier(final Profiler profiler,
                                                                                 final NetworkConnectivity networkConnectivity) {
        // The notifier gets the profiler and the network connectivity.
        return new RecordMetricsLifecycleNotifier(profiler, networkConnectivity);
    }
}
