/*
 * Supplies ReferralEligibilityManager objects that AppAccountModule builds from four dependencies:
 * a Profiler, an AccountStateManager, a CloudDriveServiceClientManager and a SharedPreferences for
 * remote configuration. get() forwards the stored module and four providers to provideInstance,
 * which resolves them. provideInstance then calls proxyProvidesReferralEligibilityManager, where
 * the module method runs and a null result is rejected. Nothing is shared between calls except the
 * final fields set in the constructor.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a ReferralEligibilityManager through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvidesReferralEligibilityManagerFactory implements Factory<ReferralEligibilityManager> {
    public final AppAccountModule module;
    public final Provider<Profiler> profilerProvider;
    public final Provider<AccountStateManager> accountStateManagerProvider;
    public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;
    /**
     * Its position as the last constructor argument is what ties it to the module's
     * remoteConfigPreferences parameter; the SharedPreferences type alone does not say which
     * preferences it holds.
     */
    public final Provider<SharedPreferences> remoteConfigPreferencesProvider;

    public AppAccountModule_ProvidesReferralEligibilityManagerFactory(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider, Provider<SharedPreferences> remoteConfigPreferencesProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
        this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
        this.remoteConfigPreferencesProvider = remoteConfigPreferencesProvider;
    }

    @Override
    public ReferralEligibilityManager get() {
        return provideInstance(module, profilerProvider, accountStateManagerProvider, cloudDriveServiceClientManagerProvider, remoteConfigPreferencesProvider);
    }

    /**
     * Resolves the four providers in order: profiler, account state, CloudDrive client manager,
     * then remote preferences. One get() therefore makes four provider calls and one module call.
     * If the third provider throws, the remote preferences provider and the module are skipped.
     */
    public static ReferralEligibilityManager provideInstance(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider, Provider<SharedPreferences> remoteConfigPreferencesProvider) {
        return proxyProvidesReferralEligibilityManager(module, profilerProvider.get(), accountStateManagerProvider.get(), cloudDriveServiceClientManagerProvider.get(), remoteConfigPreferencesProvider.get());
    }

    /**
     * Only wraps the arguments; no dependency is resolved until get().
     */
    public static AppAccountModule_ProvidesReferralEligibilityManagerFactory create(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider, Provider<SharedPreferences> remoteConfigPreferencesProvider) {
        return new AppAccountModule_ProvidesReferralEligibilityManagerFactory(module, profilerProvider, accountStateManagerProvider, cloudDriveServiceClientManagerProvider, remoteConfigPreferencesProvider);
    }

    /**
     * The four dependencies reach the module in the order listed here. Only the module's return
     * value is null-checked, and a null there throws a NullPointerException with the message
     * below.
     */
    public static ReferralEligibilityManager proxyProvidesReferralEligibilityManager(AppAccountModule instance, Profiler profiler, AccountStateManager accountStateManager, CloudDriveServiceClientManager cloudDriveServiceClientManager, SharedPreferences remoteConfigPreferences) {
        return Preconditions.checkNotNull(instance.providesReferralEligibilityManager(profiler, accountStateManager, cloudDriveServiceClientManager, remoteConfigPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
