/*
 * Supplies DevicePersonalizationDeepLinkModalHelper objects by passing six dependencies to
 * AppAccountModule.providesDevicePersonalizationDeepLinkModalHelper: an OnboardingDao,
 * AccountStateManager, WeblabManager, Profiler, DevicePersonalizationMetricsHelper and
 * GuidedViewHelper. get() forwards the stored module and providers to the static provideInstance,
 * which resolves each provider once. It passes the values to
 * proxyProvidesDevicePersonalizationDeepLinkModalHelper, the only place here that calls the module
 * method, which throws NullPointerException if the module returns null. The factory keeps no
 * result, so each get() resolves its inputs and calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvidesDevicePersonalizationDeepLinkModalHelperFactory implements Factory<DevicePersonalizationDeepLinkModalHelper> {
    /**
     * The module that performs construction. It is dereferenced only when the proxy method runs,
     * so a null here fails at get() time rather than at construction.
     */
    public final AppAccountModule module;
    /**
     * Each of the six providers is held unresolved, and none is queried until provideInstance
     * runs.
     */
    public final Provider<OnboardingDao> onboardingDaoProvider;
    public final Provider<AccountStateManager> accountStateManagerProvider;
    public final Provider<WeblabManager> weblabManagerProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider;
    public final Provider<GuidedViewHelper> guidedViewHelperProvider;

    public AppAccountModule_ProvidesDevicePersonalizationDeepLinkModalHelperFactory(AppAccountModule module, Provider<OnboardingDao> onboardingDaoProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider, Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider, Provider<GuidedViewHelper> guidedViewHelperProvider) {
        this.module = module;
        this.onboardingDaoProvider = onboardingDaoProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
        this.weblabManagerProvider = weblabManagerProvider;
        this.profilerProvider = profilerProvider;
        this.metricsHelperProvider = metricsHelperProvider;
        this.guidedViewHelperProvider = guidedViewHelperProvider;
    }

    @Override
    public DevicePersonalizationDeepLinkModalHelper get() {
        return provideInstance(module, onboardingDaoProvider, accountStateManagerProvider, weblabManagerProvider, profilerProvider, metricsHelperProvider, guidedViewHelperProvider);
    }

    public static DevicePersonalizationDeepLinkModalHelper provideInstance(AppAccountModule module, Provider<OnboardingDao> onboardingDaoProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider, Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider, Provider<GuidedViewHelper> guidedViewHelperProvider) {
        // Arguments are evaluated left to right: onboarding DAO, account state manager, weblab
        // manager, profiler, metrics helper, then guided view helper. If any provider throws, the
        // later ones are not queried and the module is never reached.
        return proxyProvidesDevicePersonalizationDeepLinkModalHelper(module, onboardingDaoProvider.get(), accountStateManagerProvider.get(), weblabManagerProvider.get(), profilerProvider.get(), metricsHelperProvider.get(), guidedViewHelperProvider.get());
    }

    public static AppAccountModule_ProvidesDevicePersonalizationDeepLinkModalHelperFactory create(AppAccountModule module, Provider<OnboardingDao> onboardingDaoProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider, Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider, Provider<GuidedViewHelper> guidedViewHelperProvider) {
        // Same as calling the constructor; no provider is resolved here.
        return new AppAccountModule_ProvidesDevicePersonalizationDeepLinkModalHelperFactory(module, onboardingDaoProvider, accountStateManagerProvider, weblabManagerProvider, profilerProvider, metricsHelperProvider, guidedViewHelperProvider);
    }

    public static DevicePersonalizationDeepLinkModalHelper proxyProvidesDevicePersonalizationDeepLinkModalHelper(AppAccountModule instance, OnboardingDao onboardingDao, AccountStateManager accountStateManager, WeblabManager weblabManager, Profiler profiler, DevicePersonalizationMetricsHelper metricsHelper, GuidedViewHelper guidedViewHelper) {
        // checkNotNull returns the helper unchanged when it is non-null, and otherwise throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesDevicePersonalizationDeepLinkModalHelper(onboardingDao, accountStateManager, weblabManager, profiler, metricsHelper, guidedViewHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
