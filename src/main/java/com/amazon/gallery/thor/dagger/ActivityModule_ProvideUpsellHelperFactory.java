/*
 * Assembles an UpsellHelper from eight dependencies by calling the activity module's
 * provideUpsellHelper. A get() call goes through provideInstance, which resolves each provider
 * once in a fixed order: activity, AutoSaveManager, account SharedPreferences,
 * UpgradeTypeProvider, AccountStateManager, CloudDriveServiceClientManager, Profiler, Logger. It
 * then forwards the values to proxyProvideUpsellHelper, which invokes the module and throws a
 * NullPointerException if the module returns null. The factory stores only the module and the
 * providers, so each get() asks the module afresh, and whether that yields a new UpsellHelper is
 * up to the module.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.upsell.UpsellHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUpsellHelperFactory
    implements Factory<UpsellHelper> {
  public final ActivityModule module;
  /**
   * Typed as AppCompatActivity, so the component needs a binding for that exact type; a plain
   * Activity binding would not satisfy it.
   */
  public final Provider<AppCompatActivity> activityProvider;
  public final Provider<AutoSaveManager> autoSaveManagerProvider;
  /**
   * Holds the provider, not the SharedPreferences itself. It is read only when get() runs.
   */
  public final Provider<SharedPreferences> accountPreferencesProvider;
  /**
   * The name lacks the Provider suffix used by the other fields, but this is still a Provider
   * wrapping an UpgradeTypeProvider and is unwrapped with get() like the rest.
   */
  public final Provider<UpgradeTypeProvider> upgradeTypeProvider;
  public final Provider<AccountStateManager> accountStateManagerProvider;
  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;
  public final Provider<Profiler> profilerProvider;
  public final Provider<Logger> loggerProvider;

  /**
   * Only stores references. No provider is called until get(), so constructing the factory touches
   * none of the dependencies.
   */
  public ActivityModule_ProvideUpsellHelperFactory(ActivityModule module,
                                                   Provider<AppCompatActivity> activityProvider,
                                                   Provider<AutoSaveManager> autoSaveManagerProvider,
                                                   Provider<SharedPreferences> accountPreferencesProvider,
                                                   Provider<UpgradeTypeProvider> upgradeTypeProvider,
                                                   Provider<AccountStateManager> accountStateManagerProvider,
                                                   Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
                                                   Provider<Profiler> profilerProvider,
                                                   Provider<Logger> loggerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.autoSaveManagerProvider = autoSaveManagerProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.upgradeTypeProvider = upgradeTypeProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UpsellHelper get() {
    return provideInstance(module, activityProvider, autoSaveManagerProvider, accountPreferencesProvider, upgradeTypeProvider, accountStateManagerProvider, cloudDriveServiceClientManagerProvider, profilerProvider, loggerProvider);
  }

  /**
   * The get() calls run in parameter order. If one provider throws, the providers after it are
   * never consulted for that call.
   */
  public static UpsellHelper provideInstance(ActivityModule module,
                                             Provider<AppCompatActivity> activityProvider,
                                             Provider<AutoSaveManager> autoSaveManagerProvider,
                                             Provider<SharedPreferences> accountPreferencesProvider,
                                             Provider<UpgradeTypeProvider> upgradeTypeProvider,
                                             Provider<AccountStateManager> accountStateManagerProvider,
                                             Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
                                             Provider<Profiler> profilerProvider,
                                             Provider<Logger> loggerProvider) {
    return proxyProvideUpsellHelper(module, activityProvider.get(), autoSaveManagerProvider.get(), accountPreferencesProvider.get(), upgradeTypeProvider.get(), accountStateManagerProvider.get(), cloudDriveServiceClientManagerProvider.get(), profilerProvider.get(), loggerProvider.get());
  }

  /**
   * Takes the same argument order as the constructor and passes the arguments through unchanged.
   * Swapping two providers of different types fails to compile, so order mistakes surface at build
   * time.
   */
  public static ActivityModule_ProvideUpsellHelperFactory create(ActivityModule module,
                                                                 Provider<AppCompatActivity> activityProvider,
                                                                 Provider<AutoSaveManager> autoSaveManagerProvider,
                                                                 Provider<SharedPreferences> accountPreferencesProvider,
                                                                 Provider<UpgradeTypeProvider> upgradeTypeProvider,
                                                                 Provider<AccountStateManager> accountStateManagerProvider,
                                                                 Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
                                                                 Provider<Profiler> profilerProvider,
                                                                 Provider<Logger> loggerProvider) {
    return new ActivityModule_ProvideUpsellHelperFactory(module, activityProvider, autoSaveManagerProvider, accountPreferencesProvider, upgradeTypeProvider, accountStateManagerProvider, cloudDriveServiceClientManagerProvider, profilerProvider, loggerProvider);
  }

  /**
   * Takes already-resolved values, so a caller that has them can skip the providers. The null
   * check still applies to the module's result.
   */
  public static UpsellHelper proxyProvideUpsellHelper(ActivityModule instance,
                                                      AppCompatActivity activity,
                                                      AutoSaveManager autoSaveManager,
                                                      SharedPreferences accountPreferences,
                                                      UpgradeTypeProvider upgradeTypeProvider,
                                                      AccountStateManager accountStateManager,
                                                      CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                                      Profiler profiler, Logger logger) {
    // The message is the same fixed text and does not name the method, so a stack trace is needed
    // to tell which provision returned null.
    return Preconditions.checkNotNull(instance.provideUpsellHelper(activity, autoSaveManager, accountPreferences, upgradeTypeProvider, accountStateManager, cloudDriveServiceClientManager, profiler, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
